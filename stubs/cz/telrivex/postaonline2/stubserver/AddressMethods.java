// Stand-in for the app's servers: the address register, from stubs/data/addresses.json. The legacy
// JSON-RPC methods at the legacy address (ServerUrlBuilder.legacyServerURL, reached through
// ProxyFront): findPostCode, getCityList, getCityPartList, getStreetList, getNumberList; and
// DeliveryInfo (v2).
package cz.telrivex.postaonline2.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The legacy calls are POSTs of a JSON-RPC text {"method", "id", "jsonrpc", "params"} to the one
 * legacy path; the answer is {"jsonrpc", "id", "result"}, a call with an installation id this server
 * did not issue gets 401 (INVALID_SESSION in the tasks), an unknown method a JSON-RPC error, which
 * the tasks report as FAILED.
 */
final class AddressMethods {

    /** The path of the legacy address (https://…/mobile/android/v3). */
    static final String LEGACY_PATH = "/mobile/android/v3";

    private final StubData data;
    private final StubState state;

    AddressMethods(StubData data, StubState state) {
        this.data = data;
        this.state = state;
    }

    /**
     * Answers one call of the legacy address with the method registered as "rpc/<method>"; an
     * unknown method gets a JSON-RPC error.
     */
    static Reply rpc(StubRequest request, java.util.function.Function<String, StubServer.ApiMethod> methods)
            throws Exception {
        Map<String, Object> call = Json.obj(Json.parse(request.body));
        StubServer.ApiMethod method = methods.apply("rpc/" + Json.str(call, "method"));
        if (method != null) {
            return method.handle(request);
        }
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", -32601);
        error.put("message", "Method not found");
        return Reply.json(answer(call, "error", error));
    }

    Reply findPostCode(StubRequest request) {
        return call(request, this::findPostCode);
    }

    Reply getCityList(StubRequest request) {
        return call(request, params -> names(children(find("districts", Json.num(params, "id", -1)), "municipalities")));
    }

    Reply getCityPartList(StubRequest request) {
        return call(request, params -> names(children(find("municipalities", Json.num(params, "id", -1)), "parts")));
    }

    Reply getStreetList(StubRequest request) {
        return call(request, params -> names(children(find("parts", Json.num(params, "id", -1)), "streets")));
    }

    /** The house numbers of a street (idStreet) or of a part without streets (idCityPart). */
    Reply getNumberList(StubRequest request) {
        return call(request, params -> params.containsKey("idStreet")
                ? names(children(find("streets", Json.num(params, "idStreet", -1)), "numbers"))
                : names(children(find("parts", Json.num(params, "idCityPart", -1)), "numbers")));
    }

    /** The JSON-RPC answer of the result worked out from the call's params. */
    private Reply call(StubRequest request, java.util.function.Function<Map<String, Object>, Object> work) {
        if (!state.isKnownInstallation(request.installationId)) {
            return Reply.error(401, "Unknown installation");
        }
        Map<String, Object> call = Json.obj(Json.parse(request.body));
        Map<String, Object> params = call.get("params") == null ? new LinkedHashMap<>() : Json.obj(call.get("params"));
        return Reply.json(answer(call, "result", work.apply(params)));
    }

