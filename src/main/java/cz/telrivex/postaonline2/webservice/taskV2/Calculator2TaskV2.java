/*
 * Sends one calculator query built from a CalculatorResultParamsModel and the language, and maps
 * the JSON reply to a CalculatorResultModel with Gson. createRequestJSON flattens the params into
 * a JSON object, which onRequestPrepare posts as the request body. onTaskFinished returns the
 * original params alongside the result so the delegate can tie each answer to its query.
 */
package cz.telrivex.postaonline2.webservice.taskV2;

import android.content.Context;

import com.google.gson.Gson;

import cz.telrivex.postaonline2.webservice.model.CalculatorResultModel;
import cz.telrivex.postaonline2.webservice.model.CalculatorResultParamsModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.net.ProtocolException;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Calculator2TaskV2 extends RegisteredAsyncTaskV2<CalculatorResultModel> {

	private final String mLanguage;
	/**
	 * Kept by reference, not copied, so the delegate receives the same object that built the
	 * request.
	 */
	private final CalculatorResultParamsModel mParams;

	public Calculator2TaskV2(ResultDelegate pDelegate, String pLanguage, CalculatorResultParamsModel pParams) {
		super(pDelegate, CalculatorResultModel.class);

		mLanguage = pLanguage;
		mParams = pParams;
	}

	@Override
	protected void onRequestPrepare(Request.Builder builder, Context pContext) throws JSONException, ProtocolException {
		JSONObject jsonObject = createRequestJSON();
		AsyncTaskUtil.preparePostConnection(builder, false);
		// The JSON text is sent as the whole body under the multipart form-data media type, not as
		// separate form fields.
		RequestBody body = RequestBody.create(MultipartBody.FORM, jsonObject.toString());
		builder.post(body);
	}

	@Override
	protected void handleSuccess(String pContent, Context pContext) {
		Gson gson = new Gson();
		// Gson fills the model by field name; reply keys that have no matching field are ignored.
		resultModel = gson.fromJson(pContent, CalculatorResultModel.class);
	}

	/**
	 * Construct POST JSON for server
	 * @return request JSON
	 * @throws JSONException
	 */
	private JSONObject createRequestJSON() throws JSONException {
		JSONObject json = new JSONObject();

		json.put("language", mLanguage);
		json.put("countryCode", mParams.countryCode);
		json.put("weight", mParams.weight);
		json.put("value", mParams.value);
		json.put("dimensionClass", mParams.dimensionClass);
		// Request keys differ from the model's field names; for example, isConfirmation goes out
		// as confirmSub and isElectronical as onlinePosting.
		json.put("confirmSub", mParams.isConfirmation);
		json.put("length", mParams.length);
		json.put("height", mParams.height);
		json.put("width", mParams.width);
		json.put("nonStandard", mParams.isIrregular);
		json.put("useCustomerCard", mParams.customerCard);
		json.put("deliveryId", mParams.deliveryId);
		json.put("priceZone", mParams.priceZone);
		json.put("onlinePosting", mParams.isElectronical);
		// Service codes are copied one by one into a JSONArray, keeping list order.
		if (mParams.serviceList != null) {
			JSONArray jsonArray = new JSONArray();
			for (String serviceCode : mParams.serviceList) {
				jsonArray.put(serviceCode);
			}

			json.put("serviceList", jsonArray);
		} else {
			// With org.json, putting null removes the key, so a null serviceList is left out of
			// the request rather than sent as null.
			json.put("serviceList", null);
		}

		json.put("checkService", mParams.serviceId);
		json.put("checkValue", mParams.isChecked);

		return json;
	}

	@Override
	public String getMethodName() {
		return "Calculate2";
	}

	@Override
	public void onTaskFinished(BaseResultDelegate pDelegate, LoadStatus pLoadStatus, CalculatorResultModel pParam) {
		((ResultDelegate) pDelegate).onCalculatorTaskFinished(pLoadStatus, mParams, pParam);
	}

	public interface ResultDelegate extends BaseResultDelegate {

		void onCalculatorTaskFinished(LoadStatus loadStatus, CalculatorResultParamsModel model, CalculatorResultModel param);
	}
}
