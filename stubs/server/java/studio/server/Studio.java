/*
 * A small working replacement for the studio's REST API (the paths of the app's api/*.kt interfaces), which can't be
 * had here: in-memory tables seeded from seed.json, a schedule made from the weekly timetable around today's date,
 * and handlers that do the real work (reservations take a spot and a credit or membership use, cancels give them
 * back, carts sum their lines, checkouts make orders and grant what was bought, ...). Served by StudioServer.
 */
package studio.server;

import com.google.gson.*;
import java.time.*;
import java.util.*;
import java.util.function.UnaryOperator;
import studio.server.StudioServer.*;
import static java.time.format.DateTimeFormatter.*;
import static java.time.temporal.ChronoUnit.*;

/**
 * Holds every table in in-memory maps filled from the seed when it is constructed. Timetable
 * entries without in_min become a class on each matching weekday from 14 days before to 14 days
 * after the startup date, in the JVM's default time zone. routes registers one handler per API
 * path on the given StudioServer, and those handlers read and change the same maps.
 */
final class Studio {
    static final Gson G = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String NF = "non_field_errors";
    static final List<String> ACCOUNT_KEYS = List.of("first_name", "last_name", "email", "phone_number", "birth_date", "home_location",
        "country", "address_line_one", "address_line_two", "address_line_three", "city", "state_province", "postal_code",
        "address_sorting_code", "emergency_contact_name", "emergency_contact_relationship", "emergency_contact_email",
        "emergency_contact_phone", "is_marketing_allowed", "is_opted_in_to_sms", "is_waiver_signed", "email_opt_in_copy",
        "sms_opt_in_copy", "is_balance_used_for_fees", "gender", "company_name");
    final Map<String, Map<String, JsonObject>> db = new HashMap<>();
    final Map<String, JsonObject[]> listings = new HashMap<>();
    final JsonObject seed, conf;
    final ZoneId zone = ZoneId.systemDefault();
    int seq = 1000;

    Studio(JsonObject seed) {
        this.seed = seed;
        conf = seed.getAsJsonObject("config");
        for (String tb : List.of("regions", "locations", "instructors", "class_types", "classrooms", "products", "agreements", "countries",
                "codes", "gift_cards", "members", "cards", "credits", "memberships", "orders"))
            for (JsonElement e : arr(seed, tb)) { JsonObject o = e.getAsJsonObject(); fix(o); t(tb).put(key(o), o); }
        for (JsonObject p : t("products").values()) {
            listings.put(id(p), new JsonObject[]{p, null});
            for (JsonElement v : arr(p, "variants")) listings.put(id(v), new JsonObject[]{p, v.getAsJsonObject()});
        }
        LocalDate today = LocalDate.now(zone);
        for (JsonElement e : arr(seed, "timetable")) {
            JsonObject s = e.getAsJsonObject();
            if (s.has("in_min")) make(s, s(s, "key"), now().plusMinutes(n(s, "in_min")).truncatedTo(MINUTES));
            else for (int d = -14; d <= 14; d++) {
                LocalDate day = today.plusDays(d);
                if (!s.has("days") || arr(s, "days").contains(new JsonPrimitive(day.getDayOfWeek().getValue())))
                    make(s, s(s, "key") + "-" + day.format(BASIC_ISO_DATE), day.atTime(LocalTime.parse(s(s, "time"))).atZone(zone));
            }
        }
        for (JsonElement e : arr(seed, "reservations")) {
            JsonObject s = e.getAsJsonObject(), m = t("members").get(s(s, "_member"));
            JsonObject c = t("classes").get(s(s, "slot") + (s.has("day") ? "-" + today.plusDays(n(s, "day")).format(BASIC_ISO_DATE) : ""));
            if (c == null) continue;
            // a full class's member takes the place of one of its placeholder bookings
            if (booked(c).stream().filter(x -> "standard".equals(s(x, "reservation_type"))).count() >= n(c, "_capacity"))
                booked(c).stream().filter(x -> "0".equals(s(x, "_member"))).findFirst().ifPresent(x -> t("reservations").remove(id(x)));
            JsonObject r = book(id(m), c, "standard", true, null, s.has("spot") ? spots(c).get(n(s, "spot") - 1).deepCopy() : null,
                options(m, false).stream().findFirst().orElse(null));
            if (s.has("status")) r.add("status", s.get("status"));
        }
    }

    // ---- helpers

