/*
 * Carries a result code in errorState, a minHour value and a list of per-hour rows; @JvmField
 * exposes each as a plain public field for Java callers.
 */
package cz.telrivex.postaonline2.webservice.model

import java.util.ArrayList

class CzechPointLoadModel {

    companion object {

        /**
         * Quarter state codes 0 to 2 and error codes 0 to 3 reuse the same numbers, so a value
         * only has meaning when you know which field it came from.
         */
        const val QUARTER_STATE_CLOSED = 0
        const val QUARTER_STATE_FREE = 1
        const val QUARTER_STATE_USED = 2

        const val ERROR_STATE_OK = 0
        const val ERROR_STATE_NOT_FOUND = 1
        const val ERROR_STATE_CPOINT_NA = 2
        const val ERROR_STATE_DATE = 3

    }

    @JvmField
    var errorState: Int = 0

    @JvmField
    var minHour: Int = 0

    @JvmField
    var hourList = ArrayList<CzechPointLoadHourModel>()
}
