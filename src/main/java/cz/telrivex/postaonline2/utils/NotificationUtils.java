/*
 * Posts a test notification on main_channel whose text holds the current date and time in the
 * default locale format; tapping it dismisses it.
 */
package cz.telrivex.postaonline2.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import cz.telrivex.postaonline2.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationUtils {
	@SuppressWarnings("unused")
	public static void testNotification(Context context) {
		Notification n  = new NotificationCompat.Builder(context, "main_channel")
				.setSmallIcon(R.drawable.icon_notification)
				.setContentTitle("Testovaci notifikace")
				.setContentText("cas: " + SimpleDateFormat.getDateTimeInstance().format(new Date()))
				.setAutoCancel(true)
				.build();

		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		if (notificationManager != null) {
			// The ID is fixed at 1, so each call replaces the previous test notification rather
			// than adding another.
			notificationManager.notify(1, n);
		}
	}
}
