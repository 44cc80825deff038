/*
 * Looks up a customer card on the server by card code and PIN on a background thread, and hands
 * the outcome to a weakly held delegate. doInBackground first calls the inherited
 * processRegistration. It then posts the two values as form parameters, parses the JSON reply into
 * a CustomerCardModel with processResponse, and copies that into a CustomerCard with
 * transformToCard. The result carries two separate signals: a LoadStatus for transport and
 * session, and a card load state that tells a found card apart from a rejected PIN or exhausted
 * attempts. onPostExecute or onCancelled delivers the result, while executeOnCurrentThread returns
 * it directly.
 */
package cz.telrivex.postaonline2.webservice.task;

import android.content.Context;

import cz.telrivex.postaonline2.model.CustomerCard;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.CustomerCardModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CustomerCardLoadTask extends RegisteredAsyncTask<TaskParamModel, Void, CustomerCardLoadTask.ServiceResult> {
    /**
     * Held weakly so a pending task does not keep the delegate alive; if the delegate has been
     * collected, the result is silently dropped.
     */
    private final WeakReference<ResultDelegate> mDelegate;
    /**
     * Card code and PIN are sent to the server and also passed back unchanged to the delegate, so
     * the delegate receives the input alongside the result.
     */
    private final String mCardCode;
    private final String mPin;

    /**
     * Card load states matter only when the load status is SUCCESS: OK comes with a card,
     * WRONG_PIN answers status CHYBNE_ZADANI, and BLOCKED answers PREKROCEN_POCET_POKUSU. Every
     * failure path also reports OK, with a null card.
     */
    public static final int CARD_LOAD_STATE_OK = 0;
    public static final int CARD_LOAD_STATE_WRONG_PIN = 1;
    public static final int CARD_LOAD_STATE_BLOCKED = 2;

    public CustomerCardLoadTask(ResultDelegate callback, String cardCode, String pin) {
        mDelegate = new WeakReference<>(callback);
        mCardCode = cardCode;
        mPin = pin;
    }

    /**
     * Only the stav object is required at top level; if it is absent, JSONException is thrown and
     * doInBackground reports EXCEPTION or OFFLINE. The karta object is optional, but once it is
     * present, idKarty, klient with its adresa, and adresaKarta are mandatory. Most text fields go
     * through readNullableString.
     */
    private CustomerCardModel processResponse(JSONObject responseJSON) throws JSONException {
        CustomerCardModel model = new CustomerCardModel();

        JSONObject jsonStav = responseJSON.getJSONObject("stav");
        model.setStatus(jsonStav.getString("stav"));

        JSONObject jsonCard = responseJSON.optJSONObject("karta");
        if (jsonCard != null) {
            model.setCardCode(jsonCard.getString("idKarty"));

            JSONObject jsonKlient = jsonCard.getJSONObject("klient");
            JSONObject jsonKlientAdresa = jsonKlient.getJSONObject("adresa");
            model.setCountryCode(StringUtils.readNullableString(jsonKlientAdresa, "isoStat"));
            model.setCountryName(StringUtils.readNullableString(jsonKlientAdresa, "nazevStat"));
            model.setRegion(StringUtils.readNullableString(jsonKlientAdresa, "kraj"));
            model.setCounty(StringUtils.readNullableString(jsonKlientAdresa, "okres"));
            model.setMunicipality(StringUtils.readNullableString(jsonKlientAdresa, "obec"));
            model.setDistrict(StringUtils.readNullableString(jsonKlientAdresa, "castObce"));
            model.setStreet(StringUtils.readNullableString(jsonKlientAdresa, "ulice"));
            model.setHouseNumber(StringUtils.readNullableString(jsonKlientAdresa, "cisloPopisne"));
            model.setOrientationNumber(StringUtils.readNullableString(jsonKlientAdresa, "cisloOrientacni"));
            model.setPostCode(StringUtils.readNullableString(jsonKlientAdresa, "psc"));
            // In org.json, isNull is true both for a missing key and for an explicit JSON null, so
            // either case leaves the id null instead of letting getInt throw.
            model.setAddressId(jsonKlientAdresa.isNull("adAdresyCP") ? null : jsonKlientAdresa.getInt("adAdresyCP"));

            model.setHolderId(jsonCard.isNull("idDrzitele") ? null : jsonCard.getInt("idDrzitele"));
            model.setEmail(StringUtils.readNullableString(jsonKlient, "email"));
            model.setPhone(StringUtils.readNullableString(jsonKlient, "mobil"));

            // Card type 3 is chosen when rozsireniFyzicka holds an object and 2 when
            // rozsireniPravnicka does. If both are present, the later block wins and the type ends
            // as 2. If neither is, the type stays at whatever value the model starts with.
            if (!jsonKlient.isNull("rozsireniFyzicka")) {
                model.setCardType(3);
                JSONObject jsonPersonInfo = jsonKlient.getJSONObject("rozsireniFyzicka");
                model.setName(StringUtils.readNullableString(jsonPersonInfo, "jmeno"));
                model.setSurname(StringUtils.readNullableString(jsonPersonInfo, "prijmeni"));
                // getLong makes datumNarozeni mandatory inside this block; a missing or
                // non-numeric value throws and aborts the whole load.
                model.setBirthDateStamp(jsonPersonInfo.getLong("datumNarozeni"));
            }

            if (!jsonKlient.isNull("rozsireniPravnicka")) {
                model.setCardType(2);
                JSONObject jsonCompanyInfo = jsonKlient.getJSONObject("rozsireniPravnicka");
                model.setCompanyName(StringUtils.readNullableString(jsonCompanyInfo, "nazevFirmy"));
                model.setBranch(StringUtils.readNullableString(jsonCompanyInfo, "nazevPobocky"));
                model.setContactPerson(StringUtils.readNullableString(jsonCompanyInfo, "kontaktniOsoba"));
                model.setCompanyNumber(StringUtils.readNullableString(jsonCompanyInfo, "ic"));
            }

            JSONObject jsonCardAdresa = jsonCard.getJSONObject("adresaKarta");
            model.setAddressLine1(StringUtils.readNullableString(jsonCardAdresa, "radek1"));
            model.setAddressLine2(StringUtils.readNullableString(jsonCardAdresa, "radek2"));
            model.setAddressLine3(StringUtils.readNullableString(jsonCardAdresa, "radek3"));
            model.setAddressLine4(StringUtils.readNullableString(jsonCardAdresa, "radek4"));

            if (jsonCard.has("partnerskeUdaje") && !jsonCard.isNull("partnerskeUdaje")) {
                JSONObject jsonPartnerInfo = jsonCard.getJSONObject("partnerskeUdaje");
                JSONObject jsonPartner = jsonPartnerInfo.getJSONObject("partner");
                model.setPartnerId(jsonPartner.getInt("idCck"));
            }
        }

        return model;
    }

    // Maps the card status text to the card state: 1 active, 2 blocked, 0 other
    private int processCardStatus(String status) {
        if ("AKTIVNI".equals(status)) {
            return 1;
        }
        if ("BLOKOVANA".equals(status)) {
            return 2;
        }
        return 0;
    }

    /**
     * Copies the model into the app's card object and turns the text status into a numeric state
     * via processCardStatus. Person fields are copied only for card type 3 and company fields only
     * for type 2, so fields sent for the other kind are dropped.
     */
    private CustomerCard transformToCard(CustomerCardModel model) {
        CustomerCard card = new CustomerCard();
        card.setState(processCardStatus(model.getStatus()));
        card.setCardCode(model.getCardCode());
        card.setCardType(model.getCardType());
        card.setHolderId(model.getHolderId());
        card.setCountryCode(model.getCountryCode());
        card.setCountryName(model.getCountryName());
        card.setRegion(model.getRegion());
        card.setCounty(model.getCounty());
        card.setMunicipality(model.getMunicipality());
        card.setDistrict(model.getDistrict());
        card.setStreet(model.getStreet());
        card.setHouseNumber(model.getHouseNumber());
        card.setOrientationNumber(model.getOrientationNumber());
        card.setPostCode(model.getPostCode());
        card.setAddressId(model.getAddressId());
        card.setEmail(model.getEmail());
        card.setPhone(model.getPhone());
        if (model.getCardType() == 3) {
            card.setName(model.getName());
            card.setSurname(model.getSurname());
            // The stamp is read as milliseconds since the epoch, as java.util.Date requires, so
            // 86400000 gives exactly one day after the epoch start. A null stamp leaves the birth
            // date null.
            card.setBirthDate(model.getBirthDateStamp() == null ? null : new Date(model.getBirthDateStamp()));
        }
        if (model.getCardType() == 2) {
            card.setCompanyName(model.getCompanyName());
            card.setBranch(model.getBranch());
            card.setContactPerson(model.getContactPerson());
        }
        card.setAddressLine1(model.getAddressLine1());
        card.setAddressLine2(model.getAddressLine2());
        card.setAddressLine3(model.getAddressLine3());
        card.setAddressLine4(model.getAddressLine4());
        card.setPartnerId(model.getPartnerId());
        return card;
    }

    /**
     * Maps every outcome to a ServiceResult. A registration failure returns its own status. HTTP
     * 200 with a stav key yields SUCCESS plus a card load state, and 401 yields INVALID_SESSION.
     * Any other code, or a 200 reply without stav, falls through to FAILED. A thrown exception
     * becomes OFFLINE when isOffline says so, otherwise EXCEPTION.
     */
    @Override
    protected ServiceResult doInBackground(TaskParamModel... taskParam) {
        TaskParamModel param = taskParam[0];

        // Any status other than SUCCESS is passed through unchanged, and no card request is made.
        LoadStatus loadStatus = processRegistration(param);
        if (loadStatus != LoadStatus.SUCCESS) {
            return new ServiceResult(loadStatus, CARD_LOAD_STATE_OK, null);
        }

        URL url;
        OutputStreamWriter writer;

        try {
            url = ServerUrlBuilder.getServerURL("zkVratitKartuMA");
            mUrlConnection = (HttpURLConnection) url.openConnection();

            try {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

                String postParams = ServerUrlBuilder.buildPostParams(
                        new ServerUrlParam("idKarty", mCardCode),
                        new ServerUrlParam("pin", mPin));

                mUrlConnectionLogger.logRequest(mUrlConnection, postParams);
                writer = new OutputStreamWriter(mUrlConnection.getOutputStream());
                writer.write(postParams);
                // Closing the writer flushes the body; the reply is only requested afterwards by
                // getResponseCode.
                writer.close();

                int responseCode = mUrlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String responseText = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, responseText);

                    JSONObject responseJSON = new JSONObject(responseText);
                    if (responseJSON.has("stav")) {
                        CustomerCardModel model = processResponse(responseJSON);
                        // Wrong-PIN and blocked replies still carry load status SUCCESS with a
                        // null card, so callers must check the card load state before using the
                        // card.
                        if ("CHYBNE_ZADANI".equals(model.getStatus())) {
                            return new ServiceResult(LoadStatus.SUCCESS, CARD_LOAD_STATE_WRONG_PIN, null);
                        }
                        if ("PREKROCEN_POCET_POKUSU".equals(model.getStatus())) {
                            return new ServiceResult(LoadStatus.SUCCESS, CARD_LOAD_STATE_BLOCKED, null);
                        }

                        // Any other status, even an unknown one, builds a card; processCardStatus
                        // then turns an unrecognised status into state 0 rather than a failure.
                        CustomerCard card = transformToCard(model);
                        return new ServiceResult(LoadStatus.SUCCESS, CARD_LOAD_STATE_OK, card);
                    }
                } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    return new ServiceResult(LoadStatus.INVALID_SESSION, CARD_LOAD_STATE_OK, null);
                } else {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                }
            } finally {
                // Runs on every path, including the early returns above and any exception, before
                // the outer catch handles it.
                mUrlConnection.disconnect();
            }
        } catch (Exception ex) {
            // The offline check comes first, so a connectivity failure is reported without being
            // logged.
            if (isOffline(param))
                return new ServiceResult(LoadStatus.OFFLINE, CARD_LOAD_STATE_OK, null);
            Timber.e(ex);
            return new ServiceResult(LoadStatus.EXCEPTION, CARD_LOAD_STATE_OK, null);
        }

        return new ServiceResult(LoadStatus.FAILED, CARD_LOAD_STATE_OK, null);
    }

    /**
     * Runs on the main thread after doInBackground and forwards both the status and the card load
     * state along with the original code and PIN.
     */
    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null)
            mDelegate.get().onCustomerCardLoadTaskFinished(
                    result.loadStatus, mCardCode, mPin, result.cardLoadState, result.customerCard);
    }

    /**
     * For a cancelled AsyncTask this runs instead of onPostExecute; it reports CANCELED with no
     * card.
     */
    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null)
            mDelegate.get().onCustomerCardLoadTaskFinished(LoadStatus.CANCELED, mCardCode, mPin, CARD_LOAD_STATE_OK, null);
    }

    public interface ResultDelegate {
        void onCustomerCardLoadTaskFinished(LoadStatus status, String cardCode, String pin, int cardLoadState, CustomerCard customerCard);
    }

    /**
     * Runs the same work synchronously on the calling thread and returns the result without
     * notifying the delegate. It does network I/O, so the caller must not be the main thread.
     */
    public ServiceResult executeOnCurrentThread(Context context) {
        return doInBackground(new TaskParamModel(context));
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the task that created it.
     */
    public class ServiceResult {
        public LoadStatus loadStatus;
        public int cardLoadState;
        public CustomerCard customerCard;

        public ServiceResult(LoadStatus loadStatus, int cardLoadState, CustomerCard customerCard) {
            this.loadStatus = loadStatus;
            this.cardLoadState = cardLoadState;
            this.customerCard = customerCard;
        }
    }
}
