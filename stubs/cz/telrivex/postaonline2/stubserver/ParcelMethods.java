// Stand-in for the app's servers: parcel tracking, parcelHistory2 (v4), over the parcels of
// stubs/data/packages.json, and the push messages for a parcel on and off
// (registerPackageNotification, deregisterPackageNotification, v2).
package cz.telrivex.postaonline2.stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * PackagesLoadTaskV2 sends the form {@code language} (cs/en), {@code idParcel[]} (a parcel number,
 * or "number:phone-or-e-mail" to unlock it) and {@code automatic[]} (the contacts the user has
 * unlocked parcels with before). The answer is a JSON array with one item per known parcel:
 * {"id", "attributes": {...}, "states": [...]}. A number the data does not hold is left out of
 * the array; the app then marks that parcel "not found" (load state 2).
 * <p>
 * The data give each parcel's fixed values and its state history, every state on a day counted
 * from today ("day": -2 is the day before yesterday); what the app reads besides (current state,
 * the dates of submission, transfer, delivery, the storing deadline, the post office names and
 * coordinates) is worked out from that history and from post_offices.json. Sender and addressee
 * are only sent for a parcel unlocked by one of its contacts (phone numbers compare by their last
 * nine digits, e-mails ignoring case).
 */
final class ParcelMethods {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private static final String SUBMIT = "1";
    private static final String TRANSFER = "2";
    private static final String IN_DELIVERY = "3a";
    private static final String STORED = "3b";
    private static final String DELIVERED = "4a";
    private static final String PICKED_UP = "4b";
    private static final String FAILED = "Fa";
    private static final String FAILED_STORED = "Fb";

    private final StubData data;
    private final StubState state;

    ParcelMethods(StubData data, StubState state) {
        this.data = data;
        this.state = state;
    }

    Reply parcelHistory(StubRequest request) {
        boolean english = "en".equalsIgnoreCase(request.param("language"));
        List<String> automatic = request.listParam("automatic");
        LocalDate today = LocalDate.now(ContentMethods.PRAGUE);

        List<Object> answer = new ArrayList<>();
        for (String requested : request.listParam("idParcel")) {
            int colon = requested.indexOf(':');
            String barcode = (colon < 0 ? requested : requested.substring(0, colon)).trim();
            String contact = colon < 0 ? null : requested.substring(colon + 1).trim();
            Map<String, Object> parcel = findParcel(barcode);
            if (parcel == null) {
                continue;
            }
            answer.add(parcelItem(barcode, parcel, unlockingContact(parcel, contact, automatic), english, today));
        }
        return Reply.json(answer);
    }

    /**
     * registerPackageNotification / deregisterPackageNotification (v2), form {@code parcel_id}:
     * the installation of the header gets push messages for that parcel from now on, or no more.
     * {"result": true} as PackageNotificationTask and MultiPackageNotificationTask read it; 401 for
     * an installation this server did not issue, 400 without a parcel number.
     */
    Reply packageNotification(StubRequest request, boolean register) {
        if (!state.isKnownInstallation(request.installationId)) {
            return Reply.error(401, "Unknown installation");
        }
        String barcode = request.param("parcel_id");
        if (isBlank(barcode)) {
            return Reply.error(400, "parcel_id missing");
        }
        Set<String> parcels = state.parcelNotifications.computeIfAbsent(request.installationId,
                id -> ConcurrentHashMap.newKeySet());
        if (register) {
            parcels.add(barcode.trim().toUpperCase(Locale.ROOT));
        } else {
            parcels.remove(barcode.trim().toUpperCase(Locale.ROOT));
        }
        return Reply.json(Map.of("result", true));
    }

    /**
     * The attributes a load answers for a parcel of the data (unlocked by no contact), or null
     * for a number the data doesn't hold.
     */
    Map<String, Object> attributes(String barcode) {
        Map<String, Object> parcel = findParcel(barcode.trim());
        return parcel == null ? null : Json.obj(parcelItem(barcode.trim(), parcel, null, false,
                LocalDate.now(ContentMethods.PRAGUE)).get("attributes"));
    }

    private Map<String, Object> findParcel(String barcode) {
        for (Object item : Json.list(data.object("packages").get("parcels"))) {
            Map<String, Object> parcel = Json.obj(item);
            if (barcode.equalsIgnoreCase(Json.str(parcel, "id"))) {
                return parcel;
            }
        }
        return null;
    }

    /** The contact that unlocks the parcel: the one sent with its number, else an automatic one. */
    private static String unlockingContact(Map<String, Object> parcel, String contact, List<String> automatic) {
        List<String> candidates = new ArrayList<>();
        if (contact != null && !contact.isEmpty()) {
            candidates.add(contact);
        }
        candidates.addAll(automatic);
        for (String candidate : candidates) {
            for (Object parcelContact : Json.list(parcel.get("contacts"))) {
                if (sameContact(candidate, String.valueOf(parcelContact))) {
                    return candidate;
                }
            }
        }
        return null;
    }

