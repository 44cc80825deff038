// Stand-in for the app's servers: the delivery rating of a parcel, the legacy JSON-RPC methods
// getReasons and sendRating (PackageEvaluationReasonTask, PackageEvaluationTask), over
// stubs/data/evaluation_reasons.json and the parcels of packages.json.
package cz.telrivex.postaonline2.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/** Registered as "rpc/getReasons" and "rpc/sendRating", the methods the legacy address's dispatch names. */
final class ParcelServiceMethods {

    private final StubData data;
    private final StubState state;

    /** The ratings received, by parcel number: {evaluator, rating, reason, description}. */
    final Map<String, Map<String, Object>> ratings = new ConcurrentHashMap<>();

    ParcelServiceMethods(StubData data, StubState state) {
        this.data = data;
        this.state = state;
    }

    void register(Map<String, StubServer.ApiMethod> methods) {
        methods.put("rpc/getReasons", request -> call(request, this::getReasons));
        methods.put("rpc/sendRating", request -> call(request, this::sendRating));
    }

    /** The JSON-RPC answer of the result worked out from the call's params; 401 for an unknown installation. */
    private Reply call(StubRequest request, Function<Map<String, Object>, Object> work) {
        if (!state.isKnownInstallation(request.installationId)) {
            return Reply.error(401, "Unknown installation");
        }
        Map<String, Object> call = Json.obj(Json.parse(request.body));
        Map<String, Object> params = call.get("params") == null ? new LinkedHashMap<>() : Json.obj(call.get("params"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("jsonrpc", "2.0");
        answer.put("id", call.get("id"));
        answer.put("result", work.apply(params));
        return Reply.json(answer);
    }

    /** getReasons {language, evaluator}: the evaluator's reasons, titled in the language asked for. */
    private Object getReasons(Map<String, Object> params) {
        boolean english = "en".equals(Json.str(params, "language"));
        List<Object> reasons = new ArrayList<>();
        for (Object entry : reasonsOf(Json.num(params, "evaluator", 0))) {
            Map<String, Object> source = Json.obj(entry);
            Map<String, Object> reason = new LinkedHashMap<>();
            reason.put("id", source.get("id"));
            reason.put("title", Json.str(source, english ? "title_en" : "title_cs"));
            reason.put("requiredText", source.get("requiredText"));
            reasons.add(reason);
        }
        return reasons;
    }

    /**
     * sendRating {idParcel, evaluator, rating 1 satisfied / 0 not, reason "id,id", description}:
     * code 0 and the rating kept; code 1 for a parcel this server doesn't know; code 2 for a
     * dissatisfied rating without a known reason, or with a reason asking for text and no text.
     */
    private Object sendRating(Map<String, Object> params) {
        String barcode = Json.str(params, "idParcel");
        long evaluator = Json.num(params, "evaluator", 0);
        long rating = Json.num(params, "rating", -1);
        String description = Json.str(params, "description");
        String reason = Json.str(params, "reason");
        long code = 0;
        if (!isKnownParcel(barcode)) {
            code = 1;
        } else if (rating == 0) {
            String[] ids = reason == null || reason.isEmpty() ? new String[0] : reason.split(",");
            code = ids.length == 0 ? 2 : 0;
            for (String id : ids) {
                Map<String, Object> known = findReason(evaluator, id.trim());
                if (known == null || (Json.num(known, "requiredText", 0) == 1 && (description == null || description.isEmpty()))) {
                    code = 2;
                }
            }
        }
        if (code == 0) {
            Map<String, Object> stored = new LinkedHashMap<>();
            stored.put("evaluator", evaluator);
            stored.put("rating", rating);
            stored.put("reason", reason);
            stored.put("description", description);
            ratings.put(barcode, stored);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        return result;
    }

    private List<Object> reasonsOf(long evaluator) {
        return Json.list(data.object("evaluation_reasons").get(evaluator == 1 ? "addressee" : "sender"));
    }

    private Map<String, Object> findReason(long evaluator, String id) {
        for (Object entry : reasonsOf(evaluator)) {
            if (String.valueOf(Json.obj(entry).get("id")).equals(id)) {
                return Json.obj(entry);
            }
        }
        return null;
    }

    private boolean isKnownParcel(String barcode) {
        for (Object parcel : Json.list(data.object("packages").get("parcels"))) {
            if (barcode != null && barcode.equalsIgnoreCase(Json.str(Json.obj(parcel), "id"))) {
                return true;
            }
        }
        return false;
    }
}
