/*
 * Mutable, Serializable record of one package event. Its fields are plain properties: the nullable
 * ones start null, and the numbers and flags start at 0 and false.
 */
package cz.telrivex.postaonline2.model

import java.io.Serializable
import java.util.Date

/**
 * One event of a package's history (a state the package went through), in the order the server
 * sent it. Position and deliveryAttempt are set for events with a place and a delivery attempt.
 */
class PackageState : Serializable {

    /** Database id; null until the state is stored. */
    var id: Int? = null
    /**
     * 0 until the caller sets the event's position.
     */
    var order: Int = 0
    var stateId: String? = null
    var reason: String? = null
    var eventDate: Date? = null
    var text: String? = null
    var postcode: String? = null
    var postOffice: String? = null

    /**
     * JvmName gives Java callers isPublicAccess() instead of getPublicAccess(); important and last
     * are handled the same way.
     */
    @get:JvmName("isPublicAccess")
    var publicAccess: Boolean = false

    @get:JvmName("isImportant")
    var important: Boolean = false

    /** True for the current (latest) state of the package. */
    @get:JvmName("isLast")
    var last: Boolean = false

    /**
     * latitude and longitude stay null for an event without a place.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    var deliveryAttempt: Date? = null
}
