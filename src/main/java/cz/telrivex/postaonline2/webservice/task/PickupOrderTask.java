/*
 * Places a pickup order. In the background it first checks registration, then serializes the whole
 * Pickup into one JSON body: sender, contact person, depot, tariff, and every parcel of every
 * package. It posts that body to the "svozDataUloz" endpoint with the SMS hash and code as headers
 * and parses the returned id, barcode and status. The outcome travels in a ServiceResult from
 * doInBackground to onPostExecute, which hands it to the delegate if the delegate is still
 * reachable; cancellation reports CANCELED instead. The service-type map given to the constructor
 * must hold an entry for each package type, because serializing a parcel looks up its transaction
 * code there.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.model.PickupPackage;
import cz.telrivex.postaonline2.model.PickupPackageService;
import cz.telrivex.postaonline2.model.PickupParcel;
import cz.telrivex.postaonline2.model.PickupServiceType;
import cz.telrivex.postaonline2.webservice.model.PickupOrderModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PickupOrderTask extends RegisteredAsyncTask<TaskParamModel, Void, PickupOrderTask.ServiceResult> {

    /**
     * Receives the outcome of the task; pickupOrder is non-null only when loadStatus is SUCCESS.
     */
    public interface ResultDelegate {
        void onPickupOrderTaskFinished(LoadStatus loadStatus, PickupOrderModel pickupOrder);
    }

    /**
     * Carries the status and the parsed order from doInBackground to onPostExecute; every path
     * except the HTTP 200 branch builds it with a null order.
     */
    public class ServiceResult {
        final LoadStatus loadStatus;
        final PickupOrderModel pickupOrder;

        public ServiceResult(LoadStatus loadStatus, PickupOrderModel pickupOrder) {
            this.loadStatus = loadStatus;
            this.pickupOrder = pickupOrder;
        }
    }

    /**
     * Held weakly so that a running task does not keep the delegate reachable; if the delegate has
     * been collected by the time the task ends, the result is dropped.
     */
    private final WeakReference<ResultDelegate> mDelegate;

    private final Pickup mPickup;
    private final HashMap<String, PickupServiceType> mServiceTypeMap;
    /**
     * mSmsHash and mSmsCode are sent unchanged as request headers; nothing here checks them for
     * null.
     */
    private final String mSmsHash;
    private final String mSmsCode;

    public PickupOrderTask(ResultDelegate delegate, Pickup pickup, HashMap<String, PickupServiceType> serviceTypeMap, String smsHash, String smsCode) {
        this.mDelegate = new WeakReference<>(delegate);
        this.mPickup = pickup;
        this.mServiceTypeMap = serviceTypeMap;
        this.mSmsHash = smsHash;
        this.mSmsCode = smsCode;
    }

    /**
     * Maps a Java null to JSONObject.NULL so the key is still written, with an explicit JSON null;
     * putting a plain null into org.json would remove the key instead.
     */
    private Object nullableValue(String value) {
        return value == null ? JSONObject.NULL : value;
    }

    /**
     * Builds the complete order body from mPickup. Personal and depot strings go through
     * nullableValue, so absent values appear as JSON null, while address ids, tariffs and package
     * numbers are put directly. Parcels of all packages are flattened into one array, numbered
     * from 1 across the whole order.
     */
    private JSONObject createRequestJSON() throws JSONException {
        JSONObject jsonRequest = new JSONObject();
        // Day and month are padded to two digits and the year has four; the fixed locale keeps
        // digits and separators independent of the device settings.
        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
        // Null marks a new pickup; for an existing pickup its id is sent instead.
        jsonRequest.put("svozId", mPickup.isCreate() ? JSONObject.NULL : mPickup.getPickupId()); //Id svozu; při vytvoření null
        jsonRequest.put("svozDatum", dateFormat.format(mPickup.getPickupDate())); // Termín svozu
        jsonRequest.put("odesilatelJmeno", nullableValue(mPickup.getSenderPerson().getName())); //Odesílatel - jméno
        jsonRequest.put("odesilatelPrijmeni", nullableValue(mPickup.getSenderPerson().getSurname())); //Odesílatel - příjmení
        jsonRequest.put("odesilatelFirma", nullableValue(mPickup.getSenderPerson().getCompany())); //Odesílatel - firma
        jsonRequest.put("odesilatelPsc", nullableValue(mPickup.getSenderPerson().getPostCode())); //Odesílatel - PSČ
        jsonRequest.put("odesilatelObec", nullableValue(mPickup.getSenderPerson().getCity())); //Odesílatel - název obce
        jsonRequest.put("odesilatelCastObce", nullableValue(mPickup.getSenderPerson().getDistrict())); //Odesílatel - název části obce
        jsonRequest.put("odesilatelUlice", nullableValue(mPickup.getSenderPerson().getStreet())); //Odesílatel - název ulice
        jsonRequest.put("odesilatelCpop", nullableValue(mPickup.getSenderPerson().getHouseNumber())); //Odesílatel - číslo popisné domu
        jsonRequest.put("odesilatelCo", nullableValue(mPickup.getSenderPerson().getOrientationNumber())); //Odesílatel - číslo orientační domu
        jsonRequest.put("odesilatelMobil", nullableValue(mPickup.getSenderPerson().getPhone())); //Odesílatel - telefon
        jsonRequest.put("odesilatelEmail", nullableValue(mPickup.getSenderPerson().getEmail())); //Odesílatel - e-mail
        jsonRequest.put("odesilatelIdAdresyCp", mPickup.getSenderPerson().getAddressId()); //Odesílatel - ID adresy z číselníku cp
        jsonRequest.put("kontaktJmeno", nullableValue(mPickup.getContactPerson().getName())); //Kontaktní osoba - jméno
        jsonRequest.put("kontaktPrijmeni", nullableValue(mPickup.getContactPerson().getSurname())); //Kontaktní osoba - příjmení
        jsonRequest.put("kontaktFirma", nullableValue(mPickup.getContactPerson().getCompany())); //Kontaktní osoba - firma
        jsonRequest.put("kontaktPsc", nullableValue(mPickup.getContactPerson().getPostCode())); //Kontaktní osoba - PSČ
        jsonRequest.put("kontaktObec", nullableValue(mPickup.getContactPerson().getCity())); //Kontaktní osoba - název obce
        jsonRequest.put("kontaktCastObce", nullableValue(mPickup.getContactPerson().getDistrict())); //Kontaktní osoba - název části obce
        jsonRequest.put("kontaktUlice", nullableValue(mPickup.getContactPerson().getStreet())); //Kontaktní osoba - název ulice
        jsonRequest.put("kontaktCpop", nullableValue(mPickup.getContactPerson().getHouseNumber())); //Kontaktní osoba - číslo popisné domu
        jsonRequest.put("kontaktCo", nullableValue(mPickup.getContactPerson().getOrientationNumber())); //Kontaktní osoba - číslo orientační domu
        jsonRequest.put("kontaktTelefon", nullableValue(mPickup.getContactPerson().getPhone())); //Kontaktní osoba - telefon
        jsonRequest.put("kontaktEmail", nullableValue(mPickup.getContactPerson().getEmail())); //Kontaktní osoba - e-mail
        jsonRequest.put("kontaktPoznamka", nullableValue(mPickup.getPickupNote())); //Poznámka k objednávce svozu
        jsonRequest.put("kontaktIdAdresyCp", mPickup.getContactPerson().getAddressId()); //Kontaktní osoba - ID adresy z číselníku cp
        // login is always null and objednat always true in this request; the address-correction
        // block below is likewise always off, with every one of its fields null.
        jsonRequest.put("login", JSONObject.NULL);
        jsonRequest.put("objednat", true);
        jsonRequest.put("tarifSvoz", mPickup.getTariffPickup().doubleValue()); //cena za svoz
        jsonRequest.put("pscDepo", nullableValue(mPickup.getDepotPostCode())); //Depo - PSČ
        jsonRequest.put("okrsekDepo", nullableValue(mPickup.getDepotDistrict())); //Depo - okrsek
        jsonRequest.put("telefonDispecer", nullableValue(mPickup.getDepotPhone())); //Dispečer - telefon
        jsonRequest.put("barcode", nullableValue(mPickup.getBarcode())); //Identifikačné číslo BL Paperless
        jsonRequest.put("idKarty", nullableValue(mPickup.getCustomerCard())); //Zákaznická karta
        jsonRequest.put("indOpravAdresu", false); // Indikátor opravy adresy
        jsonRequest.put("rapAdresaPsc", JSONObject.NULL);//Specifické parametry kvůli opravě adresy na CP
        jsonRequest.put("rapAdresaObec", JSONObject.NULL);//Specifické parametry kvůli opravě adresy na CP
        jsonRequest.put("rapAdresaCastObce", JSONObject.NULL);//Specifické parametry kvůli opravě adresy na CP
        jsonRequest.put("rapAdresaUlice", JSONObject.NULL);//Specifické parametry kvůli opravě adresy na CP
        jsonRequest.put("rapAdresaCpop", JSONObject.NULL);//Specifické parametry kvůli opravě adresy na CP
        jsonRequest.put("rapAdresaCo", JSONObject.NULL);//Specifické parametry kvůli opravě adresy na CP

        // Shared by all packages; it collects every parcel of the order in sequence.
        JSONArray packageJsonArray = new JSONArray();
        // number: order of the first parcel of the current package, subNumber: running order across all parcels
        int number = 1;
        // Worked example with two packages, the first holding 3 parcels and the second 1. The
        // first package gives poradi 1, 2, 3, with poradiVK 1, 2, 3, poradiHlavniVK 1 and pocetVK
        // 3. number then becomes 4, so the single parcel of the second package gets poradi 4 and
        // zeros in all three VK fields. A package with no parcels leaves number unchanged.
        for (PickupPackage pickupPackage : mPickup.getPackageList()) {
            int subNumber = number;

            for (PickupParcel pickupParcel : pickupPackage.getParcelList()) {
                JSONObject parcelJson = new JSONObject();

                parcelJson.put("poradi", subNumber); //poradove cislo
                // Package-level values (type, weights, cash on delivery, recipient address) are
                // repeated on every parcel of the package.
                parcelJson.put("typ", pickupPackage.getPackageType()); //Typ
                parcelJson.put("hmotnostZjistena", pickupPackage.getWeightReal()); //Hmotnost zjištena
                parcelJson.put("dobirka", pickupPackage.getCollectOnDelivery()); //Dobírka
                // Only the parcel whose poradi equals number, the first of its package, carries
                // the declared package price. In the example above, parcels 2 and 3 send 0.0, so
                // the price appears once per package however many parcels it has.
                parcelJson.put("udanaCena", subNumber == number ? pickupPackage.getPackagePrice() : 0.0); //Údana cena (jen u první zásilky balíku, u ostatních 0)
                parcelJson.put("adresatJmeno", nullableValue(pickupPackage.getAddress().getName())); //Adresát - jméno
                parcelJson.put("adresatPrijmeni", nullableValue(pickupPackage.getAddress().getSurname())); //Adresát - příjmení
                parcelJson.put("adresatFirma", nullableValue(pickupPackage.getAddress().getCompany())); //Adresát - firma
                parcelJson.put("adresatPsc", nullableValue(pickupPackage.getAddress().getPostCode())); //Adresát - PSČ
                parcelJson.put("adresatObec", nullableValue(pickupPackage.getAddress().getCity())); //Adresát - název obce
                parcelJson.put("adresatCastObce", nullableValue(pickupPackage.getAddress().getDistrict()));//Adresát - název části obce
                parcelJson.put("adresatUlice", nullableValue(pickupPackage.getAddress().getStreet())); //Adresát - název ulice
                parcelJson.put("adresatCpop", nullableValue(pickupPackage.getAddress().getHouseNumber())); //Adresát - číslo popisné domu
                parcelJson.put("adresatCo", nullableValue(pickupPackage.getAddress().getOrientationNumber())); //Adresát - číslo orientační domu
                parcelJson.put("adresatMobil", nullableValue(pickupPackage.getAddress().getPhone())); //Adresát - telefon
                parcelJson.put("adresatEmail", nullableValue(pickupPackage.getAddress().getEmail())); //Adresát - e-mail
                parcelJson.put("adresatIdAdresyCp", pickupPackage.getAddress().getAddressId()); //Adresát - ID adresy z číselníku cp
                parcelJson.put("hmotnost", pickupParcel.getWeight()); //Hmotnost
                parcelJson.put("delka", pickupParcel.getLength()); //Délka
                parcelJson.put("sirka", pickupParcel.getWidth()); //Šířka
                parcelJson.put("vyska", pickupParcel.getHeight()); //Výška
                parcelJson.put("tvar", pickupParcel.getShape()); //Tvar

                if (pickupPackage.getParcelList().size() > 1) {
                    // Gives the position within the package, counted from 1; indexOf compares with
                    // equals, so two parcels equal to each other both get the position of the
                    // first.
                    parcelJson.put("poradiVK", pickupPackage.getParcelList().indexOf(pickupParcel) + 1); //Poradi vnutornej zasilky
                    parcelJson.put("poradiHlavniVK", number); //Poradi hlavni vnutornej zasilky
                    parcelJson.put("pocetVK", pickupPackage.getParcelList().size()); //Pocet vnutornych zasilek
                } else {
                    parcelJson.put("poradiVK", 0);
                    parcelJson.put("poradiHlavniVK", 0);
                    parcelJson.put("pocetVK", 0);
                }

                parcelJson.put("tarifHmotnost", pickupParcel.getTariffWeight().doubleValue());
                parcelJson.put("tarifSleva", pickupParcel.getTariffDiscount().doubleValue());
                parcelJson.put("tarifSluzby", pickupParcel.getTariffService().doubleValue());
                parcelJson.put("tarifCelkem", pickupParcel.getTariffTotal().doubleValue());
                parcelJson.put("tarifSluzbyZk", pickupParcel.getTariffServiceCard().doubleValue());
                parcelJson.put("tarifCelkemZk", pickupParcel.getTariffTotalCard().doubleValue());
                parcelJson.put("sluzbyZkratka", "");
                // The lookup returns null for a package type with no entry, and the call on it
                // then throws; doInBackground's catch reports that as EXCEPTION or OFFLINE.
                parcelJson.put("trnCode", mServiceTypeMap.get(pickupPackage.getPackageType()).getTransactionCode());
                parcelJson.put("sluzbyN", nullableValue(pickupParcel.getServiceNumberList()));
                parcelJson.put("zasilkaId", nullableValue(pickupPackage.getBarCode()));

                // Each service entry repeats the parcel's running number (poradi); the array is
                // then wrapped in an object under sasSvozZasilkySluzby rather than put on the
                // parcel directly.
                JSONArray parcelServiceJsonArray = new JSONArray();
                for (PickupPackageService pickupPackageService : pickupParcel.getServiceList()) {
                    JSONObject parcelServiceJson = new JSONObject();
                    parcelServiceJson.put("poradi", subNumber);
                    parcelServiceJson.put("sluzba", pickupPackageService.getService());
                    parcelServiceJsonArray.put(parcelServiceJson);
                }

                JSONObject parcelServiceJson = new JSONObject();
                parcelServiceJson.put("sasSvozZasilkySluzby", parcelServiceJsonArray);
                parcelJson.put("sasSvozZasilkySluzbyList", parcelServiceJson);

                packageJsonArray.put(parcelJson);
                subNumber++;
            }
            JSONObject packageArrayJson = new JSONObject();
            packageArrayJson.put("sasSvozZasilkyData", packageJsonArray);

            // Putting the same array again after every package replaces the key with that same,
            // growing array, so the final request holds all parcels; with an empty package list
            // the key is never written.
            jsonRequest.put("sasSvozZasilkyDataList", packageArrayJson);
            number = subNumber;
        }
        return jsonRequest;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... taskParams) {
        // Only the first parameter is used. Registration must succeed before any request is made,
        // and a failing registration status is passed on unchanged.
        TaskParamModel taskParam = taskParams[0];
        LoadStatus loadStatus = processRegistration(taskParam);
        if (loadStatus != LoadStatus.SUCCESS) {
            return new ServiceResult(loadStatus, null);
        }
        PickupOrderModel pickupOrder = null;
        try {
            // Stored in the inherited mUrlConnection field; the finally block below disconnects it
            // on every path out of the inner try, including the returns.
            mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getServerURL("svozDataUloz").openConnection();
            try {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, true);
                mUrlConnection.setRequestProperty("Content-Type", "application/json");
                mUrlConnection.setRequestProperty("Accept", "*/*");
                mUrlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate, br");
                mUrlConnection.setRequestProperty("Accept-Language", "cs-cz");
                // The SMS hash and code from the constructor go in two custom headers alongside
                // the JSON body.
                mUrlConnection.setRequestProperty("Cf-Yfmcpto-Sms-Hash", mSmsHash);
                mUrlConnection.setRequestProperty("Cf-Yfmcpto-Sms-Code", mSmsCode);

                // Built after the headers are set. A JSONException here, or an exception from the
                // service-type lookup, skips the write and is caught below.
                JSONObject jsonRequest = createRequestJSON();
                String orderString = jsonRequest.toString();

                mUrlConnectionLogger.logRequest(mUrlConnection, orderString);

                // The writer uses the platform default charset; closing it flushes the whole body
                // before getResponseCode reads the reply.
                OutputStreamWriter wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
                wr.write(orderString);
                wr.close();
                int responseCode = mUrlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String responseString = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, responseString);

                    // A 200 reply must contain svozId and status as integers and barcode as a
                    // string; a missing or mistyped field throws JSONException, and the call ends
                    // as EXCEPTION or OFFLINE despite the 200.
                    JSONObject jsonResponse = new JSONObject(responseString);
                    pickupOrder = new PickupOrderModel();
                    pickupOrder.setPickupId(jsonResponse.getInt("svozId"));
                    pickupOrder.setBarcode(jsonResponse.getString("barcode"));
                    pickupOrder.setState(jsonResponse.getInt("status"));
                    return new ServiceResult(LoadStatus.SUCCESS, pickupOrder);
                } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    return new ServiceResult(LoadStatus.INVALID_SESSION, null);
                } else {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                }
            } finally {
                mUrlConnection.disconnect();
            }
        } catch (Exception e) {
            // Every exception, from the network or from parsing, is logged; isOffline then decides
            // between OFFLINE and EXCEPTION.
            Timber.e(e);
            if (isOffline(taskParam)) return new ServiceResult(LoadStatus.OFFLINE, null);
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
        // Reached only for a response that is neither 200 nor 401.
        return new ServiceResult(LoadStatus.FAILED, null);
    }

    @Override
    protected void onPostExecute(ServiceResult serviceResult) {
        // The delegate may have been collected while the task ran; in that case the result is
        // silently dropped.
        if (mDelegate.get() != null) {
            mDelegate.get().onPickupOrderTaskFinished(serviceResult.loadStatus, serviceResult.pickupOrder);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onPickupOrderTaskFinished(LoadStatus.CANCELED, null);
        }
    }
}
