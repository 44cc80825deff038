// Stand-in for the app's servers: the change of delivery of a parcel (v3 zdoInit, zdoChanges,
// zdoAddressPrice, zdoPostOfficeList, zdoSaveChanges) over the parcels of packages.json and the
// offer and prices of change_delivery.json.
package cz.telrivex.postaonline2.stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A parcel whose delivery can be changed (its "canChangeDelivery" as the parcel load answers it)
 * is offered, depending on its state and on the changes already chosen: another day (the working
 * days of "dateDays" from tomorrow, or as soon as possible), another way of handing over, another
 * address or post office, storing it at its post office instead of delivering it, delivering a
 * failed parcel once more. Choices that exclude each other are refused (storing with a new date or
 * place, a post office with an address or a new day). A saved change is kept per parcel: the
 * parcel load then answers "zdoResult" true and the new day or post office, and a second change of
 * that parcel is refused. The save checks what it is sent against the offer: a day, way or office not offered, a
 * price other than the offered one, a bad phone or e-mail each get the save status the app names.
 */
final class ChangeDeliveryMethods {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    // ChangeDeliverySaveModel's statuses
    private static final int SAVE_OK = 1;
    private static final int SAVE_PRICE = 3;
    private static final int SAVE_INVALID = 4;
    private static final int SAVE_EMAIL_FORMAT = 5;
    private static final int SAVE_PHONE_INVALID = 115;
    private static final int SAVE_POST_MISSING = 119;
    private static final int SAVE_ADDRESS_INVALID = 122;
    private static final int SAVE_STORE_POST_PRICE = 129;
    private static final int SAVE_REPEAT = 130;

    private final StubData data;
    private final StubState state;
    private final ParcelMethods parcels;

    ChangeDeliveryMethods(StubData data, StubState state, ParcelMethods parcels) {
        this.data = data;
        this.state = state;
        this.parcels = parcels;
    }

    void register(Map<String, StubServer.ApiMethod> methods) {
        methods.put("v3/zdoInit", this::init);
        methods.put("v3/zdoChanges", this::changes);
        methods.put("v3/zdoAddressPrice", this::addressPrice);
        methods.put("v3/zdoPostOfficeList", this::postOfficeList);
        methods.put("v3/zdoSaveChanges", this::save);
    }

    /** The changes chosen, from the request of zdoChanges or zdoSaveChanges. */
    private static final class Choices {
        String date;
        Long dateOption;
        Long option;
        Long addressId;
        boolean hasAddress;
        String postCode;
        boolean store;
        boolean prolong;
        boolean repeat;
        boolean deliverStored;

        boolean isEmpty() {
            return date == null && option == null && !hasAddress && postCode == null && !store && !prolong && !repeat && !deliverStored;
        }
    }

    /**
     * zdoInit {packageCode, pin, language}: initStatus 1 with the parcel's type, storing office,
     * delivery day and storing days, or 0 with the reason for a parcel that can't be changed.
     */
    Reply init(StubRequest request) {
        if (!state.isKnownInstallation(request.installationId)) {
            return Reply.error(401, "Unknown installation");
        }
        Map<String, Object> call = Json.obj(Json.parse(request.body));
        boolean english = "en".equalsIgnoreCase(Json.str(call, "language"));
        Map<String, Object> parcel = parcels.attributes(String.valueOf(call.get("packageCode")));
        Map<String, Object> config = data.object("change_delivery");

        Map<String, Object> answer = new LinkedHashMap<>();
        boolean changeable = parcel != null && Json.num(parcel, "canChangeDelivery", 0L) == 1L;
        answer.put("initStatus", changeable ? 1L : 0L);
        answer.put("initMessage", changeable ? "" : english
                ? "The delivery of this parcel cannot be changed." : "Doručení této zásilky nelze změnit.");
        answer.put("packageTypeId", parcel == null ? "" : Json.str(parcel, "parcelType"));
        answer.put("storingPostCode", parcel == null ? null : Json.str(parcel, "deliveryPost"));
        answer.put("deliveryDate", parcel == null ? null : parcel.get("deliveryDate"));
        answer.put("deliveryOption", null);
        answer.put("storeDayCountCurrent", Json.num(config, "storeDays", 0L));
        answer.put("storeDayCountProlong", Json.num(config, "prolongDays", 0L));
        answer.put("storeDayType", 0L);
        return Reply.json(answer);
    }

