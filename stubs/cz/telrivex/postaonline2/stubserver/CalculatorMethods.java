// Stand-in for the app's servers: the postage calculator, CalculateParams2 and Calculate2 (v2),
// over the price table stubs/data/calculator.json.
package cz.telrivex.postaonline2.stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * CalculateParams2 takes the form field {@code language} and answers the countries, weights,
 * dimension classes and limits of the table in that language (400 {"info"} without a language).
 * Calculate2 takes the calculator's JSON (countryCode, weight, value, dimensionClass, length,
 * width, height in tenths of a centimetre, confirmSub, nonStandard, useCustomerCard,
 * onlinePosting; for one delivery again also deliveryId, priceZone, serviceList, checkService,
 * checkValue) and answers {"delivery": [...]} with the price of each delivery that carries the
 * parcel, or {"errorList": [{"ident", "text"}]} when the weight is missing, the country unknown
 * or no delivery carries it (400 {"info"} for a body that is no JSON).
 */
final class CalculatorMethods {

    /**
     * The loaded data tables; every method reads the "calculator" table from it anew through
     * table().
     */
    private final StubData data;

    CalculatorMethods(StubData data) {
        this.data = data;
    }

    /**
     * Puts both handlers under the "v2/<name>" keys that the server looks up for each request.
     */
    void register(Map<String, StubServer.ApiMethod> methods) {
        methods.put("v2/CalculateParams2", this::calculateParams);
        methods.put("v2/Calculate2", this::calculate);
    }

    private Map<String, Object> table() {
        return data.object("calculator");
    }

    /** The text of a {"cs": ..., "en": ...} entry; languages other than cs get en. */
    private static String text(Object texts, String language) {
        // A language missing from the entry falls back to "en", so "de" gets the English text, not
        // the Czech one.
        Map<String, Object> byLanguage = Json.obj(texts);
        return Json.str(byLanguage, byLanguage.containsKey(language) ? language : "en");
    }

    private String message(String key, String language) {
        // Looks the key up in the table's "messages" map, then picks the language as text() does.
        return text(Json.obj(table().get("messages")).get(key), language);
    }

    private static Map<String, Object> info(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("info", message);
        return body;
    }

    Reply calculateParams(StubRequest request) {
        String language = request.param("language");
        // A missing or blank language gets 400, and its message is in English because no language
        // was sent.
        if (language == null || language.trim().isEmpty()) {
            return Reply.json(400, info(message("language", "en")));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        List<Object> countries = new ArrayList<>();
        for (Object item : Json.list(table().get("countries"))) {
            Map<String, Object> country = Json.obj(item);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("code", Json.str(country, "code"));
            entry.put("name", text(country.get("name"), language));
            countries.add(entry);
        }
        answer.put("countries", countries);
        for (String area : new String[]{"abroad", "domestic"}) {
            // The table's section is first passed through Json.copy; the lists and removals below
            // work on what that call returns.
            Map<String, Object> section = Json.obj(Json.copy(table().get(area)));
            for (String list : new String[]{"weight", "dimensionClasses"}) {
                // A section without this list is answered as the table has it.
                if (!section.containsKey(list)) continue;
                List<Object> items = new ArrayList<>();
                for (Object item : Json.list(section.get(list))) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("title", text(Json.obj(item).get("title"), language));
                    entry.put("value", Json.obj(item).get("value"));
                    items.add(entry);
                }
                // Each item becomes {"title", "value"} with the title in the asked language.
                section.put(list, items);
            }
            // The discount amounts are left out of the answer, but price() still subtracts them
            // for domestic parcels.
            section.remove("customerCardDiscount");
            section.remove("onlinePostingDiscount");
            answer.put(area, section);
        }
        return Reply.json(answer);
    }

