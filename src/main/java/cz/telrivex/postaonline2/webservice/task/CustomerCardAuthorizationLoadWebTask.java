/*
 * Fetches the authorization data for one card holder by POSTing its id as a form parameter, then
 * parses the JSON reply into a CardAuthorizationModel. doInBackground first requires
 * processRegistration to succeed, uses the inherited mUrlConnection, and maps HTTP codes and
 * exceptions to a LoadStatus. processResponse turns the "Zmocnitele" array into Authorities
 * (flagged as not representative) and the "Zmocnenci" array into Representatives (flagged as
 * representative). If parsing fails it returns null instead of throwing, so a SUCCESS result can
 * arrive at the delegate with a null model. onPostExecute forwards the status and model to the
 * weakly held ResultDelegate.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.model.CardAuthorityAddressItemModel;
import cz.telrivex.postaonline2.model.CardAuthorityChildItemModel;
import cz.telrivex.postaonline2.model.CardAuthorityItemModel;
import cz.telrivex.postaonline2.model.CardAuthorizationModel;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class CustomerCardAuthorizationLoadWebTask extends RegisteredAsyncTask<TaskParamModel, Void, CustomerCardAuthorizationLoadWebTask.ServiceResult> {
    /**
     * Values for ServiceResult.cardLoadState; every result built in this class carries
     * CARD_LOAD_STATE_OK.
     */
    public static final int CARD_LOAD_STATE_OK = 0;
    public static final int CARD_LOAD_STATE_WRONG_PIN = 1;
    public static final int CARD_LOAD_STATE_BLOCKED = 2;

    //request
    private final int mHolderId;

    //callback
    public WeakReference<ResultDelegate> mDelegate;

    public CustomerCardAuthorizationLoadWebTask(ResultDelegate delegate, int holderId) {
        mHolderId = holderId;
        mDelegate = new WeakReference<>(delegate);
    }


    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        // Only the first parameter is read, outside the try, so callers must pass at least one.
        TaskParamModel param = params[0];

        LoadStatus registrationStatus = processRegistration(param);
        // A failed registration returns its status unchanged with no model, and nothing is sent.
        if (registrationStatus != LoadStatus.SUCCESS) return new ServiceResult(registrationStatus, CARD_LOAD_STATE_OK, null);

        try {
            URL url = ServerUrlBuilder.getServerURL("zkVratZmocneni");
            mUrlConnection = (HttpURLConnection) url.openConnection();

            try {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

                // The body holds one parameter, "idDrzitele", with the holder id as a decimal
                // string, so holderId 42 is sent as "42".
                String postParams = ServerUrlBuilder.buildPostParams(new ServerUrlParam("idDrzitele", Integer.toString(mHolderId)));

                mUrlConnectionLogger.logRequest(mUrlConnection, postParams);

                OutputStreamWriter os = new OutputStreamWriter(mUrlConnection.getOutputStream());
                os.write(postParams);
                // Closing the writer flushes the form body before getResponseCode completes the
                // request.
                os.close();

                int responseCode = mUrlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String responseString = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, responseString);

                    JSONObject jsonObj = new JSONObject(responseString);

                    // processResponse swallows its own errors and returns null, so the status
                    // below is SUCCESS even when the model is null.
                    CardAuthorizationModel cardAuthModel = processResponse(jsonObj);

                    return new CustomerCardAuthorizationLoadWebTask.ServiceResult(LoadStatus.SUCCESS, CARD_LOAD_STATE_OK, cardAuthModel);
                } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    return new ServiceResult(LoadStatus.INVALID_SESSION, CARD_LOAD_STATE_OK, null);
                } else {
                    // Other status codes drop out of the try after disconnecting and end as
                    // FAILED.
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                }
            } finally {
                mUrlConnection.disconnect();
            }
        } catch (Exception ex) {
            Timber.e(ex);

            // Exceptions here are only logged with Timber; isOffline decides between OFFLINE and
            // EXCEPTION.
            LoadStatus status = isOffline(param) ? LoadStatus.OFFLINE : LoadStatus.EXCEPTION;
            return new ServiceResult(status, CARD_LOAD_STATE_OK, null);
        }
        return new ServiceResult(LoadStatus.FAILED, CARD_LOAD_STATE_OK, null);
    }


    private CardAuthorizationModel processResponse(JSONObject jsonObj) {

        CardAuthorizationModel cardAuthModel = new CardAuthorizationModel();
        try {
            // org.json getJSONArray throws when the key is absent or not an array, which sends the
            // whole parse to the catch and yields null.
            JSONArray zmocnitele = jsonObj.getJSONArray("Zmocnitele");
            if (zmocnitele != null) {
                cardAuthModel.Authorities = new ArrayList<>();
                for (int i = 0; i < zmocnitele.length(); i++) {
                    CardAuthorityItemModel cardAuthorityItemModel = new CardAuthorityItemModel();
                    // An element that is not a JSON object throws ClassCastException, which the
                    // catch below also handles.
                    JSONObject zmocnitel = (JSONObject) zmocnitele.get(i);

                    cardAuthorityItemModel.setName(StringUtils.readNullableString(zmocnitel, "jmeno"));
                    cardAuthorityItemModel.setSurname(StringUtils.readNullableString(zmocnitel, "prijmeni"));
                    cardAuthorityItemModel.setCompanyName(StringUtils.readNullableString(zmocnitel, "nazevFirmy"));

                    // "adresa" is required on every entry; a missing address discards the entire
                    // result, not just this entry.
                    JSONObject adresa = zmocnitel.getJSONObject("adresa");

                    CardAuthorityAddressItemModel addressModel = new CardAuthorityAddressItemModel();
                    addressModel.setStreet(StringUtils.readNullableString(adresa, "ulice"));
                    addressModel.setHouseNumber(StringUtils.readNullableString(adresa, "cisloPopisne"));
                    addressModel.setOrientationNumber(StringUtils.readNullableString(adresa, "cisloOrientacni"));
                    addressModel.setMunicipality(StringUtils.readNullableString(adresa, "obec"));
                    addressModel.setDistrict(StringUtils.readNullableString(adresa, "castObce"));
                    addressModel.setPostCode(StringUtils.readNullableString(adresa, "psc"));

                    cardAuthorityItemModel.setAddress(addressModel);

                    // "deti" is optional: when it is absent or JSON null the children are left
                    // unset, and otherwise each element gives a child with "jmeno" and "prijmeni".
                    if (zmocnitel.has("deti") && !zmocnitel.isNull("deti")) {
                        JSONArray jsonArray = zmocnitel.getJSONArray("deti");

                        List<CardAuthorityChildItemModel> deti = new ArrayList<>();

                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject detiZmocnitelJson = (JSONObject) jsonArray.get(j);
                            CardAuthorityChildItemModel item = new CardAuthorityChildItemModel();
                            item.setName(StringUtils.readNullableString(detiZmocnitelJson, "jmeno"));
                            item.setSurname(StringUtils.readNullableString(detiZmocnitelJson, "prijmeni"));
                            deti.add(item);
                        }

                        cardAuthorityItemModel.setChildren(deti);
                    }

                    // A missing or null "manzel" counts as false, and the two validity bounds are
                    // read as nullable longs.
                    cardAuthorityItemModel.setHasSpouse(StringUtils.readNullableBoolean(zmocnitel, "manzel", false));
                    cardAuthorityItemModel.setValidSince(StringUtils.readNullableLong(zmocnitel, "platnostOd"));
                    cardAuthorityItemModel.setValidTo(StringUtils.readNullableLong(zmocnitel, "platnostDo"));
                    cardAuthorityItemModel.setRepresentative(false);

                    cardAuthModel.Authorities.add(cardAuthorityItemModel);
                }
            }

            // This array is also mandatory, so a reply with valid "Zmocnitele" but no "Zmocnenci"
            // still produces a null model.
            JSONArray zmocnenci = jsonObj.getJSONArray("Zmocnenci");
            cardAuthModel.Representatives = new ArrayList<>();
            for (int i = 0; i < zmocnenci.length(); i++) {

                CardAuthorityItemModel cardAuthorityItemModel = new CardAuthorityItemModel();
                JSONObject zmocnitel = (JSONObject) zmocnenci.get(i);

                cardAuthorityItemModel.setName(StringUtils.readNullableString(zmocnitel, "jmeno"));
                cardAuthorityItemModel.setSurname(StringUtils.readNullableString(zmocnitel, "prijmeni"));
                cardAuthorityItemModel.setCompanyName(StringUtils.readNullableString(zmocnitel, "nazevFirmy"));

                JSONObject adresa = zmocnitel.getJSONObject("adresa");

                CardAuthorityAddressItemModel addressModel = new CardAuthorityAddressItemModel();
                addressModel.setStreet(StringUtils.readNullableString(adresa, "ulice"));
                addressModel.setHouseNumber(StringUtils.readNullableString(adresa, "cisloPopisne"));
                addressModel.setOrientationNumber(StringUtils.readNullableString(adresa, "cisloOrientacni"));
                addressModel.setMunicipality(StringUtils.readNullableString(adresa, "obec"));
                addressModel.setDistrict(StringUtils.readNullableString(adresa, "castObce"));
                addressModel.setPostCode(StringUtils.readNullableString(adresa, "psc"));

                cardAuthorityItemModel.setAddress(addressModel);

                if (zmocnitel.has("deti") && !zmocnitel.isNull("deti")) {
                    JSONArray jsonArray = zmocnitel.getJSONArray("deti");
                    List<CardAuthorityChildItemModel> deti = new ArrayList<>();
                    cardAuthorityItemModel.setChildren(deti);
                }

                cardAuthorityItemModel.setHasSpouse(StringUtils.readNullableBoolean(zmocnitel, "manzel", false));
                cardAuthorityItemModel.setValidSince(StringUtils.readNullableLong(zmocnitel, "platnostOd"));
                cardAuthorityItemModel.setValidTo(StringUtils.readNullableLong(zmocnitel, "platnostDo"));
                cardAuthorityItemModel.setRepresentative(true);

                cardAuthModel.Representatives.add(cardAuthorityItemModel);
            }
            return cardAuthModel;
        } catch (Exception ex) {
            // Partial lists are thrown away; the caller gets null and has no error detail beyond
            // this log.
            Timber.e(ex, "Parsing card authorization model");
            return null;
        }

    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        // mDelegate is public and can be reassigned, so both the reference and its target are
        // checked before calling back.
        if (mDelegate != null && mDelegate.get() != null) {
            mDelegate.get().onCustomerCardWebTaskFinished(result.loadStatus, result.authorizatonModel);
        }
    }


    /**
     * loadStatus and cardLoadState are always set; authorizatonModel is non-null only after a
     * successful parse.
     */
    public class ServiceResult {
        public LoadStatus loadStatus;
        public int cardLoadState;
        CardAuthorizationModel authorizatonModel;

        public ServiceResult(LoadStatus loadStatus, int cardLoadState, CardAuthorizationModel authorizatonModel) {
            this.loadStatus = loadStatus;
            this.cardLoadState = cardLoadState;
            this.authorizatonModel = authorizatonModel;
        }
    }

    public interface ResultDelegate {
        void onCustomerCardWebTaskFinished(LoadStatus loadStatus, CardAuthorizationModel authorizatonModel);
    }
}
