/*
 * Stores a JSON-encoded UserRating in Preferences and shows the Play in-app review flow. Each
 * saveUserRating call reads the stored rating, applies at most one change and writes the whole
 * object back as JSON. The named helpers are shortcuts that pass a single flag. showReview
 * launches the review flow, or a fake flow with a debug dialog when debugUserRatingTesting is on.
 * When the flow completes, it records the time through saveUserRatingLastTime.
 */
@file:JvmName("UserRatingKt")
package cz.telrivex.postaonline2.preferences

import android.app.Activity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.gson.Gson

fun Preferences.saveUserRatingAnz() {
    this.saveUserRating(anz = true)
}

fun Preferences.saveUserRatingZkv() {
    this.saveUserRating(zkv = true)
}

fun Preferences.saveUserRatingDzd() {
    this.saveUserRating(dzd = true)
}

/**
 * Only this helper accepts a null receiver, and a null receiver does nothing.
 */
fun Preferences?.saveUserRatingZdo() {
    if (this == null) return
    this.saveUserRating(zdo = true)
}

fun Preferences.saveUserRatingCustomer() {
    this.saveUserRating(customerCard = true)
}

fun Preferences.saveUserRatingLastTime(lastTime: Long) {
    this.saveUserRating(lastTime = lastTime)
}

fun Preferences.saveUserRatingStart() {
    this.saveUserRating(start = true)
}

fun Preferences.resetOrigin() {
    this.saveUserRating(resetOrigin = true)
}

/**
 * Flags are checked in order: lastTime, then start, then anz, zkv, dzd, zdo, customerCard and
 * resetOrigin, and only the first one set is applied.
 */
fun Preferences.saveUserRating(
    start: Boolean = false, anz: Boolean = false, zkv: Boolean = false, dzd: Boolean = false, zdo: Boolean = false,
    customerCard: Boolean = false, lastTime: Long? = null, resetOrigin: Boolean = false
) {
    var userRating = getUserRating()
    // Until start has been counted five times, every call without start returns without saving,
    // including lastTime. For example, with start at 3, saveUserRatingAnz changes nothing, and two
    // more saveUserRatingStart calls unlock it.
    val onceNotClicked = userRating.start < 5
    if(!start && onceNotClicked) {
        return
    }
    if(lastTime != null) {
        // Each recorded review time also adds one to attempt.
        userRating = userRating.copy(lastTime = lastTime, attempt = userRating.attempt + 1)
    } else if (start) {
        if (onceNotClicked) {
            // The counter stops at 5, but the object is still rewritten.
            userRating = userRating.copy(start = userRating.start + 1)
        }
    } else if(anz) {
        userRating = userRating.copy(origin = 1)
    } else if(zkv) {
        userRating = userRating.copy(origin = 2)
    } else if(dzd) {
        userRating = userRating.copy(origin = 3)
    } else if(zdo) {
        userRating = userRating.copy(origin = 4)
    } else if (customerCard) {
        userRating = userRating.copy(origin = 5)
    } else if (resetOrigin) {
        userRating = userRating.copy(origin = 0)
    }
    this.userRatingString = Gson().toJson(userRating)
}

fun Preferences.getUserRating(): UserRating = try {
    // A null or empty stored string makes fromJson return null, so defaults are used, and
    // malformed JSON is caught and also falls back to defaults.
    Gson().fromJson(this.userRatingString ?: "", UserRating::class.java) ?: UserRating()
} catch (e: Exception) { UserRating() }

fun showReview(activity: Activity?, preferences: Preferences) {

    if(preferences.debugUserRatingTesting) {
        // In the testing branch no real review UI is shown. The debug dialog reports the stored
        // origin and the request task's success.
        val manager: FakeReviewManager = FakeReviewManager(activity)

        manager.requestReviewFlow().addOnCompleteListener { request ->
            if(!request.isSuccessful) {
                return@addOnCompleteListener
            }
            request.addOnCompleteListener { reviewTask ->
                val rating = reviewTask.isSuccessful
                if(activity == null) {
                    return@addOnCompleteListener
                }
                val origin = preferences.getUserRating().originToDisplay()
                MaterialAlertDialogBuilder(activity)
                    .setTitle("DEBUG DIALOG")
                    .setMessage("Toto je testovaci zprava, ze se spustil RATING REVIEW! Puvod je: $origin . Dialog se skutecne pustil: $rating")
                    .setPositiveButton("OK") { _, _ -> }.show()

                // The time is saved after the dialog, whatever the value of rating.
                preferences.saveUserRatingLastTime(System.currentTimeMillis())
            }
        }
        return
    }

    // The real flow needs an activity, both to create the manager and to launch it.
    if(activity == null) {
        return
    }

    val manager: ReviewManager = ReviewManagerFactory.create(activity)

    manager.requestReviewFlow().addOnCompleteListener { request ->
        if(activity == null) {
            return@addOnCompleteListener
        }
        if(!request.isSuccessful) {
            return@addOnCompleteListener
        }
        val result: ReviewInfo = request.result
        val flow = manager.launchReviewFlow(activity, result)
        // lastTime is saved only when the launch task succeeds, and that task does not say whether
        // the user actually rated.
        flow.addOnCompleteListener { reviewTask ->
            if(reviewTask.isSuccessful) {
                preferences.saveUserRatingLastTime(System.currentTimeMillis())
            }
        }
    }
}
