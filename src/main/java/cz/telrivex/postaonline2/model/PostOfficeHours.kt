/*
 * Opening hours as up to three intervals of HHMM integers, where a null since1 means closed.
 * containsFullHour tests whether a clock hour overlaps any interval.
 */
package cz.telrivex.postaonline2.model

import java.io.Serializable

data class PostOfficeHours(
    val since1: Int? = null,
    val since2: Int? = null,
    val since3: Int? = null,
    val until1: Int? = null,
    val until2: Int? = null,
    val until3: Int? = null
) : Serializable {

    private fun getStartHour(time: Int?): Int {
        if (time != null) {
            return time.div(100)
        }
        return -1
    }

    /**
     * Rounds up so a partly open hour counts: 1630 gives 17, 1600 gives 16 and null gives -1.
     */
    private fun getEndHour(time: Int?): Int {
        if (time != null) {
            if (time % 100 > 0) {
                return time.div(100) + 1
            } else {
                return time.div(100)
            }
        }
        return -1
    }

    val isClosed: Boolean
        get() {
            return since1 == null
        }

    fun isNonStop(): Boolean {
        return (since1 != null && since1 == 0 && until1 != null && until1 == 2400)
    }

    /**
     * Start hours truncate, so an interval from 0830 to 1630 matches hours 8 through 16. A missing
     * interval has end -1, which is never greater than a valid hour.
     */
    fun containsFullHour(hour: Int): Boolean {
        if (getStartHour(since1) <= hour && getEndHour(until1) > hour) {
            return true
        }
        if (getStartHour(since2) <= hour && getEndHour(until2) > hour) {
            return true
        }
        if (getStartHour(since3) <= hour && getEndHour(until3) > hour) {
            return true
        }
        return false
    }
}
