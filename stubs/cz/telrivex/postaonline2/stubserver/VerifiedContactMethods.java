// Stand-in for the app's servers: verified contacts (VerifiedContactRequest, VerifiedContactConfirm,
// VerifiedContactStatusForIID, VerifiedContactRemove), the parcels they add (ANZAddedParcelsForIID)
// and the temporary delivery change of a contact (DZDParameters, DZDLoad, DZDUpdate, DZDRemove),
// all v2, kept per installation (header iid) while the server runs.
package cz.telrivex.postaonline2.stubserver;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * VerifiedContactRequest ({@code contactType}, {@code contact}, {@code service} anz/zkv/dzd) keeps
 * the contact of the installation as requested, makes a new 4-digit PIN with a hash that is valid
 * for {@link #CODE_MINUTES} minutes and answers {"status": 0, "hash", "validity"}; a contact that
 * is neither an e-mail nor a phone number gets status 1. The PIN goes to the contact (an SMS or
 * e-mail here: {@code /android/stub/verificationPin} with {@code contact} tells it to tests).
 * VerifiedContactConfirm ({@code verification_hash}, {@code verification_code}) answers status 0
 * and confirms the contact for a year, 103 for a wrong PIN, 105 at the {@link #MAX_WRONG_CODES}th
 * wrong PIN, 104 for an unknown or expired hash. VerifiedContactStatusForIID lists the contacts of
 * the installation with the status codes the app reads (0 requested, 1 confirmed, 2 code expired,
 * 3 attempts exceeded). VerifiedContactRemove takes a JSON array of {"contact", "service"}.
 * <p>
 * ANZAddedParcelsForIID ({@code timestamp}, ms) answers the numbers of the parcels of
 * packages.json that reach a contact confirmed for ANZ after that time. DZDParameters gives the
 * dates a delivery change may take and the post offices (post_offices.json) it may go to; DZDLoad
 * ({@code contact}) the contact's change, DZDUpdate stores one (checked with the contact's hash
 * and PIN), DZDRemove drops the DZD contact with its change.
 */
final class VerifiedContactMethods {

    static final int CODE_MINUTES = 15;
    static final int MAX_WRONG_CODES = 3;

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{9,15}");

    private static final int REQUESTED = 0;
    private static final int CONFIRMED = 1;
    private static final int EXPIRED_CODE = 2;
    private static final int ATTEMPTS_EXCEEDED = 3;

    /** One contact of an installation for one service. */
    private static final class Contact {
        final String contact;
        final String service;
        int status = REQUESTED;
        String hash;
        String pin;
        LocalDateTime requestValidity;
        int wrongCodes;
        LocalDateTime created;
        LocalDateTime confirmed;
        /** The delivery change of a DZD contact: "postcode" or "prolong", or none. */
        Map<String, Object> dzd;

        Contact(String contact, String service) {
            this.contact = contact;
            this.service = service;
        }
    }

    private final StubData data;
    private final SecureRandom random = new SecureRandom();
    /** Installation id to its contacts. */
    private final Map<String, List<Contact>> contacts = new ConcurrentHashMap<>();

    VerifiedContactMethods(StubData data) {
        this.data = data;
    }

    void register(Map<String, StubServer.ApiMethod> methods) {
        methods.put("v2/VerifiedContactRequest", this::request);
        methods.put("v2/VerifiedContactConfirm", this::confirm);
        methods.put("v2/VerifiedContactStatusForIID", this::statusForIID);
        methods.put("v2/VerifiedContactRemove", this::remove);
        methods.put("v2/ANZAddedParcelsForIID", this::anzAddedParcels);
        methods.put("v2/DZDParameters", this::dzdParameters);
        methods.put("v2/DZDLoad", this::dzdLoad);
        methods.put("v2/DZDUpdate", this::dzdUpdate);
        methods.put("v2/DZDRemove", this::dzdRemove);
        // Not the app's: tells tests the PIN that was sent to a contact.
        methods.put("stub/verificationPin", this::sentPin);
    }

    private List<Contact> contactsOf(StubRequest request) {
        return contacts.computeIfAbsent(String.valueOf(request.installationId), key -> new ArrayList<>());
    }

    private Contact find(List<Contact> list, String contact, String service) {
        for (Contact item : list) {
            if (item.contact.equalsIgnoreCase(contact) && (service == null || item.service.equals(service))) {
                return item;
            }
        }
        return null;
    }

    private Contact findByHash(List<Contact> list, String hash) {
        for (Contact item : list) {
            if (hash != null && hash.equals(item.hash)) {
                return item;
            }
        }
        return null;
    }

    private static Map<String, Object> status(int status) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", (long) status);
        return answer;
    }

    synchronized Reply request(StubRequest request) {
        String contact = request.param("contact");
        String service = request.param("service");
        boolean email = "email".equals(request.param("contactType"));
        if (contact == null || service == null
                || !(email ? EMAIL.matcher(contact).matches() : PHONE.matcher(contact).matches())) {
            return Reply.json(status(1));
        }
        List<Contact> list = contactsOf(request);
        Contact item = find(list, contact, service);
        if (item == null) {
            item = new Contact(contact, service);
            item.created = LocalDateTime.now();
            list.add(item);
        } else if (item.status != CONFIRMED) {
            item.status = REQUESTED;
        }
        item.hash = UUID.randomUUID().toString().replace("-", "");
        item.pin = String.format("%04d", random.nextInt(10000));
        item.requestValidity = LocalDateTime.now().plusMinutes(CODE_MINUTES);
        item.wrongCodes = 0;

        Map<String, Object> answer = status(0);
        answer.put("hash", item.hash);
        answer.put("validity", item.requestValidity.format(DATE_TIME));
        return Reply.json(answer);
    }

    /** Test access: the PIN last sent to a contact ({"pin": null} when none). */
    synchronized Reply sentPin(StubRequest request) {
        String contact = request.param("contact");
        String pin = null;
        for (List<Contact> list : contacts.values()) {
            Contact item = contact == null ? null : find(list, contact, null);
            if (item != null && item.pin != null) {
                pin = item.pin;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("pin", pin);
        return Reply.json(answer);
    }

    synchronized Reply confirm(StubRequest request) {
        Contact item = findByHash(contactsOf(request), request.param("verification_hash"));
        if (item == null || item.requestValidity == null || LocalDateTime.now().isAfter(item.requestValidity)) {
            if (item != null && item.status == REQUESTED) {
                item.status = EXPIRED_CODE;
            }
            return Reply.json(status(104));
        }
        if (item.status == ATTEMPTS_EXCEEDED) {
            return Reply.json(status(105));
        }
        if (!item.pin.equals(request.param("verification_code"))) {
            item.wrongCodes++;
            if (item.wrongCodes >= MAX_WRONG_CODES) {
                item.status = ATTEMPTS_EXCEEDED;
                return Reply.json(status(105));
            }
            return Reply.json(status(103));
        }
        item.status = CONFIRMED;
        item.confirmed = LocalDateTime.now();
        return Reply.json(status(0));
    }

    synchronized Reply statusForIID(StubRequest request) {
        List<Object> answer = new ArrayList<>();
        for (Contact item : contactsOf(request)) {
            if (item.status == REQUESTED && LocalDateTime.now().isAfter(item.requestValidity)) {
                item.status = EXPIRED_CODE;
            }
            Map<String, Object> contact = new LinkedHashMap<>();
            contact.put("contact", item.contact);
            contact.put("service", item.service);
            contact.put("status", (long) item.status);
            contact.put("created", item.created.format(DATE_TIME));
            if (item.confirmed != null) {
                LocalDateTime validUntil = item.confirmed.plusYears(1);
                contact.put("validUntil", validUntil.format(DATE_TIME));
                contact.put("warnAt", validUntil.minusDays(30).format(DATE_TIME));
            }
            if (item.dzd != null) {
                contact.put("start", item.dzd.get("start") + " 00:00:00");
                contact.put("end", item.dzd.get("end") + " 23:59:59");
                contact.put("postCode", item.dzd.get("postCode"));
                contact.put("prolongation", item.dzd.get("prolongation"));
            }
            answer.add(contact);
        }
        return Reply.json(answer);
    }

    synchronized Reply remove(StubRequest request) {
        List<Contact> list = contactsOf(request);
        boolean removedAll = true;
        for (Object entry : Json.list(Json.parse(request.body))) {
            Map<String, Object> item = Json.obj(entry);
            Contact stored = find(list, Json.str(item, "contact"), Json.str(item, "service"));
            removedAll &= stored != null && list.remove(stored);
        }
        return Reply.json(status(removedAll ? 0 : 1));
    }

    synchronized Reply anzAddedParcels(StubRequest request) {
        long since = request.longParam("timestamp", 0);
        List<Object> numbers = new ArrayList<>();
        for (Contact item : contactsOf(request)) {
            if (!"anz".equals(item.service) || item.status != CONFIRMED
                    || item.confirmed.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() < since) {
                continue;
            }
            for (Object entry : Json.list(data.object("packages").get("parcels"))) {
                Map<String, Object> parcel = Json.obj(entry);
                for (Object parcelContact : Json.list(parcel.get("contacts"))) {
                    if (sameContact(item.contact, String.valueOf(parcelContact)) && !numbers.contains(parcel.get("id"))) {
                        numbers.add(parcel.get("id"));
                    }
                }
            }
        }
        return Reply.json(numbers);
    }

    private static boolean sameContact(String a, String b) {
        if (a.contains("@") || b.contains("@")) {
            return a.trim().equalsIgnoreCase(b.trim());
        }
        String digitsA = a.replaceAll("[^0-9]", "");
        String digitsB = b.replaceAll("[^0-9]", "");
        return digitsA.length() >= 9 && digitsB.length() >= 9
                && digitsA.substring(digitsA.length() - 9).equals(digitsB.substring(digitsB.length() - 9));
    }

    // region DZD

    Reply dzdParameters(StubRequest request) {
        LocalDate today = LocalDate.now();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("minValidityStart", today.plusDays(1).atStartOfDay().format(DATE_TIME));
        answer.put("maxValidityEnd", today.plusMonths(3).atTime(23, 59, 59).format(DATE_TIME));
        List<Object> offices = new ArrayList<>();
        for (Object entry : Json.list(data.object("post_offices").get("offices"))) {
            Map<String, Object> attributes = Json.obj(Json.obj(entry).get("attributes"));
            Map<String, Object> office = new LinkedHashMap<>();
            office.put("psc", Json.str(attributes, "postCode"));
            office.put("canProlong", true);
            offices.add(office);
        }
        answer.put("postoffices", offices);
        return Reply.json(answer);
    }

    synchronized Reply dzdLoad(StubRequest request) {
        Contact item = find(contactsOf(request), String.valueOf(request.param("contact")), "dzd");
        List<Object> answer = new ArrayList<>();
        if (item != null && item.dzd != null) {
            answer.add(Json.copy(item.dzd));
        }
        return Reply.json(answer);
    }

    synchronized Reply dzdUpdate(StubRequest request) {
        Contact item = findByHash(contactsOf(request), request.param("verification_hash"));
        if (item == null || !"dzd".equals(item.service) || !item.contact.equalsIgnoreCase(request.param("contact"))) {
            return Reply.json(status(104));
        }
        if (!item.pin.equals(request.param("verification_code"))) {
            return Reply.json(status(103));
        }
        String postCode = request.param("psc");
        boolean prolong = "true".equals(request.param("prolong"));
        boolean toOffice = postCode != null && !postCode.isEmpty();
        String start = dateOf(request.param(toOffice ? "forwardStart" : "prolongStart"));
        String end = dateOf(request.param(toOffice ? "forwardEnd" : "prolongEnd"));
        if (start == null || end == null) {
            return Reply.error(400, "Dates expected as yyyy-MM-dd HH:mm:ss");
        }
        Map<String, Object> dzd = new LinkedHashMap<>();
        dzd.put("dzdType", toOffice ? "postcode" : "prolong");
        dzd.put("start", start);
        dzd.put("end", end);
        dzd.put("postCode", toOffice ? postCode : null);
        dzd.put("prolongation", prolong);
        item.dzd = dzd;
        return Reply.json(status(0));
    }

    synchronized Reply dzdRemove(StubRequest request) {
        List<Contact> list = contactsOf(request);
        Contact item = find(list, String.valueOf(request.param("contact")), "dzd");
        return Reply.json(status(item != null && list.remove(item) ? 0 : 1));
    }

    /** "2026-12-14 00:00:00" to "2026-12-14"; null for anything else. */
    private static String dateOf(String dateTime) {
        try {
            return LocalDate.parse(dateTime.substring(0, 10), DATE).format(DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // endregion
}
