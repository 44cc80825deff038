// Stand-in for the app's servers: booking a post office service (Czech POINT) at an office, v3
// getPostOfficeServices, getPostOfficeServicesDays, getPostOfficeServicesDaysTimes and
// setPostOfficeService, from stubs/data/post_office_services.json and the offices' opening hours.
package cz.telrivex.postaonline2.stubserver;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The tasks send JSON bodies ({"psc", "serviceId", "date" yyyy-MM-dd, "time" HH:mm, ...}). An
 * office offers the services its entry in the data file names, on the days ahead that it is open;
 * its times are the whole hours of its opening hours, in the office's time step, less the ones
 * booked here. A booking answers {"pinCode"}; the cancel task calls getPostOfficeServices too, with
 * the booking's email, date and PIN in the body, which tells it apart.
 */
final class PostOfficeServiceMethods {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH);

    private final StubData data;
    /** Booked slots: "psc|serviceId|yyyy-MM-dd|HH:mm" to the PIN of the booking. */
    private final Map<String, Integer> bookings = new ConcurrentHashMap<>();
    private final AtomicInteger nextPin = new AtomicInteger(4711);

    PostOfficeServiceMethods(StubData data) {
        this.data = data;
    }

    private static Map<String, Object> body(StubRequest request) {
        String text = request.body == null ? "" : request.body.trim();
        return text.startsWith("{") ? Json.obj(Json.parse(text)) : new LinkedHashMap<>();
    }

    private Map<String, Object> officeServices(String psc) {
        Object entry = psc == null ? null : Json.obj(data.object("post_office_services").get("offices")).get(psc);
        return entry == null ? null : Json.obj(entry);
    }

    private Map<String, Object> office(String psc) {
        for (Object item : Json.list(data.object("post_offices").get("offices"))) {
            Map<String, Object> office = Json.obj(item);
            if (psc != null && psc.equals(Json.str(Json.obj(office.get("attributes")), "postCode"))) {
                return office;
            }
        }
        return null;
    }

    private boolean offers(Map<String, Object> entry, String serviceId) {
        for (Object id : Json.list(entry.get("services"))) {
            if (String.valueOf(((Number) id).longValue()).equals(serviceId)) return true;
        }
        return false;
    }

    Reply getPostOfficeServices(StubRequest request) {
        Map<String, Object> body = body(request);
        if (body.containsKey("pinCode")) {
            return cancel(body);
        }
        Map<String, Object> entry = officeServices(Json.str(body, "psc"));
        List<Object> answer = new ArrayList<>();
        if (entry != null) {
            for (Object item : Json.list(data.object("post_office_services").get("services"))) {
                Map<String, Object> service = Json.obj(item);
                if (offers(entry, Json.str(service, "id"))) answer.add(service);
            }
        }
        return Reply.json(answer);
    }

    private Reply cancel(Map<String, Object> body) {
        String prefix = Json.str(body, "psc") + "|" + Json.str(body, "serviceId") + "|" + Json.str(body, "date") + "|";
        for (Map.Entry<String, Integer> booking : bookings.entrySet()) {
            if (booking.getKey().startsWith(prefix) && String.valueOf(booking.getValue()).equals(Json.str(body, "pinCode"))) {
                bookings.remove(booking.getKey());
                return Reply.json(Map.of("pinCode", booking.getValue()));
            }
        }
        return Reply.error(404, "No such booking");
    }

    /** The free and booked times of a day, or null when the office does not book that day. */
    private List<Map<String, Object>> times(String psc, String serviceId, LocalDate day) {
        Map<String, Object> entry = officeServices(psc);
        Map<String, Object> office = office(psc);
        if (entry == null || office == null || !offers(entry, serviceId)) return null;
        long step = Json.num(entry, "timeStep", 30);
        String dayName = day.getDayOfWeek().name().toLowerCase(Locale.ENGLISH);
        List<Map<String, Object>> slots = new ArrayList<>();
        for (Object item : Json.list(office.get("openingHours"))) {
            Map<String, Object> hours = Json.obj(item);
            if (!dayName.equals(Json.str(hours, "name"))) continue;
            for (int i = 1; i <= 3; i++) {
                String since = Json.str(hours, "since" + i);
                String to = Json.str(hours, "to" + i);
                if (since == null || to == null) continue;
                int start = LocalTime.parse(since, TIME).toSecondOfDay() / 60;
                int end = LocalTime.parse(to, TIME).toSecondOfDay() / 60;
                // Whole hours only: the app shows an hour's slots together.
                for (int hour = (start + 59) / 60; hour * 60 + 60 <= end; hour++) {
                    for (long minute = 0; minute < 60; minute += step) {
                        String time = LocalTime.of(hour, (int) minute).format(TIME);
                        Map<String, Object> slot = new LinkedHashMap<>();
                        slot.put("time", time);
                        slot.put("status", bookings.containsKey(psc + "|" + serviceId + "|" + day + "|" + time) ? "RESERVED" : "FREE");
                        slots.add(slot);
                    }
                }
            }
        }
        return slots;
    }

    Reply getPostOfficeServicesDays(StubRequest request) {
        Map<String, Object> body = body(request);
        Map<String, Object> entry = officeServices(Json.str(body, "psc"));
        List<Object> answer = new ArrayList<>();
        if (entry != null) {
            LocalDate today = LocalDate.now();
            for (int i = 1; i <= Json.num(entry, "daysAhead", 14); i++) {
                LocalDate day = today.plusDays(i);
                List<Map<String, Object>> slots = times(Json.str(body, "psc"), Json.str(body, "serviceId"), day);
                String status = slots == null || slots.isEmpty() ? "NOT_AVAILABLE"
                        : slots.stream().anyMatch(slot -> "FREE".equals(slot.get("status"))) ? "FREE" : "RESERVED";
                Map<String, Object> slot = new LinkedHashMap<>();
                slot.put("date", day.toString());
                slot.put("status", status);
                answer.add(slot);
            }
        }
        return Reply.json(answer);
    }

    Reply getPostOfficeServicesDaysTimes(StubRequest request) {
        Map<String, Object> body = body(request);
        Map<String, Object> entry = officeServices(Json.str(body, "psc"));
        List<Map<String, Object>> slots = times(Json.str(body, "psc"), Json.str(body, "serviceId"), LocalDate.parse(Json.str(body, "date")));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("timeStep", entry == null ? 0L : Json.num(entry, "timeStep", 30));
        answer.put("timeSlots", slots == null ? new ArrayList<>() : slots);
        return Reply.json(answer);
    }

    Reply setPostOfficeService(StubRequest request) {
        Map<String, Object> body = body(request);
        String psc = Json.str(body, "psc");
        String serviceId = Json.str(body, "serviceId");
        String date = Json.str(body, "date");
        String time = Json.str(body, "time");
        for (String field : new String[]{"email", "firstname", "lastname", "cellphone"}) {
            if (Json.str(body, field) == null || Json.str(body, field).isBlank()) {
                return Reply.error(400, "Missing " + field);
            }
        }
        List<Map<String, Object>> slots = times(psc, serviceId, LocalDate.parse(date));
        boolean free = slots != null && slots.stream()
                .anyMatch(slot -> slot.get("time").equals(time) && "FREE".equals(slot.get("status")));
        if (!free) {
            return Reply.error(409, "The time " + date + " " + time + " is not free");
        }
        int pin = nextPin.getAndIncrement();
        bookings.put(psc + "|" + serviceId + "|" + date + "|" + time, pin);
        return Reply.json(Map.of("pinCode", pin));
    }
}