    Reply calculate(StubRequest request) {
        Map<String, Object> params;
        try {
            // A body that fails to parse, or is not a JSON object, ends here as 400 {"info"}
            // before any pricing.
            params = Json.obj(Json.parse(request.body));
        } catch (RuntimeException e) {
            return Reply.json(400, info("The request is no JSON object: " + e.getMessage()));
        }
        String language = Json.str(params, "language");
        String countryCode = Json.str(params, "countryCode");
        double weight = Json.number(params.get("weight"));

        Map<String, Object> country = null;
        for (Object item : Json.list(table().get("countries"))) {
            // There is no break, so if two countries share a code, the last one in the table wins.
            if (Json.obj(item).get("code").equals(countryCode)) country = Json.obj(item);
        }
        List<Object> errors = new ArrayList<>();
        // Both checks run before returning, so an unknown country with weight 0 gets two errors,
        // idents 1 and 2.
        if (country == null) errors.add(error(1, message("country", language)));
        if (weight <= 0) errors.add(error(2, message("weight", language)));
        if (!errors.isEmpty()) return Reply.json(Map.of("errorList", errors));

        String zone = Json.str(country, "zone");
        String deliveryId = Json.str(params, "deliveryId");
        List<Object> deliveries = new ArrayList<>();
        for (Object item : Json.list(table().get("deliveries"))) {
            Map<String, Object> delivery = Json.obj(item);
            // With deliveryId set, only that delivery is priced, as when one delivery is priced
            // again after a service change.
            if (deliveryId != null && !deliveryId.equals(Json.str(delivery, "ident"))) continue;
            Map<String, Object> priced = price(delivery, zone, weight, params, language);
            if (priced != null) deliveries.add(priced);
        }
        if (deliveries.isEmpty()) {
            // Ident 3 covers every delivery being dropped by price(), for weight, dimension class
            // or size.
            return Reply.json(Map.of("errorList", List.of(error(3, message("noDelivery", language)))));
        }
        return Reply.json(Map.of("delivery", deliveries));
    }

