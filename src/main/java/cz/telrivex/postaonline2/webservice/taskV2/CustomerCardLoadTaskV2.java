/*
 * Fetches a customer card from the server by card code and PIN and turns the JSON reply into a
 * CustomerCard. onRequestPrepare posts the two values as form parameters. handleSuccess parses the
 * reply with processResponse into a CustomerCardModel and checks its status for a wrong PIN or too
 * many attempts. In any other case it maps the model through transformToCard into the inherited
 * resultModel. The outcome code is kept in cardLoadState, which onTaskFinished passes to the
 * delegate with the card code and PIN the task was built with, and executeOnCurrentThread runs the
 * same work synchronously.
 */
package cz.telrivex.postaonline2.webservice.taskV2;

import android.content.Context;

import cz.telrivex.postaonline2.model.CustomerCard;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.CustomerCardModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.ProtocolException;
import java.util.Date;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerCardLoadTaskV2 extends RegisteredAsyncTaskV2<CustomerCard> {
    /**
     * Held weakly so a pending task does not keep the delegate reachable; onCancelled checks that
     * it is still there before calling back.
     */
    private final WeakReference<ResultDelegate> mDelegate;

    private final String mCardCode;
    private final String mPin;

    public CustomerCard customerCard;
    /**
     * Starts as CARD_LOAD_STATE_OK and is changed only by handleSuccess when the server reports
     * one of the two error statuses; a reply without "stav" leaves it at OK.
     */
    public int cardLoadState = CARD_LOAD_STATE_OK;

    @Override
    protected void onRequestPrepare(Request.Builder request, Context context) throws JSONException, ProtocolException, UnsupportedEncodingException {
        // Sends the card code under "idKarty" and the PIN under "pin" in one form-encoded POST
        // body, with the values exactly as given to the constructor.
        String post = ServerUrlBuilder.buildPostParams(new ServerUrlParam("idKarty", mCardCode), new ServerUrlParam("pin", mPin));
        AsyncTaskUtil.preparePostConnection(request, post, false);
    }

    /**
     * Tells a wrong PIN or a blocked card apart from a normal load, since neither error case
     * produces a card.
     */
    public int getCardLoadState() {
        return cardLoadState;
    }

    public CustomerCardLoadTaskV2(ResultDelegate delegate, String cardCode, String pin) {
        super(delegate, CustomerCard.class);
        this.mDelegate = new WeakReference<ResultDelegate>(delegate);
        this.mCardCode = cardCode;
        this.mPin = pin;
    }


    /**
     * Outcome codes for cardLoadState. They are separate from the card state that
     * processCardStatus produces, where 2 stands for the "BLOKOVANA" status and not for
     * CARD_LOAD_STATE_BLOCKED, so the two sets of numbers must not be mixed.
     */
    public static final int CARD_LOAD_STATE_OK = 0;
    public static final int CARD_LOAD_STATE_WRONG_PIN = 1;
    public static final int CARD_LOAD_STATE_BLOCKED = 2;

    /**
     * The callback gets back the card code and PIN the task was built with, so the caller can
     * match the reply to its request, together with cardLoadState and the card, which is null on
     * cancel.
     */
    public interface ResultDelegate extends RegisteredAsyncTaskV2.BaseResultDelegate {
        void onCustomerCardLoadTaskFinished(LoadStatus loadStatus, String cardCode, String pin, int cardLoadState, CustomerCard customerCard);
    }

    /**
     * Builds a flat model from the reply. "stav" must be an object holding a "stav" string, or a
     * JSONException is thrown. Without a "karta" object only the status is filled, which is enough
     * for handleSuccess to check the error statuses. Inside "karta", the "idKarty", "klient",
     * "adresa" and "adresaKarta" entries are required and throw when missing, while the address
     * and contact strings are read through StringUtils.readNullableString.
     */
    private CustomerCardModel processResponse(JSONObject response) throws JSONException {
        CustomerCardModel customerCard = new CustomerCardModel();

        customerCard.setStatus(response.getJSONObject("stav").getString("stav"));

        JSONObject kartaObj = response.optJSONObject("karta");
        if (kartaObj != null) {
            customerCard.setCardCode(kartaObj.getString("idKarty"));

            JSONObject klientObj = kartaObj.getJSONObject("klient");
            JSONObject adresaObj = klientObj.getJSONObject("adresa");

            customerCard.setCountryCode(StringUtils.readNullableString(adresaObj, "isoStat"));
            customerCard.setCountryName(StringUtils.readNullableString(adresaObj, "nazevStat"));
            customerCard.setRegion(StringUtils.readNullableString(adresaObj, "kraj"));
            customerCard.setCounty(StringUtils.readNullableString(adresaObj, "okres"));
            customerCard.setMunicipality(StringUtils.readNullableString(adresaObj, "obec"));
            customerCard.setDistrict(StringUtils.readNullableString(adresaObj, "castObce"));
            customerCard.setStreet(StringUtils.readNullableString(adresaObj, "ulice"));
            customerCard.setHouseNumber(StringUtils.readNullableString(adresaObj, "cisloPopisne"));
            customerCard.setOrientationNumber(StringUtils.readNullableString(adresaObj, "cisloOrientacni"));
            customerCard.setPostCode(StringUtils.readNullableString(adresaObj, "psc"));
            // isNull is true both for a missing key and for JSON null, so either case gives a null
            // id and getInt runs only on a present value; the holder id below follows the same
            // rule.
            customerCard.setAddressId(adresaObj.isNull("adAdresyCP") ? null : adresaObj.getInt("adAdresyCP"));
            customerCard.setHolderId(kartaObj.isNull("idDrzitele") ? null : kartaObj.getInt("idDrzitele"));

            customerCard.setEmail(StringUtils.readNullableString(klientObj, "email"));
            customerCard.setPhone(StringUtils.readNullableString(klientObj, "mobil"));

            // Because isNull also covers a missing key, this branch runs only when the extension
            // object is present. Inside it, "datumNarozeni" is required and is read as a long.
            if (!klientObj.isNull("rozsireniFyzicka")) {
                // 3 = natural person
                customerCard.setCardType(3);
                JSONObject fyzickaObj = klientObj.getJSONObject("rozsireniFyzicka");

                customerCard.setName(StringUtils.readNullableString(fyzickaObj, "jmeno"));
                customerCard.setSurname(StringUtils.readNullableString(fyzickaObj, "prijmeni"));

                customerCard.setBirthDateStamp(fyzickaObj.getLong("datumNarozeni"));
            }

            // Checked after the natural-person block, so a reply holding both extensions would end
            // with card type 2, with both sets of fields set on the model.
            if (!klientObj.isNull("rozsireniPravnicka")) {
                // 2 = company
                customerCard.setCardType(2);
                JSONObject pravnickaObj = klientObj.getJSONObject("rozsireniPravnicka");

                customerCard.setCompanyName(StringUtils.readNullableString(pravnickaObj, "nazevFirmy"));
                customerCard.setBranch(StringUtils.readNullableString(pravnickaObj, "nazevPobocky"));
                customerCard.setContactPerson(StringUtils.readNullableString(pravnickaObj, "kontaktniOsoba"));
                customerCard.setCompanyNumber(StringUtils.readNullableString(pravnickaObj, "ic"));
            }

            JSONObject kartaAdresaObj = kartaObj.getJSONObject("adresaKarta");
            customerCard.setAddressLine1(StringUtils.readNullableString(kartaAdresaObj, "radek1"));
            customerCard.setAddressLine2(StringUtils.readNullableString(kartaAdresaObj, "radek2"));
            customerCard.setAddressLine3(StringUtils.readNullableString(kartaAdresaObj, "radek3"));
            customerCard.setAddressLine4(StringUtils.readNullableString(kartaAdresaObj, "radek4"));

            // The whole partner block is optional, but once "partnerskeUdaje" is present, its
            // "partner" object and the integer "idCck" are required.
            if (kartaObj.has("partnerskeUdaje") && !kartaObj.isNull("partnerskeUdaje")) {
                JSONObject partnerskeUdajeObj = kartaObj.getJSONObject("partnerskeUdaje");
                JSONObject partnerObj = partnerskeUdajeObj.getJSONObject("partner");

                customerCard.setPartnerId(partnerObj.getInt("idCck"));
            }
        }

        return customerCard;
    }

    /**
     * Maps the status text to the card state: "AKTIVNI" gives 1 and "BLOKOVANA" gives 2. Anything
     * else gives 0, including null and the error statuses. The constant is the receiver of equals,
     * so a null status does not throw.
     */
    private int processCardStatus(String cardStatus) {
        if ("AKTIVNI".equals(cardStatus)) {
            return 1;
        } else if ("BLOKOVANA".equals(cardStatus)) {
            return 2;
        }

        return 0;
    }

    /**
     * Copies the model into a CustomerCard. Name, surname and birth date are copied only for card
     * type 3, and company name, branch and contact person only for type 2, so a card of any other
     * type keeps those fields at their defaults.
     */
    private CustomerCard transformToCard(CustomerCardModel customerCard) {
        CustomerCard result = new CustomerCard();

        result.setState(processCardStatus(customerCard.getStatus()));

        result.setCardCode(customerCard.getCardCode());
        result.setCardType(customerCard.getCardType());
        result.setHolderId(customerCard.getHolderId());

        result.setCountryCode(customerCard.getCountryCode());
        result.setCountryName(customerCard.getCountryName());
        result.setRegion(customerCard.getRegion());
        result.setCounty(customerCard.getCounty());
        result.setMunicipality(customerCard.getMunicipality());
        result.setDistrict(customerCard.getDistrict());
        result.setStreet(customerCard.getStreet());
        result.setHouseNumber(customerCard.getHouseNumber());
        result.setOrientationNumber(customerCard.getOrientationNumber());
        result.setPostCode(customerCard.getPostCode());

        result.setAddressId(customerCard.getAddressId());

        result.setEmail(customerCard.getEmail());
        result.setPhone(customerCard.getPhone());

        if (customerCard.getCardType() == 3) {
            result.setName(customerCard.getName());
            result.setSurname(customerCard.getSurname());
            // java.util.Date reads the stamp as milliseconds since the epoch; a missing stamp
            // gives a null date instead of the epoch.
            result.setBirthDate(customerCard.getBirthDateStamp() == null ? null : new Date(customerCard.getBirthDateStamp()));
        }

        if (customerCard.getCardType() == 2) {
            result.setCompanyName(customerCard.getCompanyName());
            result.setBranch(customerCard.getBranch());
            result.setContactPerson(customerCard.getContactPerson());
        }

        result.setAddressLine1(customerCard.getAddressLine1());
        result.setAddressLine2(customerCard.getAddressLine2());
        result.setAddressLine3(customerCard.getAddressLine3());
        result.setAddressLine4(customerCard.getAddressLine4());

        result.setPartnerId(customerCard.getPartnerId());

        return result;
    }

    @Override
    protected void handleSuccess(String loadResult, Context context) throws Exception {
        // A reply without "stav" is not processed at all, so this method sets no resultModel and
        // cardLoadState stays OK. Parse errors from processResponse propagate out of this method.
        JSONObject response = new JSONObject(loadResult);

        if (response.has("stav")) {
            CustomerCardModel customerCard = processResponse(response);

            // Both error statuses return before transformToCard, so no card is built and only
            // cardLoadState reports the outcome. Example: if "stav.stav" is
            // "PREKROCEN_POCET_POKUSU", cardLoadState becomes 2 and resultModel is left unset.
            if ("CHYBNE_ZADANI".equals(customerCard.getStatus())) {
                this.cardLoadState = CARD_LOAD_STATE_WRONG_PIN;

                return;
            }

            if ("PREKROCEN_POCET_POKUSU".equals(customerCard.getStatus())) {
                this.cardLoadState = CARD_LOAD_STATE_BLOCKED;

                return;
            }

            this.resultModel = transformToCard(customerCard);
        }
    }

    @Override
    protected void onCancelled() {
        // Reports the cancel with LoadStatus.CANCELED, state OK and no card, and only if the
        // weakly held delegate is still reachable.
        if (mDelegate.get() != null) {
            mDelegate.get().onCustomerCardLoadTaskFinished(LoadStatus.CANCELED, mCardCode, mPin, CARD_LOAD_STATE_OK, null);
        }
    }

    @Override
    public String getMethodName() {
        return "zkVratitKartuMA";
    }

    @Override
    protected void onTaskFinished(BaseResultDelegate delegate, LoadStatus loadStatus, CustomerCard customerCard) {
        ((ResultDelegate) delegate).onCustomerCardLoadTaskFinished(loadStatus, mCardCode, mPin, cardLoadState, customerCard);
    }

    /**
     * Calls doInBackground directly on the calling thread, with the context wrapped in a
     * TaskParamModel, so the caller waits for the whole load.
     */
    public Void executeOnCurrentThread(Context context) {
        return this.doInBackground(new TaskParamModel(context));
    }
}
