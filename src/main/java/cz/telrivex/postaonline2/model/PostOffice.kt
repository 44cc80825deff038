/*
 * Holds one post office's address, contacts, service flags, opening hours, closure dates and
 * parcel-service classification, and derives display and status values from them on every read.
 * All fields are mutable and unset until a caller fills them, so each getter reflects whatever
 * values were assigned last. Opening-hours checks go through getOpeningHoursByDay, which reads the
 * openingHours map keyed by Calendar day-of-week numbers. Formatted output such as the distance
 * text needs a caller's Context for string resources and a user Location.
 */
package cz.telrivex.postaonline2.model

import android.content.Context
import android.location.Location

import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.utils.StringUtils
import cz.telrivex.postaonline2.utils.TimeUtils
import cz.telrivex.postaonline2.webservice.model.ParcelServiceType
import cz.telrivex.postaonline2.webservice.model.PostOfficeType

import java.io.Serializable
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

class PostOffice : Serializable {

    var name: String? = null
    var district: String? = null
    var county: String? = null
    var region: String? = null
    var municipality: String? = null
    var postcode: String? = null
    var street: String? = null
    var houseNumber: String? = null
    var orientationNumber: String? = null
    var specificationPlace: String? = null

    var phone: String? = null
    var fax: String? = null
    var pfPostFaxNumberForDelivery: String? = null
    var email: String? = null

    var isReceivingPostEntries: Boolean = false // Příjem podacích listů
    var isReceivingParcels: Boolean = false // Příjem balíků/zásilek adresovaných na PO
    var isReceivingPaymentBills: Boolean = false // Příjem inkasních příkazů
    var isHighwayStamps: Boolean = false // Dálniční známky
    var isExchange: Boolean = false // Výměna peněz

    var isCopyServices: Boolean = false //Kopírovací služby
    var isNewspaper: Boolean = false // Noviny
    var isAtm: Boolean = false // Bankomat (ATM)
    var isWheelchairAccess: Boolean = false
    var isParking: Boolean = false
    var isPublicAccess: Boolean = false // Veřejně přístupné
    var isCard: Boolean = false // Platba platební kartou
    var isCallingSystem: Boolean = false // Odbavovací systém
    var isInductionLoop: Boolean = false // Indukční smyčka pro sluchadla
    var isExtraHours: Boolean = false // Mimořádné hodiny otevírací doby
    var isWesternUnion: Boolean = false // Western Union
    var isDthIsReceive: Boolean = false // Přijímání peněz pro dopravní podniky
    var isCzechPoint: Boolean = false // Czech POINT
    var isDtpoIsStoring: Boolean = false // Uložení dokumentů a předmětů
    var parcelRetail: Boolean = false //Balíky na PO
    var isBettingOnline: Boolean = false
    var isCallServiceOnline: Boolean = false

    var isFavorite: Boolean = false

    var thumbnailUrl: String? = null
    var stars: Int? = null
    var localStars: Int? = null
    var officeType: PostOfficeType = PostOfficeType.POST_OFFICE

    var webComment: String? = null
    var webCzechPointComment: String? = null
    var webWunionComment: String? = null

    var latitude: Double? = null
    var longitude: Double? = null

    var parcelService: ParcelServiceType = ParcelServiceType.NONE

    /**
     * Keys are compared against Calendar.DAY_OF_WEEK values in closestOfficeDay, so a missing key
     * means no hours are known for that day.
     */
    var openingHours: Map<Int, PostOfficeHours>? = null

    var isMall: Boolean = false
    var isRingBell: Boolean = false

    var closingDate: Date? = null
    var reopeningDate: Date? = null

    var notifications: List<Notification> = listOf()

    /**
     * A null map yields false, meaning hours are unknown. An empty map, or one where every entry
     * is closed, yields true. The loop returns false at the first open day.
     */
    val isFullyClosed: Boolean
        get() {
            if (openingHours == null)
                return false

            if (openingHours!!.isNotEmpty()) {
                openingHours!!.entries.forEach {
                    if (!it.value.isClosed)
                        return false
                }
            }
            return true
        }

    /**
     * Returns closest day when post office is opened. Starts with today.
     */
    val closestOfficeDay: Int
        get() {
            // Starts from today's weekday and steps with TimeUtils.nextDayOfWeek until it comes
            // back to the starting day. Days with no map entry count as not open.
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            val firstDay = calendar.get(Calendar.DAY_OF_WEEK)
            var day = firstDay
            do {
                val hours = getOpeningHoursByDay(day)
                if (hours != null && !hours.isClosed)
                    return day
                else
                    day = TimeUtils.nextDayOfWeek(day)
            } while (day != firstDay)

            // Reached only when no day of the week has open hours.
            return -1
        }

