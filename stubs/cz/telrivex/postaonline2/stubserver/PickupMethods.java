// Stand-in for the app's servers: ordering, loading, changing and cancelling a pickup of parcels
// from the sender's address (v2 svoz*, produkt*, smsSendSms, cenikListOperation, the address
// look-ups and the pickup notifications), over stubs/data/pickups.json.
package cz.telrivex.postaonline2.stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The products and their services, the prices (weight tables, services, cash on delivery, the
 * online discount, a customer card's discount, the pickup's own price by the number of parcels),
 * the checks of a parcel, the addresses and depots come from pickups.json. An order is checked
 * (the SMS code sent to the sender's phone, the sender's address, at least one parcel), priced
 * from the tables, given an id and a number ("SR", nine digits, "CZ") and kept; it is loaded by
 * its number with the sender's e-mail or phone as the verification, changed while it can still be
 * cancelled, and cancelled with a new SMS code.
 */
final class PickupMethods {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final DateTimeFormatter ISO_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final String STATE_PICKUP = "5S";
    private static final String REASON_ORDERED = "00";
    private static final String REASON_CANCELLED = "08";
    private static final String HEADER_SMS_HASH = "Cf-Yfmcpto-Sms-Hash";
    private static final String HEADER_SMS_CODE = "Cf-Yfmcpto-Sms-Code";

    private final StubData data;
    private final StubState state;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextId = new AtomicLong(7001);

    PickupMethods(StubData data, StubState state) {
        this.data = data;
        this.state = state;
    }

    /** Registers the methods the pickup screens call (all of version v2). */
    void register(Map<String, StubServer.ApiMethod> methods) {
        methods.put("v2/cenikListOperation", this::cenikListOperation);
        methods.put("v2/produktSluzbyProduktu", this::produktSluzbyProduktu);
        methods.put("v2/produktVypocetVyplatneho", this::produktVypocetVyplatneho);
        methods.put("v2/produktValidaceDat", this::produktValidaceDat);
        methods.put("v2/svozVypocetTarifu", this::svozVypocetTarifu);
        methods.put("v2/svozPracDnySeznam", this::svozPracDnySeznam);
        methods.put("v2/sasVratAdresyProUlici", this::sasVratAdresyProUlici);
        methods.put("v2/sasVratAdresyProCisloPop", this::sasVratAdresyProCisloPop);
        methods.put("v2/sasVratObceProPscANazev", this::sasVratObceProPscANazev);
        methods.put("v2/ddmDodaciDataSvoz", this::ddmDodaciDataSvoz);
        methods.put("v2/smsSendSms", this::smsSendSms);
        methods.put("v2/svozDataUloz", this::svozDataUloz);
        methods.put("v2/svozData", this::svozData);
        methods.put("v2/svozZrus", this::svozZrus);
        methods.put("v2/registerTransportNotification", this::transportNotification);
        methods.put("v2/deregisterTransportNotification", this::transportNotification);
    }

    private Map<String, Object> table() {
        return data.object("pickups");
    }

    // region products, services, prices

    /** cenikListOperation (form codeTask, countryAlfaCode): the products' operations and prefixes. */
    Reply cenikListOperation(StubRequest request) {
        List<Object> products = new ArrayList<>();
        for (Object item : Json.list(table().get("products"))) {
            Map<String, Object> product = Json.obj(item);
            List<Object> prefixes = new ArrayList<>();
            for (Object prefix : Json.list(product.get("prefixes"))) {
                prefixes.add(Map.of("prefix", prefix));
            }
            Map<String, Object> operation = new LinkedHashMap<>();
            operation.put("trnCode", product.get("trnCode"));
            operation.put("idTrnCountry", product.get("idTrnCountry"));
            operation.put("cenikProductOperationPrefix", prefixes);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("nazev", product.get("product"));
            answer.put("productOperation", List.of(operation));
            products.add(answer);
        }
        return Reply.json(Map.of("cenikProduct", products));
    }

