/*
 * Looks up one or more tracked parcels on the webservice, turns the JSON reply into PackageItem
 * objects, records each requested parcel's load state in the database and hands the result to a
 * caller-supplied delegate. The request body carries the UI language, the parcel identifiers built
 * from listPackageBarCode with phoneOrEmail, and the names of unlock items read from the database.
 * On success each array element goes through processResponse into a PackageItemModel, then through
 * processLoadedPackage into a PackageItem, and the list is stored in resultModel. updateDbInfo
 * then compares the requested barcodes with that list using the base task's loadStatus.
 * onTaskFinished forwards everything to the delegate.
 */
package cz.telrivex.postaonline2.webservice.taskV2

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.database.tasks.UnlockItemListDbTask
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.infrastructure.PackageLoadStateHelper
import cz.telrivex.postaonline2.infrastructure.PackageStateHelper
import cz.telrivex.postaonline2.locale.LanguageManager
import cz.telrivex.postaonline2.model.PackageCustomsFee
import cz.telrivex.postaonline2.model.PackageItem
import cz.telrivex.postaonline2.model.PackageSmall
import cz.telrivex.postaonline2.model.PackageState
import cz.telrivex.postaonline2.model.mapToBE
import cz.telrivex.postaonline2.model.mapToBarcodes
import cz.telrivex.postaonline2.utils.SomethingWrongWithPackageException
import cz.telrivex.postaonline2.utils.readDate
import cz.telrivex.postaonline2.utils.readInteger
import cz.telrivex.postaonline2.utils.readNullableInt
import cz.telrivex.postaonline2.utils.readNullableString
import cz.telrivex.postaonline2.utils.throwAndLogNonFatalException
import cz.telrivex.postaonline2.webservice.model.PackageItemCustomsInfoModel
import cz.telrivex.postaonline2.webservice.model.PackageItemModel
import cz.telrivex.postaonline2.webservice.model.PackageItemPersonModel
import cz.telrivex.postaonline2.webservice.model.PackageItemStateModel
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.pow

import okhttp3.Request

import org.json.JSONArray
import org.json.JSONObject

import timber.log.Timber

/**
 *
 * Načte info o zásilce/zásilkách z webservice a vrátí je do callbacku
 *
 */
