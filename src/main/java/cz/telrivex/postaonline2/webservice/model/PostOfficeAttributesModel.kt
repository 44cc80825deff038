/*
 * Carries one post office's attributes as parsed from JSON by a Moshi generated adapter. These
 * include its address parts, contact details, coordinates in degrees, localized comment lists,
 * images, and many service flags. It also holds the office type and parcel service enums, and the
 * closing and reopening dates, which are read in the yyyy-MM-dd pattern. Most Kotlin property
 * names differ from the wire names in the @Json annotations, and only those annotation names must
 * match the server. Renaming a property is therefore harmless, but editing a @Json name changes
 * what is read.
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cz.telrivex.postaonline2.moshi.adapters.DateFormat
import java.util.Date

/**
 * Watch the crossed names: JSON "district" fills county, while "cityPart" fills district. Likewise
 * "platbaAsocKarta" fills cardPayment and "barierlessAccess" fills barrierlessAccess. Some
 * parameters are non-null with no default: the plain Boolean flags, officeType and parcelService.
 * A Moshi generated adapter rejects input that lacks any of them. Parameters with defaults may be
 * absent and then take null or false. The three payment-link properties are var, so they can still
 * be changed after parsing.
 */
@JsonClass(generateAdapter = true)
class PostOfficeAttributesModel(@Json(name = "name") val name: String? = null,
                                @Json(name = "commune") val municipality: String? = null, /* obec */
                                @Json(name = "street") val street: String? = null,
                                @Json(name = "cityPart") val district: String? = null, /* cast obce */
                                @Json(name = "houseNumber") val houseNumber: String? = null, /* cislopopisne */
                                @Json(name = "houseNumberLetter") val houseNumberLetter: String? = null, /* cislopopisne pismeno */

                                @Json(name = "orientationNumber") val orientationNumber: String? = null, /* orientacni cislo */
                                @Json(name = "orientationNumberLetter") val orientationNumberLetter: String? = null, /* orientacni pismeno */
                                @Json(name = "postCode") val postCode: String? = null, /* PSC */
                                @Json(name = "district") val county: String? = null, /* okres */
                                @Json(name = "region") val region: String? = null, /* kraj */

                                @Json(name = "email") val email: String? = null,
                                @Json(name = "phone") val phone: String? = null,
                                @Json(name = "fax") val fax: String? = null,
                                @Json(name = "url") val url: String? = null,

                                /* souradnice ve stupnich */
                                @Json(name = "latitude") val latitude: Double? = null,
                                @Json(name = "longitude") val longitude: Double? = null,

                                @Json(name = "specificationPlace") val specificationPlace: List<LocalizedCommentModel>? = null,
                                @Json(name = "images") val images: List<PostOfficeImageModel>? = null,
                                @Json(name = "webComment") val webComment: List<LocalizedCommentModel>? = null,
                                @Json(name = "webCpointComment") val webCzechPointComment: List<LocalizedCommentModel>? = null,
                                @Json(name = "webWunionComment") val webWesternUnionComment: List<LocalizedCommentModel>? = null,
                                @Json(name = "publicAccess") val publicAccess: Boolean,
                                @Json(name = "closingDate") @DateFormat(format = "yyyy-MM-dd") val closingDate: Date? = null,
                                @Json(name = "reopeningDate") @DateFormat(format = "yyyy-MM-dd") val reopeningDate: Date? = null,
                                @Json(name = "parking") val parking: Boolean,
                                @Json(name = "platbaAsocKarta") val cardPayment: Boolean,
                                @Json(name = "extendedOpeningHours") val extendedOpeningHours: Boolean,
                                @Json(name = "atmCSOB") val atm: Boolean,
                                @Json(name = "czechPoint") val czechPoint: Boolean,
                                @Json(name = "pressSale") val newspaperSale: Boolean,
                                @Json(name = "stickerHighway") val highwayStickers: Boolean,
                                @Json(name = "copyService") val copyService: Boolean,
                                @Json(name = "betTerminal") val bettingOnline: Boolean,
                                @Json(name = "exchangeOffice") val exchangeOffice: Boolean,
                                @Json(name = "westernUnion") val westernUnion: Boolean,

                                @Json(name = "officeType") val officeType: PostOfficeType,
                                @Json(name = "barierlessAccess") val barrierlessAccess: Boolean, /* bezbarierovy pristup */
                                @Json(name = "queueManagement") val queueManagement: Boolean,
                                @Json(name = "shoppingMall") val shoppingMall: Boolean, /* nakupni centrum */
                                @Json(name = "parcelService") val parcelService: ParcelServiceType,
                                @Json(name = "isCallServiceAvailable") val isCallServiceAvailable: Boolean,

                                /* optional fields */
                                @Json(name = "stars") val stars: Int? = null,
                                @Json(name = "ringbell") val ringbell: Boolean = false,
                                @Json(name = "inductionLoopSystem") val inductionLoopSystem: Boolean = false,
                                @Json(name = "parcelRetail") val parcelRetail: Boolean = false,
                                /* card payment link */
                                @Json(name = "showLinkPaymentInformation") var showLinkPaymentInformation: Boolean = false,
                                @Json(name = "linkPaymentInformationCS") var linkPaymentInformationCS: String? = null,
                                @Json(name = "linkPaymentInformationEN") var linkPaymentInformationEN: String? = null)