    /**
     * True only while now is past closingDate and reopeningDate is either missing or still ahead.
     * For example, with a closing date yesterday and a reopening date tomorrow, it returns true.
     * Once the reopening date passes, it returns false. With no closingDate, it is always false.
     */
    fun isTemporarilyClosed(): Boolean {
        val now = Date()
        return if (closingDate != null && closingDate!!.before(now))
            reopeningDate == null || reopeningDate!!.after(now)
        else
            false
    }

    val addressString: String get() {
        // Without a street, the municipality comes first, for example "Town 12". With a street, it
        // reads "Street 12, Town".
        return if (StringUtils.isNullOrWhiteSpace(street))
            "$municipality $houseNumber"
        else
            "$street $houseNumber, $municipality"
    }

    fun getOpeningHoursByDay(day: Int): PostOfficeHours? {
        return if (openingHours != null && openingHours!!.containsKey(day)) {
            openingHours!![day]
        } else null
    }

    /**
     * Returns null unless both the user location and this office's coordinates are known. Distance
     * is in metres from Location.distanceTo.
     */
    fun getDistanceString(context: Context, location: Location?): String? {
        if (location == null || latitude == null || longitude == null) {
            return null
        }

        //Compute distance from user to POI
        val poiLocation = Location("")
        poiLocation.latitude = latitude!!
        poiLocation.longitude = longitude!!
        val distance = location.distanceTo(poiLocation)
        var format: String
        // DecimalFormat uses the default locale, so the decimal separator and grouping follow the
        // device settings.
        val df = DecimalFormat()
        // Three ranges are used. For example, 850.4 m gives "850" with the metre format. 2345 m
        // becomes 2.345 km and is shown as "2.3" with the km format. 12600 m becomes 12.6 km and
        // is shown as "13", since whole kilometres are used from 10 km up.
        if (distance < 1000) {
            df.maximumFractionDigits = 0
            format = context.getString(R.string.post_office_distance_m_format)
            return String.format(format, df.format(distance))
        } else if (distance < 10000) {
            df.maximumFractionDigits = 1
            format = context.getString(R.string.post_office_distance_km_format)
            return String.format(format, df.format((distance / 1000.0)))
        } else {
            df.maximumFractionDigits = 0
            format = context.getString(R.string.post_office_distance_km_format)
            return String.format(format, df.format((distance / 1000.0)))
        }
    }

    /**
     * Vrací service list dané pošty.
     */
    val serviceList: List<String> get() {
        // Collects the general, Czech POINT and Western Union comments in that fixed order,
        // skipping null or blank ones. An office with none gives an empty list.
        val ret = mutableListOf<String>()

        val comment = webComment
        if (comment != null && !comment.isBlank()) {
            ret.add(comment)
        }
        val czechPointComment = webCzechPointComment
        if (czechPointComment != null && !czechPointComment.isBlank()) {
            ret.add(czechPointComment)
        }
        val westernUnionComment = webWunionComment
        if (westernUnionComment != null && !westernUnionComment.isBlank()) {
            ret.add(westernUnionComment)
        }

        return ret
    }

    val isParcelServiceInternalOrExternal: Boolean get() {
        // True only when the parcel-service kind matches the office type: EXTERNAL with
        // EXTERNAL_PARCEL_SERVICE, or POST_OFFICE with POST_OFFICE.
        return (parcelService == ParcelServiceType.EXTERNAL && officeType == PostOfficeType.EXTERNAL_PARCEL_SERVICE)
                || (parcelService == ParcelServiceType.POST_OFFICE && officeType == PostOfficeType.POST_OFFICE)
    }

    val zkvCompatible: Boolean
        get() {
            // Every ParcelServiceType except the ones not listed here (for example NONE) makes
            // this false.
            return parcelService == ParcelServiceType.POST_OFFICE || parcelService == ParcelServiceType.EXTERNAL || parcelService == ParcelServiceType.BOX
        }

    val isParcelServiceExternalOrBox: Boolean get() {
        return parcelService == ParcelServiceType.EXTERNAL || parcelService == ParcelServiceType.BOX
    }

    val isParcelServiceBox: Boolean get() = parcelService == ParcelServiceType.BOX

    /**
     * Defaults of empty strings let an instance be built with no arguments. An unknown messageType
     * makes both isInfo and isWarning false.
     */
    data class Notification(
            val messageType: String = "",
            val messageCs: String = "",
            val messageEn: String = ""
    ) : Serializable {
        /**
         * Picks the Czech text when czech is true and the English text otherwise, with no fallback
         * if the chosen one is empty.
         */
        fun getMessage(czech: Boolean) = if (czech) messageCs else messageEn

        val isInfo get() = messageType == "info"
        val isWarning get() = messageType == "warning"
    }
}