    private static boolean sameContact(String a, String b) {
        if (a.contains("@") || b.contains("@")) {
            return a.trim().equalsIgnoreCase(b.trim());
        }
        String digitsA = a.replaceAll("[^0-9]", "");
        String digitsB = b.replaceAll("[^0-9]", "");
        if (digitsA.length() < 9 || digitsB.length() < 9) {
            return false;
        }
        return digitsA.substring(digitsA.length() - 9).equals(digitsB.substring(digitsB.length() - 9));
    }

    private Map<String, Map<String, Object>> officesByPostCode() {
        Map<String, Map<String, Object>> offices = new HashMap<>();
        for (Object item : Json.list(data.object("post_offices").get("offices"))) {
            Map<String, Object> attributes = Json.obj(Json.obj(item).get("attributes"));
            offices.put(Json.str(attributes, "postCode"), attributes);
        }
        return offices;
    }

    private Map<String, Object> parcelItem(String barcode, Map<String, Object> parcel, String unlockedBy,
                                           boolean english, LocalDate today) {
        Map<String, Map<String, Object>> offices = officesByPostCode();

        // The history, each state dated and placed
        List<Map<String, Object>> states = new ArrayList<>();
        Map<String, Object> lastState = null;
        for (Object item : Json.list(parcel.get("states"))) {
            Map<String, Object> source = Json.obj(item);
            LocalDate day = today.plusDays(Json.num(source, "day", 0L));
            String postCode = Json.str(source, "postCode");
            Map<String, Object> office = postCode == null ? null : offices.get(postCode);

            Map<String, Object> state = new LinkedHashMap<>();
            state.put("id", Json.str(source, "id"));
            state.put("reason", Json.str(source, "reason"));
            state.put("date", day.format(DATE));
            state.put("text", Json.str(source, english ? "text_en" : "text_cs"));
            state.put("postCode", postCode);
            String officeName = Json.str(source, "postoffice");
            if (officeName == null && office != null) {
                officeName = Json.str(office, "name");
            }
            state.put("postoffice", officeName);
            state.put("publicAccess", !source.containsKey("publicAccess") || Json.bool(source, "publicAccess"));
            state.put("important", Json.bool(source, "important") ? 1L : 0L);
            state.put("last", 0L);
            state.put("currentState", Json.str(source, "currentState"));
            state.put("latitude", office == null ? null : coordinate(office.get("latitude")));
            state.put("longitude", office == null ? null : coordinate(office.get("longitude")));
            String attemptTime = Json.str(source, "attemptTime");
            state.put("timeDeliveryAttempt", attemptTime == null ? null : day.format(DATE) + " " + attemptTime + ":00.0");
            states.add(state);
            if (!isBlank(Json.str(source, "currentState"))) {
                lastState = state;
            }
        }
        if (lastState != null) {
            lastState.put("last", 1L);
        }
        String currentState = lastState == null ? "0" : (String) lastState.get("currentState");

        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("parcelType", Json.str(parcel, "parcelType"));
        attributes.put("weight", parcel.getOrDefault("weight", 0.0));
        Map<String, Object> phone = parcel.get("phone") == null ? null : Json.obj(parcel.get("phone"));
        boolean withPostman = IN_DELIVERY.equals(currentState) || FAILED.equals(currentState);
        attributes.put("phoneType", phone != null && withPostman ? phone.get("type") : null);
        attributes.put("phoneName", phone != null && withPostman ? phone.get("name") : null);
        attributes.put("phoneNumber", phone != null && withPostman ? phone.get("number") : null);
        attributes.put("collectOnDelivery", parcel.getOrDefault("collectOnDelivery", 0.0));
        attributes.put("currency", Json.str(parcel, "currency"));
        attributes.put("parts", parcel.get("parts"));

        boolean stored = STORED.equals(currentState) || FAILED_STORED.equals(currentState);
        Map<String, Object> storingState = stored ? lastState : null;
        Long storingDays = parcel.get("storingDays") == null ? null : Json.num(parcel, "storingDays", 0L);
        attributes.put("storedUntilDate", storingState != null && storingDays != null
                ? LocalDate.parse((String) storingState.get("date"), DATE).plusDays(storingDays).format(DATE) : null);
        attributes.put("storingDays", storingState != null ? storingDays : null);
        attributes.put("countryOrigin", Json.str(parcel, "countryOrigin"));
        attributes.put("countryDestination", Json.str(parcel, "countryDestination"));
        attributes.put("deliveryPost", Json.str(parcel, "deliveryPost"));
        Map<String, Object> deliveryStart = firstState(states, IN_DELIVERY);
        attributes.put("deliveryDate", IN_DELIVERY.equals(currentState) ? lastState.get("date") : null);
        attributes.put("deliveryHourFrom", IN_DELIVERY.equals(currentState) ? Json.str(parcel, "deliveryHourFrom") : null);
        attributes.put("deliveryHourTo", IN_DELIVERY.equals(currentState) ? Json.str(parcel, "deliveryHourTo") : null);
        attributes.put("dimensionType", Json.str(parcel, "dimensionType"));
        attributes.put("packageIcon", Json.num(parcel, "packageIcon", 0L));
        attributes.put("currentState", currentState);
        attributes.put("deliveryState", withPostman ? 1L : stored ? 2L : 0L);
        attributes.put("deliveryMissed", FAILED.equals(currentState) || FAILED_STORED.equals(currentState) ? 1L : 0L);
        Map<String, Object> submit = firstState(states, SUBMIT);
        attributes.put("submitPostCode", submit == null ? null : submit.get("postCode"));
        attributes.put("storingPostCode", storingState == null ? null : storingState.get("postCode"));
        attributes.put("submitDate", submit == null ? null : submit.get("date"));
        Map<String, Object> transfer = firstState(states, TRANSFER);
        attributes.put("transferDate", transfer == null ? null : transfer.get("date"));
        attributes.put("deliveryStartDate", deliveryStart == null ? null : deliveryStart.get("date"));
        Map<String, Object> delivered = firstState(states, DELIVERED);
        if (delivered == null) {
            delivered = firstState(states, PICKED_UP);
        }
        attributes.put("deliveredDate", delivered == null ? null : delivered.get("date"));
        boolean finished = currentState.startsWith("4");
        attributes.put("canChangeDelivery", Json.bool(parcel, "canChangeDelivery") && !finished && !stored ? 1L : 0L);
        // The pickup code of a stored parcel goes to the contact that unlocked it; none in the data: no code.
        boolean zkv = stored && unlockedBy != null;
        attributes.put("zkv_status", zkv ? (parcel.get("zkvCode") != null ? 0L : 1L) : null);
        attributes.put("zkv_contact", zkv ? unlockedBy : null);
        attributes.put("zkv_code", zkv ? Json.str(parcel, "zkvCode") : null);
        attributes.put("dzdResult", false);
        attributes.put("deliveryType", Json.str(parcel, "deliveryType"));
        // A change of delivery saved for the parcel (ChangeDeliveryMethods), with its new day or
        // the post office it now goes to.
        Map<String, Object> change = state.deliveryChanges.get(barcode.toUpperCase(Locale.ROOT));
        attributes.put("zdoResult", change != null);
        if (change != null && change.get("deliveryDate") != null && !"ASAP".equals(change.get("deliveryDate"))) {
            attributes.put("deliveryDate", change.get("deliveryDate"));
        }
        if (change != null && change.get("post") != null) {
            attributes.put("deliveryPost", Json.str(Json.obj(change.get("post")), "postCode"));
        }
        attributes.put("zdoReason", null);

        boolean hasContacts = !Json.list(parcel.get("contacts")).isEmpty();
        boolean unlocked = unlockedBy != null;
        attributes.put("canBeUnlocked", hasContacts && !unlocked);
        attributes.put("unlockedByPIN", false);
        attributes.put("unlockCode", unlockedBy);
        attributes.put("sender", unlocked ? parcel.get("sender") : null);
        attributes.put("addressee", unlocked ? parcel.get("addressee") : null);
        attributes.put("customsInformation", Json.bool(parcel, "customsInformation"));
        attributes.put("customsFormLink", Json.str(parcel, "customsFormLink"));
        attributes.put("feeDetail", parcel.get("feeDetail"));
        attributes.put("showLinkPaymentInformation", false);
        attributes.put("linkPaymentInformationCS", null);
        attributes.put("linkPaymentInformationEN", null);

        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", barcode);
        item.put("attributes", attributes);
        item.put("states", states);
        return item;
    }

    private static Map<String, Object> firstState(List<Map<String, Object>> states, String currentState) {
        for (Map<String, Object> state : states) {
            if (currentState.equals(state.get("currentState"))) {
                return state;
            }
        }
        return null;
    }

    /**
     * A coordinate as the app reads it: the digits without the decimal point, two of them before
     * it (49.191234 -> "49191234").
     */
    private static String coordinate(Object degrees) {
        if (!(degrees instanceof Number)) {
            return null;
        }
        return String.format(Locale.ROOT, "%.6f", ((Number) degrees).doubleValue()).replace(".", "");
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
