/*
 * Fetches one pickup from the server by barcode and verification code, turns the JSON reply into a
 * Pickup with its sender, contact, packages and parcels, and stores it locally. doInBackground
 * posts to the "svozData" endpoint, then sends the body through processResponse (JSON to
 * PickupLoadModel) and processLoadedPickup (model to Pickup, grouping parcels into packages).
 * After that, loadServiceNameMap runs two other lookup tasks on the same thread to get service
 * titles, and PickupUpdateDbTask saves the result. The ServiceResult is handed to the weakly held
 * delegate from onPostExecute, or a CANCELED status from onCancelled. A server answer of failed
 * verification is reported as SUCCESS with no pickup and the verification flag set.
 */
package cz.telrivex.postaonline2.webservice.task;

import android.content.Context;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.tasks.PickupUpdateDbTask;
import cz.telrivex.postaonline2.infrastructure.PickupStateHelper;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.model.PickupPackage;
import cz.telrivex.postaonline2.model.PickupParcel;
import cz.telrivex.postaonline2.model.PickupPerson;
import cz.telrivex.postaonline2.model.PickupServiceType;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.PickupLoadModel;
import cz.telrivex.postaonline2.webservice.model.PickupLoadParcelModel;
import cz.telrivex.postaonline2.webservice.model.ProductServiceModel;
import cz.telrivex.postaonline2.webservice.model.ServiceTypeModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

@Deprecated
public class PickupLoadTask extends RegisteredAsyncTask<TaskParamModel, Void, PickupLoadTask.ServiceResult> {

    /**
     * Receives the outcome together with the barcode and name the task was built with. The caller
     * can then match the result to its request even when the pickup is null.
     */
    public interface ResultDelegate {

        void onPickupLoadTaskFinished(LoadStatus status, Pickup pickup, String barCode, String name, boolean verificationError);

    }

    /**
     * The shown code returns only three shapes: SUCCESS with a pickup and false; SUCCESS with a
     * null pickup and true when the server rejected the verification; and any other status with a
     * null pickup and false.
     */
    public class ServiceResult {

        public LoadStatus loadStatus;

        final Pickup pickup;

        /**
         * True only when the server's error body carried the exact "Verification failed." info
         * message. It is never set together with a pickup.
         */
        final boolean verificationError;

        public ServiceResult(LoadStatus loadStatus, Pickup pickup, boolean verificationError) {
            this.loadStatus = loadStatus;
            this.pickup = pickup;
            this.verificationError = verificationError;
        }

    }

    private final DatabaseHelper mDatabaseHelper;

    private final String mBarcode;

    private final String mName;

    private final String mVerification;

    /**
     * The task keeps only a weak reference to the delegate, so it does not keep the delegate
     * alive. If the delegate has been collected by the time the task ends, both callbacks do
     * nothing.
     */
    private final WeakReference<ResultDelegate> mDelegate;

    public PickupLoadTask(ResultDelegate delegate, DatabaseHelper databaseHelper, String barcode, String name,
                          String verification) {

        mDelegate = new WeakReference<>(delegate);

        mDatabaseHelper = databaseHelper;
        mBarcode = barcode;
        mName = name;
        mVerification = verification;
    }

