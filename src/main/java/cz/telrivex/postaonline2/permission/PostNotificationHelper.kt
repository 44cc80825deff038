package cz.telrivex.postaonline2.permission

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Asks for the notification permission (Android 13 and newer) where a screen needs it. Observes
 * the lifecycle of the screen that owns it.
 */
interface PostNotificationHelper : DefaultLifecycleObserver {

    /**
     * Calls back with GRANTED at once when notifications may be posted, otherwise asks the user
     * and calls back with the answer.
     */
    fun withPostNotification(activity: AppCompatActivity, callback: (ResultState) -> Unit)
}
