// Stand-in for the app's servers: the post office list, getPostOffices (v3), from
// stubs/data/post_offices.json.
package cz.telrivex.postaonline2.stubserver;

import java.time.Instant;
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
}