class PackagesLoadTaskV2(
    private val databaseHelper: DatabaseHelper,
    delegate: ResultDelegate?,
    private val listPackageBarCode: List<PackageSmall>,
    private val packageName: String?,
    private val phoneOrEmail: String,
) : RegisteredAsyncTaskV2<PackagesLoadTaskV2.PackagesLoadModel>(
    delegate,
    PackagesLoadTaskV2.PackagesLoadModel::class.java
) {
    /**
     * Resolved through Koin when the task is constructed; its language value is sent as the
     * "language" POST parameter.
     */
    private val languageManager: LanguageManager = KoinJavaUtils.get(LanguageManager::class.java)

    /**
     * Held weakly so a pending task does not keep the delegate alive; if it has been collected,
     * onTaskFinished simply reports nothing.
     */
    private val delegateRef: WeakReference<ResultDelegate> = WeakReference(delegate)
    /**
     * Returned by getMethodVersion together with the method name "parcelHistory2" below.
     */
    private val methodVersion: String = "v4"

    /**
     * Webservice method this task calls.
     */
    override fun getMethodName(): String = "parcelHistory2"

    /**
     * Always "v4", the value of methodVersion.
     */
    override fun getMethodVersion(): String = methodVersion

    /**
     * Runs a synchronous database read on the calling thread before the POST body is built, so it
     * must not be called where database access is forbidden.
     */
    override fun onRequestPrepare(requestBuilder: Request.Builder, context: Context) {
        //PreparePostConnection
        val unlockItems =
            UnlockItemListDbTask(null, databaseHelper).executeOnCurrentThread(context)
                .run {
                    // Appends the phone unlock items to the email list of the loaded result and
                    // uses that combined list; a null phone list throws a NullPointerException
                    // here. Only each item's name is sent.
                    unlockItemListEmail.addAll(unlockItemListPhone!!)
                    unlockItemListEmail!!
                }.map { item -> item.name }


        // Three POST parameters: language code, idParcel built by mapToBE from the requested
        // parcels and phoneOrEmail, and the unlock item names under "automatic".
        AsyncTaskUtil.preparePostConnection(
            requestBuilder, ServerUrlBuilder.buildPostParams(
                ServerUrlParam("language", languageManager.language),
                ServerUrlParam(
                    "idParcel",
                    listPackageBarCode.mapToBE(phoneOrEmail)
                ),
                ServerUrlParam("automatic", unlockItems)
            ), false
        )
    }

    /**
     * The reply must be a top-level JSON array; a non-array body, or any element that fails
     * parsing, throws out of this method before resultModel is set.
     */
    override fun handleSuccess(responseString: String, context: Context) {
        val jsonArray = JSONArray(responseString)

        //Zpracujeme odpověď
        val resultList = PackagesLoadModel()

        // Items keep the reply's order, e.g. an array of two objects yields a two-item list with
        // the first object at index 0.
        for (i in 0 until jsonArray.length()) {
            val jsonItem = jsonArray.getJSONObject(i)

            //Načíst balíček
            val responseItem: PackageItemModel = processResponse(jsonItem)
            val packageItem: PackageItem = processLoadedPackage(responseItem)

            //Pokud jde o request s automatickým jménem, nastavíme jméno načtenému balíčku
            if (null != packageName) {
                // When a name was supplied it overwrites the name of every parsed item, so a
                // request for several parcels gives all of them the same name.
                packageItem.setName(packageName)
            }

            //Přidat výsledek do seznamu
            resultList.add(packageItem)
        }

        // Set only once the whole array has been parsed, so a failure part-way never publishes a
        // partial list.
        resultModel = resultList
    }

    /**
     * Any missing required key, malformed date or non-numeric coordinate throws, which aborts
     * handleSuccess for the whole reply.
     */
    @Throws(Exception::class)
    private fun processResponse(response: JSONObject): PackageItemModel {
        // SimpleDateFormat is not thread-safe, so fresh instances are made per call;
        // Locale.ENGLISH keeps parsing independent of the device locale.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        // Used only for the state's delivery attempt time, which carries a time of day and
        // fractional seconds.
        val simpleDateFormatWithMilis =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.ENGLISH)

        // Create model item
        val result = PackageItemModel().apply {
            // The barcode comes from the top-level "id", while almost every other field is read
            // from the nested "attributes" object.
            barCode = response.readNullableString("id")
        }

        // Set properties
        val jsonAttributes = response.getJSONObject("attributes")

        with(result) {
            parcelType = jsonAttributes.readNullableString("parcelType")
            // getDouble, getInt and getString throw when the key is absent or null, so weight,
            // collectOnDelivery, packageIcon and currentState are required in every reply.
            weight = jsonAttributes.getDouble("weight")
            phoneType = jsonAttributes.readInteger("phoneType")
            phoneName = jsonAttributes.readNullableString("phoneName")
            phoneNumber = jsonAttributes.readNullableString("phoneNumber")
            collectOnDelivery = jsonAttributes.getDouble("collectOnDelivery")
            currency = jsonAttributes.readNullableString("currency")
            // org.json's isNull is true both for an explicit null and a missing key, so either
            // case leaves parts null instead of throwing.
            parts = if (jsonAttributes.isNull("parts")) null else jsonAttributes.getInt("parts")
            storedUntilDate =
                jsonAttributes.readDate("storedUntilDate", simpleDateFormat)
            storingDays =
                if (jsonAttributes.isNull("storingDays")) null else jsonAttributes.getInt("storingDays")
            countryOrigin = jsonAttributes.readNullableString("countryOrigin")
            countryDestination = jsonAttributes.readNullableString("countryDestination")
            deliveryPost = jsonAttributes.readNullableString("deliveryPost")
            deliveryDate = jsonAttributes.readDate("deliveryDate", simpleDateFormat)
            deliveryHourFrom = jsonAttributes.readNullableString("deliveryHourFrom")
            deliveryHourTo = jsonAttributes.readNullableString("deliveryHourTo")
            dimensionType = jsonAttributes.readNullableString("dimensionType")
            packageIcon = jsonAttributes.getInt("packageIcon")
            currentState = jsonAttributes.getString("currentState")
            deliveryState = jsonAttributes.readNullableInt("deliveryState")
            // Only the value 1 counts as true; a missing key or any other number such as 2 gives
            // false.
            isDeliveryMissed =
                jsonAttributes.optInt("deliveryMissed", 0) == 1
            submitPostCode = jsonAttributes.readNullableString("submitPostCode")
            storingPostCode = jsonAttributes.readNullableString("storingPostCode")
            submitDate = jsonAttributes.readDate("submitDate", simpleDateFormat)
            transferDate = jsonAttributes.readDate("transferDate", simpleDateFormat)
            deliveryStartDate =
                jsonAttributes.readDate("deliveryStartDate", simpleDateFormat)
            deliveredDate = jsonAttributes.readDate("deliveredDate", simpleDateFormat)
            canChangeDelivery =
                jsonAttributes.optInt("canChangeDelivery", 0) == 1

            // ZKV fields
            zkvStatus = jsonAttributes.readInteger("zkv_status")
            zkvContact = jsonAttributes.readNullableString("zkv_contact")
            zkvCode = jsonAttributes.readNullableString("zkv_code")

            // optBoolean falls back to false when the key is missing.
            dzdResult = jsonAttributes.optBoolean("dzdResult", false)

            deliveryType = jsonAttributes.readNullableString("deliveryType")
            zdoResult = jsonAttributes.optBoolean("zdoResult", false)
            zdoReason =
                if (jsonAttributes.isNull("zdoReason")) null else jsonAttributes.getInt("zdoReason")

            canBeUnlocked = jsonAttributes.optBoolean("canBeUnlocked", false)
            unlockedByPIN = jsonAttributes.optBoolean("unlockedByPIN", false)
            unlockCode = jsonAttributes.readNullableString("unlockCode")

            // Sender is built only when present and non-null; otherwise the model's sender is left
            // as the new model holds it.
            if (!jsonAttributes.isNull("sender")) {
                val jsonSender = jsonAttributes.getJSONObject("sender")
                with(PackageItemPersonModel()) {
                    name = jsonSender.readNullableString("name")
                    street = jsonSender.readNullableString("street")
                    municipality = jsonSender.readNullableString("municipality")
                    houseNumber = jsonSender.readNullableString("houseNumber")
                    postCode = jsonSender.readNullableString("postCode")

                    sender = this
                }
            }
            // Addressee carries more fields than sender: phone, email, customer-card email and a
            // generated id.
            if (!jsonAttributes.isNull("addressee")) {
                val jsonAddressee = jsonAttributes.getJSONObject("addressee")
                with(PackageItemPersonModel()) {
                    name = jsonAddressee.readNullableString("name")
                    street = jsonAddressee.readNullableString("street")
                    municipality = jsonAddressee.readNullableString("municipality")
                    houseNumber = jsonAddressee.readNullableString("houseNumber")
                    postCode = jsonAddressee.readNullableString("postCode")
                    phoneNumber = jsonAddressee.readNullableString("phoneNumber")
                    email = jsonAddressee.readNullableString("email")
                    emailCustomerCard = jsonAddressee.readNullableString("emailCustomerCard")
                    generatedId = jsonAddressee.readNullableString("generatedId")

                    addressee = this
                }
            }

            // states
            stateList = mutableListOf()
            // States are read from the top-level object, not from "attributes", and the array is
            // required.
            val jsonStates = response.getJSONArray("states")
            val statesCount = jsonStates.length()
            for (j in 0 until statesCount) {
                val jsonState = jsonStates.getJSONObject(j)

                with(PackageItemStateModel()) {
                    identifier = jsonState.readNullableString("id")
                    reason = jsonState.readNullableString("reason")
                    // DateFormat.parse reads from the start of the text and may leave trailing
                    // characters unparsed, so a state date is kept to day precision with this
                    // pattern.
                    date = if (jsonState.isNull("date")) {
                        null
                    } else {
                        simpleDateFormat.parse(jsonState.getString("date"))
                    }
                    text = jsonState.readNullableString("text")
                    postCode = jsonState.readNullableString("postCode")
                    postOffice = jsonState.readNullableString("postoffice")
                    // publicAccess must be a JSON boolean, while important and last are numbers
                    // where only 1 means true.
                    isPublicAccess = jsonState.getBoolean("publicAccess")
                    isImportant = jsonState.getInt("important") == 1
                    isLast = jsonState.getInt("last") == 1
                    currentState = jsonState.readNullableString("currentState")
                    // Coordinates come as digits without a decimal point, two digits before it
                    latitude = if (jsonState.isNull("latitude")) {
                        null
                    } else {
                        // The digits are divided so that exactly two remain before the decimal
                        // point: "50087654" has length 8, so 50087654 / 10^6 = 50.087654. A value
                        // that is not a whole number throws NumberFormatException.
                        jsonState.getString("latitude")!!.run {
                            this.toLong() / 10.0.pow((this.length - 2).toDouble())
                        }
                    }

                    longitude = if (jsonState.isNull("longitude")) {
                        null
                    } else {
                        jsonState.getString("longitude")!!.run {
                            // Same conversion as latitude, e.g. "14421234" becomes 14421234 / 10^6
                            // = 14.421234.
                            this.toLong() / 10.0.pow((this.length - 2).toDouble())
                        }
                    }

                    deliveryAttempt = if (jsonState.isNull("timeDeliveryAttempt")) {
                        null
                    } else {
                        // Uses the pattern with seconds and a fractional part, e.g. "2020-01-02
                        // 13:45:10.5".
                        simpleDateFormatWithMilis.parse(jsonState.getString("timeDeliveryAttempt"))
                    }
                    // States are appended in reply order; processLoadedPackage later uses that
                    // position as each state's order.
                    stateList.add(this)
                }
            }

            customsInformation = jsonAttributes.optBoolean("customsInformation", false)
            customsFormLink = jsonAttributes.readNullableString("customsFormLink")

            if (!jsonAttributes.isNull("feeDetail")) {
                val jsonFeeDetail = jsonAttributes.getJSONObject("feeDetail")

                // Gson fills PackageItemCustomsInfoModel from the feeDetail JSON by matching field
                // names, going through its string form.
                val gson = Gson()
                val itemCustomsInfoModel = gson.fromJson(
                    jsonFeeDetail.toString(),
                    PackageItemCustomsInfoModel::class.java
                )

                feeDetail = itemCustomsInfoModel
            }

            //Process current state
            PackageStateHelper.processCurrentState(this)

            // These three are assigned after PackageStateHelper.processCurrentState has run, so
            // that call does not see values read from this reply.
            showLinkPaymentInformation =
                jsonAttributes.optBoolean("showLinkPaymentInformation", false)
            linkPaymentInformationCS =
                jsonAttributes.readNullableString("linkPaymentInformationCS")
            linkPaymentInformationEN =
                jsonAttributes.readNullableString("linkPaymentInformationEN")
        }

        // Same instance created at the top, now fully populated.
        return result
    }


    /**
     * Convert PackageItemModel (from API) to PackageItem
     *
     * @param packageItemModel Package item model created from webservice
     * @return Package item
     */
    private fun processLoadedPackage(packageItemModel: PackageItemModel): PackageItem {

        // Plain field copy with some renames: currency becomes collectCurrency, parts becomes
        // packageParts and deliveryPost becomes deliveryPostCode.
        with(PackageItem()) {
            barcode = packageItemModel.barCode
            packageType = packageItemModel.parcelType
            weight = packageItemModel.weight
            phoneType = packageItemModel.phoneType
            phoneName = packageItemModel.phoneName
            phoneNumber = packageItemModel.phoneNumber
            collectOnDelivery = packageItemModel.collectOnDelivery
            collectCurrency = packageItemModel.currency
            packageParts = packageItemModel.parts
            storedUntilDate = packageItemModel.storedUntilDate
            storingDays = packageItemModel.storingDays
            countryOrigin = packageItemModel.countryOrigin
            countryDestination = packageItemModel.countryDestination
            deliveryPostCode = packageItemModel.deliveryPost
            deliveryDate = packageItemModel.deliveryDate
            deliveryHourFrom = packageItemModel.deliveryHourFrom
            deliveryHourTo = packageItemModel.deliveryHourTo
            dimensionType = packageItemModel.dimensionType
            packageIcon = packageItemModel.packageIcon
            currentState = packageItemModel.currentState
            deliveryState = packageItemModel.deliveryState
            isDeliveryMissed = packageItemModel.isDeliveryMissed
            submitPostCode = packageItemModel.submitPostCode
            storingPostCode = packageItemModel.storingPostCode
            // lastStateDate and isDirty are not read in processResponse; they carry whatever the
            // model holds after PackageStateHelper.processCurrentState.
            lastStateDate = packageItemModel.lastStateDate
            submitDate = packageItemModel.submitDate
            transferDate = packageItemModel.transferDate
            deliveryStartDate = packageItemModel.deliveryStartDate
            deliveredDate = packageItemModel.deliveredDate
            isDirty = packageItemModel.isDirty

            isCanChangeDelivery = packageItemModel.canChangeDelivery

            isDzdResult = packageItemModel.dzdResult
            isZdoResult = packageItemModel.zdoResult
            zdoReason = packageItemModel.zdoReason
            canBeUnlocked = packageItemModel.canBeUnlocked
            isUnlockedByPIN = packageItemModel.unlockedByPIN
            unlockCode = packageItemModel.unlockCode

            // Without a sender the PackageItem's sender fields keep their defaults.
            if (packageItemModel.sender != null) {
                with(packageItemModel.sender!!) {
                    senderName = name
                    senderStreet = street
                    senderMunicipality = municipality
                    senderHouseNumber = houseNumber
                    senderPostcode = postCode
                }
            }

            // Names inside this block resolve to the addressee person model first.
            if (packageItemModel.addressee != null) {
                with(packageItemModel.addressee!!) {
                    addresseeName = name
                    addresseeStreet = street
                    addresseeMunicipality = municipality
                    addresseeHouseNumber = houseNumber
                    addresseePostcode = postCode
                    addresseePhoneNumber = phoneNumber
                    addresseeEmail = email
                    addresseeEmailCustomerCard = emailCustomerCard
                    addresseeGeneratedId = generatedId
                }
            }

            //Historie stavů
            with(arrayListOf<PackageState>()) {

                // Walks the parsed states by index so each new PackageState can record its
                // position.
                val stateCount = packageItemModel.stateList.size
                for (i in 0 until stateCount) {

                    val packageState = packageItemModel.stateList[i]

                    val state = PackageState().apply {
                        // Zero-based position in the reply, e.g. the third state gets order 2.
                        order = i
                        stateId = packageState.identifier
                        reason = packageState.reason
                        eventDate = packageState.date
                        text = packageState.text
                        postcode = packageState.postCode
                        postOffice = packageState.postOffice
                        publicAccess = packageState.isPublicAccess
                        important = packageState.isImportant
                        last = packageState.isLast
                        deliveryAttempt = packageState.deliveryAttempt
                        latitude = packageState.latitude
                        longitude = packageState.longitude
                    }

                    this.add(state)
                }

                //Set package stateList
                stateList = this
            }

            // ZKV data
            zkvStatus = packageItemModel.zkvStatus
            zkvContact = packageItemModel.zkvContact
            zkvCode = packageItemModel.zkvCode

            deliveryType = packageItemModel.deliveryType

            // Customs information
            isCustomsInformation = packageItemModel.customsInformation
            customsFormLink = packageItemModel.customsFormLink

            if (packageItemModel.feeDetail != null) {
                with(packageItemModel.feeDetail!!) {
                    // Copies total as is, so a null total stays null.
                    customsTotal =
                        if (this@with.total != null) this@with.total else null


                    val feeList = arrayListOf<PackageCustomsFee>()

                    // Each fee becomes a new PackageCustomsFee; an empty fee list gives an empty
                    // customsFees list.
                    this@with.fees.forEach {
                        feeList.add(
                            PackageCustomsFee().apply {
                                type = it.type
                                visibility = it.visibility
                                name = it.name
                                vatBase = it.vatBase
                                vatRate = it.vatRate
                                vatAmount = it.vatAmount
                                total = it.total
                            }
                        )
                    }

                    customsFees = feeList
                }
            }

            // Payment information
            isShowLinkPaymentInformation = packageItemModel.showLinkPaymentInformation
            linkPaymentInformationCS = packageItemModel.linkPaymentInformationCS
            linkPaymentInformationEN = packageItemModel.linkPaymentInformationEN

            // Returns from processLoadedPackage itself, not just from the with block, handing back
            // the new PackageItem.
            return this
        }
    }

    /**
     * Update package loading state in database
     *
     * @param packageItems List of loaded packages
     * @param context Application context
     */
    override fun updateDbInfo(
        packageItems: PackagesLoadModel?,
        context: Context
    ) {

        // One try covers the whole loop: an exception stops processing of the remaining parcels,
        // is logged to Timber and Crashlytics and is not rethrown.
        try {
            with(databaseHelper.packageDao) {

                //Projdeme seznam slepých načítání
                listPackageBarCode.forEach {

                    // Only parcels already stored locally are updated; unknown barcodes are
                    // skipped.
                    val packageEntity = findPackageByBarcode(it.barcode)
                    if (packageEntity == null) {
                        // Package is not in database, nothing to update
                        return@forEach
                    }

                    // A parcel once marked loaded is never changed to not-found or failed by a
                    // later request.
                    if (packageEntity.loadState == PackageLoadStateHelper.LOAD_STATE_LOADED) {
                        //Aktuální zásilka je již načtena, nemá smysl ji aktualizovat
                        return@forEach
                    }

                    // Update load state based on our request result and package state in webservice response
                    if (loadStatus == LoadStatus.SUCCESS && packageItems != null) {
                        // Linear search by barcode, e.g. requesting A and B when the reply holds
                        // only A marks A loaded and B not found.
                        var isPackageInResponse = false

                        for (package_ in packageItems) {
                            if (package_.barcode == it.barcode) {
                                isPackageInResponse = true
                                break
                            }
                        }

                        // Applied only when the request succeeded and a result list exists;
                        // otherwise the parcel is marked failed.
                        packageEntity.loadState = when {
                            isPackageInResponse -> {
                                // Package found in response, we can mark this package as successfully loaded
                                PackageLoadStateHelper.LOAD_STATE_LOADED
                            }

                            else -> {
                                // Package not found in response
                                PackageLoadStateHelper.LOAD_STATE_NOT_FOUND
                            }
                        }

                        // Try to update packageEntity
                        update(packageEntity)

                    } else {
                        // Load was not successful, package will be loaded again on next update
                        packageEntity.loadState = PackageLoadStateHelper.LOAD_STATE_FAILED

                        // Try to update packageEntity
                        update(packageEntity)

                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex, "Update failed")
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * The callback argument is ignored; the result goes to the weakly held delegate together with
     * packageName.
     */
    override fun onTaskFinished(
        callback: BaseAsyncTaskV2.BaseResultDelegate,
        loadStatus: LoadStatus,
        packageItems: PackagesLoadModel?
    ) {
        delegateRef.get()?.onPackagesLoadTaskFinished(
            loadStatus,
            packageItems,
            packageName
        )
    }

    /**
     * Wraps the HTTP code, the requested barcodes and the raw reply into
     * SomethingWrongWithPackageException and passes it to throwAndLogNonFatalException, then
     * returns false.
     */
    override fun handleError(
        code: Int,
        responseString: String
    ): Boolean {

        listPackageBarCode
            .mapToBarcodes()
            .let { barcodeList ->
                SomethingWrongWithPackageException(
                    code,
                    barcodeList,
                    responseString
                )
            }
            .let(::throwAndLogNonFatalException)

        return false
    }

    /**
     * Runs the task body synchronously on the calling thread and then reads the base task's
     * result, so the caller must be on a thread where network and database work are allowed.
     */
    fun executeOnCurrentThread(context: Context): BaseAsyncTaskV2<*>.ServiceResult {
        doInBackground(TaskParamModel(context))
        return getServiceResult()
    }

    /**
     * Pairs a load status with a list of loaded items.
     */
    class ServiceResult(
        val loadStatus: LoadStatus,
        val packageItemList: List<PackageItem>,
    )

    /**
     * Named list type so its class can be passed to the base task constructor as the result type.
     */
    class PackagesLoadModel : ArrayList<PackageItem>()

    /**
     * packageItemList may be null, for example when no result was produced; packageName is the
     * name the caller passed in, or null.
     */
    interface ResultDelegate : BaseAsyncTaskV2.BaseResultDelegate {
        fun onPackagesLoadTaskFinished(
            loadStatus: LoadStatus,
            packageItemList: List<PackageItem>?,
            packageName: String?
        )
    }
}
