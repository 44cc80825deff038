/*
 * Converts between JSON objects and PostOfficeAttributesModel in both directions using Moshi.
 * fromJson reads each recognised key into a local variable, rejects JSON nulls for required
 * values, and records in two bit masks which defaultable parameters were present. It then builds
 * the model either through the ordinary constructor or, when any defaultable key was absent,
 * through a reflectively looked-up defaults constructor that is cached in constructorRef. toJson
 * writes every property back under its JSON key, so some model properties travel under differently
 * named keys (for example county is written as "district").
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.telrivex.postaonline2.moshi.adapters.DateFormat
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Holds one delegate adapter per value type, all resolved from the given Moshi instance when the
 * adapter is built. A missing delegate, such as one for the DateFormat-qualified Date, therefore
 * fails at construction time rather than on the first parse.
 */
class PostOfficeAttributesModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostOfficeAttributesModel>() {

    /**
     * The position of each key in this list is both the index returned by selectName in fromJson
     * and the position of the matching parameter in the model's constructor. Reordering, inserting
     * or removing a key shifts the mask bits and the reflective argument order, so all three must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "commune", "street",
        "cityPart", "houseNumber", "houseNumberLetter", "orientationNumber",
        "orientationNumberLetter", "postCode", "district", "region", "email", "phone", "fax", "url",
        "latitude", "longitude", "specificationPlace", "images", "webComment", "webCpointComment",
        "webWunionComment", "publicAccess", "closingDate", "reopeningDate", "parking",
        "platbaAsocKarta", "extendedOpeningHours", "atmCSOB", "czechPoint", "pressSale",
        "stickerHighway", "copyService", "betTerminal", "exchangeOffice", "westernUnion",
        "officeType", "barierlessAccess", "queueManagement", "shoppingMall", "parcelService",
        "isCallServiceAvailable", "stars", "ringbell", "inductionLoopSystem", "parcelRetail",
        "showLinkPaymentInformation", "linkPaymentInformationCS", "linkPaymentInformationEN")

    /**
     * One adapter is shared by every String property; the "name" label is only the field name
     * Moshi uses in its error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Uses the boxed Double type so that a JSON null or an absent coordinate stays null instead of
     * becoming 0.0.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    /**
     * Shared by specificationPlace, webComment, webCpointComment and webWunionComment, which all
     * decode as lists of LocalizedCommentModel.
     */
    private val nullableListOfLocalizedCommentModelAdapter:
            JsonAdapter<List<LocalizedCommentModel>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, LocalizedCommentModel::class.java),
        emptySet(), "specificationPlace")

    /**
     * Each element of the images array is decoded by whatever adapter the Moshi instance supplies
     * for PostOfficeImageModel.
     */
    private val nullableListOfPostOfficeImageModelAdapter:
            JsonAdapter<List<PostOfficeImageModel>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, PostOfficeImageModel::class.java),
        emptySet(), "images")

    /**
     * Serves every non-nullable Boolean property; fromJson still checks its result for null and
     * raises unexpectedNull naming the property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "publicAccess")

    /**
     * Requests the Date adapter qualified with DateFormat("yyyy-MM-dd"), so closingDate and
     * reopeningDate are read and written in that pattern by the adapter registered for the
     * qualifier.
     */
    private val nullableDateAtDateFormatAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, setOf(DateFormat("yyyy-MM-dd")),
            "closingDate")

    /**
     * officeType is required, so a null result from this adapter is turned into an unexpectedNull
     * error in fromJson.
     */
    private val postOfficeTypeAdapter: JsonAdapter<PostOfficeType> =
        moshi.adapter(PostOfficeType::class.java, emptySet(), "officeType")

    /**
     * Like officeType, parcelService is required, and a null read is rejected in fromJson.
     */
    private val parcelServiceTypeAdapter: JsonAdapter<ParcelServiceType> =
        moshi.adapter(ParcelServiceType::class.java, emptySet(), "parcelService")

    /**
     * Boxed Int, so a missing or null stars value stays null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "stars")

    /**
     * Filled lazily the first time fromJson needs the defaults constructor, and reused afterwards.
     * Two threads may both perform the lookup at once; each gets the same constructor, and the
     * later write simply replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<PostOfficeAttributesModel>? = null

    /**
     * 47 is only the initial capacity of the builder; the text is
     * "GeneratedJsonAdapter(PostOfficeAttributesModel)".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PostOfficeAttributesModel").append(')')
    }

    /**
     * Reads one JSON object and returns a model. JSON keys can arrive in any order and unknown
     * ones are skipped. Required properties must be present and non-null, or a JsonDataException
     * from Util is thrown. Properties with defaults may be absent, in which case the constructor's
     * default is used.
     */
    override fun fromJson(reader: JsonReader): PostOfficeAttributesModel {
        // Every local starts null, meaning "not seen yet". Required properties are checked for
        // null only after the whole object has been read.
        var name: String? = null

        var commune: String? = null

        var street: String? = null

        var cityPart: String? = null

        var houseNumber: String? = null

        var houseNumberLetter: String? = null

        var orientationNumber: String? = null

        var orientationNumberLetter: String? = null

        var postCode: String? = null

        var district: String? = null

        var region: String? = null

        var email: String? = null

        var phone: String? = null

        var fax: String? = null

        var url: String? = null

        var latitude: Double? = null

        var longitude: Double? = null

        var specificationPlace: List<LocalizedCommentModel>? = null

        var images: List<PostOfficeImageModel>? = null

        var webComment: List<LocalizedCommentModel>? = null

        var webCpointComment: List<LocalizedCommentModel>? = null

        var webWunionComment: List<LocalizedCommentModel>? = null

        // publicAccess and the required values after it never touch a mask bit. They stay null
        // until read, and a null at the end means the key was absent.
        var publicAccess: Boolean? = null

        var closingDate: Date? = null

        var reopeningDate: Date? = null

        var parking: Boolean? = null

        var platbaAsocKarta: Boolean? = null

        var extendedOpeningHours: Boolean? = null

        var atmCSOB: Boolean? = null

        var czechPoint: Boolean? = null

        var pressSale: Boolean? = null

        var stickerHighway: Boolean? = null

        var copyService: Boolean? = null

        var betTerminal: Boolean? = null

        var exchangeOffice: Boolean? = null

        var westernUnion: Boolean? = null

        // A null enum here after the loop means the key was missing, because a JSON null for it
        // already throws inside the loop.
        var officeType: PostOfficeType? = null

        var barierlessAccess: Boolean? = null

        var queueManagement: Boolean? = null

        var shoppingMall: Boolean? = null

        var parcelService: ParcelServiceType? = null

        var isCallServiceAvailable: Boolean? = null

        var stars: Int? = null

        // These four defaultable Booleans start as false rather than null, so a non-null value
        // always exists to pass to the reflective constructor, whose parameters are primitive
        // booleans. When the key was absent, the set mask bit makes the constructor use its own
        // default, and this false is ignored.
        var ringbell: Boolean? = false

        var inductionLoopSystem: Boolean? = false

        var parcelRetail: Boolean? = false

        var showLinkPaymentInformation: Boolean? = false

        var linkPaymentInformationCS: String? = null

        var linkPaymentInformationEN: String? = null

        // A set bit means the constructor parameter at that position was not supplied and must
        // take its default. Bit k of mask0 covers parameter k for k below 32, and bit k-32 of
        // mask1 covers the rest. Both start with every bit set.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its entire value, including any nested object or array,
                    // are consumed so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the same key appears twice, the later value overwrites the earlier one,
                    // and clearing the already cleared bit changes nothing.
                    name = nullableStringAdapter.fromJson(reader)
                    // Key index 0 clears bit 0, since 0xfffffffe has only bit 0 unset. Each
                    // following key clears bit equal to its index, so url at index 14 clears
                    // 0x4000.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    commune = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    street = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    cityPart = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    houseNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    houseNumberLetter = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    orientationNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    orientationNumberLetter = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    postCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    district = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    region = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    fax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    specificationPlace = nullableListOfLocalizedCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    images = nullableListOfPostOfficeImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    webComment = nullableListOfLocalizedCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    webCpointComment = nullableListOfLocalizedCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    webWunionComment = nullableListOfLocalizedCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    // A JSON null is rejected at once. The first argument names the model property
                    // and the second the JSON key, which differ for several fields below.
                    publicAccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "publicAccess", "publicAccess", reader)
                }
                23 -> {
                    closingDate = nullableDateAtDateFormatAdapter.fromJson(reader)
                    // closingDate is parameter 23, so it clears bit 23 (0x00800000). Bit 22,
                    // belonging to publicAccess, is never cleared.
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    reopeningDate = nullableDateAtDateFormatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    parking = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parking",
                        "parking", reader)
                }
                26 -> {
                    // The JSON key platbaAsocKarta feeds the model property cardPayment, so errors
                    // report both names.
                    platbaAsocKarta = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cardPayment", "platbaAsocKarta", reader)
                }
                27 -> {
                    extendedOpeningHours = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("extendedOpeningHours",
                                "extendedOpeningHours", reader)
                }
                28 -> {
                    atmCSOB = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("atm",
                        "atmCSOB", reader)
                }
                29 -> {
                    czechPoint = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "czechPoint", "czechPoint", reader)
                }
                30 -> {
                    pressSale = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "newspaperSale", "pressSale", reader)
                }
                31 -> {
                    stickerHighway = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "highwayStickers", "stickerHighway", reader)
                }
                32 -> {
                    copyService = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "copyService", "copyService", reader)
                }
                33 -> {
                    betTerminal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bettingOnline", "betTerminal", reader)
                }
                34 -> {
                    exchangeOffice = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "exchangeOffice", "exchangeOffice", reader)
                }
                35 -> {
                    westernUnion = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "westernUnion", "westernUnion", reader)
                }
                36 -> {
                    officeType = postOfficeTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "officeType", "officeType", reader)
                }
                37 -> {
                    barierlessAccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "barrierlessAccess", "barierlessAccess", reader)
                }
                38 -> {
                    queueManagement = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "queueManagement", "queueManagement", reader)
                }
                39 -> {
                    shoppingMall = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shoppingMall", "shoppingMall", reader)
                }
                40 -> {
                    // The last required value. Parameters 25 through 41 have no mask bits cleared,
                    // so they remain set in both masks and in the expected values below.
                    parcelService = parcelServiceTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("parcelService", "parcelService", reader)
                }
                41 -> {
                    isCallServiceAvailable = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isCallServiceAvailable",
                                "isCallServiceAvailable", reader)
                }
                42 -> {
                    // stars is parameter 42, which is bit 10 of mask1 (42 minus 32), hence
                    // 0xfffffbff.
                    stars = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    ringbell = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ringbell", "ringbell", reader)
                    // Unlike the required Booleans, ringbell both rejects a JSON null and clears
                    // its mask bit (11), because it has a default.
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                44 -> {
                    inductionLoopSystem = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("inductionLoopSystem",
                                "inductionLoopSystem", reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                45 -> {
                    parcelRetail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "parcelRetail", "parcelRetail", reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                46 -> {
                    showLinkPaymentInformation = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("showLinkPaymentInformation",
                                "showLinkPaymentInformation", reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }
                47 -> {
                    // Parameters 47 and 48 clear bits 15 and 16 of mask1, the last bits the
                    // adapter ever clears.
                    linkPaymentInformationCS = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }
                48 -> {
                    linkPaymentInformationEN = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }
            }
        }
        // Consumes the closing brace. Without it the reader would stay inside this object for the
        // caller.
        reader.endObject()
        // These values are what the masks become when every defaultable key was read. mask0 has
        // bits 0–21, 23 and 24 cleared, and bit 22 plus bits 25–31 still set. mask1 has bits 10–16
        // cleared. If, for example, "fax" (bit 13) is absent, mask0 ends as 0xfe402000 and the
        // reflective branch runs instead. Required properties are still checked for null on both
        // branches.
        if (mask0 == 0xfe400000.toInt() && mask1 == 0xfffe03ff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return PostOfficeAttributesModel(
                name = name,
                municipality = commune,
                street = street,
                district = cityPart,
                houseNumber = houseNumber,
                houseNumberLetter = houseNumberLetter,
                orientationNumber = orientationNumber,
                orientationNumberLetter = orientationNumberLetter,
                postCode = postCode,
                county = district,
                region = region,
                email = email,
                phone = phone,
                fax = fax,
                url = url,
                latitude = latitude,
                longitude = longitude,
                specificationPlace = specificationPlace,
                images = images,
                webComment = webComment,
                webCzechPointComment = webCpointComment,
                webWesternUnionComment = webWunionComment,
                publicAccess = publicAccess ?: throw Util.missingProperty("publicAccess",
                    "publicAccess", reader),
                closingDate = closingDate,
                reopeningDate = reopeningDate,
                parking = parking ?: throw Util.missingProperty("parking", "parking", reader),
                cardPayment = platbaAsocKarta ?: throw Util.missingProperty("cardPayment",
                    "platbaAsocKarta", reader),
                extendedOpeningHours = extendedOpeningHours ?: throw Util.missingProperty(
                    "extendedOpeningHours", "extendedOpeningHours", reader),
                atm = atmCSOB ?: throw Util.missingProperty("atm", "atmCSOB", reader),
                czechPoint = czechPoint ?: throw Util.missingProperty("czechPoint", "czechPoint",
                    reader),
                newspaperSale = pressSale ?: throw Util.missingProperty("newspaperSale", "pressSale",
                    reader),
                highwayStickers = stickerHighway ?: throw Util.missingProperty("highwayStickers",
                    "stickerHighway", reader),
                copyService = copyService ?: throw Util.missingProperty("copyService",
                    "copyService", reader),
                bettingOnline = betTerminal ?: throw Util.missingProperty("bettingOnline",
                    "betTerminal", reader),
                exchangeOffice = exchangeOffice ?: throw Util.missingProperty("exchangeOffice",
                    "exchangeOffice", reader),
                westernUnion = westernUnion ?: throw Util.missingProperty("westernUnion",
                    "westernUnion", reader),
                officeType = officeType ?: throw Util.missingProperty("officeType", "officeType",
                    reader),
                barrierlessAccess = barierlessAccess ?: throw Util.missingProperty(
                    "barrierlessAccess", "barierlessAccess", reader),
                queueManagement = queueManagement ?: throw Util.missingProperty("queueManagement",
                    "queueManagement", reader),
                shoppingMall = shoppingMall ?: throw Util.missingProperty("shoppingMall",
                    "shoppingMall", reader),
                parcelService = parcelService ?: throw Util.missingProperty("parcelService",
                    "parcelService", reader),
                isCallServiceAvailable = isCallServiceAvailable
                        ?: throw Util.missingProperty("isCallServiceAvailable",
                            "isCallServiceAvailable", reader),
                stars = stars,
                ringbell = ringbell!!,
                inductionLoopSystem = inductionLoopSystem!!,
                parcelRetail = parcelRetail!!,
                showLinkPaymentInformation = showLinkPaymentInformation!!,
                linkPaymentInformationCS = linkPaymentInformationCS,
                linkPaymentInformationEN = linkPaymentInformationEN
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PostOfficeAttributesModel> =
                this.constructorRef ?: PostOfficeAttributesModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Double::class.javaObjectType, Double::class.javaObjectType, List::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java,
                    Boolean::class.javaPrimitiveType, Date::class.java, Date::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    PostOfficeType::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    ParcelServiceType::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the options order, followed by the two masks and a null marker
            // argument. The missingProperty checks run left to right, so an empty object {} fails
            // on publicAccess first. Placeholder values for absent defaultable parameters, such as
            // null strings or the false Booleans, are ignored because their mask bits are set.
            return localConstructor.newInstance(
                name,
                commune,
                street,
                cityPart,
                houseNumber,
                houseNumberLetter,
                orientationNumber,
                orientationNumberLetter,
                postCode,
                district,
                region,
                email,
                phone,
                fax,
                url,
                latitude,
                longitude,
                specificationPlace,
                images,
                webComment,
                webCpointComment,
                webWunionComment,
                publicAccess ?: throw Util.missingProperty("publicAccess", "publicAccess", reader),
                closingDate,
                reopeningDate,
                parking ?: throw Util.missingProperty("parking", "parking", reader),
                platbaAsocKarta ?: throw Util.missingProperty("cardPayment", "platbaAsocKarta",
                    reader),
                extendedOpeningHours ?: throw Util.missingProperty("extendedOpeningHours",
                    "extendedOpeningHours", reader),
                atmCSOB ?: throw Util.missingProperty("atm", "atmCSOB", reader),
                czechPoint ?: throw Util.missingProperty("czechPoint", "czechPoint", reader),
                pressSale ?: throw Util.missingProperty("newspaperSale", "pressSale", reader),
                stickerHighway ?: throw Util.missingProperty("highwayStickers", "stickerHighway",
                    reader),
                copyService ?: throw Util.missingProperty("copyService", "copyService", reader),
                betTerminal ?: throw Util.missingProperty("bettingOnline", "betTerminal", reader),
                exchangeOffice ?: throw Util.missingProperty("exchangeOffice", "exchangeOffice",
                    reader),
                westernUnion ?: throw Util.missingProperty("westernUnion", "westernUnion", reader),
                officeType ?: throw Util.missingProperty("officeType", "officeType", reader),
                barierlessAccess ?: throw Util.missingProperty("barrierlessAccess",
                    "barierlessAccess", reader),
                queueManagement ?: throw Util.missingProperty("queueManagement", "queueManagement",
                    reader),
                shoppingMall ?: throw Util.missingProperty("shoppingMall", "shoppingMall", reader),
                parcelService ?: throw Util.missingProperty("parcelService", "parcelService",
                    reader),
                isCallServiceAvailable ?: throw Util.missingProperty("isCallServiceAvailable",
                    "isCallServiceAvailable", reader),
                stars,
                ringbell,
                inductionLoopSystem,
                parcelRetail,
                showLinkPaymentInformation,
                linkPaymentInformationCS,
                linkPaymentInformationEN,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes every model property as a JSON member, in the same key order and with the same key
     * names that fromJson reads, so output can be parsed back by this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: PostOfficeAttributesModel?) {
        // This adapter handles only non-null models; a null must be handled by a nullSafe wrapper
        // around it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each member is written as a name followed immediately by its value. Whether a null value
        // produces a member depends on the writer's serializeNulls setting.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("commune")
        nullableStringAdapter.toJson(writer, value_.municipality)
        writer.name("street")
        nullableStringAdapter.toJson(writer, value_.street)
        writer.name("cityPart")
        // The model's district property goes out under the "cityPart" key, mirroring key index 3
        // in fromJson.
        nullableStringAdapter.toJson(writer, value_.district)
        writer.name("houseNumber")
        nullableStringAdapter.toJson(writer, value_.houseNumber)
        writer.name("houseNumberLetter")
        nullableStringAdapter.toJson(writer, value_.houseNumberLetter)
        writer.name("orientationNumber")
        nullableStringAdapter.toJson(writer, value_.orientationNumber)
        writer.name("orientationNumberLetter")
        nullableStringAdapter.toJson(writer, value_.orientationNumberLetter)
        writer.name("postCode")
        nullableStringAdapter.toJson(writer, value_.postCode)
        // county is written under "district", so the JSON "district" and the model district are
        // different values.
        writer.name("district")
        nullableStringAdapter.toJson(writer, value_.county)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value_.region)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("fax")
        nullableStringAdapter.toJson(writer, value_.fax)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("specificationPlace")
        nullableListOfLocalizedCommentModelAdapter.toJson(writer, value_.specificationPlace)
        writer.name("images")
        nullableListOfPostOfficeImageModelAdapter.toJson(writer, value_.images)
        writer.name("webComment")
        nullableListOfLocalizedCommentModelAdapter.toJson(writer, value_.webComment)
        writer.name("webCpointComment")
        nullableListOfLocalizedCommentModelAdapter.toJson(writer, value_.webCzechPointComment)
        writer.name("webWunionComment")
        nullableListOfLocalizedCommentModelAdapter.toJson(writer, value_.webWesternUnionComment)
        writer.name("publicAccess")
        // Required Booleans are always written with a concrete true or false, never null.
        booleanAdapter.toJson(writer, value_.publicAccess)
        writer.name("closingDate")
        // Dates use the same yyyy-MM-dd qualified adapter as parsing, so a written date reads back
        // to the same day.
        nullableDateAtDateFormatAdapter.toJson(writer, value_.closingDate)
        writer.name("reopeningDate")
        nullableDateAtDateFormatAdapter.toJson(writer, value_.reopeningDate)
        writer.name("parking")
        booleanAdapter.toJson(writer, value_.parking)
        // cardPayment is written under the JSON name platbaAsocKarta, the key fromJson expects at
        // index 26.
        writer.name("platbaAsocKarta")
        booleanAdapter.toJson(writer, value_.cardPayment)
        writer.name("extendedOpeningHours")
        booleanAdapter.toJson(writer, value_.extendedOpeningHours)
        writer.name("atmCSOB")
        booleanAdapter.toJson(writer, value_.atm)
        writer.name("czechPoint")
        booleanAdapter.toJson(writer, value_.czechPoint)
        writer.name("pressSale")
        booleanAdapter.toJson(writer, value_.newspaperSale)
        writer.name("stickerHighway")
        booleanAdapter.toJson(writer, value_.highwayStickers)
        writer.name("copyService")
        booleanAdapter.toJson(writer, value_.copyService)
        writer.name("betTerminal")
        booleanAdapter.toJson(writer, value_.bettingOnline)
        writer.name("exchangeOffice")
        booleanAdapter.toJson(writer, value_.exchangeOffice)
        writer.name("westernUnion")
        booleanAdapter.toJson(writer, value_.westernUnion)
        writer.name("officeType")
        postOfficeTypeAdapter.toJson(writer, value_.officeType)
        writer.name("barierlessAccess")
        booleanAdapter.toJson(writer, value_.barrierlessAccess)
        writer.name("queueManagement")
        booleanAdapter.toJson(writer, value_.queueManagement)
        writer.name("shoppingMall")
        booleanAdapter.toJson(writer, value_.shoppingMall)
        writer.name("parcelService")
        // parcelService and officeType are written through their own enum adapters, so their JSON
        // form is whatever those adapters produce.
        parcelServiceTypeAdapter.toJson(writer, value_.parcelService)
        writer.name("isCallServiceAvailable")
        booleanAdapter.toJson(writer, value_.isCallServiceAvailable)
        writer.name("stars")
        // A null stars value reaches the Int adapter as null, and on reading a missing stars key
        // leaves the model's default in place.
        nullableIntAdapter.toJson(writer, value_.stars)
        writer.name("ringbell")
        booleanAdapter.toJson(writer, value_.ringbell)
        writer.name("inductionLoopSystem")
        booleanAdapter.toJson(writer, value_.inductionLoopSystem)
        writer.name("parcelRetail")
        booleanAdapter.toJson(writer, value_.parcelRetail)
        writer.name("showLinkPaymentInformation")
        booleanAdapter.toJson(writer, value_.showLinkPaymentInformation)
        writer.name("linkPaymentInformationCS")
        nullableStringAdapter.toJson(writer, value_.linkPaymentInformationCS)
        writer.name("linkPaymentInformationEN")
        nullableStringAdapter.toJson(writer, value_.linkPaymentInformationEN)
        // Closes the object opened by beginObject; the writer rejects unbalanced nesting.
        writer.endObject()
    }
}
