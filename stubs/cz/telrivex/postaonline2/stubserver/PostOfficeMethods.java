// Stand-in for the app's servers: the post office list, getPostOffices (v3), from
// stubs/data/post_offices.json; the peak hours of an office, PostOfficePeakTime (v2), from
// stubs/data/peak_times.json and its opening hours; a rating, PostOfficeEvaluation (v2).
package cz.telrivex.postaonline2.stubserver;

import java.time.Instant;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * PostOfficeLoadTask sends {@code last_update_timestamp} (Unix seconds, 0 for everything) and
 * reads {"timestamp", "countitems", "active": [PostOfficeModel], "deleted": [{"postCode"}]}; it
 * stores "timestamp" and sends it back next time. Each office of the data file carries the time
 * it was last changed ("updated"), each deleted one the time it was removed ("deleted"): the
 * answer holds what changed after the timestamp sent.
 */
final class PostOfficeMethods {

    private final StubData data;

    PostOfficeMethods(StubData data) {
        this.data = data;
    }

    /** Registers the office methods other than getPostOffices: peak hours, rating, queue, services. */
    void register(Map<String, StubServer.ApiMethod> methods) {
        methods.put("v2/PostOfficePeakTime", this::postOfficePeakTime);
        methods.put("v2/PostOfficeEvaluation", this::postOfficeEvaluation);
        QueueMethods queue = new QueueMethods(data);
        methods.put("v2/queueSystemGetSequence", queue::queueSystemGetSequence);
        methods.put("v2/queueSystemGetQueue", queue::queueSystemGetQueue);
        PostOfficeServiceMethods services = new PostOfficeServiceMethods(data);
        methods.put("v3/getPostOfficeServices", services::getPostOfficeServices);
        methods.put("v3/getPostOfficeServicesDays", services::getPostOfficeServicesDays);
        methods.put("v3/getPostOfficeServicesDaysTimes", services::getPostOfficeServicesDaysTimes);
        methods.put("v3/setPostOfficeService", services::setPostOfficeService);
    }

    Reply getPostOffices(StubRequest request) {
        long since = request.longParam("last_update_timestamp", 0L);
        Map<String, Object> file = data.object("post_offices");

        List<Object> active = new ArrayList<>();
        for (Object item : Json.list(file.get("offices"))) {
            Map<String, Object> office = Json.obj(Json.copy(item));
            long updated = Json.num(office, "updated", 0L);
            office.remove("updated");
            if (since == 0L || updated > since) {
                active.add(office);
            }
        }

        List<Object> deleted = new ArrayList<>();
        // A first load (timestamp 0) has nothing to delete.
        if (since != 0L) {
            for (Object item : Json.list(file.get("deleted"))) {
                Map<String, Object> office = Json.obj(item);
                if (Json.num(office, "deleted", 0L) > since) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("postCode", Json.str(office, "postCode"));
                    deleted.add(entry);
                }
            }
        }

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("timestamp", Instant.now().getEpochSecond());
        answer.put("countitems", (long) active.size());
        answer.put("active", active);
        answer.put("deleted", deleted);
        return Reply.json(request.withFileUrls(answer));
    }

    private Map<String, Object> office(String postCode) {
        for (Object item : Json.list(data.object("post_offices").get("offices"))) {
            Map<String, Object> office = Json.obj(item);
            if (postCode != null && postCode.equals(Json.str(Json.obj(office.get("attributes")), "postCode"))) {
                return office;
            }
        }
        return null;
    }

    /**
     * PostOfficePeakTime: form field "psc"; answers {"errorState", "hours"}: 24 values a day from
     * Monday to Sunday, 0 while the office is closed, otherwise the office's load at that hour
     * (1 low, 2 medium, 3 high). An unknown office is errorState 1, one without load data -1.
     */
    Reply postOfficePeakTime(StubRequest request) {
        String psc = request.param("psc");
        Map<String, Object> office = office(psc);
        Map<String, Object> answer = new LinkedHashMap<>();
        Object load = Json.obj(data.file("peak_times")).get(psc);
        if (office == null || load == null) {
            answer.put("errorState", office == null ? 1L : -1L);
            return Reply.json(answer);
        }
        List<Object> hours = new ArrayList<>();
        for (String day : new String[]{"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"}) {
            Map<String, Object> dayHours = null;
            for (Object item : Json.list(office.get("openingHours"))) {
                if (day.equals(Json.str(Json.obj(item), "name"))) dayHours = Json.obj(item);
            }
            for (int hour = 0; hour < 24; hour++) {
                boolean open = false;
                for (int i = 1; dayHours != null && i <= 3; i++) {
                    String since = Json.str(dayHours, "since" + i);
                    String to = Json.str(dayHours, "to" + i);
                    open |= since != null && to != null && LocalTime.parse(since).getHour() <= hour
                            && LocalTime.parse(to).isAfter(LocalTime.of(hour, 0));
                }
                hours.add(open ? Json.list(load).get(hour) : 0L);
            }
        }
        answer.put("errorState", 0L);
        answer.put("hours", hours);
        return Reply.json(answer);
    }

    /**
     * PostOfficeEvaluation: JSON {"postCode", "stars", "customerCard"}; errorState 3 for an unknown
     * office, 1 without a card number, otherwise 0 (taken).
     */
    Reply postOfficeEvaluation(StubRequest request) {
        Map<String, Object> body = Json.obj(Json.parse(request.body));
        Map<String, Object> answer = new LinkedHashMap<>();
        String card = Json.str(body, "customerCard");
        if (office(Json.str(body, "postCode")) == null) {
            answer.put("errorState", 3L);
        } else if (card == null || card.isBlank()) {
            answer.put("errorState", 1L);
        } else {
            answer.put("errorState", 0L);
        }
        return Reply.json(answer);
    }
}
