/*
 * Holds a user's post office search criteria as mutable flags, and is Serializable so a filter can
 * be passed between components. Service flags default to false and office-type flags default to
 * true, so a new filter narrows nothing except through isFavourite from the constructor.
 * isFiltering reports whether any criterion differs from those defaults.
 */
package cz.telrivex.postaonline2.model

import java.io.Serializable

class PostOfficeFilter(var isFavourite: Boolean) : Serializable {
    var textFilter: String? = null

    var isOpen: Boolean = false
    var isAtm: Boolean = false
    var isParking: Boolean = false
    var isCallingSystem: Boolean = false
    var isMall: Boolean = false
    var isWheelchairAccess: Boolean = false

    var isCard: Boolean = false
    var isPackageToPost: Boolean = false
    var isNewspaper: Boolean = false
    var isCzechPoint: Boolean = false

    var isWesternUnion: Boolean =false
    var isCopyService: Boolean = false
    var isBettingOnline: Boolean = false
    var isHighwayStamps: Boolean = false
    var isParcelService: Boolean = false
    var isCallServiceOnline: Boolean = false

    //filter type
    var isOfficeTypePostOffice: Boolean = true
    var isOfficeTypePartner: Boolean = true
    var isOfficeTypeDistributionPoint: Boolean = true
    var isOfficeTypeSmallPost: Boolean = true
    var isOfficeTypeDepot: Boolean = true
    var isOfficeTypeTechnical: Boolean = true
    var isOfficeTypeParcelServicePostOffice: Boolean = true
    var isOfficeTypeParcelServiceExternal: Boolean = true
    var isOfficeTypeParcelServiceBox: Boolean = true
    /**
     * Unlike the office-type flags above it, this one defaults to false and counts as an active
     * criterion only when set to true.
     */
    var isParcelRetail: Boolean = false

    var postCodeList: List<String>? = null

    fun isFiltering(): Boolean {
        // Text counts only when not blank, so null, "" or "  " leave the filter inactive. A
        // cleared office-type flag makes it active, because hiding a type narrows the result.
        return (textFilter != null && textFilter!!.isNotBlank())
                || isFavourite || isAtm || isParking || isOpen || isCallingSystem || isMall
                || isWheelchairAccess
                || isCard || isPackageToPost || isNewspaper || isCzechPoint
                || isWesternUnion || isCopyService || isBettingOnline || isHighwayStamps
                || isParcelService || isCallServiceOnline
                || !isOfficeTypePostOffice || !isOfficeTypePartner || !isOfficeTypeDistributionPoint
                || !isOfficeTypeSmallPost || !isOfficeTypeDepot || !isOfficeTypeTechnical
                || !isOfficeTypeParcelServicePostOffice || !isOfficeTypeParcelServiceExternal || !isOfficeTypeParcelServiceBox
                || isParcelRetail
    }
}
