// Stand-in for the app's servers: what the stand-in server remembers while it runs.
package cz.telrivex.postaonline2.stubserver;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Kept in memory only; {@link #clear()} forgets everything (tests start from a clean server). */
final class StubState {

    /** Installation id to the values appInstall / appUpdate sent. */
    final Map<String, Map<String, String>> installations = new ConcurrentHashMap<>();

    /** Installations that were already allowed to ask for a review. */
    final Set<String> reviewPermitted = ConcurrentHashMap.newKeySet();

    /** Pickups by their number (barcode): the ones ordered while the server runs, and those of the data once touched. */
    final Map<String, Map<String, Object>> pickups = new ConcurrentHashMap<>();

    /** SMS codes sent, by the hash the answer named: {phone, code}. */
    final Map<String, String[]> smsCodes = new ConcurrentHashMap<>();

    /** Parcel numbers each installation gets push messages for (registerPackageNotification). */
    final Map<String, Set<String>> parcelNotifications = new ConcurrentHashMap<>();

    /** Changes of delivery saved (zdoSaveChanges), by parcel number: the request as sent. */
    final Map<String, Map<String, Object>> deliveryChanges = new ConcurrentHashMap<>();

    String newInstallationId() {
        return UUID.randomUUID().toString();
    }

    boolean isKnownInstallation(String installationId) {
        return installationId != null && installations.containsKey(installationId);
    }

    void clear() {
        installations.clear();
        reviewPermitted.clear();
        pickups.clear();
        smsCodes.clear();
        parcelNotifications.clear();
        deliveryChanges.clear();
    }
}
