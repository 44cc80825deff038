// Stand-in for the app's servers: the content the app syncs at start-up, all v2: appinitial,
// infoBanners, Holydays, helpPage, usefulInfoPage, packageParameters and listLaunchers, from the
// data files in stubs/data.
package cz.telrivex.postaonline2.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ContentMethods {

    static final ZoneId PRAGUE = ZoneId.of("Europe/Prague");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StubData data;

    ContentMethods(StubData data) {
        this.data = data;
    }

    /** A "yyyy-MM-dd HH:mm:ss" Prague time of the data files, or null. */
    static LocalDateTime dateTime(String text) {
        return text == null || text.isEmpty() ? null : LocalDateTime.parse(text, DATE_TIME);
    }

    static LocalDateTime now() {
        return LocalDateTime.now(PRAGUE);
    }

    /**
     * appinitial (AppInitialTaskV2, empty form): the list of start-up items of appinitial.json
     * that are valid now ("valid_from" / "valid_to", either may be left out). The app keeps the
     * answer as an untyped list.
     */
    Reply appInitial(StubRequest request) {
        LocalDateTime now = now();
        List<Object> items = new ArrayList<>();
        for (Object item : Json.list(data.object("appinitial").get("items"))) {
            Map<String, Object> entry = Json.obj(item);
            LocalDateTime from = dateTime(Json.str(entry, "valid_from"));
            LocalDateTime to = dateTime(Json.str(entry, "valid_to"));
            if ((from == null || !now.isBefore(from)) && (to == null || now.isBefore(to))) {
                items.add(entry);
            }
        }
        return Reply.json(request.withFileUrls(items));
    }

    /**
     * infoBanners (BannerLoadTask, no body): a JSON array of the banners of banners.json that
     * have not expired yet ("valid_to" in the future or none); the app picks those valid now per
     * screen. Image paths become addresses of this server, which BannerLoadTask downloads.
     */
    Reply infoBanners(StubRequest request) {
        LocalDateTime now = now();
        List<Object> banners = new ArrayList<>();
        for (Object item : Json.list(data.object("banners").get("banners"))) {
            Map<String, Object> banner = Json.obj(item);
            LocalDateTime to = dateTime(Json.str(banner, "valid_to"));
            if (to == null || now.isBefore(to)) {
                banners.add(banner);
            }
        }
        return Reply.json(request.withFileUrls(banners));
    }

    /**
     * Holydays (HolidayLoadTask, no body): the public holidays of this year and the next, each
     * {"id_hash", "title_cs", "title_en", "valid_from", "valid_to"} covering the whole day. The
     * days come from the rules of holidays.json: fixed dates ("month", "day") and days counted
     * from Easter Sunday ("easter": -2 for Good Friday, 1 for Easter Monday).
     */
    Reply holidays(StubRequest request) {
        Map<String, Object> rules = data.object("holidays");
        int thisYear = LocalDate.now(PRAGUE).getYear();
        List<Map<String, Object>> holidays = new ArrayList<>();
        for (int year = thisYear; year <= thisYear + 1; year++) {
            for (Object item : Json.list(rules.get("fixed"))) {
                Map<String, Object> rule = Json.obj(item);
                LocalDate day = LocalDate.of(year, (int) Json.num(rule, "month", 1), (int) Json.num(rule, "day", 1));
                holidays.add(holiday(day, rule));
            }
            LocalDate easterSunday = easterSunday(year);
            for (Object item : Json.list(rules.get("movable"))) {
                Map<String, Object> rule = Json.obj(item);
                holidays.add(holiday(easterSunday.plusDays(Json.num(rule, "easter", 0L)), rule));
            }
        }
        holidays.sort(Comparator.comparing(holiday -> (String) holiday.get("valid_from")));
        return Reply.json(holidays);
    }

    private static Map<String, Object> holiday(LocalDate day, Map<String, Object> rule) {
        Map<String, Object> holiday = new LinkedHashMap<>();
        holiday.put("id_hash", md5("holiday-" + day));
        holiday.put("title_cs", Json.str(rule, "title_cs"));
        holiday.put("title_en", Json.str(rule, "title_en"));
        holiday.put("valid_from", day.atStartOfDay().format(DATE_TIME));
        holiday.put("valid_to", day.atTime(23, 59, 59).format(DATE_TIME));
        return holiday;
    }

    /** The next count working days from tomorrow: no weekends and no public holidays of holidays.json. */
    static List<LocalDate> nextWorkingDays(StubData data, long count) {
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate day = LocalDate.now(PRAGUE).plusDays(1); days.size() < count; day = day.plusDays(1)) {
            if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY && !isHoliday(data, day)) {
                days.add(day);
            }
        }
        return days;
    }

    private static boolean isHoliday(StubData data, LocalDate day) {
        Map<String, Object> rules = data.object("holidays");
        for (Object item : Json.list(rules.get("fixed"))) {
            Map<String, Object> rule = Json.obj(item);
            if (Json.num(rule, "month", 0) == day.getMonthValue() && Json.num(rule, "day", 0) == day.getDayOfMonth()) {
                return true;
            }
        }
        LocalDate easter = easterSunday(day.getYear());
        for (Object item : Json.list(rules.get("movable"))) {
            if (easter.plusDays(Json.num(Json.obj(item), "easter", 0)).equals(day)) {
                return true;
            }
        }
        return false;
    }

    /** Easter Sunday of the Gregorian calendar (the anonymous Gregorian computus). */
    static LocalDate easterSunday(int year) {
        int a = year % 19;
        int b = year / 100;
        int c = year % 100;
        int d = b / 4;
        int e = b % 4;
        int f = (b + 8) / 25;
        int g = (b - f + 1) / 3;
        int h = (19 * a + b - d - g + 15) % 30;
        int i = c / 4;
        int k = c % 4;
        int l = (32 + 2 * e + 2 * i - h - k) % 7;
        int m = (a + 11 * h + 22 * l) / 451;
        int month = (h + l - 7 * m + 114) / 31;
        int day = ((h + l - 7 * m + 114) % 31) + 1;
        LocalDate easter = LocalDate.of(year, month, day);
        if (easter.getDayOfWeek() != DayOfWeek.SUNDAY) {
            throw new IllegalStateException("Easter computation failed for " + year);
        }
        return easter;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * helpPage and usefulInfoPage (HelpPageTask; form platform=A, lastUpdateTimestamp in Unix
     * seconds, 0 at first): {"currentTimestamp", "pages": [...], "deleted": ["<id_hash>", ...]}
     * with the pages of help_pages.json changed ("updated") and removed ("deleted") after the
     * timestamp sent; a page may be limited to some platforms ("platforms": ["A", "I"]).
     */
    Reply helpPages(StubRequest request, String kind) {
        long since = request.longParam("lastUpdateTimestamp", 0L);
        String platform = request.param("platform");
        Map<String, Object> section = Json.obj(data.object("help_pages").get(kind));

        List<Object> pages = new ArrayList<>();
        for (Object item : Json.list(section.get("pages"))) {
            Map<String, Object> page = Json.obj(Json.copy(item));
            long updated = Json.num(page, "updated", 0L);
            List<Object> platforms = Json.list(page.remove("platforms"));
            page.remove("updated");
            boolean forPlatform = platforms.isEmpty() || platforms.contains(platform);
            if (forPlatform && (since == 0L || updated > since)) {
                pages.add(page);
            }
        }
        List<Object> deleted = new ArrayList<>();
        if (since != 0L) {
            for (Object item : Json.list(section.get("deleted"))) {
                Map<String, Object> page = Json.obj(item);
                if (Json.num(page, "deleted", 0L) > since) {
                    deleted.add(Json.str(page, "id_hash"));
                }
            }
        }

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("currentTimestamp", Instant.now().getEpochSecond());
        answer.put("pages", pages);
        answer.put("deleted", deleted);
        return Reply.json(request.withFileUrls(answer));
    }

    /**
     * packageParameters (ParcelFavouriteSizeTask, no body): the parcel size presets of
     * favourite_sizes.json in their "order": {"id_hash", "title_cs", "title_en", "depth",
     * "width", "height" (millimetres), "icon"}.
     */
    Reply packageParameters(StubRequest request) {
        List<Map<String, Object>> sizes = new ArrayList<>();
        for (Object item : Json.list(data.object("favourite_sizes").get("sizes"))) {
            sizes.add(Json.obj(Json.copy(item)));
        }
        sizes.sort(Comparator.comparingLong(size -> Json.num(size, "order", 0L)));
        for (Map<String, Object> size : sizes) {
            size.remove("order");
        }
        return Reply.json(request.withFileUrls(sizes));
    }

    /**
     * listLaunchers (ArLaunchersTaskV2, empty form): the AR launcher groups of ar_launchers.json,
     * each with its "list_launchers", in their "order"; dates are "yyyy-MM-dd HH:mm:ss", image
     * paths become addresses of this server.
     */
    Reply listLaunchers(StubRequest request) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Object item : Json.list(data.object("ar_launchers").get("groups"))) {
            groups.add(Json.obj(item));
        }
        groups.sort(Comparator.comparingLong(group -> Json.num(group, "order", 0L)));
        return Reply.json(request.withFileUrls(groups));
    }
}
