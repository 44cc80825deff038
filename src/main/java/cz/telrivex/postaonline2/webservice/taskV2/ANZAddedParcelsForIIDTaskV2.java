package cz.telrivex.postaonline2.webservice.taskV2;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Task for the "ANZAddedParcelsForIID" service method; the result is a list of strings read from
 * the response JSON.
 */
public class ANZAddedParcelsForIIDTaskV2 extends RegisteredAsyncTaskV2<ANZAddedParcelsForIIDTaskV2.ANZAddedParcelsForIIDModel> {

	@Override
	public String getMethodName() {
		return "ANZAddedParcelsForIID";
	}

	public interface ResultDelegate extends BaseAsyncTaskV2.BaseResultDelegate {

		void onANZAddedParcelsForIIDTaskFinished(LoadStatus loadStatus, List<String> parcelIds);
	}

	/**
	 * Named subclass so the generic base can receive a concrete Class object; Gson fills
	 * resultModel as this subclass, resolving the String element type from its supertype.
	 */
	static class ANZAddedParcelsForIIDModel extends ArrayList<String> {

	}

	/**
	 * Timestamp sent in the request
	 */
	private final long mTimestamp;

	/**
	 * Construct post content according to API.
	 * @return string says post content
	 * @throws UnsupportedEncodingException
	 */
	private String createPostContent() throws UnsupportedEncodingException {
		// The only request parameter is the timestamp given to the constructor.
		return ServerUrlBuilder.buildPostParams(
				new ServerUrlParam("timestamp", mTimestamp)
				);
	}

	public ANZAddedParcelsForIIDTaskV2(ResultDelegate resultDelegate, long pTimestamp) {
		super(resultDelegate, ANZAddedParcelsForIIDModel.class);

		mTimestamp = pTimestamp;
	}

	@Override
	protected void onRequestPrepare(Request.Builder pBuilder, Context pContext)
			throws ProtocolException, UnsupportedEncodingException {
		// The form built by createPostContent becomes the POST body.
		AsyncTaskUtil.preparePostConnection(pBuilder, createPostContent(), false);
	}

	@Override
	protected void handleSuccess(String pContent, Context pContext) throws Exception {
		// An anonymous TypeToken subclass names the model subclass, whose List<String> supertype
		// gives Gson the element type.
		Type resultListType = new TypeToken<ANZAddedParcelsForIIDModel>(){
		}.getType();
		// The date format affects only date fields, and a list of strings has none.
		resultModel = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(pContent, resultListType);
	}

	@Override
	protected void onTaskFinished(BaseAsyncTaskV2.BaseResultDelegate pDelegate, LoadStatus pLoadStatus, ANZAddedParcelsForIIDModel pParam) {
		((ResultDelegate)pDelegate).onANZAddedParcelsForIIDTaskFinished(pLoadStatus, pParam);
	}

}