    /** The delivery with its price for the parcel, or null when it does not carry it. */
    private Map<String, Object> price(Map<String, Object> delivery, String zone, double weight,
                                      Map<String, Object> params, String language) {
        // Each band is [upTo, price] for the zone, and the first band whose upTo is at least the
        // weight wins. With bands [[2, 89], [5, 119]], weight 3 gives 119, and weight 6 finds no
        // band, so the delivery is left out.
        List<Object> bands = Json.list(Json.obj(delivery.get("prices")).get(zone));
        BigDecimal price = null;
        for (Object band : bands) {
            List<Object> upToAndPrice = Json.list(band);
            if (weight <= ((Number) upToAndPrice.get(0)).doubleValue()) {
                // The price goes through its text form, so a price such as 89.9 keeps that exact
                // decimal.
                price = new BigDecimal(upToAndPrice.get(1).toString());
                break;
            }
        }
        if (price == null) return null;

        // Only zone "CZ" counts as domestic. Domestic parcels are checked by dimension class, all
        // others by the sum of their sides.
        boolean domestic = "CZ".equals(zone);
        Map<String, Object> domesticTable = Json.obj(table().get("domestic"));
        if (domestic) {
            String dimensionClass = Json.str(params, "dimensionClass");
            if (!Json.list(delivery.get("dimensionClasses")).contains(dimensionClass)) return null;
            for (Object item : Json.list(domesticTable.get("dimensionClasses"))) {
                if (Json.obj(item).get("value").equals(dimensionClass)) {
                    // The class's surcharge, or 0 when it has none, is added to the band price.
                    price = price.add(BigDecimal.valueOf(Json.num(Json.obj(item), "surcharge", 0)));
                }
            }
        } else {
            // Sides come in tenths of a centimetre. Sides 300, 200 and 100 sum to 600, which is 60
            // cm, so a delivery with maxSum 50 drops out. A delivery without maxSum has no limit.
            double sizeSum = (Json.number(params.get("length")) + Json.number(params.get("width")) + Json.number(params.get("height"))) / 10;
            if (sizeSum > Json.num(delivery, "maxSum", Long.MAX_VALUE)) return null;
        }
        if (Json.bool(params, "nonStandard")) {
            // A percentage of the price so far, dimension surcharge included. 100 with 20 percent
            // gives 100 + 2000/100 = 120.
            price = price.add(price.multiply(BigDecimal.valueOf(Json.num(table(), "nonStandardSurchargePercent", 0)))
                    .divide(BigDecimal.valueOf(100)));
        }

        // Services: the ones chosen before, with the one just ticked or unticked.
        Set<String> chosen = new LinkedHashSet<>();
        // The ticked service is added and the unticked one removed, so the answer shows the state
        // after this click.
        for (Object code : Json.list(params.get("serviceList"))) chosen.add(String.valueOf(code));
        String checkService = Json.str(params, "checkService");
        if (checkService != null) {
            if (Json.bool(params, "checkValue")) chosen.add(checkService);
            else chosen.remove(checkService);
        }
        double value = Json.number(params.get("value"));
        List<Object> services = new ArrayList<>();
        for (Object code : Json.list(delivery.get("services"))) {
            Map<String, Object> service = null;
            for (Object item : Json.list(table().get("services"))) {
                // The last service in the table with this ident wins.
                if (Json.obj(item).get("ident").equals(code)) service = Json.obj(item);
            }
            String forcedBy = Json.str(service, "forcedBy");
            // 1 may be chosen, 2 is included, 3 is not offered.
            int flag = 1;
            // The confirmSub service is included only when confirmSub is sent true; otherwise the
            // customer may choose it.
            if ("confirmSub".equals(forcedBy) && Json.bool(params, "confirmSub")) flag = 2;
            // A value-forced service is included whenever a value is declared and not offered
            // otherwise, even if chosen.
            if ("value".equals(forcedBy)) flag = value > 0 ? 2 : 3;
            // Included services are always charged. Optional ones are charged only when chosen;
            // flag 3 is never charged.
            if (flag == 2 || (flag == 1 && chosen.contains(code))) {
                BigDecimal servicePrice = BigDecimal.valueOf(Json.num(service, "price", 0));
                long per = Json.num(service, "per", 0);
                // The price is per started "per" units of value. Price 10, per 1000 and value 2500
                // give ceil(2.5) = 3, so 30.
                if (per > 0) servicePrice = servicePrice.multiply(BigDecimal.valueOf((long) Math.ceil(value / per)));
                price = price.add(servicePrice);
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("ident", code);
            entry.put("name", text(service.get("name"), language));
            entry.put("checkFlag", flag);
            services.add(entry);
        }

        // Both discounts are flat amounts subtracted last, after the surcharges and services, and
        // only for domestic parcels.
        if (domestic && Json.bool(params, "useCustomerCard")) {
            price = price.subtract(BigDecimal.valueOf(Json.num(domesticTable, "customerCardDiscount", 0)));
        }
        if (domestic && Json.bool(params, "onlinePosting")) {
            price = price.subtract(BigDecimal.valueOf(Json.num(domesticTable, "onlinePostingDiscount", 0)));
        }

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ident", Json.str(delivery, "ident"));
        answer.put("name", text(delivery.get("name"), language));
        answer.put("description", text(delivery.get("description"), language));
        answer.put("priceZone", zone);
        // Rounded to two decimals, half up, so 12.345 becomes 12.35.
        answer.put("price", price.setScale(2, RoundingMode.HALF_UP));
        answer.put("services", services);
        return answer;
    }

    /**
     * One errorList entry of {"ident", "text"}; the idents used are 1 for the country, 2 for the
     * weight and 3 for no delivery.
     */
    private static Map<String, Object> error(int ident, String text) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("ident", ident);
        error.put("text", text);
        return error;
    }
}