    /**
     * zdoChanges {packageCode, pin, address, post, deliveryOption, deliveryDate,
     * deliveryDateOption, prolongDeposit, repeatDelivery, deliverStored, storeToPost}: what can
     * still be changed with the changes chosen, changeStatus 0 when they are refused.
     */
    Reply changes(StubRequest request) {
        if (!state.isKnownInstallation(request.installationId)) {
            return Reply.error(401, "Unknown installation");
        }
        Map<String, Object> call = Json.obj(Json.parse(request.body));
        Map<String, Object> parcel = parcels.attributes(String.valueOf(call.get("packageCode")));
        Choices choices = new Choices();
        choices.hasAddress = call.get("address") != null;
        choices.addressId = call.get("address") instanceof Number ? ((Number) call.get("address")).longValue() : null;
        choices.postCode = Json.str(call, "post");
        choices.option = call.get("deliveryOption") instanceof Number ? ((Number) call.get("deliveryOption")).longValue() : null;
        choices.date = Json.str(call, "deliveryDate");
        choices.dateOption = call.get("deliveryDateOption") instanceof Number ? ((Number) call.get("deliveryDateOption")).longValue() : null;
        choices.prolong = Json.bool(call, "prolongDeposit");
        choices.repeat = Json.bool(call, "repeatDelivery");
        choices.deliverStored = Json.bool(call, "deliverStored");
        choices.store = Json.bool(call, "storeToPost");

        Map<String, Object> offer = parcel == null ? null : offer(parcel, choices);
        if (offer == null || refusal(offer, choices) != 0) {
            offer = offer == null ? offer(null, new Choices()) : offer;
            offer.put("changeStatus", 0L);
        }
        return Reply.json(offer);
    }

