/*
 * A small working replacement for the studio's REST API and its OAuth sign-in, which can't be had here: an HTTP
 * server on this machine (the JDK's com.sun.net.httpserver with Gson) that answers every path of the app's
 * api/*.kt interfaces under a base of up to two segments (e.g. http://localhost:8086/api/v1/), plays the sign-in
 * at oauth/authorize and oauth/token, and serves plain generated images (media/<name>.png) and pages (pages/<name>).
 * The state lives in memory (Studio), seeded from seed.json.
 * Run: java -cp gson-2.10.1.jar:<classes> studio.server.StudioServer [port, default 8086] [seed.json path]
 */
package studio.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import javax.imageio.ImageIO;
import static java.nio.charset.StandardCharsets.*;
import static studio.server.Studio.*;

public final class StudioServer {
    interface H { Object h(Req r) throws Exception; }
    record Res(int code, Object body, Map<String, String> headers) {}
    static final class Fail extends RuntimeException {
        final int code; final JsonObject body;
        Fail(int code, JsonObject body) { super(body.toString()); this.code = code; this.body = body; }
    }
    /** One request: method, path wildcards, query, JSON body or form fields, and the signed-in member (or null). */
    static final class Req {
        String method; List<String> args = new ArrayList<>(); Map<String, String> q, form = Map.of();
        JsonObject body = new JsonObject(), m;
        String a(int i) { return args.get(i); }
        String q(String k) { String v = q.get(k); return v == null || v.isEmpty() ? null : v; }
        int qi(String k, int def) { String v = q(k); return v == null ? def : Integer.parseInt(v); }
        Set<String> set(String k) { return q(k) == null ? Set.of() : Set.of(q(k).split(",")); }
    }

    final HttpServer http;
    final Studio st;
    final List<Object[]> routes = new ArrayList<>();
    volatile boolean maintenance;

    /** Starts on the port (0 picks a free one) with seed.json from the class path, else stubs/server/seed.json. */
    public static StudioServer start(int port) throws IOException { return start(port, null); }

    public static StudioServer start(int port, String seedPath) throws IOException {
        String json;
        try (InputStream in = seedPath == null ? StudioServer.class.getResourceAsStream("/seed.json") : null) {
            json = in != null ? new String(in.readAllBytes(), UTF_8)
                : Files.readString(Path.of(seedPath != null ? seedPath : "stubs/server/seed.json"));
        }
        return new StudioServer(port, JsonParser.parseString(json).getAsJsonObject());
    }

    StudioServer(int port, JsonObject seed) throws IOException {
        st = new Studio(seed);
        st.routes(this);
        on("GET oauth/authorize", this::authorize);
        on("POST oauth/authorize", this::authorize);
        on("POST oauth/token", this::token);
        on("GET media/*", r -> new Res(200, png(r.a(0)), null));
        on("GET pages/*", r -> html(200, Optional.ofNullable(s(o(seed, "pages"), r.a(0))).orElseThrow(Studio::nf)));
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }
    public void stop() { http.stop(0); }
    /** While on, every call answers 503. */
    public void setMaintenance(boolean on) { maintenance = on; }
    /** Stripe's part, which no run here can play: marks the cart's payment intent as paid (for tests only). */
    public void paymentSucceeded(String cartId) { st.t("intents").get(cartId).addProperty("status", "succeeded"); }
    /** What the server holds in one table (members, cards, orders, consent_logs, ...), as JSON by id (for tests only). */
    public String held(String table) { return G.toJson(st.t(table)); }

