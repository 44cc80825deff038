// Stand-in for the app's servers: the address check of a picked contact, streetSystemZiskatAdresuAdresat
// (v2, AddressValidationTask), over the register of stubs/data/pickups.json.
package cz.telrivex.postaonline2.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * streetSystemZiskatAdresuAdresat (form jmenoObce, jmenoCastiObce, jmenoUlice, cisloPopisne, psc):
 * the houses of the pickup register with that municipality and house number (alone or as written
 * in an address line, "512/21"), and with the part,
 * street and postcode where given (a part named like the municipality stands for none), as
 * {"streetSystemAdresa": [...]}; an empty list when none is found.
 */
final class ContactMethods {

    private final StubData data;

    ContactMethods(StubData data) {
        this.data = data;
    }

    void register(Map<String, StubServer.ApiMethod> methods) {
        methods.put("v2/streetSystemZiskatAdresuAdresat", this::streetSystemZiskatAdresuAdresat);
    }

    Reply streetSystemZiskatAdresuAdresat(StubRequest request) {
        String municipality = request.param("jmenoObce");
        String part = request.param("jmenoCastiObce");
        List<Object> found = new ArrayList<>();
        for (Object item : Json.list(data.object("pickups").get("streets"))) {
            Map<String, Object> street = Json.obj(item);
            if (!Json.str(street, "obec").equals(municipality)
                    || !given(part, Json.str(street, "castObce")) && !part.equals(municipality)
                    || !given(request.param("jmenoUlice"), Json.str(street, "ulice"))
                    || !given(request.param("psc"), Json.str(street, "psc"))) {
                continue;
            }
            for (Object houseItem : Json.list(street.get("houses"))) {
                Map<String, Object> house = Json.obj(houseItem);
                String number = Json.str(house, "cisloPop");
                String orientation = house.containsKey("cisloOr") ? Json.str(house, "cisloOr") + Json.str(house, "cisloOrZnak") : "";
                if (!number.equals(request.param("cisloPopisne"))
                        && !(number + "/" + orientation).equals(request.param("cisloPopisne"))) continue;
                Map<String, Object> address = new LinkedHashMap<>();
                address.put("psc", Long.parseLong(Json.str(street, "psc")));
                address.put("idOkresu", street.get("okresId"));
                address.put("jmenoOkresu", street.get("okres"));
                address.put("idObce", street.get("obecId"));
                address.put("jmenoObce", street.get("obec"));
                address.put("idCastiObce", street.get("castObceId"));
                address.put("jmenoCastiObce", street.get("castObce"));
                address.put("jmenoUlice", street.get("ulice"));
                address.put("cisloPopisne", number);
                address.put("cisloOrientacni", orientation);
                address.put("idAdresy", house.get("idAdresa"));
                found.add(address);
            }
        }
        return Reply.json(Map.of("streetSystemAdresa", found));
    }

    /** True when the value is blank or equals the register's. */
    private static boolean given(String value, String register) {
        return value == null || value.isBlank() || value.trim().equals(register);
    }
}
