/*
 * Turns a post office's public-access flag, temporary-closure dates and today's opening hours into
 * a display string for headers and detail boxes, or into an OpenHourState value. The time-based
 * paths read the current day and time from getPragueCalendar and encode the time as HHMM, so 14:05
 * becomes 1405. In that form the time compares directly with the since/until bounds from
 * getOpeningHoursByDay. Up to three intervals per day are checked, in the order 1, 2, 3. Each call
 * reads the clock afresh and no state is kept between calls.
 */
package cz.telrivex.postaonline2.infrastructure

import android.content.Context
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.infrastructure.OpenHourState.CloseForToday
import cz.telrivex.postaonline2.infrastructure.OpenHourState.CloseSoon
import cz.telrivex.postaonline2.infrastructure.OpenHourState.ClosedTemporary
import cz.telrivex.postaonline2.infrastructure.OpenHourState.ClosedUnknown
import cz.telrivex.postaonline2.infrastructure.OpenHourState.NotPublicAvailable
import cz.telrivex.postaonline2.infrastructure.OpenHourState.Open
import cz.telrivex.postaonline2.infrastructure.OpenHourState.OpenNonStop
import cz.telrivex.postaonline2.infrastructure.OpenHourState.OpensSoon
import cz.telrivex.postaonline2.model.PostOffice
import cz.telrivex.postaonline2.utils.getPragueCalendar
import cz.telrivex.postaonline2.utils.StringFormatting
import cz.telrivex.postaonline2.utils.TimeUtils
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic

/**
 * Helper for calculation text describing open hours of post office.
 */
object PostOfficeOpenStateHelper {
    /**
     * Non-public offices get the no-access string. Otherwise a temporary closure, shown with its
     * end date, takes precedence over the closes-in or closed text computed from today's hours.
     */
    @JvmStatic
    fun getOpenStateForHeader(context: Context, postOffice: PostOffice): String {
        if (postOffice.isPublicAccess) {
            val temporarilyClosedText = getTemporarilyClosedText(context, postOffice, true)
            if (temporarilyClosedText == null) {
                return getClosesInOrClosedText(context, postOffice)
            } else {
                return temporarilyClosedText
            }
        } else {
            return context.getString(R.string.post_office_no_public_access)
        }
    }

    /**
     * Returns the closed-until text only while now lies strictly between closingDate and
     * reopeningDate. It returns null in every other case, including when either date is missing,
     * and unlike getTemporarilyClosedText it never returns the undated closure text.
     */
    @JvmStatic
    fun getOpenStateForPostOfficeDetailBox(context: Context, postOffice: PostOffice): String? {
        val now = Date()
        val closingDate = postOffice.closingDate
        val reopeningDate = postOffice.reopeningDate

        if (closingDate != null && closingDate.before(now) && reopeningDate != null && reopeningDate.after(now)) {
            val c = Calendar.getInstance()
            c.time = reopeningDate
            // The shown date is the day before reopening, the last closed day, so a reopening on
            // day 10 displays day 9.
            c.add(Calendar.DAY_OF_YEAR, -1)

            return context.getString(R.string.post_office_open_state_closed_temporarily_until, StringFormatting.formatDate(c.time))
        }

        return null
    }

    /**
     * A closure is in force once closingDate is in the past. With no reopeningDate the undated
     * text is returned. With a future reopeningDate the dated text is returned if showDate is set,
     * and the undated text otherwise. Once reopeningDate has passed, or when closingDate is
     * missing or still ahead, the result is null.
     */
    private fun getTemporarilyClosedText(context: Context, postOffice: PostOffice, showDate: Boolean): String? {
        val now = Date()
        val closingDate = postOffice.closingDate
        val reopeningDate = postOffice.reopeningDate
        if (closingDate != null && closingDate.before(now)) {
            if (reopeningDate != null) {
                if (reopeningDate.after(now)) {
                    if (showDate) {
                        val c = Calendar.getInstance()
                        c.time = reopeningDate
                        c.add(Calendar.DAY_OF_YEAR, -1)

                        return context.getString(R.string.post_office_open_state_closed_temporarily_until, StringFormatting.formatDate(c.time))
                    }
                } else {
                    return null
                }
            }

            return context.getString(R.string.post_office_open_state_closed_temporarily)
        }

        return null
    }

    private fun getClosesInOrClosedText(context: Context, postOffice: PostOffice): String {
        val c = getPragueCalendar()
        val dayOfWeek = c.get(Calendar.DAY_OF_WEEK)
        val currentHourOpt = c.get(Calendar.HOUR_OF_DAY)
        val currentMinuteOpt = c.get(Calendar.MINUTE)
        val currentTime = currentHourOpt * 100 + currentMinuteOpt

        // When there is no entry for today, or no interval contains the current time, execution
        // falls through to the plain closed text.
        val poh = postOffice.getOpeningHoursByDay(dayOfWeek)
        if (poh != null) {
            val since1 = poh.since1
            val until1 = poh.until1
            // Both bounds are inclusive, so at exactly the until time the office still counts as
            // open here. An interval with a missing bound is skipped.
            if (since1 != null && until1 != null && since1 <= currentTime && until1 >= currentTime) {
                return context.getString(R.string.post_office_closes_in, TimeUtils.getPostOfficeOpenOrClosesInTimeText(context, TimeUtils.getOpenTime(currentHourOpt, currentMinuteOpt, until1)))
            }

            val since2 = poh.since2
            val until2 = poh.until2
            if (since2 != null && until2 != null && since2 <= currentTime && until2 >= currentTime) {
                return context.getString(R.string.post_office_closes_in, TimeUtils.getPostOfficeOpenOrClosesInTimeText(context, TimeUtils.getOpenTime(currentHourOpt, currentMinuteOpt, until2)))
            }

            val since3 = poh.since3
            val until3 = poh.until3
            if (since3 != null && until3 != null && since3 <= currentTime && until3 >= currentTime) {
                return context.getString(R.string.post_office_closes_in, TimeUtils.getPostOfficeOpenOrClosesInTimeText(context, TimeUtils.getOpenTime(currentHourOpt, currentMinuteOpt, until3)))
            }
        }

        // CLOSED
        return context.getString(R.string.post_office_closed)
    }