    public static void main(String[] a) throws IOException {
        StudioServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8086, a.length > 1 ? a[1] : null);
        s.setMaintenance(Boolean.getBoolean("studio.maintenance"));
        System.out.println("Studio server on http://localhost:" + s.port() + "/ (API under e.g. /api/v1/, sign-in at /oauth/authorize)");
    }

    void on(String spec, H h) { String[] p = spec.split(" "); routes.add(new Object[]{p[0], p[1], h}); }

    void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            if (maintenance) throw new Fail(503, obj("detail", "The studio is down for maintenance. Please try again soon."));
            res = dispatch(ex);
        } catch (Fail f) {
            res = new Res(f.code, f.body, null);
        } catch (Exception e) {
            e.printStackTrace();
            res = new Res(e instanceof JsonParseException || e instanceof NumberFormatException ? 400 : 500, obj("detail", e.toString()), null);
        }
        byte[] out = null;
        if (res.body instanceof byte[] b) { out = b; ex.getResponseHeaders().set("Content-Type", "image/png"); }
        else if (res.body instanceof String s) { out = s.getBytes(UTF_8); ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8"); }
        else if (res.body != null) {
            out = G.toJson(clean((JsonElement) res.body, "http://" + ex.getRequestHeaders().getFirst("Host"))).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        if (res.headers != null) res.headers.forEach(ex.getResponseHeaders()::set);
        if (Boolean.getBoolean("studio.log")) System.out.println("STUDIO " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.code);
        ex.sendResponseHeaders(res.code, out == null ? -1 : out.length);
        if (out != null) ex.getResponseBody().write(out);
        ex.close();
    }

    Res dispatch(HttpExchange ex) throws Exception {
        URI u = ex.getRequestURI();
        String[] seg = Arrays.stream(u.getPath().split("/")).filter(x -> !x.isEmpty()).toArray(String[]::new);
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.q = decode(u.getRawQuery());
        byte[] raw = ex.getRequestBody().readAllBytes();
        String ct = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        if (ct.contains("json") && raw.length > 0) r.body = JsonParser.parseString(new String(raw, UTF_8)).getAsJsonObject();
        else if (ct.contains("urlencoded")) r.form = decode(new String(raw, UTF_8));
        else if (ct.contains("multipart")) r.form = multipart(raw, ct);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject tk = auth != null && auth.startsWith("Bearer ") ? st.t("tokens").get(auth.substring(7).trim()) : null;
        if (tk != null && tk.get("exp").getAsLong() > System.currentTimeMillis()) r.m = st.t("members").get(s(tk, "_member"));
        for (int k = 0; k <= Math.min(2, seg.length); k++)
            for (Object[] rt : routes) {
                String[] p = ((String) rt[1]).split("/");
                if (!rt[0].equals(r.method) || p.length != seg.length - k || !matches(p, seg, k)) continue;
                r.args.clear();
                for (int i = 0; i < p.length; i++) if (p[i].equals("*")) r.args.add(seg[k + i]);
                boolean me = ((String) rt[1]).startsWith("me/") && !(rt[1].equals("me/account") && r.method.equals("POST"));
                if (me) Studio.me(r);
                Object o = ((H) rt[2]).h(r);
                return o instanceof Res x ? x : o == null ? new Res(204, null, null) : new Res(200, o, null);
            }
        throw nf();
    }

    static boolean matches(String[] p, String[] seg, int k) {
        for (int i = 0; i < p.length; i++) if (!p[i].equals("*") && !p[i].equals(seg[k + i])) return false;
        return true;
    }

    static Map<String, String> decode(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    static Map<String, String> multipart(byte[] raw, String ct) {
        Map<String, String> m = new HashMap<>();
        String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(raw, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find()) continue;
            String v = part.substring(h + 4);
            m.put(n.group(1), v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v);
        }
        return m;
    }

    /** Drops internal keys (those starting with "_") and makes this server's own links absolute. */
    static JsonElement clean(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> { if (!en.getKey().startsWith("_")) o.add(en.getKey(), clean(en.getValue(), base)); });
            return o;
        }
        if (e.isJsonArray()) { JsonArray a = new JsonArray(); e.getAsJsonArray().forEach(x -> a.add(clean(x, base))); return a; }
        String v = e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() ? e.getAsString() : "";
        return v.startsWith("/media/") || v.startsWith("/pages/") ? new JsonPrimitive(base + v) : e;
    }

    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
        var g = img.createGraphics();
        g.setColor(new Color(name.hashCode() & 0x7f7f7f));
        g.fillRect(0, 0, 240, 120);
        g.setColor(Color.WHITE);
        g.drawString(name.replace(".png", ""), 12, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static Res html(int code, String body) {
        return new Res(code, "<!doctype html><html><head><meta name=viewport content='width=device-width'><title>Studio</title></head><body>"
            + body + "</body></html>", null);
    }

    static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;").replace("\"", "&quot;"); }

    // ---- sign-in: an authorization-code flow (with PKCE) for the seeded and newly created members

    Object authorize(Req r) {
        String redirect = r.q("redirect_uri"), eph = r.q("ephemeral_token"), email = r.form.get("email"), err = null;
        if (redirect == null || !"code".equals(r.q("response_type")))
            return html(400, "<p>The sign-in request needs redirect_uri and response_type=code.</p>");
        JsonObject m = null, e = eph == null ? null : st.t("ephemeral").remove(eph);
        if (e != null) m = st.t("members").get(s(e, "_member"));
        else if (eph != null) err = "This sign-in link has expired. Sign in with your email and password.";
        if (m == null && r.method.equals("POST")) {
            m = st.byEmail(email);
            if (m == null || !Objects.equals(s(m, "_password"), r.form.get("password"))) { m = null; err = "The email or password is not correct."; }
        }
        if (m == null)
            return html(200, "<h1>Sign in</h1>" + (err == null ? "" : "<p class=error>" + esc(err) + "</p>")
                + "<form method=post><p><label>Email <input name=email type=email value='" + esc(email)
                + "'></label></p><p><label>Password <input name=password type=password></label></p><button type=submit>Sign in</button></form>");
        String code = tok();
        st.t("auth_codes").put(code, obj("id", code, "_member", id(m), "redirect_uri", redirect, "client_id", r.q("client_id"),
            "challenge", r.q("code_challenge"), "method", r.q("code_challenge_method"), "exp", System.currentTimeMillis() + 600_000));
        String state = r.q("state");
        return new Res(302, null, Map.of("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
            + (state == null ? "" : "&state=" + URLEncoder.encode(state, UTF_8))));
    }

    Object token(Req r) throws Exception {
        Map<String, String> f = r.form;
        String grant = f.get("grant_type"), mid;
        if ("authorization_code".equals(grant)) {
            JsonObject c = st.t("auth_codes").remove(Objects.toString(f.get("code"), ""));
            if (c == null || c.get("exp").getAsLong() < System.currentTimeMillis() || !Objects.equals(s(c, "redirect_uri"), f.get("redirect_uri"))
                || f.get("client_id") != null && !f.get("client_id").equals(s(c, "client_id")) || !pkce(c, f.get("code_verifier")))
                return oauthError("invalid_grant");
            mid = s(c, "_member");
        } else if ("refresh_token".equals(grant)) {
            JsonObject t = st.t("refresh").remove(Objects.toString(f.get("refresh_token"), ""));
            if (t == null) return oauthError("invalid_grant");
            mid = s(t, "_member");
        } else return oauthError("unsupported_grant_type");
        String at = tok(), rt = tok();
        st.t("tokens").put(at, obj("id", at, "_member", mid, "exp", System.currentTimeMillis() + 3_600_000));
        st.t("refresh").put(rt, obj("id", rt, "_member", mid));
        return new Res(200, obj("access_token", at, "token_type", "Bearer", "expires_in", 3600, "refresh_token", rt), Map.of("Cache-Control", "no-store"));
    }

    static boolean pkce(JsonObject c, String verifier) throws Exception {
        String ch = s(c, "challenge");
        if (ch == null) return true;
        if (verifier == null) return false;
        if (!"S256".equals(s(c, "method"))) return ch.equals(verifier);
        byte[] h = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(US_ASCII));
        return ch.equals(Base64.getUrlEncoder().withoutPadding().encodeToString(h));
    }

    static Res oauthError(String e) { return new Res(400, obj("error", e), null); }
}
