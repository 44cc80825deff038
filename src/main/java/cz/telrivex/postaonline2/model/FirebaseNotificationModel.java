/*
 * Turns a push message into a system notification that opens MainPageActivity. A message is a
 * package notice when it has a package barcode and a pickup notice when it has a pickup barcode.
 * sendNotification puts the matching barcode extra on the launch intent, or a forced-reload extra
 * when neither barcode is set, and takes the title from getTitle.
 */
package cz.telrivex.postaonline2.model;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.infrastructure.Constants;

public class FirebaseNotificationModel {
    /**
     * Intent extra keys read on the MainPageActivity side; the forced-reload key is also used as
     * its own value.
     */
    public static final String DATA_PACKAGE = "package_id";
    public static final String DATA_PICKUP = "transport_id";
    public static final String DATA_ANOTHER_FORCED_RELOAD = "another_forced_reload";

    private final String originalTitle;
    private String body;
    private final String packageBarcode;
    private final String pickupBarcode;

    public FirebaseNotificationModel (String title, String body, String packageBarcode, String pickupBarcode) {
        this.originalTitle = title;
        this.body = body;
        this.packageBarcode = packageBarcode;
        this.pickupBarcode = pickupBarcode;
    }

    public String getBody() {
        return body;
    }

    public String getPackageBarcode() {
        return packageBarcode;
    }

    public String getPickupBarcode() {
        return pickupBarcode;
    }

    public String getTitle(Context context) {
        String result = originalTitle;

        // A package notice with no title gets the package title on API 26 (Oreo) and later, and
        // the app name on older versions.
        if (isPackage() && originalTitle == null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                result = context.getString(R.string.package_notification_title);
            else
                result = context.getString(R.string.app_name);

        // Runs after the package case, so the pickup rules decide when both barcodes are set. When
        // a title was given, every branch keeps it unchanged.
        if (isPickup()) {
            if (originalTitle != null)
                result = originalTitle;
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                result = context.getString(R.string.pickup_notification_title);
            else
                result = context.getString(R.string.app_name);
        }

        return result;
    }

    public boolean isPackage() {
        return packageBarcode != null;
    }

    public boolean isPickup() {
        return pickupBarcode != null;
    }

    public void sendNotification(Context context) {
        Intent intent = new Intent(context, MainPageActivity.class);
        // SINGLE_TOP together with REORDER_TO_FRONT reuses a running MainPageActivity instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (isPackage()) intent.putExtra(DATA_PACKAGE, getPackageBarcode());
        if (isPickup()) intent.putExtra(DATA_PICKUP, getPickupBarcode());
        if (!isPackage() && !isPickup()) intent.putExtra(DATA_ANOTHER_FORCED_RELOAD, DATA_ANOTHER_FORCED_RELOAD);
        // Request code 0 with FLAG_UPDATE_CURRENT means each new notification replaces the extras
        // of the previous pending intent. Newer Android versions require FLAG_IMMUTABLE or
        // FLAG_MUTABLE to be specified.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Notification n = new NotificationCompat.Builder(context, "main_channel")
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(getTitle(context))
                .setContentText(getBody())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id makes each notification replace the last one. Nothing is shown if the
        // manager is unavailable.
        if (notificationManager != null)
            notificationManager.notify(Constants.NOTIFICATION_PACKAGE_ID, n);
    }
}
