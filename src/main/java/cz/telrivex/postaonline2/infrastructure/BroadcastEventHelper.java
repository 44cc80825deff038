/*
 * Announces package or pickup changes within the app through LocalBroadcastManager. Both kinds use
 * the same action and carry the changed packages or pickup ids as a list extra. Each single-item
 * overload wraps its item in a one-element list and delegates to the list form.
 */
package cz.telrivex.postaonline2.infrastructure;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cz.telrivex.postaonline2.model.PackageSmall;

import java.util.ArrayList;

public class BroadcastEventHelper {
    public static void broadcastPackageChange(Context context, ArrayList<PackageSmall> packages, boolean delete) {
        Intent intent = new Intent(Constants.BROADCAST_ACTION_PACKAGE_LIST_UPDATE);
        intent.putParcelableArrayListExtra(Constants.EXTRA_PACKAGE_LIST_UPDATE_PACKAGE_LIST, packages);
        // The Delete extra is added only when true, so for a plain update receivers find it absent
        // rather than false.
        if (delete) {
            intent.putExtra(Constants.EXTRA_DELETE, true);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastPackageChange(Context context, PackageSmall aPackage, boolean delete) {
        ArrayList<PackageSmall> packageList = new ArrayList<>();
        packageList.add(aPackage);
        broadcastPackageChange(context, packageList, delete);
    }

    public static void broadcastPickupChange(Context context, ArrayList<String> pickupIds, boolean delete) {
        Intent intent = new Intent(Constants.BROADCAST_ACTION_PACKAGE_LIST_UPDATE);
        // This is the same action as package updates, so receivers tell the two apart by which
        // list extra is present.
        intent.putStringArrayListExtra(Constants.EXTRA_PACKAGE_LIST_UPDATE_PICKUP_LIST, pickupIds);
        if (delete) {
            intent.putExtra(Constants.EXTRA_DELETE, true);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastPickupChange(Context context, String pickupId, boolean delete) {
        ArrayList<String> pickupIds = new ArrayList<>();
        pickupIds.add(pickupId);
        broadcastPickupChange(context, pickupIds, delete);
    }
}
