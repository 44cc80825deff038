/*
 * Mutable holder that groups location and holiday flags, a verified contact, several post offices,
 * packages by delivery state and an incoming pickup.
 */
package cz.telrivex.postaonline2.model

import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact

class ActiveHeaderData {
    var isLocationEnabled: Boolean = false
    var verifiedContact: VerifiedContact? = null
    var postOfficeFavourite: PostOffice? = null
    var postOfficeTicket: PostOffice? = null
    var postOfficeClosest: PostOffice? = null
    var packageInDelivery: PackageItem? = null
    var packageDelivered: PackageItem? = null
    var packageMissed: PackageItem? = null
    var packageStored: PackageItem? = null
    var packageStoringPostOffice: PostOffice? = null
    /**
     * These flags are set independently; nothing here derives them from the nullable fields.
     */
    var isAnyPackage: Boolean = false
    var isHoliday: Boolean = false
    var pickupIncoming: Pickup? = null
    var isAnyPickup: Boolean = false
    var isAnyCustomerCard: Boolean = false
}
