// Stand-in for the app's servers: customer cards, zkVratitKartuMA, zkVratZmocneni and
// getPartnerClientCard (v2), over stubs/data/customer_cards.json.
package cz.telrivex.postaonline2.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * zkVratitKartuMA takes the form {@code idKarty}, {@code pin} and answers
 * {"stav": {"stav": ...}, "karta": {...}}: the card's state with the card for the right PIN,
 * "CHYBNE_ZADANI" without a card for an unknown card or a wrong PIN, and "PREKROCEN_POCET_POKUSU"
 * once a card had {@link #MAX_WRONG_PINS} wrong PINs in a row. zkVratZmocneni takes
 * {@code idDrzitele} and answers the holder's {"Zmocnitele": [...], "Zmocnenci": [...]} (both
 * empty for a holder without authorisations). getPartnerClientCard takes {@code partner_id} and
 * answers {"name", "imageUrl"}, or 404 for an unknown partner.
 */
final class CardMethods {

    static final int MAX_WRONG_PINS = 3;

    private final StubData data;
    /** Card number to the wrong PINs given in a row. */
    private final Map<String, Integer> wrongPins = new ConcurrentHashMap<>();

    CardMethods(StubData data) {
        this.data = data;
    }

    void register(Map<String, StubServer.ApiMethod> methods) {
        methods.put("v2/zkVratitKartuMA", this::zkVratitKartuMA);
        methods.put("v2/zkVratZmocneni", this::zkVratZmocneni);
        methods.put("v2/getPartnerClientCard", this::getPartnerClientCard);
    }

    Reply zkVratitKartuMA(StubRequest request) {
        String cardCode = request.param("idKarty");
        String pin = request.param("pin");
        Map<String, Object> card = null;
        for (Object item : Json.list(data.object("customer_cards").get("cards"))) {
            Map<String, Object> candidate = Json.obj(item);
            if (cardCode != null && cardCode.trim().equals(Json.str(Json.obj(candidate.get("karta")), "idKarty"))) {
                card = candidate;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (card == null) {
            answer.put("stav", Map.of("stav", "CHYBNE_ZADANI"));
            return Reply.json(answer);
        }
        String code = cardCode.trim();
        if (wrongPins.getOrDefault(code, 0) >= MAX_WRONG_PINS) {
            answer.put("stav", Map.of("stav", "PREKROCEN_POCET_POKUSU"));
            return Reply.json(answer);
        }
        if (!Json.str(card, "pin").equals(pin)) {
            int wrong = wrongPins.merge(code, 1, Integer::sum);
            answer.put("stav", Map.of("stav", wrong >= MAX_WRONG_PINS ? "PREKROCEN_POCET_POKUSU" : "CHYBNE_ZADANI"));
            return Reply.json(answer);
        }
        wrongPins.remove(code);
        answer.put("stav", Map.of("stav", Json.str(card, "state")));
        answer.put("karta", Json.copy(card.get("karta")));
        return Reply.json(answer);
    }

    Reply zkVratZmocneni(StubRequest request) {
        String holderId = request.param("idDrzitele");
        Object authorizations = holderId == null ? null
                : Json.obj(data.object("customer_cards").get("authorizations")).get(holderId.trim());
        if (authorizations == null) {
            Map<String, Object> empty = new LinkedHashMap<>();
            empty.put("Zmocnitele", new ArrayList<>());
            empty.put("Zmocnenci", new ArrayList<>());
            return Reply.json(empty);
        }
        return Reply.json(Json.copy(authorizations));
    }

    Reply getPartnerClientCard(StubRequest request) {
        long partnerId = request.longParam("partner_id", -1);
        for (Object item : Json.list(data.object("customer_cards").get("partners"))) {
            Map<String, Object> partner = Json.obj(item);
            if (Json.num(partner, "partner_id", -2) == partnerId) {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("name", Json.str(partner, "name"));
                answer.put("imageUrl", Json.str(partner, "imageUrl"));
                return Reply.json(request.withFileUrls(answer));
            }
        }
        return Reply.error(404, "No partner " + partnerId);
    }
}