    /**
     * DeliveryInfo (v2), form field idAddress (a house number id): the address and the offices
     * that deliver and store its letters and parcels; 404 for an unknown address.
     */
    Reply deliveryInfo(StubRequest request) {
        if (!state.isKnownInstallation(request.installationId)) {
            return Reply.error(401, "Unknown installation");
        }
        long addressId = request.longParam("idAddress", -1);
        for (Map<String, Object> row : rows()) {
            Map<String, Object> number = Json.obj(row.get("number"));
            if (Json.num(number, "id", -2) != addressId) continue;
            Map<String, Object> part = Json.obj(row.get("part"));
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("street", row.get("street") == null ? "" : Json.str(Json.obj(row.get("street")), "name"));
            address.put("houseNumber", Json.str(number, "name"));
            address.put("orientationNumber", Json.str(number, "orientation"));
            address.put("district", Json.str(part, "name"));
            address.put("municipality", Json.str(Json.obj(row.get("municipality")), "name"));
            address.put("postCode", Json.str(number, "postCode"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("address", address);
            answer.put("deliveryPostentries", Json.copy(part.get("deliveryOffice")));
            answer.put("deliveryParcels", Json.copy(part.get("deliveryOffice")));
            answer.put("storingPostentries", Json.copy(part.get("storingOffice")));
            answer.put("storingParcels", Json.copy(part.get("storingOffice")));
            return Reply.json(answer);
        }
        return Reply.error(404, "No address " + addressId);
    }

    /**
     * The house numbers that meet every filter sent: idDistrict, cityOrPart (the start of the
     * municipality's or the part's name), cityPart, nameStreet (starts of names, any case) and
     * number (exactly).
     */
    private List<Object> findPostCode(Map<String, Object> params) {
        long districtId = Json.num(params, "idDistrict", -1);
        String cityOrPart = Json.str(params, "cityOrPart");
        String cityPart = Json.str(params, "cityPart");
        String street = Json.str(params, "nameStreet");
        String number = Json.str(params, "number");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> row : rows()) {
            Map<String, Object> district = Json.obj(row.get("district"));
            String municipalityName = Json.str(Json.obj(row.get("municipality")), "name");
            String partName = Json.str(Json.obj(row.get("part")), "name");
            String streetName = row.get("street") == null ? null : Json.str(Json.obj(row.get("street")), "name");
            Map<String, Object> houseNumber = Json.obj(row.get("number"));
            if (districtId != -1 && Json.num(district, "id", -2) != districtId) continue;
            if (cityOrPart != null && !startsWith(municipalityName, cityOrPart) && !startsWith(partName, cityOrPart)) continue;
            if (cityPart != null && !startsWith(partName, cityPart)) continue;
            if (street != null && !startsWith(streetName, street)) continue;
            if (number != null && !number.trim().equals(Json.str(houseNumber, "name"))) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("nameRegion", Json.str(district, "name"));
            item.put("nameCity", municipalityName);
            item.put("nameCityPart", partName);
            item.put("nameStreet", streetName);
            item.put("number", Json.str(houseNumber, "name"));
            item.put("postCode", Json.str(houseNumber, "postCode"));
            found.add(item);
        }
        return found;
    }

    private static boolean startsWith(String name, String start) {
        return name != null && name.toLowerCase(Locale.ROOT).startsWith(start.trim().toLowerCase(Locale.ROOT));
    }

    /** Every house number of the register with the levels above it. */
    private List<Map<String, Object>> rows() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object district : Json.list(data.object("addresses").get("districts"))) {
            for (Object municipality : children(Json.obj(district), "municipalities")) {
                for (Object part : children(Json.obj(municipality), "parts")) {
                    List<Object[]> numbers = new ArrayList<>();
                    for (Object number : children(Json.obj(part), "numbers")) {
                        numbers.add(new Object[]{null, number});
                    }
                    for (Object street : children(Json.obj(part), "streets")) {
                        for (Object number : children(Json.obj(street), "numbers")) {
                            numbers.add(new Object[]{street, number});
                        }
                    }
                    for (Object[] pair : numbers) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("district", district);
                        row.put("municipality", municipality);
                        row.put("part", part);
                        row.put("street", pair[0]);
                        row.put("number", pair[1]);
                        rows.add(row);
                    }
                }
            }
        }
        return rows;
    }

    /** The entry with the id on the given level (districts, municipalities, parts, streets), or null. */
    private Map<String, Object> find(String level, long id) {
        List<Object> entries = Json.list(data.object("addresses").get("districts"));
        for (String next : new String[]{"districts", "municipalities", "parts", "streets"}) {
            if (next.equals(level)) {
                for (Object entry : entries) {
                    if (Json.num(Json.obj(entry), "id", -2) == id) return Json.obj(entry);
                }
                return null;
            }
            List<Object> below = new ArrayList<>();
            String childKey = next.equals("districts") ? "municipalities" : next.equals("municipalities") ? "parts" : "streets";
            for (Object entry : entries) {
                below.addAll(children(Json.obj(entry), childKey));
            }
            entries = below;
        }
        return null;
    }

    private static List<Object> children(Map<String, Object> entry, String key) {
        return entry == null ? new ArrayList<>() : Json.list(entry.get(key));
    }

    /** [{"id", "name"}] of the entries. */
    private static List<Object> names(List<Object> entries) {
        List<Object> list = new ArrayList<>();
        for (Object entry : entries) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", Json.obj(entry).get("id"));
            item.put("name", Json.str(Json.obj(entry), "name"));
            list.add(item);
        }
        return list;
    }

    private static Map<String, Object> answer(Map<String, Object> call, String key, Object value) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("jsonrpc", "2.0");
        answer.put("id", call.get("id"));
        answer.put(key, value);
        return answer;
    }
}
