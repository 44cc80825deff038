// Stand-in for the app's servers: the queue system of the post offices, queueSystemGetSequence and
// queueSystemGetQueue (v2), from stubs/data/queues.json.
package cz.telrivex.postaonline2.stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each office with a queue system has its ticket machine: tickets are its prefix and a number,
 * and the data file says how many were issued and which counter called which of them. A person
 * enters the number of the ticket taken at the office: the office's next number is issued then (it
 * waits), a number already issued answers its state (waiting; called at a counter, activity 2; done
 * once its counter called a later one, activity 0), any other is not valid (validity 0).
 * TicketQueueTask sends the form fields "psc" and, for one ticket, "number".
 */
final class QueueMethods {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    private final StubData data;
    /** Office code to the queue of that office while the server runs. */
    private final Map<String, Queue> queues = new ConcurrentHashMap<>();

    QueueMethods(StubData data) {
        this.data = data;
    }

    private static final class Queue {
        String prefix;
        int issued;
        /** Ticket number to its issue time. */
        final Map<String, LocalDateTime> tickets = new LinkedHashMap<>();
        /** Called tickets in calling order: number, counter, called time. */
        final List<String[]> called = new ArrayList<>();
    }

    private synchronized Queue queue(String psc) {
        if (psc == null) return null;
        Queue known = queues.get(psc);
        if (known != null) return known;
        Object entry = Json.obj(data.file("queues")).get(psc);
        if (entry == null) return null;
        Map<String, Object> office = Json.obj(entry);
        Queue queue = new Queue();
        queue.prefix = Json.str(office, "prefix");
        LocalDateTime now = LocalDateTime.now().withNano(0);
        // The issued tickets came at one a minute up to now; the called ones two minutes later.
        queue.issued = (int) Json.num(office, "issued", 0);
        for (int i = 1; i <= queue.issued; i++) {
            queue.tickets.put(number(queue, i), now.minusMinutes(queue.issued - i + 2));
        }
        for (Object item : Json.list(office.get("called"))) {
            Map<String, Object> call = Json.obj(item);
            String number = number(queue, (int) Json.num(call, "ticket", 0));
            queue.called.add(new String[]{number, Json.str(call, "counter"), queue.tickets.get(number).plusMinutes(2).format(TIME)});
        }
        queues.put(psc, queue);
        return queue;
    }

    private static String number(Queue queue, int i) {
        return String.format(Locale.ENGLISH, "%s%03d", queue.prefix, i);
    }

    Reply queueSystemGetSequence(StubRequest request) {
        Queue queue = queue(request.param("psc"));
        if (queue == null) {
            return Reply.error(404, "No queue system at " + request.param("psc"));
        }
        List<Object> sequence = new ArrayList<>();
        synchronized (queue) {
            for (String[] call : queue.called) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("counter", call[1]);
                item.put("number", call[0]);
                item.put("time", queue.tickets.get(call[0]).format(TIME));
                item.put("called", call[2]);
                sequence.add(item);
            }
        }
        return Reply.json(Map.of("sequence", sequence));
    }

    Reply queueSystemGetQueue(StubRequest request) {
        Queue queue = queue(request.param("psc"));
        if (queue == null) {
            return Reply.error(404, "No queue system at " + request.param("psc"));
        }
        String ticket = request.param("number");
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (queue) {
            if (!queue.tickets.containsKey(ticket) && number(queue, queue.issued + 1).equals(ticket)) {
                // The office's next ticket: the machine issues it now.
                queue.issued++;
                queue.tickets.put(ticket, LocalDateTime.now().withNano(0));
            }
            int activity = 1;
            StringBuilder calledNumbers = new StringBuilder();
            for (int i = 0; i < queue.called.size(); i++) {
                String[] call = queue.called.get(i);
                if (calledNumbers.length() > 0) calledNumbers.append(';');
                calledNumbers.append(call[0]).append('|').append(call[1]).append("||").append(call[2]);
                if (call[0].equals(ticket)) {
                    activity = 2;
                    for (int j = i + 1; j < queue.called.size(); j++) {
                        if (queue.called.get(j)[1].equals(call[1])) activity = 0;
                    }
                }
            }
            answer.put("validity", queue.tickets.containsKey(ticket) ? 1L : 0L);
            answer.put("activity", queue.tickets.containsKey(ticket) ? (long) activity : 0L);
            answer.put("calledNumbers", calledNumbers.length() == 0 ? null : calledNumbers.toString());
        }
        return Reply.json(answer);
    }
}