    /**
     * zdoAddressPrice {packageCode, pin, address | post}: addressStatus 0 and the price of delivery
     * to that address or post office; another status for a parcel that can't be changed so, or an
     * office that doesn't take parcels.
     */
    Reply addressPrice(StubRequest request) {
        if (!state.isKnownInstallation(request.installationId)) {
            return Reply.error(401, "Unknown installation");
        }
        Map<String, Object> call = Json.obj(Json.parse(request.body));
        Map<String, Object> parcel = parcels.attributes(String.valueOf(call.get("packageCode")));
        Map<String, Object> config = data.object("change_delivery");
        String postCode = Json.str(call, "post");
        long status;
        double price = 0.0;
        if (parcel == null || Json.num(parcel, "canChangeDelivery", 0L) != 1L) {
            status = SAVE_INVALID;
        } else if (postCode != null) {
            status = parcelOffices().contains(postCode) ? 0 : SAVE_POST_MISSING;
            price = Json.number(config.get("postPrice"));
        } else if (call.get("address") instanceof Number) {
            status = 0;
            price = Json.number(config.get("addressPrice"));
        } else {
            status = SAVE_ADDRESS_INVALID;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("addressStatus", status);
        answer.put("price", price);
        return Reply.json(answer);
    }

    /** zdoPostOfficeList, form packageTypeId: the post codes of the offices that take parcels. */
    Reply postOfficeList(StubRequest request) {
        if (!state.isKnownInstallation(request.installationId)) {
            return Reply.error(401, "Unknown installation");
        }
        if (request.param("packageTypeId") == null) {
            return Reply.error(400, "packageTypeId missing");
        }
        return Reply.json(parcelOffices());
    }

    /**
     * zdoSaveChanges: the changes with their prices, as ChangeDeliverySaveTask sends them; kept
     * for the parcel when all of them are offered at the prices sent.
     */
    Reply save(StubRequest request) {
        if (!state.isKnownInstallation(request.installationId)) {
            return Reply.error(401, "Unknown installation");
        }
        Map<String, Object> call = Json.obj(Json.parse(request.body));
        String barcode = String.valueOf(call.get("packageCode")).trim().toUpperCase(Locale.ROOT);
        Map<String, Object> parcel = parcels.attributes(barcode);

        Choices choices = new Choices();
        Map<String, Object> address = call.get("address") == null ? null : Json.obj(call.get("address"));
        Map<String, Object> post = call.get("post") == null ? null : Json.obj(call.get("post"));
        choices.hasAddress = address != null;
        choices.addressId = address != null && address.get("addressId") instanceof Number ? ((Number) address.get("addressId")).longValue() : null;
        choices.postCode = post == null ? null : Json.str(post, "postCode");
        choices.option = call.get("deliveryOption") instanceof Number ? ((Number) call.get("deliveryOption")).longValue() : null;
        choices.date = Json.str(call, "deliveryDate");
        choices.dateOption = call.get("deliveryDateOption") instanceof Number ? ((Number) call.get("deliveryDateOption")).longValue() : null;
        choices.prolong = Json.bool(call, "prolongDeposit");
        choices.repeat = Json.bool(call, "repeatDelivery");
        choices.deliverStored = Json.bool(call, "deliverStored");
        choices.store = Json.bool(call, "storeOnPost");

        int status = saveStatus(parcel, barcode, call, choices, address, post);
        if (status == SAVE_OK) {
            Map<String, Object> change = new LinkedHashMap<>(call);
            change.remove("pin");
            state.deliveryChanges.put(barcode, change);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("saveStatus", (long) status);
        return Reply.json(answer);
    }

    private int saveStatus(Map<String, Object> parcel, String barcode, Map<String, Object> call, Choices choices,
                           Map<String, Object> address, Map<String, Object> post) {
        if (parcel == null || Json.num(parcel, "canChangeDelivery", 0L) != 1L || choices.isEmpty()) {
            return SAVE_INVALID;
        }
        if (state.deliveryChanges.containsKey(barcode)) {
            return SAVE_REPEAT;
        }
        String email = Json.str(call, "email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return SAVE_EMAIL_FORMAT;
        }
        Map<String, Object> offer = offer(parcel, choices);
        int refusal = refusal(offer, choices);
        if (refusal != 0) {
            return refusal;
        }
        Map<String, Object> config = data.object("change_delivery");
        if (choices.date != null) {
            Map<String, Object> date = offeredDate(offer, choices.date);
            if (!samePrice(call.get("deliveryPrice"), date.get("price"))) {
                return SAVE_PRICE;
            }
        }
        if (choices.option != null
                && !samePrice(call.get("deliveryOptionPrice"), offeredOption(offer, choices.option).get("price"))) {
            return SAVE_PRICE;
        }
        if (choices.store && !samePrice(call.get("storeOnPostPrice"), config.get("storePrice"))) {
            return SAVE_STORE_POST_PRICE;
        }
        if (post != null) {
            if (!parcelOffices().contains(choices.postCode)) {
                return SAVE_POST_MISSING;
            }
            if (!samePrice(post.get("price"), config.get("postPrice"))) {
                return SAVE_PRICE;
            }
        }
        if (address != null) {
            if (choices.addressId == null) {
                return SAVE_ADDRESS_INVALID;
            }
            if (!samePrice(address.get("price"), config.get("addressPrice"))) {
                return SAVE_PRICE;
            }
        }
        if ((choices.prolong && !samePrice(call.get("prolongDepositPrice"), config.get("prolongPrice")))
                || (choices.repeat && !samePrice(call.get("repeatDeliveryPrice"), config.get("repeatPrice")))
                || (choices.deliverStored && !samePrice(call.get("deliverStoredPrice"), config.get("deliverStoredPrice")))) {
            return SAVE_PRICE;
        }
        if (call.containsKey("deliveryContactPhone")) {
            String phone = Json.str(call, "deliveryContactPhone");
            if (phone == null || phone.replaceAll("[^0-9]", "").length() < 9) {
                return SAVE_PHONE_INVALID;
            }
        }
        return SAVE_OK;
    }

    /**
     * What the parcel offers with the choices made (changeStatus 1): each part that a choice rules
     * out is offered no more. A null parcel gives an offer of nothing.
     */
    private Map<String, Object> offer(Map<String, Object> parcel, Choices choices) {
        Map<String, Object> config = data.object("change_delivery");
        String currentState = parcel == null ? "" : String.valueOf(parcel.get("currentState"));
        boolean changeable = parcel != null && Json.num(parcel, "canChangeDelivery", 0L) == 1L;
        boolean stored = currentState.equals("3b") || currentState.equals("Fb");
        boolean failed = currentState.equals("Fa");

        boolean toPost = choices.postCode != null;
        long placeMode = changeable && !choices.store ? 1L : 0L;
        long dateMode = changeable && !choices.store && !toPost && !stored ? 1L : 0L;
        long optionMode = dateMode;

        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("changeStatus", changeable ? 1L : 0L);
        offer.put("packageTypeId", parcel == null ? null : Json.str(parcel, "parcelType"));
        offer.put("canProlongDeposit", changeable && stored);
        offer.put("prolongDepositPrice", Json.number(config.get("prolongPrice")));
        offer.put("changeAddressMode", toPost ? 0L : placeMode);
        offer.put("changePostMode", choices.hasAddress ? 0L : placeMode);
        offer.put("isExtraMode", false);
        offer.put("deliveryOptionMode", optionMode);
        offer.put("deliveryOptions", optionMode == 0L ? null : config.get("deliveryOptions"));
        offer.put("deliveryDateMode", dateMode);
        offer.put("deliveryDates", dateMode == 0L ? null : dates(config));
        offer.put("canRepeatDelivery", changeable && failed && !choices.store && !toPost);
        offer.put("repeatDeliveryPrice", Json.number(config.get("repeatPrice")));
        offer.put("canDeliverStored", changeable && stored);
        offer.put("deliverStoredPrice", Json.number(config.get("deliverStoredPrice")));
        offer.put("canStore", changeable && !stored && !toPost && !choices.hasAddress && choices.date == null);
        offer.put("storePrice", Json.number(config.get("storePrice")));
        return offer;
    }

    /** 0 when every choice is offered, else the save status of the first that isn't. */
    private static int refusal(Map<String, Object> offer, Choices choices) {
        if (Json.num(offer, "changeStatus", 0L) != 1L) return SAVE_INVALID;
        if (choices.date != null && offeredDate(offer, choices.date) == null) return SAVE_INVALID;
        if (choices.dateOption != null) return SAVE_INVALID;
        if (choices.option != null && offeredOption(offer, choices.option) == null) return SAVE_INVALID;
        if (choices.hasAddress && Json.num(offer, "changeAddressMode", 0L) == 0L) return SAVE_INVALID;
        if (choices.postCode != null && Json.num(offer, "changePostMode", 0L) == 0L) return SAVE_INVALID;
        if (choices.store && (choices.date != null || choices.hasAddress || choices.postCode != null)) return SAVE_INVALID;
        if (choices.prolong && !Json.bool(offer, "canProlongDeposit")) return SAVE_INVALID;
        if (choices.repeat && !Json.bool(offer, "canRepeatDelivery")) return SAVE_INVALID;
        if (choices.deliverStored && !Json.bool(offer, "canDeliverStored")) return SAVE_INVALID;
        return 0;
    }

    /** As soon as possible, then the next "dateDays" working days. */
    private List<Object> dates(Map<String, Object> config) {
        List<Object> dates = new ArrayList<>();
        Map<String, Object> asap = new LinkedHashMap<>();
        asap.put("isASAP", true);
        asap.put("date", null);
        asap.put("price", Json.number(config.get("asapPrice")));
        dates.add(asap);
        for (LocalDate day : ContentMethods.nextWorkingDays(data, Json.num(config, "dateDays", 0L))) {
            Map<String, Object> date = new LinkedHashMap<>();
            date.put("isASAP", false);
            date.put("date", day.format(DATE));
            date.put("price", 0.0);
            dates.add(date);
        }
        return dates;
    }

    private static Map<String, Object> offeredDate(Map<String, Object> offer, String date) {
        for (Object item : Json.list(offer.get("deliveryDates"))) {
            Map<String, Object> offered = Json.obj(item);
            if ("ASAP".equals(date) ? Json.bool(offered, "isASAP") : date.equals(Json.str(offered, "date"))) {
                return offered;
            }
        }
        return null;
    }

    private static Map<String, Object> offeredOption(Map<String, Object> offer, long ident) {
        for (Object item : Json.list(offer.get("deliveryOptions"))) {
            Map<String, Object> offered = Json.obj(item);
            if (Json.num(offered, "ident", -1L) == ident) {
                return offered;
            }
        }
        return null;
    }

    /** The post codes of the offices of post_offices.json that take parcels. */
    private List<String> parcelOffices() {
        List<String> postCodes = new ArrayList<>();
        for (Object item : Json.list(data.object("post_offices").get("offices"))) {
            Map<String, Object> attributes = Json.obj(Json.obj(item).get("attributes"));
            if (Json.num(attributes, "parcelService", 0L) > 0L) {
                postCodes.add(Json.str(attributes, "postCode"));
            }
        }
        return postCodes;
    }

    private static boolean samePrice(Object sent, Object offered) {
        return sent instanceof Number && Math.abs(Json.number(sent) - Json.number(offered)) < 0.005;
    }
}
