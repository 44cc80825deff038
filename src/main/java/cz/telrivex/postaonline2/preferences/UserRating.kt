/*
 * Holds the review prompt counters as an immutable data class, so a change is made with copy and
 * then stored again. readyToShowRating is the only check made against them.
 */
package cz.telrivex.postaonline2.preferences

import java.util.concurrent.TimeUnit

/**
 * State of the in-app review prompt, stored as JSON in [Preferences.userRatingString].
 * [start] counts app starts up to 5, [origin] is the feature that last earned a prompt
 * (0 none, 1 anz, 2 zkv, 3 dzd, 4 zdo, 5 customer card), [lastTime] is when a review flow last
 * completed and [attempt] how many times it did.
 */
data class UserRating(
    val start: Int = 0,
    val origin: Int = 0,
    val lastTime: Long? = null,
    val attempt: Int = 0
) {

    /**
     * Maps origin to a short label; 0 and any unknown value give "none".
     */
    fun originToDisplay(): String = when (origin) {
        1 -> "anz"
        2 -> "zkv"
        3 -> "dzd"
        4 -> "zdo"
        5 -> "customerCard"
        else -> "none"
    }

    /**
     * Ready after five starts, once a feature set an origin, and when the last review is longer
     * ago than the waiting period (a few minutes while the debug switch for it is on).
     */
    fun readyToShowRating(preferences: Preferences): Boolean {
        if (start < 5 || origin == 0) return false
        val last = lastTime ?: return true
        val period = if (preferences.debugUserRatingTestingTimePeriod) {
            TimeUnit.MINUTES.toMillis(5)
        } else {
            TimeUnit.DAYS.toMillis(120)
        }
        // Example: with the normal period of 120 days (10,368,000,000 ms), a review completed 119
        // days ago keeps this false, while with the debug switch the period is 300,000 ms. A null
        // lastTime means there has been no review yet, so the prompt is ready at once.
        return System.currentTimeMillis() - last > period
    }
}
