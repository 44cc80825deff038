/*
 * Fetches the calculator's option lists for one language and parses them into a
 * CalculatorParams2Model. onRequestPrepare posts the language as a form field. On success,
 * ParseData walks the reply's countries, abroad and domestic sections into the model, and a reply
 * without countries turns into a FAILED status. On an error response, handleError keeps the
 * server's info text in a model so the delegate can show it. onTaskFinished passes the status and
 * the model to the ResultDelegate.
 */
package cz.telrivex.postaonline2.webservice.taskV2;

import android.content.Context;

import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.CalculatorCountryModel;
import cz.telrivex.postaonline2.webservice.model.CalculatorInternalItemModel;
import cz.telrivex.postaonline2.webservice.model.CalculatorParams2Model;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.net.ProtocolException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class Calculator2ParamsTaskV2 extends RegisteredAsyncTaskV2<CalculatorParams2Model> {


    private final String mLanguage;

    public Calculator2ParamsTaskV2(BaseResultDelegate resultDelegate, String pLanguage) {
        super(resultDelegate, CalculatorParams2Model.class);

        mLanguage = pLanguage;
    }

    @Override
    protected void onRequestPrepare(Request.Builder builder, Context pContext) throws JSONException, ProtocolException {
        AsyncTaskUtil.preparePostConnection(builder, false);

        // addEncoded treats the value as already form-encoded, so characters such as spaces or &
        // in the language are passed through without escaping.
        RequestBody body = new FormBody.Builder().addEncoded("language", mLanguage)
                .build();
        builder.post(body);
    }

    @Override
    protected void handleSuccess(String pContent, Context pContext) throws Exception {
        // ParseData returns null when the countries list is missing or empty; malformed JSON or a
        // bad weight item throws instead of returning null.
        CalculatorParams2Model params = ParseData(pContent);
        if (params == null) {
            // resultModel stays unset, so the delegate gets FAILED with no model; for example, a
            // reply of {"countries":[]} ends here.
            loadStatus = LoadStatus.FAILED;
            return;
        }

        resultModel = params;
    }

    @Override
    protected boolean handleError(int pCode, String pContent) throws Exception {
        // Throws JSONException when the error body is not JSON.
        JSONObject jsonObject = new JSONObject(pContent);
        CalculatorParams2Model params = new CalculatorParams2Model();
        if (!jsonObject.has("info")) {
            loadStatus = LoadStatus.FAILED;
            // Without info there is no message to pass on, so only the status is set and
            // resultModel keeps its previous value.
            return true;
        }

        //error occur on the server
        params.setErrorMessage(jsonObject.getString("info"));
        loadStatus = LoadStatus.FAILED;
        // The error text reaches the delegate inside an otherwise empty model, with loadStatus
        // still FAILED.
        resultModel = params;
        return true;
    }

    /**
     * @param pContent JSON to parse
     * @return see {@link CalculatorParams2Model}
     */
    private CalculatorParams2Model ParseData(String pContent) throws JSONException {
        // Every section is optional: an absent or null key leaves the matching model fields
        // untouched. Only the countries list decides whether the whole parse succeeds.
        JSONObject jsonObject = new JSONObject(pContent);
        CalculatorParams2Model resultModel = new CalculatorParams2Model();
        JSONObject upperObject;

        if (jsonObject.has("countries")) {
            resultModel.setListCountry(new ArrayList<CalculatorCountryModel>());
            JSONArray array = jsonObject.getJSONArray("countries");
            for (int i = 0; i < array.length(); ++i) {
                // Each country item must carry code and name strings, or getString throws and the
                // whole parse fails.
                JSONObject item = array.getJSONObject(i);
                CalculatorCountryModel country = new CalculatorCountryModel();
                country.setCode(item.getString("code"));
                country.setName(item.getString("name"));
                resultModel.getListCountry().add(country);
            }
        }

        // Checking has together with isNull skips both a missing key and an explicit JSON null.
        if (jsonObject.has("abroad") && !jsonObject.isNull("abroad")) {
            upperObject = jsonObject.getJSONObject("abroad");

            if (upperObject.has("weight") && !upperObject.isNull("weight")) {
                ArrayList<CalculatorInternalItemModel> abroadWeights = new ArrayList<>();

                // Weight items are parsed outside any try block, so a single item lacking a title
                // or a numeric value aborts ParseData.
                JSONArray array = upperObject.getJSONArray("weight");
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    CalculatorInternalItemModel weight = new CalculatorInternalItemModel();
                    weight.setTitle(item.getString("title"));
                    weight.setValue(item.getDouble("value"));
                    abroadWeights.add(weight);
                }

                resultModel.setAbroadWeights(abroadWeights);
            }

            resultModel.setAbroadWeightDefault(StringUtils.readNullableString(upperObject, "weightDefault"));

            if (upperObject.has("dimensionLimits")
                    && !upperObject.isNull("dimensionLimits")) {
                // All seven values are read before any setter runs. A failure in any read
                // therefore leaves every abroad dimension field unset rather than half-filled; the
                // error is only logged and parsing continues.
                try {
                    JSONObject limitsObject = upperObject.getJSONObject("dimensionLimits");
                    double abroadMinWidth = StringUtils.readNullableDouble(limitsObject, "minWidth");
                    double abroadMaxWidth = StringUtils.readNullableDouble(limitsObject, "maxWidth");
                    double abroadMinHeight = StringUtils.readNullableDouble(limitsObject, "minHeight");
                    double abroadMaxHeight = StringUtils.readNullableDouble(limitsObject, "maxHeight");
                    double abroadMinLength = StringUtils.readNullableDouble(limitsObject, "minLength");
                    double abroadMaxLength = StringUtils.readNullableDouble(limitsObject, "maxLength");
                    double abroadMaxSum = StringUtils.readNullableDouble(limitsObject, "maxSum");

                    resultModel.setAbroadMinWidth(abroadMinWidth);
                    resultModel.setAbroadMaxWidth(abroadMaxWidth);
                    resultModel.setAbroadMinHeight(abroadMinHeight);
                    resultModel.setAbroadMaxHeight(abroadMaxHeight);
                    resultModel.setAbroadMinLength(abroadMinLength);
                    resultModel.setAbroadMaxLength(abroadMaxLength);
                    resultModel.setAbroadMaxSum(abroadMaxSum);
                } catch (Exception e) {
                    Timber.e("abroad dimensions parsing error");
                }
            }

            if (upperObject.has("valueLimits") && !upperObject.isNull("valueLimits")) {
                // The same all-or-nothing order applies to the two value limits: both are read
                // before either is set.
                try {
                    JSONObject limitsObject = upperObject.getJSONObject("valueLimits");

                    int abroadMinValue = StringUtils.readNullableInt(limitsObject, "minValue");
                    int abroadMaxValue = StringUtils.readNullableInt(limitsObject, "maxValue");

                    resultModel.setAbroadMinValue(abroadMinValue);
                    resultModel.setAbroadMaxValue(abroadMaxValue);
                } catch (Exception e) {
                    Timber.e("abroad values parsing error");
                }
            }
        }

        if (jsonObject.has("domestic") && !jsonObject.isNull("domestic")) {
            upperObject = jsonObject.getJSONObject("domestic");

            if (upperObject.has("weight") && !upperObject.isNull("weight")) {
                ArrayList<CalculatorInternalItemModel> domesticWeights = new ArrayList<>();
                JSONArray array = upperObject.getJSONArray("weight");
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    CalculatorInternalItemModel weight = new CalculatorInternalItemModel();
                    weight.setTitle(item.getString("title"));
                    weight.setValue(item.getDouble("value"));
                    domesticWeights.add(weight);
                }
                resultModel.setDomesticWeights(domesticWeights);
            }
            // Domestic sizes come as a list of dimension classes rather than the numeric
            // dimensionLimits block used in the abroad section.
            if (upperObject.has("dimensionClasses")
                    && !upperObject.isNull("dimensionClasses")) {
                ArrayList<CalculatorInternalItemModel> domesticDimensions = new ArrayList<>();
                JSONArray array = upperObject.getJSONArray("dimensionClasses");
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    CalculatorInternalItemModel dimension = new CalculatorInternalItemModel();
                    dimension.setTitle(item.getString("title"));
                    // Dimension class values are read as strings, unlike weight values, which are
                    // read as doubles.
                    dimension.setValue(item.getString("value"));
                    domesticDimensions.add(dimension);
                }
                resultModel.setDomesticDimensions(domesticDimensions);
            }

            if (upperObject.has("valueLimits") && !upperObject.isNull("valueLimits")) {
                try {
                    JSONObject limitsObject = upperObject.getJSONObject("valueLimits");
                    int domesticMinValue = StringUtils.readNullableInt(limitsObject, "minValue");
                    int domesticMaxValue = StringUtils.readNullableInt(limitsObject, "maxValue");
                    resultModel.setDomesticMinValue(domesticMinValue);
                    resultModel.setDomesticMaxValue(domesticMaxValue);
                } catch (Exception e) {
                    Timber.e("domestic values parsing error");
                }
            }

            resultModel.setDomesticWeightDefault(StringUtils.readNullableString(upperObject, "weightDefault"));
            resultModel.setDomesticDimensionClassDefault(StringUtils.readNullableString(upperObject,
                    "dimensionClassesDefault"));
        }

        // For example, a countries array with two entries returns the model. A missing countries
        // key leaves the list null and an empty array gives size 0; both return null.
        return (resultModel.getListCountry() != null && resultModel.getListCountry().size() != 0) ? resultModel : null;
    }

    @Override
    public String getMethodName() {
        return "CalculateParams2";
    }

    /**
     * pParam is null when parsing found no countries or when an error body lacked info; when info
     * was present, pParam carries only the error message.
     */
    @Override
    public void onTaskFinished(BaseResultDelegate pDelegate, LoadStatus pLoadStatus, CalculatorParams2Model pParam) {
        ((ResultDelegate) pDelegate).onCalculatorParamsTaskFinished(pLoadStatus, pParam);
    }

    public interface ResultDelegate {

        void onCalculatorParamsTaskFinished(LoadStatus param, CalculatorParams2Model pModel);
    }

}