    /**
     * The order of checks matters: non-public beats temporary closure, which beats today's hours,
     * and a day with no hours entry gives ClosedUnknown. An interval is considered only while its
     * until time has not passed, and the first such interval decides. Before its since time the
     * state is OpensSoon, within the last 30 minutes it is CloseSoon, and otherwise it is Open. At
     * exactly the until time no branch returns, so the next interval is tried, and CloseForToday
     * follows when none applies.
     */
    fun getOpenHourState(postOffice: PostOffice): OpenHourState {
        if (!postOffice.isPublicAccess) {
            return NotPublicAvailable
        }

        if (postOffice.isTemporarilyClosed()) {
            return ClosedTemporary
        }

        val c = getPragueCalendar()
        val dayOfWeek = c.get(Calendar.DAY_OF_WEEK)
        val currentHourOpt = c.get(Calendar.HOUR_OF_DAY)
        val currentMinuteOpt = c.get(Calendar.MINUTE)
        val currentTime = currentHourOpt * 100 + currentMinuteOpt

        val poh = postOffice.getOpeningHoursByDay(dayOfWeek)
        if (poh == null) {
            return ClosedUnknown
        }

        val since1 = poh.since1
        val until1 = poh.until1
        if (since1 != null && until1 != null && currentTime <= until1) {
            // The non-stop check sits inside the first interval's test, so it applies only when
            // interval 1 has both bounds and its until time has not yet passed.
            if(poh.isNonStop()){
                return OpenNonStop
            }

            val closingSoon = closeSoon(until1, currentTime, 30)

            if(currentTime < since1){
                return OpensSoon(openOrClose(currentHourOpt,currentMinuteOpt , since1))
            }
            if (currentTime < until1 && !closingSoon) {
                return Open(openOrClose(currentHourOpt, currentMinuteOpt, until1))
            }
            if (currentTime < until1 && closingSoon) {
                return CloseSoon(openOrClose(currentHourOpt, currentMinuteOpt, until1))
            }
        }

        val since2 = poh.since2
        val until2 = poh.until2
        if (since2 != null && until2 != null && currentTime <= until2) {
            val closingSoon = closeSoon(until2, currentTime, 30)
            // With intervals 0800-1200 and 1300-1700 at 1230, interval 1 is skipped because 1230 >
            // 1200, and this branch returns OpensSoon for the afternoon opening.
            if(currentTime < since2){
                return OpensSoon(openOrClose(currentHourOpt,currentMinuteOpt, since2))
            }
            if (currentTime < until2 && !closingSoon) {
                return Open(openOrClose(currentHourOpt, currentMinuteOpt, until2))
            }
            if (currentTime < until2 && closingSoon) {
                return CloseSoon(openOrClose(currentHourOpt, currentMinuteOpt, until2))
            }
        }

        val since3 = poh.since3
        val until3 = poh.until3
        if (since3 != null && until3 != null && currentTime <= until3) {
            val closingSoon = closeSoon(until3, currentTime, 30)
            if(currentTime < since3){
                return OpensSoon(openOrClose(currentHourOpt, currentMinuteOpt, since3))
            }
            if (currentTime < until3 && !closingSoon) {
                return Open(openOrClose(currentHourOpt, currentMinuteOpt, until3))
            }
            if (currentTime < until3 && closingSoon) {
                return CloseSoon(openOrClose(currentHourOpt, currentMinuteOpt, until3))
            }
        }

        return CloseForToday
    }

    /**
     * Computes the minutes left until closing from the HHMM parts. With until 1700 at 1635 this
     * gives (17-16)*60 + (0-35) = 25, which is within a limit of 30, while at 1620 it gives 40. A
     * negative minute difference is absorbed by the hour term, so no borrowing is needed.
     */
    private fun closeSoon(until: Int, currentTime: Int, closeLimit: Int): Boolean {
        val untilHour = until / 100
        val untilMin = until % 100
        val currentTimeHour = currentTime / 100
        val currentTimeMin = currentTime % 100

        val timeLeft = ((untilHour - currentTimeHour) * 60) + (untilMin - currentTimeMin)
        return timeLeft <= closeLimit
    }

    /**
     * Passes the current hour and minute and an HHMM bound to TimeUtils.getOpenTime; the result is
     * the value that OpensSoon, Open and CloseSoon carry.
     */
    private fun openOrClose(currentHour: Int, currentMinute: Int, time: Int): Int {
        return TimeUtils.getOpenTime(currentHour, currentMinute, time)
    }
}
