/*
 * Marks a point in time as FREE or RESERVED. toInt maps FREE to 1 and RESERVED to 0.
 */
package cz.telrivex.postaonline2.webservice.taskV2.postofficeservice

import java.io.Serializable
import java.util.Date

data class TimeSlot(val time: Date, val status: Status) : Serializable {

    enum class Status {
        FREE, RESERVED;

        fun toInt(): Int = if (this == FREE) 1 else 0
    }
}