    /**
     * Returns null for an empty body. Any other body must be a JSON object holding every key read
     * below. A missing key or wrong type throws JSONException, a bad date throws ParseException,
     * and a non-numeric tariff throws NumberFormatException. All of these propagate to the catch
     * in doInBackground.
     */
    private PickupLoadModel processResponse(String responseString) throws Exception {
        if (responseString.length() > 0) {
            // Both dates use a day.month.year pattern, and parse fails on anything else. A new
            // formatter is made on each call because SimpleDateFormat is not thread-safe.
            DateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);

            JSONObject response = new JSONObject(responseString);

            PickupLoadModel pickupLoadModel = new PickupLoadModel();

            // svozId may be JSON null, which becomes a null pickup id. A number is read with
            // getInt.
            pickupLoadModel.setPickupId(response.isNull("svozId") ? null : response.getInt("svozId"));
            pickupLoadModel.setBarCode(response.getString("barcode"));
            pickupLoadModel.setPickupDate(format.parse(response.getString("svozDatum")));
            pickupLoadModel.setCreated(format.parse(response.getString("svozDatumSys")));
            pickupLoadModel.setCanCancel(response.getBoolean("zrusit"));
            pickupLoadModel.setSenderName(response.getString("odesilatelJmeno"));
            pickupLoadModel.setSenderSurname(response.getString("odesilatelPrijmeni"));
            pickupLoadModel.setSenderCompany(response.getString("odesilatelFirma"));
            pickupLoadModel.setSenderPostcode(response.getString("odesilatelPsc"));
            pickupLoadModel.setSenderCity(response.getString("odesilatelObec"));
            pickupLoadModel.setSenderDistrict(response.getString("odesilatelCastObce"));
            pickupLoadModel.setSenderStreet(response.getString("odesilatelUlice"));
            pickupLoadModel.setSenderHouseNumber(response.getString("odesilatelCpop"));
            pickupLoadModel.setSenderOrientationNumber(StringUtils.readZeroableString(response, "odesilatelCo"));
            pickupLoadModel.setSenderPhone(response.getString("odesilatelMobil"));
            pickupLoadModel.setSenderEmail(response.getString("odesilatelEmail"));
            pickupLoadModel.setSenderAddressId(response.getInt("odesilatelIdAdresyCp"));
            pickupLoadModel.setContactName(response.getString("kontaktJmeno"));
            pickupLoadModel.setContactSurname(response.getString("kontaktPrijmeni"));
            pickupLoadModel.setContactCompany(response.getString("kontaktFirma"));
            pickupLoadModel.setContactPostcode(response.getString("kontaktPsc"));
            pickupLoadModel.setContactCity(response.getString("kontaktObec"));
            pickupLoadModel.setContactDistrict(response.getString("kontaktCastObce"));
            pickupLoadModel.setContactStreet(response.getString("kontaktUlice"));
            pickupLoadModel.setContactHouseNumber(response.getString("kontaktCpop"));
            pickupLoadModel.setContactOrientationNumber(StringUtils.readZeroableString(response, "kontaktCo"));
            pickupLoadModel.setContactPhone(response.getString("kontaktTelefon"));
            pickupLoadModel.setContactEmail(response.getString("kontaktEmail"));
            pickupLoadModel.setContactAddressId(response.getInt("kontaktIdAdresyCp"));
            pickupLoadModel.setPickupNote(response.getString("kontaktPoznamka"));
            pickupLoadModel.setCanOrderInvoice(response.getBoolean("dokladOriginal"));

            pickupLoadModel.setStatus(response.getString("stav"));
            pickupLoadModel.setReason(response.getString("reason"));
            pickupLoadModel.setDepotPhone(response.getString("telefonDispecer"));
            pickupLoadModel.setDepotPostCode(response.getString("pscDepo"));
            pickupLoadModel.setDepotDistrict(response.getString("okrsekDepo"));
            pickupLoadModel.setCustomerCard(StringUtils.readNullableString(response, "idKarty"));

            // Tariffs are read as strings and built into BigDecimal, which keeps the exact decimal
            // text the server sent with no double rounding. For example "12.30" stays 12.30.
            pickupLoadModel.setTariffWeight(new BigDecimal(response.getString("tarifHmotnostCelkem")));
            pickupLoadModel.setTariffDiscount(new BigDecimal(response.getString("tarifSlevaCelkem")));
            pickupLoadModel.setTariffService(new BigDecimal(response.getString("tarifSluzbyCelkem")));
            pickupLoadModel.setTariffServiceCard(new BigDecimal(response.getString("tarifSluzbyCelkemZk")));
            pickupLoadModel.setTariffPickup(new BigDecimal(response.getString("tarifSvoz")));
            pickupLoadModel.setTariffTotal(new BigDecimal(response.getString("tarifCelkem")));
            pickupLoadModel.setTariffTotalCard(new BigDecimal(response.getString("tarifCelkemZk")));

            pickupLoadModel.setParcelList(new ArrayList<PickupLoadParcelModel>());
            // The parcels sit one level down, inside an object that wraps the array. They are
            // added in the server's array order, and that order is what processLoadedPickup later
            // scans.
            JSONArray packageArray = response.getJSONObject("sasSvozZasilkyDataList").getJSONArray("sasSvozZasilkyData");
            for (int i = 0; i < packageArray.length(); i++) {
                // The cast assumes every array element is a JSON object. Any other element type
                // throws ClassCastException, which ends up on the EXCEPTION or OFFLINE path.
                JSONObject jsonParcel = (JSONObject) packageArray.get(i);
                PickupLoadParcelModel parcelModel = new PickupLoadParcelModel();
                parcelModel.setOrder(jsonParcel.getInt("poradi"));
                parcelModel.setPackageType(jsonParcel.getString("typ"));
                parcelModel.setAddresseeName(jsonParcel.getString("adresatJmeno"));
                parcelModel.setAddresseeSurname(jsonParcel.getString("adresatPrijmeni"));
                parcelModel.setAddresseeCompany(jsonParcel.getString("adresatFirma"));
                parcelModel.setAddresseePostcode(jsonParcel.getString("adresatPsc"));
                parcelModel.setAddresseeCity(jsonParcel.getString("adresatObec"));
                parcelModel.setAddresseeDistrict(jsonParcel.getString("adresatCastObce"));
                parcelModel.setAddresseeStreet(jsonParcel.getString("adresatUlice"));
                parcelModel.setAddresseeHouseNumber(jsonParcel.getString("adresatCpop"));
                parcelModel.setAddresseeOrientationNumber(StringUtils.readZeroableString(jsonParcel, "adresatCo"));
                parcelModel.setAddresseePhone(jsonParcel.getString("adresatMobil"));
                parcelModel.setAddresseeEmail(jsonParcel.getString("adresatEmail"));
                parcelModel.setAddresseeAddressId(jsonParcel.getInt("adresatIdAdresyCp"));
                parcelModel.setWeightReal(jsonParcel.getDouble("hmotnostZjistena"));
                parcelModel.setCollectOnDelivery(jsonParcel.getDouble("dobirka"));
                parcelModel.setPackagePrice(jsonParcel.getDouble("udanaCena"));
                parcelModel.setTransactionCode(jsonParcel.getString("trnCode"));
                parcelModel.setBarCode(StringUtils.readNullableString(jsonParcel, "zasilkaId"));
                parcelModel.setServiceNumberList(jsonParcel.getString("sluzbyN"));
                parcelModel.setWeight(jsonParcel.getDouble("hmotnost"));
                parcelModel.setLength(jsonParcel.getInt("delka"));
                parcelModel.setWidth(jsonParcel.getInt("sirka"));
                parcelModel.setHeight(jsonParcel.getInt("vyska"));
                parcelModel.setShape(jsonParcel.getInt("tvar"));
                parcelModel.setOrderMultipart(jsonParcel.getInt("poradiVK"));
                parcelModel.setOrderMainParcel(jsonParcel.getInt("poradiHlavniVK"));
                parcelModel.setCountMultipart(jsonParcel.getInt("pocetVK"));
                parcelModel.setTariffWeight(new BigDecimal(jsonParcel.getString("tarifHmotnost")));
                parcelModel.setTariffDiscount(new BigDecimal(jsonParcel.getString("tarifSleva")));
                parcelModel.setTariffService(new BigDecimal(jsonParcel.getString("tarifSluzby")));
                parcelModel.setTariffServiceCard(new BigDecimal(jsonParcel.getString("tarifSluzbyZk")));
                parcelModel.setTariffTotal(new BigDecimal(jsonParcel.getString("tarifCelkem")));
                parcelModel.setTariffTotalCard(new BigDecimal(jsonParcel.getString("tarifCelkemZk")));
                pickupLoadModel.getParcelList().add(parcelModel);
            }
            return pickupLoadModel;
        }
        return null;
    }

    /**
     * Builds the physical parcel: its size, weight, shape, tariffs and service numbers. The order
     * argument is its 1-based position inside its package, not the server's poradi value.
     */
    private PickupParcel processLoadedParcel(PickupLoadParcelModel loadedParcel, int order) {
        PickupParcel parcel = new PickupParcel();
        parcel.setParcelOrder(order);
        parcel.setWeight(loadedParcel.getWeight());
        parcel.setLength(loadedParcel.getLength());
        parcel.setWidth(loadedParcel.getWidth());
        parcel.setHeight(loadedParcel.getHeight());
        parcel.setShape(loadedParcel.getShape());
        parcel.setTariffWeight(loadedParcel.getTariffWeight());
        parcel.setTariffDiscount(loadedParcel.getTariffDiscount());
        parcel.setTariffService(loadedParcel.getTariffService());
        parcel.setTariffServiceCard(loadedParcel.getTariffServiceCard());
        parcel.setTariffTotal(loadedParcel.getTariffTotal());
        parcel.setTariffTotalCard(loadedParcel.getTariffTotalCard());
        parcel.setServiceNumberList(loadedParcel.getServiceNumberList());
        return parcel;
    }

    /**
     * Copies the addressee fields of a parcel model into a PickupPerson. It is called only for the
     * main parcel of a package, so the addressee data on the other parcels is not used.
     */
    private PickupPerson processLoadedAddress(PickupLoadParcelModel loadedParcel) {
        PickupPerson address = new PickupPerson();
        address.setName(loadedParcel.getAddresseeName());
        address.setSurname(loadedParcel.getAddresseeSurname());
        address.setCompany(loadedParcel.getAddresseeCompany());
        address.setPostCode(loadedParcel.getAddresseePostcode());
        address.setCity(loadedParcel.getAddresseeCity());
        address.setDistrict(loadedParcel.getAddresseeDistrict());
        address.setStreet(loadedParcel.getAddresseeStreet());
        address.setHouseNumber(loadedParcel.getAddresseeHouseNumber());
        address.setOrientationNumber(loadedParcel.getAddresseeOrientationNumber());
        address.setPhone(loadedParcel.getAddresseePhone());
        address.setEmail(loadedParcel.getAddresseeEmail());
        address.setAddressId(loadedParcel.getAddresseeAddressId());
        return address;
    }

    /**
     * Package-level data (type, cash on delivery, declared price, transaction code, real weight,
     * barcode, addressee) is taken from the main parcel only. The transaction code is trimmed, so
     * surrounding spaces from the server are removed. The parcelList passed in already contains
     * the main parcel itself.
     */
    private PickupPackage processLoadedPackage(PickupLoadParcelModel mainParcel, List<PickupLoadParcelModel> parcelList) {
        PickupPackage pickupPackage = new PickupPackage();
        pickupPackage.setPackageOrder(mainParcel.getOrder());
        pickupPackage.setPackageType(mainParcel.getPackageType());
        pickupPackage.setCollectOnDelivery(mainParcel.getCollectOnDelivery());
        pickupPackage.setPackagePrice(mainParcel.getPackagePrice());
        pickupPackage.setTransactionCode(mainParcel.getTransactionCode().trim());
        pickupPackage.setWeightReal(mainParcel.getWeightReal());
        pickupPackage.setBarCode(mainParcel.getBarCode());
        pickupPackage.setAddress(processLoadedAddress(mainParcel));
        pickupPackage.setParcelList(new ArrayList<PickupParcel>());

        // Parcels are numbered 1, 2, 3... in the order they appear in parcelList, which follows
        // the server's array order. So the main parcel is number 1 only if it comes first in the
        // array.
        int order = 1;
        for (PickupLoadParcelModel loadedParcel : parcelList) {
            PickupParcel parcel = processLoadedParcel(loadedParcel, order++);
            pickupPackage.getParcelList().add(parcel);
        }

        return pickupPackage;
    }

    /**
     * Builds the sender from the pickup-level odesilatel fields. processLoadedContact below does
     * the same from the kontakt fields. Each returns a fresh PickupPerson.
     */
    private PickupPerson processLoadedSender(PickupLoadModel loadedPickup) {
        PickupPerson sender = new PickupPerson();
        sender.setName(loadedPickup.getSenderName());
        sender.setSurname(loadedPickup.getSenderSurname());
        sender.setCompany(loadedPickup.getSenderCompany());
        sender.setPostCode(loadedPickup.getSenderPostcode());
        sender.setCity(loadedPickup.getSenderCity());
        sender.setDistrict(loadedPickup.getSenderDistrict());
        sender.setStreet(loadedPickup.getSenderStreet());
        sender.setHouseNumber(loadedPickup.getSenderHouseNumber());
        sender.setOrientationNumber(loadedPickup.getSenderOrientationNumber());
        sender.setPhone(loadedPickup.getSenderPhone());
        sender.setEmail(loadedPickup.getSenderEmail());
        sender.setAddressId(loadedPickup.getSenderAddressId());
        return sender;
    }

    private PickupPerson processLoadedContact(PickupLoadModel loadedPickup) {
        PickupPerson contact = new PickupPerson();
        contact.setName(loadedPickup.getContactName());
        contact.setSurname(loadedPickup.getContactSurname());
        contact.setCompany(loadedPickup.getContactCompany());
        contact.setPostCode(loadedPickup.getContactPostcode());
        contact.setCity(loadedPickup.getContactCity());
        contact.setDistrict(loadedPickup.getContactDistrict());
        contact.setStreet(loadedPickup.getContactStreet());
        contact.setHouseNumber(loadedPickup.getContactHouseNumber());
        contact.setOrientationNumber(loadedPickup.getContactOrientationNumber());
        contact.setPhone(loadedPickup.getContactPhone());
        contact.setEmail(loadedPickup.getContactEmail());
        contact.setAddressId(loadedPickup.getContactAddressId());
        return contact;
    }

    /**
     * Builds a map from a service type's transaction code to a map of service code to service
     * title. updateServiceInfo then uses it to fill in names. Each lookup task runs synchronously
     * on this thread. If the type list fails, the result is an empty map. If one type's service
     * list fails, that type is left out with no error. A repeated service code keeps the last
     * title seen.
     */
    private Map<String, Map<String, String>> loadServiceNameMap(Context context) {
        Map<String, Map<String, String>> serviceNameMap = new HashMap<>();

        // load all service types and their service titles
        PickupServiceTypeTask serviceListTask = new PickupServiceTypeTask(null);
        // Passing a null delegate is fine here because executeOnCurrentThread returns the result
        // directly instead of going through a delegate callback.
        PickupServiceTypeTask.ServiceResult serviceListResult = serviceListTask.executeOnCurrentThread(context);
        if (serviceListResult.loadStatus == LoadStatus.SUCCESS) {
            for (ServiceTypeModel serviceTypeModel : serviceListResult.serviceTypeList) {
                PickupServiceType pickupServiceType = new PickupServiceType(serviceTypeModel);
                PickupPackageServiceListTask serviceTypeTask = new PickupPackageServiceListTask(
                        null, pickupServiceType, null, null, false);
                PickupPackageServiceListTask.ServiceResult serviceTypeResult =
                        serviceTypeTask.executeOnCurrentThread(context);
                if (serviceTypeResult.loadStatus == LoadStatus.SUCCESS) {
                    Map<String, String> serviceTypeMap = new HashMap<>();
                    for (ProductServiceModel model : serviceTypeResult.serviceModelList) {
                        serviceTypeMap.put(model.getService(), model.getServiceTitle());
                    }
                    // Keyed by the type's transaction code. This is the same kind of code
                    // processLoadedPackage stores trimmed on each package.
                    serviceNameMap.put(pickupServiceType.getTransactionCode(), serviceTypeMap);
                }
            }
        }

        return serviceNameMap;
    }

    /**
     * Maps the parsed model onto a new Pickup. The pickup's name comes from the constructor
     * argument, not the server, and all tariff totals are copied unchanged. Packages are built
     * only from parcels that qualify as main parcels, using the rule stated in the loop comment.
     */
    private Pickup processLoadedPickup(PickupLoadModel loadedPickup) {
        Pickup pickup = new Pickup();
        pickup.setName(mName);
        pickup.setPickupId(loadedPickup.getPickupId());
        pickup.setBarcode(loadedPickup.getBarCode());
        pickup.setPickupDate(loadedPickup.getPickupDate());
        pickup.setCreateDate(loadedPickup.getCreated());
        pickup.setCanCancel(loadedPickup.isCanCancel());
        pickup.setPickupNote(loadedPickup.getPickupNote());
        pickup.setCanOrderInvoice(loadedPickup.isCanOrderInvoice());

        pickup.setStatus(loadedPickup.getStatus());
        pickup.setReason(loadedPickup.getReason());
        pickup.setDepotDistrict(loadedPickup.getDepotDistrict());
        pickup.setDepotPostCode(loadedPickup.getDepotPostCode());
        pickup.setDepotPhone(loadedPickup.getDepotPhone());
        pickup.setCustomerCard(loadedPickup.getCustomerCard());

        pickup.setTariffWeight(loadedPickup.getTariffWeight());
        pickup.setTariffDiscount(loadedPickup.getTariffDiscount());
        pickup.setTariffPickup(loadedPickup.getTariffPickup());
        pickup.setTariffService(loadedPickup.getTariffService());
        pickup.setTariffServiceCard(loadedPickup.getTariffServiceCard());
        pickup.setTariffTotal(loadedPickup.getTariffTotal());
        pickup.setTariffTotalCard(loadedPickup.getTariffTotalCard());

        pickup.setSenderPerson(processLoadedSender(loadedPickup));
        pickup.setContactPerson(processLoadedContact(loadedPickup));

        pickup.setPackageList(new ArrayList<PickupPackage>());
        for (PickupLoadParcelModel mainParcel : loadedPickup.getParcelList()) {
            // ak manipulacna jednotka ma pocet VK rovny 0, tak je to hlavna VK
            // ak je orderMainParcel manipulacnej jednotky
            // rovny order toho isteho manipulacnej jednotky, tak je to tiez hlavna VK
            // v tychto pripadoch pokracujeme nizsie s vytvorenim balika,
            // vo vsetkych ostatnych pripadoch tu navratime na dalsi krok cyklu
            if (mainParcel.getCountMultipart() != 0 && mainParcel.getOrderMainParcel() != mainParcel.getOrder()) {
                continue;
            }
            // Gathers the parcel whose poradi equals this main parcel's order, plus every parcel
            // whose poradiHlavniVK points to it. Example: order 1 with count 0 and main 0 becomes
            // a package holding only parcel 1. Orders 2 and 3, each with count 2 and main 2,
            // become one package holding parcels 2 and 3, because parcel 3 is skipped as a main
            // parcel. A parcel whose main order matches no main parcel is not placed in any
            // package.
            List<PickupLoadParcelModel> parcelList = new ArrayList<>();
            for (PickupLoadParcelModel loadedParcel : loadedPickup.getParcelList()) {
                if (loadedParcel.getOrder() == mainParcel.getOrder() || loadedParcel.getOrderMainParcel() == mainParcel.getOrder()) {
                    parcelList.add(loadedParcel);
                }
            }
            PickupPackage pickupPackage = processLoadedPackage(mainParcel, parcelList);
            pickup.getPackageList().add(pickupPackage);
        }

        // derive the current state from status and reason
        pickup.setCurrentState(PickupStateHelper.detectPickupState(pickup.getStatus(), pickup.getReason()));
        // the pickup date is used as the date of the last state
        pickup.setLastStateDate(pickup.getPickupDate());

        return pickup;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        // Only the first parameter is read. Its context is used for registration, the nested tasks
        // and the database update.
        TaskParamModel model = params[0];

        // processRegistration and isOffline are inherited, as are mUrlConnection and
        // mUrlConnectionLogger. Anything other than SUCCESS returns at once with no request sent.
        LoadStatus loadStatus = processRegistration(model);
        if (loadStatus != LoadStatus.SUCCESS) {
            return new ServiceResult(loadStatus, null, false);
        }

        try {
            mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getServerURL("svozData").openConnection();

            try {
                // The connection is set up for POST before the body is written. The second
                // argument's meaning lies in AsyncTaskUtil.
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

                String postParams = ServerUrlBuilder.buildPostParams(
                        new ServerUrlParam("barcode", mBarcode),
                        new ServerUrlParam("verification", mVerification));

                mUrlConnectionLogger.logRequest(mUrlConnection, postParams);
                // Closing the writer flushes the form-encoded body. This must happen before
                // getResponseCode, which sends the request and waits for the reply.
                OutputStreamWriter outputStream = new OutputStreamWriter(mUrlConnection.getOutputStream());
                outputStream.write(postParams);
                outputStream.close();

                if (mUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    String responseString = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, responseString);
                    // If the 200 body is empty, processResponse returns null. processLoadedPickup
                    // then throws on it, and the catch below reports EXCEPTION or OFFLINE.
                    PickupLoadModel loadedPickup = processResponse(responseString);
                    Pickup pickup = processLoadedPickup(loadedPickup);
                    // naplnenie nazvov sluzieb
                    Map<String, Map<String, String>> serviceNameMap = loadServiceNameMap(model.context);
                    pickup.updateServiceInfo(model.context, serviceNameMap);
                    // edit local pickup data in DB
                    PickupUpdateDbTask updateTask = new PickupUpdateDbTask(null, mDatabaseHelper, pickup);
                    // The database write also runs on this thread. If it fails, its status is
                    // passed straight on and the pickup is dropped, so the caller never gets a
                    // pickup that was not stored.
                    PickupUpdateDbTask.ServiceResult updateResult = updateTask.executeOnCurrentThread(model.context);
                    if (updateResult.loadStatus != LoadStatus.SUCCESS) {
                        return new ServiceResult(updateResult.loadStatus, null, false);
                    }
                    return new ServiceResult(LoadStatus.SUCCESS, pickup, false);

                } else {
                    // kontrola overenia
                    if (mUrlConnection.getErrorStream() != null) {
                        // The error body is parsed as JSON. If it is not valid JSON, JSONException
                        // goes to the outer catch instead of returning FAILED.
                        String responseString = AsyncTaskUtil.getResponseString(mUrlConnection);
                        mUrlConnectionLogger.logResponse(mUrlConnection, responseString);
                        // get message info
                        JSONObject response = new JSONObject(responseString);
                        String info = response.optString("info");
                        // and verification failed is "success" in terms
                        // of app function ("success" as message to the user)
                        if ("Verification failed.".equals(info)) {
                            // Verification failure is reported as SUCCESS together with
                            // verificationError=true and no pickup. The delegate then shows a
                            // message instead of treating it as an error.
                            return new ServiceResult(LoadStatus.SUCCESS, null, true);
                        }
                    } else {
                        mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    }
                }
                // Any other non-200 reply lands here: a missing error stream, or an error body
                // with a different info text.
                return new ServiceResult(LoadStatus.FAILED, null, false);
            } finally {
                // The connection is released on every path after it was opened, including thrown
                // exceptions. If openConnection itself throws, this block is never reached.
                mUrlConnection.disconnect();
            }
        } catch (Exception e) {
            // Every exception in the request, parsing, mapping, name lookup or database update
            // ends up here. The task never throws to its caller.
            Timber.e(e);
            // The inherited check decides whether the failure is reported as OFFLINE or as a
            // general EXCEPTION.
            if (isOffline(model)) {
                return new ServiceResult(LoadStatus.OFFLINE, null, false);
            } else {
                return new ServiceResult(LoadStatus.EXCEPTION, null, false);
            }
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        // On completion, the delegate gets the result's status, pickup and verification flag,
        // along with the barcode and name from the constructor.
        if (mDelegate.get() != null) {
            mDelegate.get().onPickupLoadTaskFinished(result.loadStatus, result.pickup, mBarcode, mName, result.verificationError);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            // Cancellation is always reported as CANCELED with no pickup and no verification
            // error, whatever point the background work had reached.
            mDelegate.get().onPickupLoadTaskFinished(LoadStatus.CANCELED, null, mBarcode, mName, false);
        }
    }

    /**
     * Executes an asynchronous http request on the current thread (not on a background thread as the method execute() would do).
     *
     * @param context Context for the new task.
     * @return Result of the http request
     */
    public ServiceResult executeOnCurrentThread(Context context) {
        // Calls doInBackground directly, so onPostExecute never runs and the delegate is not
        // notified. The caller reads the returned ServiceResult itself, as loadServiceNameMap does
        // with the other tasks.
        return doInBackground(new TaskParamModel(context));
    }

}