    Map<String, JsonObject> t(String name) { return db.computeIfAbsent(name, k -> new LinkedHashMap<>()); }
    String next() { return String.valueOf(++seq); }
    static String tok() { return UUID.randomUUID().toString().replace("-", ""); }
    ZonedDateTime now() { return ZonedDateTime.now(zone); }
    static String iso(ZonedDateTime t) { return t.truncatedTo(SECONDS).format(ISO_OFFSET_DATE_TIME); }
    static ZonedDateTime at(JsonObject o, String k) { return ZonedDateTime.parse(s(o, k)); }
    static String id(JsonElement o) { return s(o.getAsJsonObject(), "id"); }
    static String key(JsonObject o) { return s(o, o.has("id") ? "id" : o.has("code") ? "code" : "iso_3166_1_a2"); }
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    static String nz(String s) { return s == null ? "" : s; }
    static boolean blank(String s) { return s == null || s.isBlank(); }
    static double d(JsonObject o, String k) { return blank(s(o, k)) ? 0 : Double.parseDouble(s(o, k)); }
    static Integer n(JsonObject o, String k) { return blank(s(o, k)) ? null : (int) Double.parseDouble(s(o, k)); }
    static boolean b(JsonObject o, String k) { return "true".equals(s(o, k)); }
    static JsonArray arr(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }
    static JsonObject o(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonObject() ? e.getAsJsonObject() : null; }
    static double r2(double v) { return Math.round(v * 100) / 100.0; }
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }
    static boolean email(String s) { return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }
    static void add(JsonObject o, String k, double by) { double v = r2(d(o, k) + by); o.addProperty(k, v % 1 == 0 ? (Number) (long) v : v); }
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : G.toJsonTree(kv[i + 1]));
        return o;
    }
    static void err(JsonObject e, String k, String msg) { if (!e.has(k)) e.add(k, new JsonArray()); e.getAsJsonArray(k).add(msg); }
    static void check(JsonObject e) { if (e.size() > 0) throw new Fail(422, e); }
    static Fail bad(String k, String msg) { JsonObject e = new JsonObject(); err(e, k, msg); return new Fail(422, e); }
    static Fail nf() { return new Fail(404, obj("detail", "Not found.")); }
    JsonObject get(String table, String id) { JsonObject o = t(table).get(id); if (o == null) throw nf(); return o; }
    List<JsonObject> mine(String table, JsonObject m) { return t(table).values().stream().filter(o -> id(m).equals(s(o, "_member"))).toList(); }
    JsonObject own(String table, Req r) { JsonObject o = get(table, r.a(0)); if (!id(r.m).equals(s(o, "_member"))) throw nf(); return o; }
    static JsonObject me(Req r) { if (r.m == null) throw new Fail(401, obj("detail", "Authentication credentials were not provided.")); return r.m; }
    JsonObject byEmail(String e) { return t("members").values().stream().filter(m -> nz(s(m, "email")).equalsIgnoreCase(e)).findFirst().orElse(null); }
    JsonObject loc(JsonElement e) { return e == null || e.isJsonNull() ? null : t("locations").get(e.isJsonObject() ? id(e) : e.getAsString()); }

    /** Seed values: "@N" is now plus N days; a location or region id under a key naming one becomes that object. */
    void fix(JsonObject o) {
        for (var en : o.entrySet()) {
            JsonElement v = en.getValue();
            String k = en.getKey(), sv = v.isJsonPrimitive() ? v.getAsString() : null;
            if (sv != null && sv.matches("@-?\\d+")) en.setValue(new JsonPrimitive(iso(now().plusDays(Integer.parseInt(sv.substring(1))))));
            else if (sv != null && k.endsWith("location") && loc(v) != null) en.setValue(loc(v));
            else if (sv != null && k.equals("region")) en.setValue(t("regions").get(sv));
            else if (v.isJsonArray() && k.endsWith("locations")) { JsonArray a = new JsonArray(); v.getAsJsonArray().forEach(x -> a.add(loc(x))); en.setValue(a); }
            else if (v.isJsonObject()) fix(v.getAsJsonObject());
            else if (v.isJsonArray()) v.getAsJsonArray().forEach(x -> { if (x.isJsonObject()) fix(x.getAsJsonObject()); });
        }
    }

    static JsonObject page(List<JsonObject> all, Req r, int def, UnaryOperator<JsonObject> view) {
        int size = Math.max(1, r.qi("page_size", def)), page = Math.max(1, r.qi("page", 1));
        JsonArray res = new JsonArray();
        all.stream().skip((long) (page - 1) * size).limit(size).map(view).forEach(res::add);
        return obj("results", res, "meta", obj("pagination", obj("page", page, "pages", Math.max(1, (all.size() + size - 1) / size), "count", all.size())));
    }

    // ---- schedule

    void make(JsonObject s, String id, ZonedDateTime start) {
        JsonObject ct = t("class_types").get(s(s, "class_type")), room = t("classrooms").get(s(s, "classroom")), loc = o(room, "_location");
        JsonArray ins = new JsonArray();
        arr(s, "instructors").forEach(i -> ins.add(t("instructors").get(i.getAsString())));
        boolean pas = room.has("_rows");
        JsonObject c = obj("id", id, "name", s(ct, "name"), "class_type", ct, "classroom_name", s(room, "name"), "_room", id(room),
            "instructors", ins, "location", loc, "layout_format", pas ? "pick-a-spot" : "first-come-first-serve",
            "start_date", start.toLocalDate().toString(), "start_time", start.format(ofPattern("HH:mm:ss")),
            "start_datetime", iso(start), "_end", iso(start.plusMinutes(n(ct, "duration"))),
            "booking_start_datetime", iso(start.minusDays(n(conf, "_booking_days"))), "is_cancelled", false, "is_remaining_spot_count_public", true,
            "_capacity", s.get("capacity"), "_standby", n(s, "standby") == null ? 0 : n(s, "standby"), "_waitlist", n(s, "waitlist") == null ? 0 : n(s, "waitlist"));
        if (loc.has("geo_check_in_distance")) {
            c.addProperty("geo_check_in_start_datetime", iso(start.minusMinutes(30)));
            c.addProperty("geo_check_in_end_datetime", iso(start.plusMinutes(10)));
        }
        if (pas) {
            JsonArray sp = new JsonArray();
            int rows = n(room, "_rows"), cols = n(room, "_cols"), sec = n(room, "_secondary_rows");
            for (int y = 0; y < rows; y++) for (int x = 0; x < cols; x++)
                sp.add(obj("id", id(room) + "-" + (y * cols + x + 1), "name", String.valueOf(y * cols + x + 1), "x_position", x, "y_position", y,
                    "spot_type", y < rows - sec ? obj("id", "1", "is_primary", true, "name", s(room, "_spot")) : obj("id", "2", "is_primary", false, "name", "Floor")));
            c.add("layout", obj("id", id(room), "name", s(room, "name"), "spots", sp));
            c.addProperty("_capacity", sp.size());
        }
        t("classes").put(id, c);
        int taken = Math.min(n(c, "_capacity"), n(s, "taken") == null ? 0 : n(s, "taken"));
        for (int i = 0; i < taken; i++) book("0", c, "standard", true, null, pas ? spots(c).get(i).deepCopy() : null, null);
        for (int i = 0; i < (n(s, "waitlisted") == null ? 0 : n(s, "waitlisted")); i++) book("0", c, "waitlist", true, null, null, null);
    }

    static List<JsonObject> spots(JsonObject c) { return arr(o(c, "layout"), "spots").asList().stream().map(JsonElement::getAsJsonObject).toList(); }
    static boolean active(JsonObject r) { return !s(r, "status").contains("Cancel"); }
    List<JsonObject> booked(JsonObject c) { return t("reservations").values().stream().filter(r -> id(c).equals(s(r, "_class")) && active(r)).toList(); }

    /** The class as a member sees it: free spots, spot options, status, and the member's own reservations. */
    JsonObject cls(JsonObject c, JsonObject m) {
        JsonObject v = c.deepCopy();
        List<JsonObject> rs = booked(c);
        Set<String> taken = new HashSet<>();
        int[] count = new int[3];
        for (JsonObject r : rs) {
            count[List.of("standard", "standby", "waitlist").indexOf(s(r, "reservation_type"))]++;
            if (o(r, "spot") != null) taken.add(id(r.get("spot")));
        }
        int prim = n(c, "_capacity") - count[0], sec = 0;
        if (v.has("layout")) {
            prim = 0;
            for (JsonElement e : arr(o(v, "layout"), "spots")) {
                JsonObject sp = e.getAsJsonObject();
                boolean free = !taken.contains(id(sp));
                sp.addProperty("is_available", free);
                if (free && b(o(sp, "spot_type"), "is_primary")) prim++; else if (free) sec++;
            }
        }
        int standby = Math.max(0, n(c, "_standby") - count[1]), wait = Math.max(0, n(c, "_waitlist") - count[2]);
        v.add("spot_options", obj("primary_availability", prim, "secondary_availability", sec, "standby_availability", standby, "waitlist_availability", wait));
        v.addProperty("available_spot_count", prim + sec);
        v.addProperty("capacity", n(c, "_capacity"));
        v.addProperty("waitlist_count", count[2]);
        v.addProperty("status", prim + sec + standby > 0 ? null : n(c, "_waitlist") == 0 ? "Class Full" : wait > 0 ? "Waitlist Only" : "Waitlist Full");
        List<JsonObject> own = m == null ? List.of() : rs.stream().filter(r -> id(m).equals(s(r, "_member"))).toList();
        JsonArray mine = new JsonArray();
        own.forEach(r -> mine.add(obj("id", id(r), "is_booked_for_me", b(r, "is_booked_for_me"))));
        v.add("reservations", mine);
        v.addProperty("is_user_reserved", own.stream().anyMatch(r -> b(r, "is_booked_for_me") && !"waitlist".equals(s(r, "reservation_type"))));
        v.addProperty("is_user_waitlisted", own.stream().anyMatch(r -> b(r, "is_booked_for_me") && "waitlist".equals(s(r, "reservation_type"))));
        v.addProperty("is_user_guest_reserved", own.stream().anyMatch(r -> !b(r, "is_booked_for_me")));
        JsonObject ct = o(c, "class_type");
        v.addProperty("in_live_stream_window", b(ct, "is_live_stream") && now().isAfter(at(c, "start_datetime").minusMinutes(n(ct, "_stream_window")))
            && now().isBefore(at(c, "_end")));
        return v;
    }

    Object classes(Req r) {
        String min = r.q("min_start_date"), max = r.q("max_start_date"), region = r.q("region");
        Set<String> ins = r.set("instructor"), rooms = r.set("classroom"), types = r.set("class_type"), locs = r.set("location");
        List<JsonObject> l = t("classes").values().stream().filter(c -> (min == null || s(c, "start_date").compareTo(min) >= 0)
            && (max == null || s(c, "start_date").compareTo(max) <= 0)
            && (ins.isEmpty() || arr(c, "instructors").asList().stream().anyMatch(i -> ins.contains(id(i))))
            && (rooms.isEmpty() || rooms.contains(s(c, "_room"))) && (types.isEmpty() || types.contains(id(c.get("class_type"))))
            && (locs.isEmpty() || locs.contains(id(c.get("location")))) && (region == null || region.equals(id(o(c, "location").get("region")))))
            .sorted(Comparator.comparing(c -> at(c, "start_datetime"))).toList();
        return page(l, r, 30, c -> cls(c, r.m));
    }

    Object filters(Req r) {
        get("regions", r.a(0));
        Map<String, JsonObject> types = new TreeMap<>(), rooms = new TreeMap<>(), ins = new TreeMap<>();
        for (JsonObject c : t("classes").values()) if (r.a(0).equals(id(o(c, "location").get("region")))) {
            types.put(id(c.get("class_type")), o(c, "class_type"));
            rooms.put(s(c, "_room"), obj("id", s(c, "_room"), "name", s(c, "classroom_name")));
            arr(c, "instructors").forEach(i -> ins.put(id(i), i.getAsJsonObject()));
        }
        return obj("class_types", types.values(), "classrooms", rooms.values(), "instructors", ins.values());
    }

    // ---- reservations

    JsonObject credit(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.addProperty("is_expired", c.has("expiration_datetime") && !c.get("expiration_datetime").isJsonNull() && at(c, "expiration_datetime").isBefore(now()));
        return v;
    }

    /** The member's ways to pay for a class: unexpired credits with some left, active memberships with uses left. */
    List<JsonObject> options(JsonObject m, boolean guest) {
        List<JsonObject> l = new ArrayList<>();
        if (m != null) for (JsonObject c : mine("credits", m)) {
            JsonObject v = credit(c);
            if (n(c, "credits_remaining") > 0 && !b(v, "is_expired") && (!guest || b(c, "is_valid_for_guests")))
                l.add(obj("id", "credit-" + id(c), "name", s(c, "name"), "description", n(c, "credits_remaining") + " credits left",
                    "error_message", null, "credit_payment", v, "membership_payment", null));
        }
        if (m != null) for (JsonObject ms : mine("memberships", m)) {
            Integer left = n(ms, guest ? "guest_remaining_usage_count" : "remaining_usage_count");
            if (b(ms, "is_active") && (left == null || left > 0))
                l.add(obj("id", "membership-" + id(ms), "name", s(ms, "name"), "description", left == null ? "Unlimited classes" : left + " classes left this period",
                    "error_message", null, "credit_payment", null, "membership_payment", ms));
        }
        return l;
    }

    /** Takes (sign 1) or gives back (sign -1) the credit or membership use a reservation was paid with. */
    void pay(JsonObject r, int sign) {
        JsonObject p = o(r, "payment_option"), c = p == null ? null : o(p, "credit_payment"), ms = p == null ? null : o(p, "membership_payment");
        if (c != null) { add(t("credits").get(id(c)), "credits_remaining", -sign); add(t("credits").get(id(c)), "credits_used", sign); }
        String k = b(r, "is_booked_for_me") ? "remaining_usage_count" : "guest_remaining_usage_count";
        if (ms != null && n(t("memberships").get(id(ms)), k) != null) add(t("memberships").get(id(ms)), k, -sign);
    }

    JsonObject book(String mid, JsonObject c, String type, boolean forMe, String guest, JsonObject spot, JsonObject opt) {
        JsonObject r = obj("id", next(), "_member", mid, "_class", id(c), "reservation_type", type, "spot", spot, "guest_email", guest,
            "is_booked_for_me", forMe, "is_booked_by_me", true, "status", "Pending", "payment_option", opt);
        t("reservations").put(id(r), r);
        return r;
    }

    JsonObject res(JsonObject r) {
        JsonObject v = r.deepCopy(), c = t("classes").get(s(r, "_class")), m = t("members").get(s(r, "_member")), ct = o(c, "class_type");
        boolean up = active(r) && at(c, "_end").isAfter(now());
        v.add("class_session", cls(c, m));
        v.addProperty("booked_by", nz(s(m, "first_name")) + " " + nz(s(m, "last_name")));
        v.addProperty("is_upcoming", up);
        v.addProperty("waitlist_position", !"waitlist".equals(s(r, "reservation_type")) ? null
            : (int) booked(c).stream().filter(x -> "waitlist".equals(s(x, "reservation_type")) && Integer.parseInt(id(x)) <= Integer.parseInt(id(r))).count());
        v.addProperty("live_stream_url", b(ct, "is_live_stream") ? s(ct, "_stream_url") : null);
        v.addProperty("live_stream_window", n(ct, "_stream_window"));
        v.addProperty("are_add_ons_available", up && "standard".equals(s(r, "reservation_type")) && arr(seed, "add_ons_page").size() > 0);
        return v;
    }

    Object reserve(Req r) {
        JsonObject b = r.body, m = r.m, c = t("classes").get(s(o(b, "class_session"), "id"));
        String type = Optional.ofNullable(s(b, "reservation_type")).orElse("standard"), guest = s(b, "guest_email");
        boolean forMe = !b.has("is_booked_for_me") || b(b, "is_booked_for_me");
        if (c == null) throw bad("class_session", "Choose a class.");
        if (at(c, "start_datetime").isBefore(now())) throw bad(NF, "This class has already started.");
        if (at(c, "booking_start_datetime").isAfter(now())) throw bad(NF, "Booking for this class opens " + s(c, "booking_start_datetime").substring(0, 10) + ".");
        if (!forMe && !email(guest)) throw bad("guest_email", "Enter your guest's email address.");
        JsonObject v = cls(c, m), so = o(v, "spot_options"), spot = null;
        if (forMe && (b(v, "is_user_reserved") || b(v, "is_user_waitlisted"))) throw bad(NF, "You already have a reservation for this class.");
        String pid = s(o(b, "payment_option"), "id");
        JsonObject opt = options(m, !forMe).stream().filter(p -> id(p).equals(pid)).findFirst().orElseThrow(() -> bad("payment_option", "Choose a pass or credit to pay with."));
        int open = n(so, "primary_availability") + n(so, "secondary_availability");
        switch (type) {
            case "standard" -> {
                JsonElement se = b.get("spot");
                String sid = se == null || se.isJsonNull() ? null : se.isJsonObject() ? id(se) : se.getAsString();
                if (v.has("layout")) spot = spots(v).stream().filter(x -> id(x).equals(sid) && b(x, "is_available")).findFirst()
                    .orElseThrow(() -> bad("spot", "Choose a free spot.")).deepCopy();
                else if (open <= 0 && n(so, "standby_availability") > 0) type = "standby"; // a first-come class's standby place, booked as standard
                else if (open <= 0) throw bad(NF, "This class is full.");
                if (spot != null) spot.remove("is_available");
            }
            case "standby" -> { if (n(so, "standby_availability") <= 0) throw bad("reservation_type", "There is no standby place left."); }
            case "waitlist" -> {
                if ((v.has("layout") ? n(so, "primary_availability") : open) > 0) throw bad("reservation_type", "This class still has free spots.");
                if (n(so, "waitlist_availability") <= 0) throw bad("reservation_type", "The waitlist is full.");
            }
            default -> throw bad("reservation_type", "Choose standard, standby or waitlist.");
        }
        JsonObject res = book(id(m), c, type, forMe, forMe ? null : guest, spot, opt);
        pay(res, 1);
        return new Res(201, res(res), null);
    }

    boolean penalty(JsonObject r) {
        return "standard".equals(s(r, "reservation_type")) && at(t("classes").get(s(r, "_class")), "start_datetime").minusHours(n(conf, "_late_cancel_hours")).isBefore(now());
    }

    Object cancel(Req r) {
        JsonObject res = own("reservations", r), c = t("classes").get(s(res, "_class"));
        if (!active(res) || at(c, "start_datetime").isBefore(now())) throw bad(NF, "This reservation can no longer be cancelled.");
        boolean pen = penalty(res);
        res.addProperty("status", pen ? "Penalty Cancel" : "Standard Cancel");
        if (!pen) pay(res, -1);
        List<JsonObject> waiting = booked(c).stream().filter(x -> "waitlist".equals(s(x, "reservation_type"))).toList();
        JsonObject v = cls(c, null);
        if (!waiting.isEmpty() && n(v, "available_spot_count") > 0) {
            JsonObject w = waiting.get(0);
            w.addProperty("reservation_type", "standard");
            spots(v).stream().filter(x -> b(x, "is_available")).findFirst().ifPresent(x -> { x = x.deepCopy(); x.remove("is_available"); w.add("spot", x); });
        }
        return null;
    }

    Object checkIn(Req r) {
        JsonObject res = own("reservations", r), c = t("classes").get(s(res, "_class"));
        if (!active(res) || !"standard".equals(s(res, "reservation_type")) || !b(res, "is_booked_for_me")) throw bad(NF, "Only your own reserved place can be checked in.");
        if ("Check In".equals(s(res, "status"))) throw bad(NF, "You are already checked in.");
        if (!c.has("geo_check_in_start_datetime") || now().isBefore(at(c, "geo_check_in_start_datetime")) || now().isAfter(at(c, "geo_check_in_end_datetime")))
            throw bad(NF, "Check-in opens 30 minutes before class and closes 10 minutes after it starts.");
        res.addProperty("status", "Check In");
        return res(res);
    }

    List<JsonObject> attended(JsonObject m) { return mine("reservations", m).stream().filter(r -> "Check In".equals(s(r, "status")) && b(r, "is_booked_for_me")).toList(); }

    Object achievements(JsonObject m) {
        Set<String> ins = new HashSet<>();
        Map<String, Integer> studios = new HashMap<>();
        for (JsonObject r : attended(m)) {
            JsonObject c = t("classes").get(s(r, "_class"));
            arr(c, "instructors").forEach(i -> ins.add(id(i)));
            studios.merge(s(o(c, "location"), "name"), 1, Integer::sum);
        }
        return obj("classes_completed", attended(m).size(), "instructors_taken", ins.size(), "number_of_studios_visited", studios.size(),
            "member_since", s(m, "join_datetime"), "most_visited_studio", studios.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null));
    }

    // ---- account and cards

    JsonObject account(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.addProperty("full_name", (nz(s(m, "first_name")) + " " + nz(s(m, "last_name"))).trim());
        JsonArray fa = new JsonArray();
        for (String k : List.of("address_line_one", "address_line_two", "address_line_three")) if (!blank(s(m, k))) fa.add(s(m, k));
        String city = (nz(s(m, "city")) + ", " + nz(s(m, "state_province")) + " " + nz(s(m, "postal_code"))).replaceAll("^[, ]+|[, ]+$", "");
        if (!city.isEmpty()) fa.add(city);
        v.add("formatted_address", fa);
        v.add("account_balance", G.toJsonTree(List.of(obj("amount", r2(d(m, "_balance")), "currency", "USD"))));
        v.add("credit_cards", G.toJsonTree(mine("cards", m)));
        v.addProperty("completed_class_count", attended(m).size());
        return v;
    }

    JsonObject vet(JsonObject b, String self) {
        JsonObject e = new JsonObject();
        for (String k : List.of("first_name", "last_name", "email")) if (b.has(k) && blank(s(b, k))) err(e, k, "This field may not be blank.");
        String em = s(b, "email"), bd = s(b, "birth_date"), ph = s(b, "phone_number"), co = s(b, "country"), ec = s(b, "emergency_contact_email");
        if (!blank(em) && !email(em)) err(e, "email", "Enter a valid email address.");
        else if (!blank(em) && byEmail(em) != null && !id(byEmail(em)).equals(self)) err(e, "email", "An account with this email already exists.");
        try { if (!blank(bd) && LocalDate.parse(bd.substring(0, Math.min(10, bd.length()))).isAfter(LocalDate.now(zone))) err(e, "birth_date", "Birth date can't be in the future."); }
        catch (DateTimeException x) { err(e, "birth_date", "Enter a date as YYYY-MM-DD."); }
        if (!blank(ph) && !ph.matches("\\+?[0-9 ()-]{7,20}")) err(e, "phone_number", "Enter a valid phone number.");
        if (!blank(ec) && !email(ec)) err(e, "emergency_contact_email", "Enter a valid email address.");
        if (!blank(co) && !t("countries").containsKey(co)) err(e, "country", "Select a valid country.");
        if ("US".equals(co) && !blank(s(b, "postal_code")) && !s(b, "postal_code").matches("\\d{5}(-\\d{4})?")) err(e, "postal_code", "Enter a valid ZIP code.");
        if (b.has("home_location") && !b.get("home_location").isJsonNull() && loc(b.get("home_location")) == null) err(e, "home_location", "Select a valid studio.");
        return e;
    }

    void apply(JsonObject m, JsonObject b) {
        for (String k : ACCOUNT_KEYS) if (b.has(k))
            m.add(k, k.equals("home_location") ? Optional.<JsonElement>ofNullable(loc(b.get(k))).orElse(JsonNull.INSTANCE)
                : k.equals("birth_date") && !blank(s(b, k)) ? new JsonPrimitive(s(b, k).substring(0, 10)) : b.get(k));
    }

    Object patchAccount(Req r) {
        check(vet(r.body, id(r.m)));
        apply(r.m, r.body);
        return account(r.m);
    }

    Object createAccount(Req r) {
        JsonObject b = r.body, e = vet(b, null);
        for (String k : List.of("first_name", "last_name", "email", "password")) if (blank(s(b, k)) && !e.has(k)) err(e, k, "This field is required.");
        if (!blank(s(b, "password")) && s(b, "password").length() < 8) err(e, "password", "Use at least 8 characters.");
        if (!b(b, "is_waiver_signed")) err(e, "is_waiver_signed", "You must accept the waiver to create an account.");
        check(e);
        JsonObject m = obj("id", next(), "_password", s(b, "password"), "join_datetime", iso(now()), "_balance", 0, "is_balance_used_for_fees", false);
        apply(m, b);
        t("members").put(id(m), m);
        String token = tok();
        t("ephemeral").put(token, obj("id", token, "_member", id(m)));
        return new Res(201, obj("token", token), Map.of("X-Ephemeral-Token", token));
    }

    static boolean luhn(String n) {
        if (!n.matches("\\d{13,19}")) return false;
        int sum = 0;
        for (int i = 0; i < n.length(); i++) { int d = n.charAt(n.length() - 1 - i) - '0'; sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d; }
        return sum % 10 == 0;
    }

    static String brand(String n) {
        return n.startsWith("4") ? "Visa" : n.matches("(5|2).*") ? "Mastercard" : n.matches("3[47].*") ? "American Express" : n.startsWith("6") ? "Discover" : "Card";
    }

    /** Checks a card form (number, ccv, expiry, name, postal code) into the errors e; answers the 4-digit year. */
    static int card(JsonObject c, JsonObject e) {
        if (!luhn(nz(s(c, "number")).replaceAll("[ -]", ""))) err(e, "number", "Enter a valid card number.");
        if (s(c, "ccv") != null && !s(c, "ccv").matches("\\d{3,4}")) err(e, "ccv", "Enter the 3 or 4 digit security code.");
        Integer mo = nz(s(c, "expiration_month")).matches("\\d{1,2}") ? n(c, "expiration_month") : null, y = nz(s(c, "expiration_year")).matches("\\d{2}|\\d{4}") ? n(c, "expiration_year") : null;
        if (mo == null || mo < 1 || mo > 12) err(e, "expiration_month", "Enter a valid month.");
        if (y == null) err(e, "expiration_year", "Enter a valid year.");
        else if (y < 100) y += 2000;
        if (mo != null && y != null && mo >= 1 && mo <= 12 && YearMonth.of(y, mo).isBefore(YearMonth.now())) err(e, "expiration_month", "This card has expired.");
        for (String k : List.of("name", "postal_code")) if (blank(s(c, k))) err(e, k, "This field is required.");
        return y == null ? 0 : y;
    }

    Object addCard(Req r) {
        JsonObject b = r.body, e = new JsonObject(), l = loc(b.get("usage_location"));
        int y = card(b, e);
        if (l == null) err(e, "usage_location", "Select a valid studio.");
        check(e);
        String num = s(b, "number").replaceAll("[ -]", "");
        JsonObject c = obj("id", next(), "_member", id(r.m), "card_type", blank(s(b, "card_type")) ? brand(num) : s(b, "card_type"),
            "last_four", num.substring(num.length() - 4), "expiration_month", String.format("%02d", n(b, "expiration_month")), "expiration_year", String.valueOf(y),
            "name", s(b, "name"), "postal_code", s(b, "postal_code"), "is_editable", true, "usage_locations", List.of(l), "formatted_address", List.of(s(b, "postal_code")),
            "address_line_one", null, "address_line_two", null, "city", null, "country", null, "state_province", null, "_partner_reference", s(b, "partner_reference"));
        t("cards").put(id(c), c);
        return null;
    }

    Object editCard(Req r) {
        JsonObject c = own("cards", r), e = new JsonObject();
        if (!b(c, "is_editable")) err(e, NF, "This card can't be edited.");
        for (String k : List.of("name", "postal_code")) if (r.body.has(k) && blank(s(r.body, k))) err(e, k, "This field is required.");
        check(e);
        for (String k : List.of("name", "postal_code")) if (r.body.has(k)) c.add(k, r.body.get(k));
        return c;
    }

    Object redeem(Req r) {
        JsonObject g = t("gift_cards").get(nz(s(r.body, "redemption_code")).trim().toUpperCase());
        if (g == null) throw bad("redemption_code", "This gift card code is not valid.");
        if (g.has("_redeemed_by")) throw bad("redemption_code", "This gift card has already been redeemed.");
        add(r.m, "_balance", d(g, "amount"));
        g.addProperty("_redeemed_by", id(r.m));
        return null;
    }

    // ---- buying: pages, carts, checkout, orders, agreements, Stripe

    JsonObject product(JsonObject p, JsonObject loc) {
        JsonObject v = p.deepCopy();
        List<JsonObject> all = new ArrayList<>(List.of(v));
        arr(v, "variants").forEach(x -> all.add(x.getAsJsonObject()));
        for (JsonObject x : all) {
            x.addProperty("price_incl_tax", r2(d(x, "price") * (1 + d(loc, "_tax_rate"))));
            x.addProperty("currency_code", "USD");
            x.addProperty("should_display_price_include_tax", false);
            if (x.has("num_in_stock")) x.addProperty("is_in_stock", n(x, "num_in_stock") > 0);
        }
        if (!v.has("is_in_stock")) v.addProperty("is_in_stock", arr(v, "variants").isEmpty() || arr(v, "variants").asList().stream().anyMatch(x -> b(x.getAsJsonObject(), "is_in_stock")));
        return v;
    }

    boolean onPage(String page, String pid) { return arr(seed, page).asList().stream().anyMatch(s -> arr(s.getAsJsonObject(), "products").contains(new JsonPrimitive(pid))); }

    Object buyPage(String locId, String page) {
        JsonObject loc = get("locations", locId);
        JsonArray secs = new JsonArray();
        for (JsonElement e : arr(seed, page)) {
            JsonArray ps = new JsonArray();
            arr(e.getAsJsonObject(), "products").forEach(p -> ps.add(product(t("products").get(p.getAsString()), loc)));
            secs.add(obj("id", id(e), "name", s(e.getAsJsonObject(), "name"), "product_listings", ps));
        }
        return obj("id", locId, "buy_page_sections", secs);
    }

    JsonObject cartFor(JsonObject m, String loc, String rid) {
        return t("carts").values().stream().filter(c -> id(m).equals(s(c, "_member")) && loc.equals(s(c, "_location")) && Objects.equals(rid, s(c, "_reservation")) && !c.has("_done"))
            .findFirst().orElseGet(() -> { JsonObject c = obj("id", next(), "_member", id(m), "_location", loc, "_reservation", rid, "_lines", new JsonArray(), "_codes", new JsonArray());
                t("carts").put(id(c), c); return c; });
    }

    String attrs(JsonObject o) {
        return String.join(", ", arr(o, "product_display_attributes").asList().stream().map(a -> s(a.getAsJsonObject(), "name") + ": " + nz(s(a.getAsJsonObject(), "value"))).toList());
    }

    static double price(JsonObject[] pv) { return d(pv[1] != null ? pv[1] : pv[0], "price"); }

    JsonObject cartView(JsonObject cart) {
        JsonObject loc = t("locations").get(s(cart, "_location")), m = t("members").get(s(cart, "_member"));
        double rate = d(loc, "_tax_rate"), sub = 0;
        int req = 0, signed = 0;
        boolean membership = false;
        JsonArray lines = new JsonArray(), disc = new JsonArray(), taxes = new JsonArray();
        for (JsonElement le : arr(cart, "_lines")) {
            JsonObject l = le.getAsJsonObject();
            JsonObject[] pv = listings.get(s(l, "_listing"));
            double unit = price(pv);
            int q = n(l, "quantity"), need = pv[0].has("_agreement") ? 1 : 0, sig = need > 0 && l.has("_signature") ? 1 : 0;
            sub += unit * q;
            req += need;
            signed += sig;
            membership |= "memberships".equals(s(pv[0], "product_type"));
            lines.add(obj("id", id(l), "quantity", String.valueOf(q), "unit_price", unit, "unit_price_incl_tax", r2(unit * (1 + rate)),
                "line_subtotal", r2(unit * q), "line_subtotal_incl_tax", r2(unit * q * (1 + rate)), "display_message", null, "is_payment_deferred", false,
                "variant", obj("id", id(pv[1] != null ? pv[1] : pv[0]), "name", s(pv[0], "name"), "display_attributes", pv[1] == null ? null : attrs(pv[1])),
                "gift_card_options", l.get("gift_card_options"), "are_purchase_agreements_required", need > 0, "are_purchase_agreements_signed", sig == need,
                "pending_purchase_agreement_count", need - sig, "required_purchase_agreement_count_for_line", need,
                "required_purchase_agreement_count_for_product", need, "signed_purchase_agreement_count", sig));
        }
        sub = r2(sub);
        double left = sub;
        for (JsonElement ce : arr(cart, "_codes")) {
            JsonObject c = t("codes").get(ce.getAsString());
            double a = r2(Math.min(left, c.has("percent") ? sub * d(c, "percent") / 100 : d(c, "amount")));
            left = r2(left - a);
            disc.add(obj("name", s(c, "name"), "amount", a, "code", s(c, "code"), "is_automatic", false));
        }
        double tax = r2(left * rate);
        if (tax > 0) taxes.add(obj("name", s(loc, "_tax_name"), "amount", tax));
        boolean hasCard = m != null && mine("cards", m).stream().anyMatch(c -> arr(c, "usage_locations").asList().stream().anyMatch(x -> id(x).equals(id(loc))));
        return obj("id", id(cart), "currency", "USD", "subtotal", sub, "subtotal_incl_tax", r2(sub * (1 + rate)), "total", r2(left + tax),
            "total_discount", r2(sub - left), "total_tax", tax, "taxes", taxes, "discounts", disc, "line_items", lines,
            "requires_new_saved_card", membership && !hasCard, "payment_gateway_type", s(loc, "payment_gateway_type"),
            "are_purchase_agreements_required", req > 0, "are_purchase_agreements_signed", signed == req, "pending_purchase_agreement_count", req - signed,
            "required_purchase_agreement_count", req, "signed_purchase_agreement_count", signed, "should_display_price_include_tax", false);
    }

    JsonObject line(JsonObject cart, String id) { return arr(cart, "_lines").asList().stream().map(JsonElement::getAsJsonObject).filter(l -> id(l).equals(id)).findFirst().orElse(null); }

    Object addLine(JsonObject cart, JsonObject b, String page) {
        JsonObject e = new JsonObject(), g = o(b, "gift_card_options");
        String lid = s(b, "product_listing_id");
        JsonObject[] pv = lid == null ? null : listings.get(lid);
        Integer q = n(b, "quantity");
        if (pv == null || !onPage(page, id(pv[0]))) err(e, "product_listing_id", "This product is not sold here.");
        else if (!b(product(pv[0], null), "is_in_stock") || pv[1] != null && n(pv[1], "num_in_stock") != null && n(pv[1], "num_in_stock") <= 0)
            err(e, "product_listing_id", "This product is out of stock.");
        if (q == null || q < 1) err(e, "quantity", "Enter a quantity of at least 1.");
        if (pv != null && nz(s(pv[0], "product_type")).startsWith("email")) {
            JsonObject ge = new JsonObject();
            if (blank(s(g, "recipient_name"))) err(ge, "recipient_name", "Enter the recipient's name.");
            if (!email(s(g, "recipient_email"))) err(ge, "recipient_email", "Enter the recipient's email address.");
            if (ge.size() > 0) e.add("gift_card_options", ge);
        } else g = null;
        check(e);
        JsonObject same = arr(cart, "_lines").asList().stream().map(JsonElement::getAsJsonObject).filter(l -> lid.equals(s(l, "_listing"))).findFirst().orElse(null);
        if ("memberships".equals(s(pv[0], "product_type")) && (q > 1 || same != null)) throw bad("quantity", "Only one membership can be bought at a time.");
        if (same != null && g == null) return quantity(same, pv, n(same, "quantity") + q);
        JsonObject l = obj("id", next(), "_listing", lid, "quantity", 0, "gift_card_options", g);
        quantity(l, pv, q);
        cart.getAsJsonArray("_lines").add(l);
        return null;
    }

    Object quantity(JsonObject l, JsonObject[] pv, int q) {
        Integer stock = n(pv[1] != null ? pv[1] : pv[0], "num_in_stock");
        if (stock != null && q > stock) throw bad("quantity", "Only " + stock + " left in stock.");
        l.addProperty("quantity", q);
        return null;
    }

    Object adjust(JsonObject cart, JsonObject b) {
        JsonObject l = line(cart, nz(s(b, "line_item_id")));
        Integer q = n(b, "quantity");
        if (l == null) throw bad("line_item_id", "This item is not in the cart.");
        if (q == null || q < 0) throw bad("quantity", "Enter a quantity of 0 or more.");
        JsonObject[] pv = listings.get(s(l, "_listing"));
        if (q > 1 && "memberships".equals(s(pv[0], "product_type"))) throw bad("quantity", "Only one membership can be bought at a time.");
        if (q == 0) cart.getAsJsonArray("_lines").remove(l); else quantity(l, pv, q);
        return cartView(cart);
    }

    Object applyCode(JsonObject cart, JsonObject b) {
        String code = nz(s(b, "code")).trim().toUpperCase();
        if (!t("codes").containsKey(code)) throw bad("code", "This code is not valid.");
        if (arr(cart, "_codes").contains(new JsonPrimitive(code))) throw bad("code", "This code is already applied.");
        if (arr(cart, "_lines").isEmpty()) throw bad("code", "Add something to the cart first.");
        cart.getAsJsonArray("_codes").add(code);
        return null;
    }

    Object checkout(JsonObject cart, JsonObject b) {
        JsonObject m = t("members").get(s(cart, "_member")), cv = cartView(cart), e = new JsonObject(), loc = t("locations").get(s(cart, "_location"));
        JsonArray pe = new JsonArray();
        List<JsonObject> src = new ArrayList<>();
        double sum = 0, bal = 0;
        boolean wrong = false;
        if (arr(cv, "line_items").isEmpty()) err(e, NF, "Your cart is empty.");
        if (!b(cv, "are_purchase_agreements_signed")) err(e, NF, "Sign the purchase agreements before checking out.");
        for (JsonElement pe0 : arr(b, "payments")) {
            JsonObject p = pe0.getAsJsonObject(), pm = o(p, "payment_method"), x = obj("payment_method_type", new JsonArray(), "payment_method", obj("id", new JsonArray()));
            String type = s(p, "payment_method_type");
            double amt = r2(d(p, "amount"));
            sum += amt;
            if ("account_balance".equalsIgnoreCase(type)) { bal += amt; src.add(source("Account Balance", amt, "Account Balance")); }
            else if (type == null) { err(x, "payment_method_type", "Choose how to pay."); wrong = true; }
            else if (o(pm, "card") != null) {
                JsonObject ce = new JsonObject(), c = o(pm, "card");
                card(c, ce);
                ce.entrySet().forEach(en -> en.getValue().getAsJsonArray().forEach(msg -> err(e, NF, "Card " + en.getKey().replace('_', ' ') + ": " + msg.getAsString())));
                String num = nz(s(c, "number")).replaceAll("[ -]", "");
                if (ce.size() == 0) src.add(source(brand(num) + " ending in " + num.substring(num.length() - 4), amt, brand(num)));
            } else {
                JsonObject c = t("cards").get(s(pm, "id"));
                if (c == null || !id(m).equals(s(c, "_member")) || arr(c, "usage_locations").asList().stream().noneMatch(l -> id(l).equals(id(loc)))) {
                    x.getAsJsonObject("payment_method").getAsJsonArray("id").add("Choose a saved card that can be used at this studio.");
                    wrong = true;
                } else src.add(source(s(c, "card_type") + " ending in " + s(c, "last_four"), amt, s(c, "card_type")));
            }
            pe.add(x);
        }
        if (bal > d(m, "_balance") + 0.001) err(e, NF, "Your account balance is too low.");
        if (Math.abs(sum - d(cv, "total")) > 0.005) err(e, NF, "The payments must add up to the total of " + money(d(cv, "total")) + ".");
        if (wrong) e.add("payments", pe);
        check(e);
        add(m, "_balance", -bal);
        order(cart, cv, m, src);
        return null;
    }

    JsonObject source(String name, double amt, String type) {
        return obj("id", next(), "name", name, "amount_paid", money(amt), "amount_refunded", "0.00", "payment_type", type);
    }

    ZonedDateTime plus(ZonedDateTime t, String unit, Integer n) {
        int k = n == null ? 1 : n;
        return switch (nz(unit)) { case "YR" -> t.plusYears(k); case "WK" -> t.plusWeeks(k); case "DY" -> t.plusDays(k); default -> t.plusMonths(k); };
    }

    /** Makes the order for a paid cart and grants what was bought: credits, a membership, gift card codes. */
    JsonObject order(JsonObject cart, JsonObject cv, JsonObject m, List<JsonObject> src) {
        JsonObject loc = t("locations").get(s(cart, "_location"));
        double sub = d(cv, "subtotal"), f = sub > 0 ? d(cv, "total") / sub : 0, tf = sub > 0 ? d(cv, "total_tax") / sub : 0;
        JsonArray lines = new JsonArray();
        for (JsonElement le : arr(cart, "_lines")) {
            JsonObject l = le.getAsJsonObject(), at = new JsonObject();
            JsonObject[] pv = listings.get(s(l, "_listing"));
            JsonObject p = pv[0];
            int q = n(l, "quantity");
            double unit = price(pv);
            if (n(pv[1] != null ? pv[1] : p, "num_in_stock") != null) add(pv[1] != null ? pv[1] : p, "num_in_stock", -q);
            arr(p, "product_display_attributes").forEach(a -> at.add(s(a.getAsJsonObject(), "name"), a.getAsJsonObject().get("value")));
            String type = s(p, "product_type"), msg = null;
            if (at.has("Credit Quantity")) t("credits").put(next(), obj("id", String.valueOf(seq), "_member", id(m), "name", s(p, "name"),
                "credits_total", n(at, "Credit Quantity") * q, "credits_used", 0, "credits_remaining", n(at, "Credit Quantity") * q,
                "expiration_datetime", at.has("Expiration Interval") ? iso(plus(now(), s(at, "Expiration Interval"), n(at, "Expiration Interval Length"))) : null,
                "is_valid_for_guests", "True".equals(s(at, "Guest Usages Allowed"))));
            if ("memberships".equals(type)) t("memberships").put(next(), obj("id", String.valueOf(seq), "_member", id(m), "name", s(p, "name"),
                "status", "Active", "is_active", true, "is_charge_declined", false, "commitment_length", n(at, "Commitment Length"),
                "customer_usage_limit", n(at, "Usage Interval Limit"), "remaining_usage_count", n(at, "Usage Interval Limit"),
                "guest_usage_limit", n(at, "Guest Usage Interval Limit"), "guest_remaining_usage_count", n(at, "Guest Usage Interval Limit"),
                "start_date", iso(now()), "purchase_date", iso(now()), "end_date", null, "freeze_start_date", null, "freeze_end_date", null, "penalty_fee_failure_date", null,
                "next_charge_date", iso(plus(now(), s(at, "Payment Interval"), n(at, "Payment Interval Length"))), "payment_interval", s(at, "Payment Interval"),
                "payment_interval_length", n(at, "Payment Interval Length"), "purchase_location", loc, "renewal_count", 0,
                "remaining_renewal_count", n(at, "Commitment Length"), "renewal_currency", "USD", "renewal_rate", unit, "start_type", "Purchase Date"));
            if (nz(type).contains("giftcard")) {
                List<String> codes = new ArrayList<>();
                for (int i = 0; i < q; i++) { String c = "GC-" + tok().substring(0, 8).toUpperCase(); codes.add(c); t("gift_cards").put(c, obj("code", c, "amount", unit)); }
                String to = s(o(l, "gift_card_options"), "recipient_email");
                msg = "Gift card code " + String.join(", ", codes) + (to == null ? " is ready to pick up at the studio." : " was sent to " + to + ".");
            }
            double ls = unit * q;
            lines.add(obj("id", next(), "product_name", s(p, "name") + (pv[1] == null ? "" : " - " + s(pv[1], "name")), "product_type", type, "quantity", q,
                "status", "Completed", "subtotal", money(ls), "total", money(ls * f), "total_tax", money(ls * tf), "display_message", msg,
                "is_payment_deferred", false, "product_display_attributes", attrs(pv[1] != null ? pv[1] : p)));
        }
        JsonObject o = obj("id", next(), "number", "SO-" + seq, "status", "Completed", "placed_datetime", iso(now()), "currency", "USD",
            "subtotal", money(sub), "total", money(d(cv, "total")), "total_tax", money(d(cv, "total_tax")), "total_discount", money(d(cv, "total_discount")),
            "refund_total", "0.00", "deferred_item_count", 0, "deferred_item_total", 0, "is_cancellation_allowed", cart.has("_reservation") && !cart.get("_reservation").isJsonNull(),
            "taxes", cv.get("taxes"), "location", loc, "order_lines", lines, "payment_sources", src, "_member", id(m), "_reservation", cart.get("_reservation"));
        t("orders").put(id(o), o);
        cart.addProperty("_done", true);
        return o;
    }

    Object orders(Req r) {
        String status = r.q("status"), res = r.q("reservation");
        List<JsonObject> l = mine("orders", r.m).stream().filter(o -> (status == null || status.equals(s(o, "status"))) && (res == null || res.equals(s(o, "_reservation"))))
            .sorted(Comparator.comparing((JsonObject o) -> at(o, "placed_datetime")).reversed()).toList();
        return page(l, r, 30, o -> o);
    }

    Object cancelOrder(Req r) {
        JsonObject o = own("orders", r);
        if (!b(o, "is_cancellation_allowed") || !List.of("Completed", "Deferred").contains(s(o, "status"))) throw bad(NF, "This order can't be cancelled.");
        o.addProperty("status", "Cancelled");
        o.addProperty("is_cancellation_allowed", false);
        o.addProperty("refund_total", s(o, "total"));
        for (JsonElement e : arr(o, "payment_sources")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("amount_refunded", s(p, "amount_paid"));
            if ("Account Balance".equals(s(p, "payment_type"))) add(r.m, "_balance", d(p, "amount_paid"));
        }
        arr(o, "order_lines").forEach(l -> l.getAsJsonObject().addProperty("status", "Cancelled"));
        return null;
    }

    List<JsonObject> pending(JsonObject cart) {
        List<JsonObject> l = new ArrayList<>();
        JsonObject loc = t("locations").get(s(cart, "_location"));
        for (JsonElement le : arr(cart, "_lines")) {
            JsonObject line = le.getAsJsonObject(), p = listings.get(s(line, "_listing"))[0], a = t("agreements").get(s(p, "_agreement"));
            if (a != null && !line.has("_signature")) l.add(obj("cart_line_id", id(line), "location_id", id(loc), "location_name", s(loc, "name"),
                "product_id", id(p), "product_name", s(p, "name"), "purchase_agreement_id", id(a), "purchase_agreement_name", s(a, "name"),
                "purchase_agreement_requirement_id", id(a) + "-" + id(p), "purchase_agreement_url", s(a, "url")));
        }
        return l;
    }

    Object agreements(Req r) {
        JsonObject cart = t("carts").get(nz(r.q("cart_id"))), m = t("members").get(nz(r.q("customer_id")));
        List<JsonObject> l = cart == null || m == null || !id(m).equals(s(cart, "_member")) || pending(cart).isEmpty() ? List.of()
            : List.of(obj("customer_id", id(m), "customer_email", s(m, "email"), "customer_name", nz(s(m, "first_name")) + " " + nz(s(m, "last_name")), "pending_signatures", pending(cart)));
        return page(l, r, 100, x -> x);
    }

    Object sign(Req r) {
        Map<String, String> f = r.form;
        String lineId = f.get("cart_line_id"), user = f.get("user_id");
        JsonObject cart = t("carts").values().stream().filter(c -> Objects.equals(user, s(c, "_member")) && !c.has("_done") && line(c, nz(lineId)) != null).findFirst().orElse(null);
        JsonObject p = cart == null ? null : pending(cart).stream().filter(x -> s(x, "cart_line_id").equals(lineId)).findFirst().orElse(null);
        if (p == null || !s(p, "purchase_agreement_id").equals(r.a(0)) || !s(p, "purchase_agreement_requirement_id").equals(f.get("purchase_agreement_requirement_id")))
            throw bad(NF, "There is no agreement waiting for this signature.");
        if (nz(f.get("signature_image_file")).isEmpty()) throw bad(NF, "Draw your signature first.");
        JsonObject sig = obj("id", next(), "agreement_id", r.a(0), "broker_id", s(p, "location_id"), "signed_datetime", iso(now()), "user_id", user,
            "_cart_line", lineId, "_image_bytes", f.get("signature_image_file").length(), "_timestamp", f.get("timestamp"));
        t("signatures").put(id(sig), sig);
        line(cart, lineId).addProperty("_signature", id(sig));
        return new Res(201, obj("purchase_agreement_signatures", List.of(sig)), null);
    }

    Object paymentIntent(Req r) {
        JsonObject b = r.body, cart = t("carts").get(nz(s(b, "cart")));
        if (cart == null || cart.has("_done")) throw nf();
        JsonObject cv = cartView(cart), m = t("members").get(s(cart, "_member"));
        double amt = r2(d(b, "amount")), bal = r2(d(b, "account_balance_payment_amount"));
        if (!"stripe".equals(s(cv, "payment_gateway_type"))) throw bad(NF, "This studio doesn't take card payments through Stripe.");
        if (!b(cv, "are_purchase_agreements_signed")) throw bad(NF, "Sign the purchase agreements before checking out.");
        if (Math.abs(amt + bal - d(cv, "total")) > 0.005 || amt <= 0) throw bad(NF, "The payments must add up to the total of " + money(d(cv, "total")) + ".");
        if (bal > d(m, "_balance") + 0.001) throw bad(NF, "Your account balance is too low.");
        // The intent id and client secret are built from random tokens, and nothing is sent to
        // Stripe, so Stripe holds no such intent and its own API rejects this client secret. The
        // record kept under the cart starts at requires_payment_method, and nothing in this class
        // moves it to succeeded, which paymentStatus needs before it makes an order.
        String id = "pi_" + tok();
        t("intents").put(id(cart), obj("id", id, "amount", amt, "balance", bal, "status", "requires_payment_method"));
        return obj("stripe_payment_intent_id", id, "stripe_publishable_api_key", s(conf, "_stripe_key"), "client_secret", id + "_secret_" + tok());
    }

    Object setupIntent(Req r) {
        // As with payment intents, the id and secret are random tokens that Stripe does not know.
        // The request body is stored with the setup intent, but nothing here turns it into a saved
        // card.
        String id = "seti_" + tok();
        t("setup_intents").put(id, obj("id", id, "_request", r.body, "status", "requires_payment_method"));
        return obj("stripe_setup_intent_id", id, "stripe_publishable_api_key", s(conf, "_stripe_key"), "client_secret", id + "_secret_" + tok());
    }

    /** An order paid through Stripe exists only once its intent has succeeded, which only Stripe (or a test) can tell. */
    Object paymentStatus(Req r) {
        JsonObject cart = t("carts").get(nz(s(r.body, "cart"))), pi = cart == null ? null : t("intents").get(id(cart));
        if (pi == null) return obj("status", "failed", "order", null, "error", "No card payment was started for this cart.");
        if (!"succeeded".equals(s(pi, "status"))) return obj("status", "failed", "order", null, "error", "The card payment has not gone through.");
        if (!pi.has("_order")) {
            JsonObject m = t("members").get(s(cart, "_member"));
            List<JsonObject> src = new ArrayList<>(List.of(source("Card (Stripe)", d(pi, "amount"), "Card")));
            if (d(pi, "balance") > 0) src.add(source("Account Balance", d(pi, "balance"), "Account Balance"));
            add(m, "_balance", -d(pi, "balance"));
            pi.addProperty("_order", id(order(cart, cartView(cart), m, src)));
        }
        return obj("status", "submitted", "order", s(pi, "_order"), "error", null);
    }

    Object consent(Req r) {
        JsonObject b = r.body;
        if (blank(s(b, "device_id")) || blank(s(b, "version")) || !List.of("opt-in", "opt-out").contains(nz(s(o(b, "tracking_choices"), "performance"))))
            throw bad(NF, "Send device_id, version and tracking_choices.performance (opt-in or opt-out).");
        t("consent_logs").put(next(), obj("id", String.valueOf(seq), "record", b, "at", iso(now())));
        return null;
    }

    // ---- the routes, as the app's api/*.kt interfaces declare them

    void routes(StudioServer v) {
        v.on("GET config", r -> conf);
        v.on("GET theme", r -> seed.get("theme"));
        v.on("GET tracking-consent-copy/android", r -> seed.get("consent"));
        v.on("POST tracking-consent-record/generate_logs", this::consent);
        v.on("POST mobile_dashboard_ads", r -> obj("primary_cards", seed.get("ads")));
        v.on("GET regions", r -> page(new ArrayList<>(t("regions").values()), r, 500, g -> {
            JsonObject x = g.deepCopy();
            x.add("locations", G.toJsonTree(t("locations").values().stream().filter(l -> id(g).equals(id(l.get("region")))).toList()));
            return x;
        }));
        v.on("GET regions/*/schedule_filters", this::filters);
        v.on("GET locations", r -> page(new ArrayList<>(t("locations").values()), r, 100, x -> x));
        v.on("GET locations/*", r -> get("locations", r.a(0)));
        v.on("GET locations/*/buy-page", r -> buyPage(r.a(0), "buy_page"));
        v.on("GET locations/*/add_ons_buy_page", r -> buyPage(r.a(0), "add_ons_page"));
        v.on("GET countries", r -> page(new ArrayList<>(t("countries").values()), r, 100, x -> x));
        v.on("GET countries/*", r -> get("countries", r.a(0).toUpperCase()));
        v.on("GET classes", this::classes);
        v.on("GET classes/*", r -> cls(get("classes", r.a(0)), r.m));
        v.on("GET classes/*/payment_options", r -> { get("classes", r.a(0)); return obj("user_payment_options", options(r.m, false), "guest_payment_options", options(r.m, true)); });
        v.on("POST me/account", this::createAccount);
        v.on("GET me/account", r -> account(r.m));
        v.on("PATCH me/account", this::patchAccount);
        v.on("POST me/account/redeem_giftcard", this::redeem);
        v.on("GET me/achievements", r -> achievements(r.m));
        v.on("GET me/memberships", r -> obj("results", mine("memberships", r.m).stream().filter(x -> r.q("is_active") == null || r.q("is_active").equals(s(x, "is_active"))).toList()));
        v.on("GET me/credits", r -> obj("results", mine("credits", r.m).stream().map(this::credit).filter(x -> r.q("is_expired") == null || r.q("is_expired").equals(s(x, "is_expired"))).toList()));
        v.on("POST me/credit_cards", this::addCard);
        v.on("GET me/credit_cards/*", r -> own("cards", r));
        v.on("PATCH me/credit_cards/*", this::editCard);
        v.on("DELETE me/credit_cards/*", r -> { t("cards").remove(id(own("cards", r))); return null; });
        v.on("GET me/reservations", r -> {
            String up = r.q("is_upcoming"), ord = nz(r.q("ordering"));
            Comparator<JsonObject> by = Comparator.comparing(x -> at(t("classes").get(s(x, "_class")), "start_datetime"));
            List<JsonObject> l = mine("reservations", r.m).stream().map(this::res).filter(x -> up == null || up.equals(s(x, "is_upcoming")))
                .sorted(ord.startsWith("-") ? by.reversed() : by).toList();
            return page(l, r, 100, x -> x);
        });
        v.on("POST me/reservations", this::reserve);
        v.on("GET me/reservations/*", r -> res(own("reservations", r)));
        v.on("POST me/reservations/*/check_in", this::checkIn);
        v.on("POST me/reservations/*/cancel", this::cancel);
        v.on("GET me/reservations/*/cancel_penalty", r -> {
            boolean pen = penalty(own("reservations", r));
            return obj("is_penalty_cancel", pen, "message", pen ? "You are cancelling within " + s(conf, "_late_cancel_hours") + " hours of class, so the credit or class used for it won't be returned." : null);
        });
        for (String root : List.of("locations/*", "me/reservations/*")) {
            String page = root.startsWith("me") ? "add_ons_page" : "buy_page";
            java.util.function.Function<Req, JsonObject> cart = r -> {
                me(r);
                if (page.equals("buy_page")) return cartFor(r.m, id(get("locations", r.a(0))), null);
                JsonObject res = own("reservations", r);
                return cartFor(r.m, id(o(t("classes").get(s(res, "_class")), "location")), id(res));
            };
            v.on("GET " + root + "/cart", r -> cartView(cart.apply(r)));
            v.on("POST " + root + "/cart/add_product_listing", r -> addLine(cart.apply(r), r.body, page));
            v.on("POST " + root + "/cart/adjust_quantity", r -> adjust(cart.apply(r), r.body));
            v.on("POST " + root + "/cart/apply_discount_code", r -> applyCode(cart.apply(r), r.body));
            v.on("POST " + root + "/cart/clear_discount_codes", r -> { cart.apply(r).add("_codes", new JsonArray()); return null; });
            v.on("POST " + root + "/cart/checkout", r -> checkout(cart.apply(r), r.body));
        }
        v.on("GET me/orders", this::orders);
        v.on("POST me/orders/*/cancel", this::cancelOrder);
        v.on("GET pending_purchase_agreement_signatures", this::agreements);
        v.on("POST purchase_agreements/*/sign", this::sign);
        v.on("POST payment_intent", this::paymentIntent);
        v.on("POST setup_intent", this::setupIntent);
        v.on("POST payment_status", this::paymentStatus);
    }
}