    /** produktSluzbyProduktu (JSON trnCode, ...): the services of the product, in their order. */
    Reply produktSluzbyProduktu(StubRequest request) {
        Map<String, Object> body = Json.obj(Json.parse(request.body));
        String trnCode = String.valueOf(body.get("trnCode")).trim();
        List<Object> services = new ArrayList<>();
        for (Map<String, Object> service : services(trnCode)) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("sequence", service.get("sequence"));
            answer.put("idSrv", service.get("idSrv"));
            answer.put("service", service.get("service"));
            answer.put("titleService", service.get("titleService"));
            answer.put("serviceFlag", service.get("serviceFlag"));
            services.add(answer);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("produktServiceList", services);
        answer.put("produktItemsDependService", new ArrayList<>());
        return Reply.json(answer);
    }

    private List<Map<String, Object>> services(String trnCode) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Object item : Json.list(table().get("services"))) {
            Map<String, Object> service = Json.obj(item);
            if (trnCode.equalsIgnoreCase(Json.str(service, "trnCode"))) {
                result.add(service);
            }
        }
        return result;
    }

    private Map<String, Object> serviceById(long id) {
        for (Object item : Json.list(table().get("services"))) {
            Map<String, Object> service = Json.obj(item);
            if (Json.num(service, "idSrv", -1) == id) {
                return service;
            }
        }
        return null;
    }

    private Map<String, Object> serviceByCode(String trnCode, String code) {
        for (Map<String, Object> service : services(trnCode)) {
            if (code.equals(Json.str(service, "service"))) {
                return service;
            }
        }
        return null;
    }

    /**
     * produktVypocetVyplatneho (JSON prefix, hmotnost, dobirka, idKarty, produktSluzba): the
     * parcel's price by its weight, services and cash on delivery, less the online discount (and a
     * card's).
     */
    Reply produktVypocetVyplatneho(StubRequest request) {
        Map<String, Object> body = Json.obj(Json.parse(request.body));
        String prefix = Json.str(body, "prefix");
        BigDecimal weightPrice = weightPrice(prefix, number(body.get("hmotnost")));
        if (weightPrice == null) {
            return Reply.error(400, "No price for " + prefix + " of " + body.get("hmotnost") + " kg");
        }
        BigDecimal services = BigDecimal.ZERO;
        for (Object item : Json.list(body.get("produktSluzba"))) {
            Map<String, Object> service = serviceById(Json.num(Json.obj(item), "idSluzby", -1));
            if (service != null) {
                services = services.add(new BigDecimal(Json.str(service, "price")));
            }
        }
        if (number(body.get("dobirka")).signum() > 0) {
            services = services.add(new BigDecimal(Json.str(table(), "collectOnDeliveryPrice")));
        }
        Map<String, Object> price = price(weightPrice, services, body.get("idKarty") != null);
        return Reply.json(price);
    }

    private Map<String, Object> price(BigDecimal weightPrice, BigDecimal services, boolean card) {
        BigDecimal discount = percent(weightPrice, Json.num(table(), "onlineDiscountPercent", 0));
        BigDecimal total = weightPrice.subtract(discount).add(services);
        BigDecimal cardServices = card ? services.subtract(percent(services, Json.num(table(), "cardDiscountPercent", 0))) : services;
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("tarifHmotnost", weightPrice.toPlainString());
        price.put("tarifSleva", discount);
        price.put("tarifSluzby", services);
        price.put("tarifCelkem", total);
        price.put("tarifSluzbyZk", cardServices);
        price.put("tarifCelkemZk", weightPrice.subtract(discount).add(cardServices));
        return price;
    }

    private static BigDecimal percent(BigDecimal value, long percent) {
        return value.multiply(BigDecimal.valueOf(percent)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private BigDecimal weightPrice(String prefix, BigDecimal weight) {
        if (prefix == null || weight.signum() <= 0) {
            return null;
        }
        Map<String, Object> tables = Json.obj(table().get("weightTariffs"));
        for (Object item : Json.list(tables.get(prefix.trim()))) {
            Map<String, Object> step = Json.obj(item);
            if (weight.compareTo(number(step.get("upTo"))) <= 0) {
                return new BigDecimal(Json.str(step, "price"));
            }
        }
        return null;
    }

    /** svozVypocetTarifu (form pocetKusu): the pickup's own price, a bare number. */
    Reply svozVypocetTarifu(StubRequest request) {
        long parcels = request.longParam("pocetKusu", 0);
        if (parcels <= 0) {
            return Reply.error(400, "pocetKusu");
        }
        return Reply.json(pickupPrice(parcels));
    }

    private BigDecimal pickupPrice(long parcels) {
        BigDecimal price = BigDecimal.ZERO;
        for (Object item : Json.list(table().get("pickupTariffs"))) {
            Map<String, Object> step = Json.obj(item);
            price = new BigDecimal(Json.str(step, "price"));
            if (parcels <= Json.num(step, "upTo", 0)) {
                break;
            }
        }
        return price;
    }

    /**
     * produktValidaceDat (JSON of one parcel): its weight, size, addressee's address and contact
     * and the cash on delivery against the limits (sizes in mm, as the app sends them); each failed
     * check is one error of "produktOvereniHodnot".
     */
    Reply produktValidaceDat(StubRequest request) {
        Map<String, Object> body = Json.obj(Json.parse(request.body));
        Map<String, Object> limits = Json.obj(table().get("limits"));
        Map<String, Object> errors = Json.obj(table().get("checkErrors"));
        List<Object> found = new ArrayList<>();
        if (body.containsKey("typ")) {
            BigDecimal weight = number(body.get("hmotnost"));
            if (weight.signum() <= 0 || weight.compareTo(number(limits.get("maxWeight"))) > 0) {
                found.add(errors.get("weight"));
            }
            long length = number(body.get("delka")).longValue();
            long width = number(body.get("sirka")).longValue();
            long height = number(body.get("vyska")).longValue();
            long longest = Math.max(length, Math.max(width, height));
            if (longest > Json.num(limits, "maxLength", 0)
                    || length + width + height + longest < 0
                    || longest + 2 * (length + width + height - longest) > Json.num(limits, "maxLengthAndGirth", 0)) {
                found.add(errors.get("size"));
            }
            if (number(body.get("idAdresyCP")).longValue() == 0) {
                found.add(errors.get("address"));
            }
            if (blank(body.get("adresatMobil")) && blank(body.get("adresatEmail"))) {
                found.add(errors.get("contact"));
            }
            if (number(body.get("dobirka")).compareTo(number(limits.get("maxCollectOnDelivery"))) > 0) {
                found.add(errors.get("collectOnDelivery"));
            }
        }
        return Reply.json(Map.of("produktOvereniHodnot", found));
    }

    // endregion

    // region days, addresses, depots

    /** svozPracDnySeznam (no body): the next working days (no weekends, no public holidays). */
    Reply svozPracDnySeznam(StubRequest request) {
        List<Object> days = new ArrayList<>();
        for (LocalDate day : ContentMethods.nextWorkingDays(data, Json.num(table(), "pickupDays", 10))) {
            days.add(Map.of("datum", day.format(ISO_DAY), "ind", 1));
        }
        return Reply.json(Map.of("sasSvozPracDnySeznam", days));
    }

    /**
     * sasVratAdresyProUlici (form ulice, or psc, idObce, idCastiObce and ulice): the streets whose
     * name starts with the text (case and accents as written), within the municipality if given.
     */
    Reply sasVratAdresyProUlici(StubRequest request) {
        String query = request.param("ulice");
        String municipality = request.param("idObce");
        String district = request.param("idCastiObce");
        List<Object> found = new ArrayList<>();
        for (Object item : Json.list(table().get("streets"))) {
            Map<String, Object> street = Json.obj(item);
            if (municipality != null && !municipality.equals(Json.str(street, "obecId"))) continue;
            if (district != null && !district.equals(Json.str(street, "castObceId"))) continue;
            if (query != null && !Json.str(street, "ulice").toLowerCase(Locale.ROOT).startsWith(query.trim().toLowerCase(Locale.ROOT))) continue;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("kraj", Map.of("nazev", street.get("kraj")));
            answer.put("okres", Map.of("id", street.get("okresId"), "nazev", street.get("okres")));
            answer.put("obec", Map.of("id", street.get("obecId"), "nazev", street.get("obec")));
            answer.put("castObce", Map.of("id", street.get("castObceId"), "nazev", street.get("castObce")));
            answer.put("ulice", Map.of("nazev", street.get("ulice")));
            answer.put("psc", street.get("psc"));
            found.add(answer);
        }
        return Reply.json(Map.of("sasResponse2", Map.of("sasData", found)));
    }

    /**
     * sasVratObceProPscANazev (form nazev): the municipality parts whose municipality or part name
     * starts with the text, or whose postcode does.
     */
    Reply sasVratObceProPscANazev(StubRequest request) {
        String query = request.param("nazev") == null ? "" : request.param("nazev").trim().toLowerCase(Locale.ROOT);
        Map<String, Object> found = new LinkedHashMap<>();
        for (Object item : Json.list(table().get("streets"))) {
            Map<String, Object> street = Json.obj(item);
            if (query.isEmpty() || !(Json.str(street, "obec").toLowerCase(Locale.ROOT).startsWith(query)
                    || Json.str(street, "castObce").toLowerCase(Locale.ROOT).startsWith(query)
                    || Json.str(street, "psc").startsWith(query))) {
                continue;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("kraj", Map.of("nazev", street.get("kraj")));
            answer.put("okres", Map.of("id", street.get("okresId"), "nazev", street.get("okres")));
            answer.put("obec", Map.of("id", street.get("obecId"), "nazev", street.get("obec")));
            answer.put("castObce", Map.of("id", street.get("castObceId"), "nazev", street.get("castObce")));
            answer.put("psc", street.get("psc"));
            found.put(street.get("castObceId") + "/" + street.get("psc"), answer);
        }
        return Reply.json(Map.of("sasResponse5", Map.of("sasData", new ArrayList<>(found.values()))));
    }

    /** sasVratAdresyProCisloPop (form idRegion, obec, cobec, ulice, psc): the houses of the street. */
    Reply sasVratAdresyProCisloPop(StubRequest request) {
        List<Object> found = new ArrayList<>();
        for (Object item : Json.list(table().get("streets"))) {
            Map<String, Object> street = Json.obj(item);
            if (!String.valueOf(street.get("okresId")).equals(request.param("idRegion"))
                    || !Json.str(street, "obec").equals(request.param("obec"))
                    || !Json.str(street, "castObce").equals(request.param("cobec"))
                    || (request.param("ulice") != null && !Json.str(street, "ulice").equals(request.param("ulice")))) {
                continue;
            }
            found.addAll(Json.list(street.get("houses")));
        }
        return Reply.json(Map.of("sasResponse3", Map.of("sasData", found)));
    }

    /** ddmDodaciDataSvoz (form idAdresyCp): the depot that picks up at the address. */
    Reply ddmDodaciDataSvoz(StubRequest request) {
        Map<String, Object> street = streetOfAddress(request.longParam("idAdresyCp", 0));
        if (street == null) {
            return Reply.error(404, "Unknown address");
        }
        String postcode = Json.str(street, "psc");
        for (Object item : Json.list(table().get("depots"))) {
            Map<String, Object> depot = Json.obj(item);
            if (postcode.compareTo(Json.str(depot, "pscFrom")) >= 0 && postcode.compareTo(Json.str(depot, "pscTo")) <= 0) {
                Map<String, Object> answer = new LinkedHashMap<>(depot);
                answer.remove("pscFrom");
                answer.remove("pscTo");
                return Reply.json(answer);
            }
        }
        return Reply.error(404, "No depot for " + postcode);
    }

    private Map<String, Object> streetOfAddress(long addressId) {
        for (Object item : Json.list(table().get("streets"))) {
            Map<String, Object> street = Json.obj(item);
            for (Object house : Json.list(street.get("houses"))) {
                if (Json.num(Json.obj(house), "idAdresa", -1) == addressId) {
                    return street;
                }
            }
        }
        return null;
    }

    // endregion

    // region SMS, order, load, cancel

    /** smsSendSms (JSON smsSmsMessage[0].receiver): a code for the phone, named by a hash. */
    Reply smsSendSms(StubRequest request) {
        Map<String, Object> body = Json.obj(Json.parse(request.body));
        List<Object> messages = Json.list(body.get("smsSmsMessage"));
        String phone = messages.isEmpty() ? null : Json.str(Json.obj(messages.get(0)), "receiver");
        if (blank(phone)) {
            return Reply.json(Map.of("accepted", false, "sent", false));
        }
        String hash = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        state.smsCodes.put(hash, new String[]{phone, code});
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("accepted", true);
        answer.put("sent", true);
        answer.put("verifySmsId", hash);
        // The app's mock target hands the code back, which the app fills in.
        answer.put("verifySmsCode", code);
        return Reply.json(answer);
    }

    /** The SMS hash and code of the request's headers match a code sent to this phone; used once. */
    private boolean smsConfirmed(StubRequest request, String phone) {
        String hash = request.headers.getFirst(HEADER_SMS_HASH);
        String[] sent = hash == null ? null : state.smsCodes.get(hash);
        if (sent == null || !sent[1].equals(request.headers.getFirst(HEADER_SMS_CODE)) || !samePhone(sent[0], phone)) {
            return false;
        }
        state.smsCodes.remove(hash);
        return true;
    }

    /**
     * svozDataUloz (JSON order, SMS headers): a new order (svozId null) gets an id and a number;
     * an order with an id replaces the one kept while it can still be cancelled. Prices are
     * worked out from the tables.
     */
    Reply svozDataUloz(StubRequest request) {
        Map<String, Object> order = Json.obj(Json.parse(request.body));
        if (!smsConfirmed(request, Json.str(order, "odesilatelMobil"))) {
            return Reply.json(403, Map.of("info", "SMS verification failed."));
        }
        List<Object> parcels = Json.list(Json.obj(order.get("sasSvozZasilkyDataList")).get("sasSvozZasilkyData"));
        if (Json.num(order, "odesilatelIdAdresyCp", 0) == 0 || streetOfAddress(Json.num(order, "odesilatelIdAdresyCp", 0)) == null
                || order.get("svozDatum") == null || parcels.isEmpty()) {
            return Reply.json(400, Map.of("info", "Incomplete order."));
        }
        LocalDate pickupDay = LocalDate.parse(Json.str(order, "svozDatum"), DAY);
        if (!pickupDay.isAfter(LocalDate.now(ContentMethods.PRAGUE))) {
            return Reply.json(400, Map.of("info", "Pickup day has passed."));
        }
        Map<String, Object> stored;
        if (order.get("svozId") == null) {
            stored = new LinkedHashMap<>(order);
            stored.put("svozId", nextId.getAndIncrement());
            stored.put("barcode", newBarcode());
            stored.put("svozDatumSys", LocalDate.now(ContentMethods.PRAGUE).format(DAY));
        } else {
            Map<String, Object> old = findById(Json.num(order, "svozId", -1));
            if (old == null || !Json.bool(old, "zrusit")) {
                return Reply.json(409, Map.of("info", "Pickup cannot be changed."));
            }
            stored = new LinkedHashMap<>(order);
            stored.put("barcode", old.get("barcode"));
            stored.put("svozDatumSys", old.get("svozDatumSys"));
        }
        stored.put("zrusit", true);
        stored.put("stav", STATE_PICKUP);
        stored.put("reason", REASON_ORDERED);
        stored.put("dokladOriginal", false);
        state.pickups.put(Json.str(stored, "barcode"), stored);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("svozId", stored.get("svozId"));
        answer.put("barcode", stored.get("barcode"));
        answer.put("status", 1);
        return Reply.json(answer);
    }

    private String newBarcode() {
        while (true) {
            String barcode = String.format(Locale.ROOT, "SR%09dCZ", random.nextInt(1_000_000_000));
            if (!state.pickups.containsKey(barcode) && findInData(barcode) == null) {
                return barcode;
            }
        }
    }

    /**
     * svozData (form barcode, verification): the pickup, when the verification is the sender's
     * e-mail or phone; otherwise the error the app tells the user of.
     */
    Reply svozData(StubRequest request) {
        String barcode = request.param("barcode");
        Map<String, Object> pickup = barcode == null ? null : find(barcode.trim().toUpperCase(Locale.ROOT));
        if (pickup == null) {
            return Reply.json(404, Map.of("info", "Pickup not found."));
        }
        String verification = request.param("verification");
        boolean verified = verification != null && (verification.trim().equalsIgnoreCase(Json.str(pickup, "odesilatelEmail"))
                || samePhone(verification, Json.str(pickup, "odesilatelMobil")));
        if (!verified) {
            return Reply.json(403, Map.of("info", "Verification failed."));
        }
        return Reply.json(answer(pickup));
    }

    /** svozZrus (form svozId, SMS headers): cancels the pickup while it can be cancelled. */
    Reply svozZrus(StubRequest request) {
        Map<String, Object> pickup = findById(request.longParam("svozId", -1));
        if (pickup == null) {
            return Reply.json(404, Map.of("info", "Pickup not found."));
        }
        if (!smsConfirmed(request, Json.str(pickup, "odesilatelMobil"))) {
            return Reply.json(403, Map.of("info", "SMS verification failed."));
        }
        if (!Json.bool(pickup, "zrusit")) {
            return Reply.json(409, Map.of("info", "Pickup cannot be cancelled."));
        }
        pickup.put("zrusit", false);
        pickup.put("reason", REASON_CANCELLED);
        return Reply.json(Map.of("result", "OK", "svozId", pickup.get("svozId")));
    }

    /** registerTransportNotification / deregisterTransportNotification (form parcel_id). */
    Reply transportNotification(StubRequest request) {
        String barcode = request.param("parcel_id");
        if (barcode == null || find(barcode.trim().toUpperCase(Locale.ROOT)) == null) {
            return Reply.json(404, Map.of("info", "Pickup not found."));
        }
        return Reply.json(Map.of("result", true));
    }

    /** A kept pickup, or one of the data (then kept from now on, with its days made dates). */
    private Map<String, Object> find(String barcode) {
        Map<String, Object> pickup = state.pickups.get(barcode);
        if (pickup != null) {
            return pickup;
        }
        Map<String, Object> fromData = findInData(barcode);
        if (fromData == null) {
            return null;
        }
        pickup = Json.obj(Json.copy(fromData));
        LocalDate today = LocalDate.now(ContentMethods.PRAGUE);
        pickup.put("svozDatum", today.plusDays(Json.num(fromData, "svozDatum", 0)).format(DAY));
        pickup.put("svozDatumSys", today.plusDays(Json.num(fromData, "svozDatumSys", 0)).format(DAY));
        pickup.put("dokladOriginal", false);
        Map<String, Object> raced = state.pickups.putIfAbsent(barcode, pickup);
        return raced != null ? raced : pickup;
    }

    private Map<String, Object> findInData(String barcode) {
        for (Object item : Json.list(table().get("pickups"))) {
            Map<String, Object> pickup = Json.obj(item);
            if (barcode.equals(Json.str(pickup, "barcode"))) {
                return pickup;
            }
        }
        return null;
    }

    private Map<String, Object> findById(long id) {
        for (Object item : Json.list(table().get("pickups"))) {
            Map<String, Object> pickup = Json.obj(item);
            if (Json.num(pickup, "svozId", -1) == id) {
                find(Json.str(pickup, "barcode"));
            }
        }
        for (Map<String, Object> pickup : state.pickups.values()) {
            if (Json.num(pickup, "svozId", -1) == id) {
                return pickup;
            }
        }
        return null;
    }

    /**
     * The pickup as svozData answers it: texts never null, each parcel priced from the tables,
     * the totals summed and the pickup's own price by the number of parcels.
     */
    private Map<String, Object> answer(Map<String, Object> pickup) {
        Map<String, Object> answer = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : pickup.entrySet()) {
            if (!entry.getKey().equals("sasSvozZasilkyDataList") && !entry.getKey().equals("idKarty")) {
                answer.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        answer.put("idKarty", pickup.get("idKarty"));
        boolean card = pickup.get("idKarty") != null;
        BigDecimal weight = BigDecimal.ZERO, discount = BigDecimal.ZERO, services = BigDecimal.ZERO,
                servicesCard = BigDecimal.ZERO, total = BigDecimal.ZERO, totalCard = BigDecimal.ZERO;
        List<Object> parcels = new ArrayList<>();
        for (Object item : Json.list(Json.obj(pickup.get("sasSvozZasilkyDataList")).get("sasSvozZasilkyData"))) {
            Map<String, Object> parcel = Json.obj(item);
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : parcel.entrySet()) {
                if (!entry.getKey().equals("zasilkaId") && !entry.getKey().equals("sasSvozZasilkySluzbyList")) {
                    out.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            out.put("zasilkaId", parcel.get("zasilkaId"));
            String trnCode = Json.str(parcel, "trnCode").trim();
            Set<String> codes = new HashSet<>();
            BigDecimal parcelServices = BigDecimal.ZERO;
            Object serviceList = parcel.get("sasSvozZasilkySluzbyList");
            for (Object service : serviceList == null ? List.of() : Json.list(Json.obj(serviceList).get("sasSvozZasilkySluzby"))) {
                String code = Json.str(Json.obj(service), "sluzba");
                Map<String, Object> known = code == null ? null : serviceByCode(trnCode, code);
                if (known != null && codes.add(code)) {
                    parcelServices = parcelServices.add(new BigDecimal(Json.str(known, "price")));
                }
            }
            if (number(parcel.get("dobirka")).signum() > 0) {
                parcelServices = parcelServices.add(new BigDecimal(Json.str(table(), "collectOnDeliveryPrice")));
            }
            out.put("sluzbyN", String.join("+", codes));
            BigDecimal weightPrice = weightPrice(Json.str(parcel, "typ"), number(parcel.get("hmotnost")));
            Map<String, Object> price = price(weightPrice == null ? BigDecimal.ZERO : weightPrice, parcelServices, card);
            for (Map.Entry<String, Object> entry : price.entrySet()) {
                out.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            weight = weight.add(number(price.get("tarifHmotnost")));
            discount = discount.add(number(price.get("tarifSleva")));
            services = services.add(number(price.get("tarifSluzby")));
            servicesCard = servicesCard.add(number(price.get("tarifSluzbyZk")));
            total = total.add(number(price.get("tarifCelkem")));
            totalCard = totalCard.add(number(price.get("tarifCelkemZk")));
            parcels.add(out);
        }
        BigDecimal pickupPrice = pickupPrice(parcels.size());
        answer.put("sasSvozZasilkyDataList", Map.of("sasSvozZasilkyData", parcels));
        answer.put("tarifHmotnostCelkem", weight.toPlainString());
        answer.put("tarifSlevaCelkem", discount.toPlainString());
        answer.put("tarifSluzbyCelkem", services.toPlainString());
        answer.put("tarifSluzbyCelkemZk", servicesCard.toPlainString());
        answer.put("tarifSvoz", pickupPrice.toPlainString());
        answer.put("tarifCelkem", total.add(pickupPrice).toPlainString());
        answer.put("tarifCelkemZk", totalCard.add(pickupPrice).toPlainString());
        answer.putIfAbsent("telefonDispecer", "");
        answer.putIfAbsent("pscDepo", "");
        answer.putIfAbsent("okrsekDepo", "");
        return answer;
    }

    // endregion

    private static BigDecimal number(Object value) {
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        if (value instanceof String && !((String) value).trim().isEmpty()) {
            return new BigDecimal(((String) value).trim());
        }
        return BigDecimal.ZERO;
    }

    private static boolean blank(Object value) {
        return value == null || String.valueOf(value).trim().isEmpty();
    }

    /** Phone numbers compare by their last nine digits. */
    private static boolean samePhone(String a, String b) {
        if (a == null || b == null) return false;
        String da = a.replaceAll("[^0-9]", "");
        String db = b.replaceAll("[^0-9]", "");
        return da.length() >= 9 && db.length() >= 9 && da.substring(da.length() - 9).equals(db.substring(db.length() - 9));
    }
}
