/*
 * Turns a PostOfficeHoursDayOfWeek value into the matching Calendar constant. Hours keyed by the
 * server's day names can then be matched against Calendar.get(Calendar.DAY_OF_WEEK).
 */
package cz.telrivex.postaonline2.webservice.model

import java.util.Calendar

/**
 * Maps the server's day names to java.util.Calendar day numbers (SUNDAY = 1 … SATURDAY = 7), the
 * numbering the stored opening hours use.
 */
object PostOfficeHoursDayOfWeekHelper {

    @JvmStatic
    fun getCalendarDay(day: PostOfficeHoursDayOfWeek): Int {
        // The when has no else branch and must cover every enum value, so adding a day to the enum
        // stops this from compiling until it is mapped; MONDAY gives 2 and SUNDAY gives 1.
        return when (day) {
            PostOfficeHoursDayOfWeek.MONDAY -> Calendar.MONDAY
            PostOfficeHoursDayOfWeek.TUESDAY -> Calendar.TUESDAY
            PostOfficeHoursDayOfWeek.WEDNESDAY -> Calendar.WEDNESDAY
            PostOfficeHoursDayOfWeek.THURSDAY -> Calendar.THURSDAY
            PostOfficeHoursDayOfWeek.FRIDAY -> Calendar.FRIDAY
            PostOfficeHoursDayOfWeek.SATURDAY -> Calendar.SATURDAY
            PostOfficeHoursDayOfWeek.SUNDAY -> Calendar.SUNDAY
        }
    }
}
