// Stand-in for the app's API server (the HTTP API it calls can't be had here): a small working
// replacement on the JDK's com.sun.net.httpserver. It reads all its data from a JSON file and computes
// every answer from it; users, favourites, the watch list, logs, device tokens and banner events live
// in memory and can be read back through this handle.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Predicate;
import java.util.regex.*;

public final class ApiServer {
    public static final int DEFAULT_PORT = 18733;
    public static final String DEFAULT_DATA = "stubs/server/data.json";
    static final int PAGE = 30;
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    static final String WEEK = "\u6708\u706b\u6c34\u6728\u91d1\u571f\u65e5";
    static final List<String> TYPES = Arrays.asList("sport", "league", "team_and_player", "tournament", "game_place", "custom_calendar");
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** A guest user and what the app has stored for it. */
    public static final class User {
        public final int id;
        public final String uuid, token;
        /** Favourite settings (id, target_type, target_id, tab_order, visible_games, enable_*), in tab_order. */
        public final List<Map<String, Object>> settings = new ArrayList<>();
        /** Favourite game id to its four enable_*_notification flags. */
        public final Map<Integer, Map<String, Object>> favoriteGames = new LinkedHashMap<>();
        /** Watch-listed game id to the friends' fb ids it was shared with. */
        public final Map<Integer, List<String>> watchlist = new LinkedHashMap<>();
        /** fb_id, fb_name, fb_image, fb_ids once linked to Facebook; empty otherwise. */
        public final Map<String, Object> facebook = new LinkedHashMap<>();

        User(int id, String uuid, String token) {
            this.id = id;
            this.uuid = uuid;
            this.token = token;
        }

        Map<String, Object> setting(String type, int target) {
            for (Map<String, Object> s : settings) if (type.equals(s.get("target_type")) && num(s.get("target_id")) == target) return s;
            return null;
        }
    }

    /** A game of the data file, placed in time. */
    static final class G {
        final Map<String, Object> m;
        final int id;
        final ZonedDateTime start, end;
        final String time;
        final boolean undecided;

        G(Map<String, Object> m, LocalDate today) {
            this.m = m;
            id = num(m.get("id"));
            LocalDate day = m.containsKey("date") ? LocalDate.parse(str(m.get("date"))) : today.plusDays(num(m.get("day")));
            String t = str(m.get("time"));
            if (t.equals("now")) t = (start = ZonedDateTime.now().withSecond(0).withNano(0).minusHours(1)).toLocalTime().toString();
            else start = t.matches("\\d\\d:\\d\\d") ? day.atTime(LocalTime.parse(t)).atZone(ZoneId.systemDefault()) : day.atStartOfDay(ZoneId.systemDefault());
            undecided = !t.contains(":");
            time = t.isEmpty() ? "\u672a\u5b9a" : t;
            end = start.plusMinutes(m.containsKey("minutes") ? num(m.get("minutes")) : undecided ? 1440 : 180);
        }

        LocalDate day() {
            return start.toLocalDate();
        }

        boolean onAir() {
            ZonedDateTime now = ZonedDateTime.now();
            return !now.isBefore(start) && now.isBefore(end);
        }
    }

    static final class Err extends RuntimeException {
        final int status, code;

        Err(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** A call: query and form parameters, the path's groups, the caller's user (null if none). */
    static final class Req {
        final Map<String, List<String>> p = new HashMap<>();
        Matcher m;
        User user;
        String uuid;

        String q(String k) {
            return p.containsKey(k) ? p.get(k).get(0) : null;
        }

        boolean has(String k) {
            return q(k) != null && !q(k).isEmpty();
        }

        List<String> all(String k) {
            return p.containsKey(k) ? p.get(k) : new ArrayList<String>();
        }

        int num(String k) {
            if (!has(k)) throw new Err(400, 400, "missing parameter " + k);
            return Integer.parseInt(q(k).trim());
        }

        int id(int group) {
            return Integer.parseInt(m.group(group));
        }

        int page() {
            return has("page") ? Math.max(1, num("page")) : 1;
        }
    }

    interface H {
        Object run(Req r);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Object> data;
    private final List<G> games = new ArrayList<>();
    private final List<Object[]> routes = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final List<Map<String, Object>> logs = new ArrayList<>(), tokens = new ArrayList<>(), events = new ArrayList<>();
    private final String base, stamp;
    private volatile String maintenance;
    private int seq;

    /** Starts the server on 127.0.0.1:port (0 = any free port) with the data of dataFile. */
    public static ApiServer start(int port, Path dataFile) throws IOException {
        return new ApiServer(port, dataFile);
    }

    /** Args: [data file] [port]; defaults stubs/server/data.json and 18733. */
    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT, Paths.get(args.length > 0 ? args[0] : DEFAULT_DATA));
        System.out.println("API stand-in listening on " + s.baseUrl());
    }

    private ApiServer(int port, Path dataFile) throws IOException {
        data = map(Json.parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)));
        maintenance = (String) data.get("maintenance");
        stamp = DT.format(ZonedDateTime.now());
        for (Map<String, Object> m : coll("games")) games.add(new G(m, LocalDate.now()));
        games.sort(Comparator.comparing((G g) -> g.start.toInstant()).thenComparingInt(g -> g.id));
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + port() + "/";
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return base;
    }

    /** A non-null message makes every call answer 503 with error_code 10001 and this message; null ends it. */
    public void setMaintenance(String message) {
        maintenance = message;
    }

    /** Posted logs: {log: games|calendars, user_id, target_type, target_id, at}. */
    public synchronized List<Map<String, Object>> logs() {
        return new ArrayList<>(logs);
    }

    /** Uploaded device tokens: {user_id (0 before login), uuid, token}. */
    public synchronized List<Map<String, Object>> tokens() {
        return new ArrayList<>(tokens);
    }

    /** Bodies posted to /lambda/analysis, as parsed JSON. */
    public synchronized List<Map<String, Object>> events() {
        return new ArrayList<>(events);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    public synchronized User user(String token) {
        for (User u : users) if (u.token.equals(token)) return u;
        return null;
    }

    // ---- transport ----

    private void handle(HttpExchange x) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = x.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = x.getRequestBody().read(buf)) > 0; ) in.write(buf, 0, n);
            synchronized (this) {
                if (maintenance != null) throw new Err(503, 10001, maintenance);
                if (path.startsWith("/static/") || path.startsWith("/ogp_image/")) {
                    type = "image/png";
                    out = PNG;
                } else if (!path.startsWith("/api/") && !path.startsWith("/lambda/")) { // the web pages: share links, terms, privacy
                    type = "text/html; charset=utf-8";
                    out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>" + path
                            + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                } else {
                    out = Json.write(call(x, path, new String(in.toByteArray(), StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Err e) {
            status = e.status;
            out = Json.write(obj("error_code", e.code, "error_message", e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = e instanceof IllegalArgumentException || e instanceof DateTimeException ? 400 : 500;
            if (status == 500) e.printStackTrace();
            out = Json.write(obj("error_code", status, "error_message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(out);
        }
    }

    private Object call(HttpExchange x, String path, String body) {
        String method = x.getRequestMethod(), ct = x.getRequestHeaders().getFirst("Content-Type"), token = x.getRequestHeaders().getFirst("X-TALTEBEX-TOKEN");
        if (method.equals("POST") && path.equals("/lambda/analysis")) return ok(events.add(map(Json.parse(body))));
        Req r = new Req();
        form(x.getRequestURI().getRawQuery(), r.p);
        if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) form(body, r.p);
        r.user = token == null || token.isEmpty() ? null : user(token);
        r.uuid = x.getRequestHeaders().getFirst("X-TALTEBEX-UUID");
        boolean known = false;
        for (Object[] rt : routes) {
            if (!(r.m = ((Pattern) rt[1]).matcher(path)).matches()) continue;
            known = true;
            if (!rt[0].equals(method)) continue;
            if ((Boolean) rt[2] && r.user == null) throw new Err(401, 10000, "unknown or missing user token");
            return ((H) rt[3]).run(r);
        }
        throw known ? new Err(405, 405, method + " not allowed on " + path) : new Err(404, 404, "no such endpoint " + path);
    }

    private static void form(String s, Map<String, List<String>> p) {
        if (s != null) for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (!kv.isEmpty()) p.computeIfAbsent(dec(e < 0 ? kv : kv.substring(0, e)), k -> new ArrayList<>()).add(e < 0 ? "" : dec(kv.substring(e + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- endpoints ----

    /** A route; user = the call needs a known X-TALTEBEX-TOKEN (401 otherwise). */
    private void on(String method, String path, boolean user, H h) {
        routes.add(new Object[] {method, Pattern.compile(path), user, h});
    }

    private void routes() {
        on("GET", "/api/v1/app/launch_android", false, r -> {
            List<Object> w = new ArrayList<>();
            if (r.user != null) for (int gid : r.user.watchlist.keySet()) {
                w.add(obj("id", w.size() + 1, "user_id", r.user.id, "hold_game_information_id", gid, "created_at", stamp, "updated_at", stamp));
            }
            return obj("require_update", bool(data.get("require_update")), "calendar_themes", copies("calendar_themes"),
                    "banners", copies("banners"), "watchlist_games", w, "ads", copies("ads"));
        });
        on("GET", "/api/v4/app/home", false, r -> home(r.user));
        on("POST", "/api/v2/auth/guest", false, r -> {
            if (!r.has("uuid")) throw new Err(400, 400, "uuid is required");
            User u = null;
            for (User x : users) if (x.uuid.equals(r.q("uuid"))) u = x;
            if (u == null) users.add(u = new User(users.size() + 1, r.q("uuid"), UUID.randomUUID().toString().replace("-", "")));
            return obj("user", obj("id", u.id, "uuid", u.uuid), "theme_id", num(data.get("theme_id")), "token", u.token);
        });
        on("GET", "/api/v1/calendars/([a-z_]+)/(\\d+)/games", false, r -> {
            need(entity(r.m.group(1), r.id(2), null));
            return page(cals(sel(g -> upcoming(g) && in(g, r.m.group(1), r.id(2))), r.user), r.page());
        });
        on("GET", "/api/v1/custom_calendars/(\\d+)", false, r -> need(entity("custom_calendar", r.id(1), r.user)));
        on("POST", "/api/v1/devices/update_token", false,
                r -> ok(tokens.add(obj("user_id", r.user == null ? 0 : r.user.id, "uuid", str(r.uuid), "token", str(r.q("token"))))));
        on("GET", "/api/v1/favorite_settings/ordered", true, r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> s : r.user.settings) add(l, setting(s, r.user));
            return l;
        });
        on("GET", "/api/v1/favorite_settings/([a-z_]+)/(\\d+)", true, r -> setting(need(r.user.setting(r.m.group(1), r.id(2))), r.user));
        on("PUT", "/api/v1/favorite_settings/(\\d+)", true, r -> {
            Map<String, Object> s = null;
            for (Map<String, Object> x : r.user.settings) if (num(x.get("id")) == r.id(1)) s = x;
            flags(need(s), r);
            return ok(r.has("visible_games") ? s.put("visible_games", Boolean.parseBoolean(r.q("visible_games"))) : null);
        });
        on("POST", "/api/v1/favorite_settings/order", true, r -> {
            List<String> ids = r.all("setting_ids[]");
            for (Map<String, Object> s : r.user.settings) {
                int i = ids.indexOf(str(s.get("id")));
                s.put("tab_order", i < 0 ? ids.size() + num(s.get("tab_order")) : i + 1);
            }
            r.user.settings.sort(Comparator.comparingInt(s -> num(s.get("tab_order"))));
            return ok();
        });
        on("DELETE", "/api/v1/favorite_settings/([a-z_]+)/(\\d+)", true, r -> ok(r.user.settings.remove(r.user.setting(r.m.group(1), r.id(2)))));
        on("DELETE", "/api/v1/favorite_settings", true, r -> ok(r.user.settings.removeIf(s -> r.all("ids[]").contains(str(s.get("id"))))));
        on("PUT", "/api/v1/favorite_settings", true, r -> {
            String t = str(r.q("target_type"));
            int id = r.num("target_id"), order = 0;
            need(entity(t, id, null));
            for (Map<String, Object> s : r.user.settings) order = Math.max(order, num(s.get("tab_order")));
            if (r.user.setting(t, id) == null) {
                r.user.settings.add(flags(obj("id", ++seq, "target_type", t, "target_id", id, "tab_order", order + 1, "visible_games", true), new Req()));
            }
            return ok();
        });
        on("GET", "/api/v1/favorite_games/(\\d+)", true, r -> {
            G g = need(game(r.id(1)));
            Map<String, Object> f = new LinkedHashMap<>(need(r.user.favoriteGames.get(g.id))), o = obj("favorite_game", f);
            f.put("game", game(g, r.user, false));
            Object[] refs = {"sport", "sport", sportId(g), "league", "league", g.m.get("league_id"),
                    "organizer", "team_and_player", g.m.get("home"), "opponent", "team_and_player", g.m.get("away")};
            for (int i = 0; i < refs.length; i += 3) {
                Map<String, Object> s = r.user.setting((String) refs[i + 1], num(refs[i + 2]));
                if (s != null) o.put("favorite_" + refs[i], setting(s, r.user));
            }
            return o;
        });
        on("PUT", "/api/v1/favorite_games/(\\d+)", true,
                r -> ok(r.user.favoriteGames.putIfAbsent(need(game(r.id(1))).id, flags(new LinkedHashMap<String, Object>(), new Req()))));
        on("PATCH", "/api/v1/favorite_games/(\\d+)", true, r -> ok(flags(need(r.user.favoriteGames.get(r.id(1))), r)));
        on("DELETE", "/api/v1/favorite_games/(\\d+)", true, r -> ok(r.user.favoriteGames.remove(r.id(1))));
        on("GET", "/api/v1/feature_calendar_list_types", false, r -> features(r.user));
        on("GET", "/api/v2/feature_calendar_list_types/(\\d+)", false, r -> feature(need(raw("feature_calendar_list_types", r.id(1))), r.user, r.page()));
        on("GET", "/api/v1/game_places/(\\d+)", false, r -> need(entity("game_place", r.id(1), r.user)));
        on("GET", "/api/v1/games/(\\d+)", false, r -> game(need(game(r.id(1))), r.user, true));
        on("GET", "/api/v2/games/weekend", false, r -> {
            LocalDate sat = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusDays(5);
            return page(cals(sel(g -> !g.day().isBefore(sat) && !g.day().isAfter(sat.plusDays(1))), r.user), r.page());
        });
        on("GET", "/api/v2/games/date", false, r -> page(cals(sel(g -> g.day().equals(LocalDate.now())), r.user), r.page()));
        on("GET", "/api/v1/games/calendar", false, r -> {
            List<G> l = new ArrayList<>(mine(r.user));
            l.removeIf(g -> !g.day().equals(date(r.q("date"))));
            return cals(l, r.user);
        });
        on("GET", "/api/v2/games/geo", false, r -> {
            double lat = Double.parseDouble(r.q("lat")), lng = Double.parseDouble(r.q("lng"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (G g : sel(ApiServer::upcoming)) {
                Map<String, Object> p = raw("game_places", g.m.get("place_id"));
                if (p == null || str(p.get("latitude")).isEmpty()) continue;
                l.add(add(cal(g, r.user), "distance", km(lat, lng, Double.parseDouble(str(p.get("latitude"))), Double.parseDouble(str(p.get("longitude"))))));
            }
            l.sort(Comparator.comparingDouble(c -> (Double) c.get("distance")));
            return page(l, r.page());
        });
        on("GET", "/api/v1/games/has_games", false, r -> {
            LocalDate from = date(r.q("date")), to = from.plusDays(r.has("days") ? r.num("days") : 30);
            Map<String, Integer> days = new TreeMap<>();
            for (G g : "false".equals(r.q("only_favorite_all")) ? games : mine(r.user)) {
                if (!g.day().isBefore(from) && g.day().isBefore(to)) days.merge(g.day().toString(), 1, Integer::sum);
            }
            return obj("days", days);
        });
        on("GET", "/api/v1/leagues/(\\d+)", false, r -> need(entity("league", r.id(1), r.user)));
        on("GET", "/api/v2/leagues/sports/(\\d+)", false, r -> list("league", x -> num(x.get("sport_id")) == r.id(1)
                && (!"select_team_and_players".equals(r.q("type")) || any("team_and_players", "league_id", x)), r.user));
        on("POST", "/api/v1/logs/games", false, r -> log(r, "games", "game", r.num("id")));
        on("POST", "/api/v1/logs/calendars", false, r -> log(r, "calendars", str(r.q("target_type")), r.num("target_id")));
        on("GET", "/api/v1/preview_image_url/(\\d+)", false, r -> obj("url", base + "static/preview/" + r.id(1) + ".png"));
        for (String t : TYPES.subList(0, 5)) on("GET", "/api/v1/search/" + t + "s", false, r -> page(list(t, x -> match(x, r.q("keyword")), r.user), r.page()));
        on("GET", "/api/v2/search/increment", false, r -> {
            String kw = str(r.q("keyword")).trim();
            Map<String, Object> o = new LinkedHashMap<>();
            for (String t : TYPES) o.put(t + "s", kw.isEmpty() ? new ArrayList<>() : list(t, x -> match(x, kw), r.user));
            List<G> found = kw.isEmpty() ? new ArrayList<G>() : sel(g -> upcoming(g) && gameMatch(g, kw));
            o.put("games", fulls(found.subList(0, Math.min(PAGE, found.size())), r.user));
            found.removeIf(g -> !g.onAir());
            o.put("onair_games", fulls(found, r.user));
            return o;
        });
        on("GET", "/api/v2/search/games", false, r -> {
            String kw = r.q("keyword"), media = r.q("media_search");
            List<String> sports = r.all("sport_id_in[]");
            LocalDate from = r.has("start_at") ? date(r.q("start_at")) : LocalDate.now(), to = r.has("end_at") ? date(r.q("end_at")) : LocalDate.MAX;
            return page(cals(sel(g -> !g.day().isBefore(from) && !g.day().isAfter(to) && (sports.isEmpty() || sports.contains(String.valueOf(sportId(g))))
                    && (kw == null || gameMatch(g, kw)) && (media == null || onMedia(g, media))), r.user), r.page());
        });
        on("GET", "/api/v1/sports/(\\d+)", false, r -> need(entity("sport", r.id(1), r.user)));
        on("GET", "/api/v1/sports", false, r -> list("sport", x -> true, r.user));
        on("GET", "/api/v2/sports/sport_by_type", false, r -> list("sport", x -> "select_leagues".equals(r.q("type")) ? any("leagues", "sport_id", x)
                : !"select_team_and_players".equals(r.q("type")) || any("team_and_players", "sport_id", x), r.user));
        on("GET", "/api/v1/team_and_players/(\\d+)", false, r -> need(entity("team_and_player", r.id(1), r.user)));
        H teams = r -> list("team_and_player", x -> num(x.get("league_id")) == r.id(1), r.user);
        on("GET", "/api/v1/team_and_players/leagues/(\\d+)", false, teams);
        on("GET", "/api/v2/team_and_players/leagues/(\\d+)", false, teams);
        on("GET", "/api/v1/tournaments/(\\d+)", false, r -> need(entity("tournament", r.id(1), r.user)));
        on("GET", "/api/v1/tournaments/leagues/(\\d+)", false, r -> list("tournament", x -> num(x.get("league_id")) == r.id(1), r.user));
        on("GET", "/api/v1/user_watchlist_games", true, r -> {
            List<String> asked = Arrays.asList(str(r.q("fb_ids")).split(",")), l = new ArrayList<>();
            for (User u : users) {
                Object fb = u.facebook.get("fb_id");
                if (fb != null && asked.contains(fb) && u.watchlist.containsKey(r.num("game_id"))) l.add((String) fb);
            }
            return obj("fb_ids", l);
        });
        on("POST", "/api/v2/add_watchlist_games/(\\d+)", true, r -> ok(r.user.watchlist.put(need(game(r.id(1))).id, r.all("fb_ids[]"))));
        on("POST", "/api/v2/remove_watchlist_games/(\\d+)", true, r -> ok(r.user.watchlist.remove(r.id(1))));
        on("POST", "/api/v2/users/fb_auth", true, r -> {
            r.user.facebook.putAll(obj("fb_id", str(r.q("fb_id")), "fb_image", str(r.q("fb_image")), "fb_name", str(r.q("fb_name")), "fb_ids", r.all("fb_ids[]")));
            return ok();
        });
        on("DELETE", "/api/v2/users/fb_auth", true, r -> {
            r.user.facebook.clear();
            return ok();
        });
    }

    private Map<String, Object> home(User u) {
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> items = new ArrayList<>();
        for (String t : TYPES) for (Map<String, Object> x : coll(t + "s")) add(items, item(t, num(x.get("id")), u));
        items.sort(Comparator.comparingInt(c -> -num(c.get("favorite_count"))));
        List<G> ranked = sel(ApiServer::upcoming), latest = new ArrayList<>(u == null ? new ArrayList<G>() : mine(u));
        ranked.sort(Comparator.comparingInt(g -> -gameFavorites(g)));
        if (u == null || u.settings.isEmpty() && u.favoriteGames.isEmpty()) latest.clear();
        latest.removeIf(g -> !upcoming(g));
        List<Object> calRank = new ArrayList<>(), gameRank = new ArrayList<>();
        for (int i = 0; i < 10 && i < items.size(); i++) calRank.add(obj("item", items.get(i), "rank", i + 1));
        for (int i = 0; i < 10 && i < ranked.size(); i++) gameRank.add(obj("item", game(ranked.get(i), u, false), "rank", i + 1));
        return obj("onlives", fulls(sel(G::onAir), u), "feature_calendar_list_types", features(u),
                "feature_games_in_week", fulls(sel(g -> bool(g.m.get("feature")) && upcoming(g) && g.day().isBefore(today.plusDays(7))), u),
                "feature_games_in_month", fulls(sel(g -> bool(g.m.get("feature")) && upcoming(g) && g.day().isBefore(today.plusDays(30))), u),
                "favorite_latest_games", fulls(latest.subList(0, Math.min(10, latest.size())), u), "calendar_rankings", calRank, "game_rankings", gameRank);
    }

    private Map<String, Object> log(Req r, String log, String type, int id) {
        return ok(logs.add(obj("log", log, "user_id", r.user == null ? 0 : r.user.id, "target_type", type, "target_id", id, "at", DT.format(ZonedDateTime.now()))));
    }

    /** Sets the posted notification flags; the ones not posted keep their value, or start true. */
    private static Map<String, Object> flags(Map<String, Object> m, Req r) {
        for (String f : new String[] {"before_start", "start_day", "previous_day", "ticket_sales"}) {
            if (r.has(f)) m.put("enable_" + f + "_notification", Boolean.parseBoolean(r.q(f)));
            else m.putIfAbsent("enable_" + f + "_notification", true);
        }
        return m;
    }

    // ---- entities ----

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object o) {
        return o == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) o;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    private List<Map<String, Object>> coll(String key) {
        return maps(data.get(key));
    }

    private Map<String, Object> raw(String coll, Object id) {
        for (Map<String, Object> m : coll(coll)) if (id != null && num(m.get("id")) == num(id)) return m;
        return null;
    }

    private boolean any(String coll, String key, Map<String, Object> target) {
        for (Map<String, Object> m : coll(coll)) if (num(m.get(key)) == num(target.get("id"))) return true;
        return false;
    }

    /** A shallow copy with "/static/..." and "/web/..." made absolute and created_at/updated_at filled in. */
    private Map<String, Object> copy(Map<String, Object> src) {
        if (src == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : src.entrySet()) {
            String v = e.getValue() instanceof String ? (String) e.getValue() : "";
            m.put(e.getKey(), v.startsWith("/static/") || v.startsWith("/web/") ? base + v.substring(1) : e.getValue());
        }
        m.putIfAbsent("created_at", stamp);
        m.putIfAbsent("updated_at", stamp);
        return m;
    }

    private List<Object> copies(String coll) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> m : coll(coll)) l.add(copy(m));
        return l;
    }

    private List<Object> list(String type, Predicate<Map<String, Object>> f, User u) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> x : coll(type + "s")) if (f.test(x)) l.add(entity(type, num(x.get("id")), u));
        return l;
    }

    /** A sport, league, team_and_player, tournament, game_place or custom_calendar with its nested objects. */
    private Map<String, Object> entity(String type, Object id, User u) {
        Map<String, Object> raw = TYPES.contains(type) ? raw(type + "s", id) : null, e = copy(raw);
        if (raw == null) return null;
        int favorites = num(raw.get("favorite_count"));
        for (User x : users) if (x.setting(type, num(id)) != null) favorites++;
        e.put("favorite_count", favorites);
        if (type.equals("league") || type.equals("team_and_player")) put(e, "sport", entity("sport", raw.get("sport_id"), u));
        if (type.equals("tournament")) put(e, "league", entity("league", raw.get("league_id"), u));
        if (type.equals("team_and_player")) {
            put(e, "country", copy(raw("countries", raw.get("country_id"))));
            e.put("leagues", add(new ArrayList<>(), entity("league", raw.get("league_id"), u)));
        }
        if (type.equals("game_place")) e.putIfAbsent("google_map_url", "https://maps.google.com/?q=" + raw.get("latitude") + "," + raw.get("longitude"));
        if (type.equals("custom_calendar")) e.put("favorited", u != null && u.setting(type, num(id)) != null);
        return e;
    }

    private static String name(Map<String, Object> e) {
        return e == null ? "" : str(e.containsKey("name") ? e.get("name") : e.get("title"));
    }

    private static String mnemonic(Map<String, Object> e) {
        return e == null ? "" : str(e.get("name_mnemonic")).isEmpty() ? name(e) : str(e.get("name_mnemonic"));
    }

    /** A CalendarItem for a target. */
    private Map<String, Object> item(String type, int id, User u) {
        Map<String, Object> e = entity(type, id, u);
        if (e == null) return null;
        Map<String, Object> c = obj(type, e, "calendar_type", type, "calendar_id", id, "id", id, "title", name(e), "calendar_title", name(e),
                "title_mnemonic_name", mnemonic(e), "favorited", u != null && u.setting(type, id) != null);
        for (String k : new String[] {"desc", "sub_description", "color", "thumbnail", "view_count", "favorite_count", "comment_count",
                "display_default_name", "official_certificate"}) {
            if (e.containsKey(k)) c.put(k, e.get(k));
        }
        put(c, "image", e.containsKey("logo_image") ? e.get("logo_image") : e.get("image"));
        return c;
    }

    private Map<String, Object> setting(Map<String, Object> s, User u) {
        String type = str(s.get("target_type"));
        Map<String, Object> e = entity(type, s.get("target_id"), u), o = new LinkedHashMap<>(s);
        o.putAll(obj(type, e, "target_name", name(e), "target_mnemonic_name", mnemonic(e)));
        return e == null ? null : o;
    }

    private List<Object> features(User u) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> f : coll("feature_calendar_list_types")) l.add(feature(f, u, 0));
        return l;
    }

    /** A FeatureCalendarListType: its "calendars" ([type, id] pairs) become feature_calendars, one page of them if page > 0. */
    private Map<String, Object> feature(Map<String, Object> f, User u, int page) {
        Map<String, Object> o = copy(f);
        List<Object> cals = new ArrayList<>();
        Object refs = o.remove("calendars");
        if (refs != null) for (Object c : (List<?>) refs) add(cals, item(str(((List<?>) c).get(0)), num(((List<?>) c).get(1)), u));
        o.put("feature_calendars", page > 0 ? page(cals, page) : cals);
        return o;
    }

    // ---- games ----

    private G game(int id) {
        for (G g : games) if (g.id == id) return g;
        return null;
    }

    private List<G> sel(Predicate<G> f) {
        List<G> l = new ArrayList<>();
        for (G g : games) if (f.test(g)) l.add(g);
        return l;
    }

    static boolean upcoming(G g) {
        return !g.day().isBefore(LocalDate.now());
    }

    private int sportId(G g) {
        Map<String, Object> league = raw("leagues", g.m.get("league_id"));
        return g.m.containsKey("sport_id") || league == null ? num(g.m.get("sport_id")) : num(league.get("sport_id"));
    }

    private static List<Integer> ints(Object o) {
        List<Integer> l = new ArrayList<>();
        if (o != null) for (Object x : (List<?>) o) l.add(num(x));
        return l;
    }

    private static List<Integer> teams(G g) {
        List<Integer> l = ints(g.m.get("players"));
        if (num(g.m.get("away")) != 0) l.add(0, num(g.m.get("away")));
        if (num(g.m.get("home")) != 0) l.add(0, num(g.m.get("home")));
        return l;
    }

    /** Whether a game belongs to a calendar (type + id). */
    private boolean in(G g, String type, int id) {
        switch (type) {
            case "sport": return sportId(g) == id;
            case "league": return num(g.m.get("league_id")) == id;
            case "tournament": return num(g.m.get("tournament_id")) == id;
            case "game_place": return num(g.m.get("place_id")) == id;
            case "team_and_player": return teams(g).contains(id);
            case "custom_calendar": return ints(g.m.get("cal_ids")).contains(id);
            default: return false;
        }
    }

    /** The user's calendar: favourite games and games of visible favourite settings; all games while it has no favourites. */
    private List<G> mine(User u) {
        if (u == null || u.settings.isEmpty() && u.favoriteGames.isEmpty()) return games;
        return sel(g -> {
            for (Map<String, Object> s : u.settings) if (bool(s.get("visible_games")) && in(g, str(s.get("target_type")), num(s.get("target_id")))) return true;
            return u.favoriteGames.containsKey(g.id);
        });
    }

    private static boolean match(Map<String, Object> x, String kw) {
        if (kw == null || kw.trim().isEmpty()) return true;
        for (String f : new String[] {"name", "name_mnemonic", "title"}) if (str(x.get(f)).toLowerCase().contains(kw.trim().toLowerCase())) return true;
        return false;
    }

    /** Keyword search over a game's name and the names of its league, tournament, place, sport and teams. */
    private boolean gameMatch(G g, String kw) {
        List<Map<String, Object>> refs = new ArrayList<>(Arrays.asList(g.m, raw("leagues", g.m.get("league_id")),
                raw("tournaments", g.m.get("tournament_id")), raw("game_places", g.m.get("place_id")), raw("sports", sportId(g))));
        for (int t : teams(g)) refs.add(raw("team_and_players", t));
        for (Map<String, Object> x : refs) if (x != null && match(x, kw)) return true;
        return false;
    }

    /** media_search: ALL = any broadcast; otherwise a live whose live_info has this "media". */
    private boolean onMedia(G g, String media) {
        for (Map<String, Object> l : maps(g.m.get("lives"))) {
            Map<String, Object> info = raw("live_infos", l.get("info"));
            if (media.equalsIgnoreCase("ALL") || info != null && media.equals(info.get("media"))) return true;
        }
        return false;
    }

    private int gameFavorites(G g) {
        int n = num(g.m.get("favorite_count"));
        for (User u : users) if (u.favoriteGames.containsKey(g.id)) n++;
        return n;
    }

    /** The full Game entity; detail adds the teams' other coming games. */
    private Map<String, Object> game(G g, User u, boolean detail) {
        Map<String, Object> m = g.m, e = copy(m);
        Map<String, Object> home = entity("team_and_player", m.get("home"), u), away = entity("team_and_player", m.get("away"), u);
        boolean battle = home != null || away != null, onAir = g.onAir(), online = false, tv = false, free = false;
        String name = str(m.get("name"));
        int watchers = num(m.get("watchlist_count"));
        for (User x : users) if (x.watchlist.containsKey(g.id)) watchers++;
        e.putAll(obj("name", name, "title", battle ? name(home) + " vs " + name(away) : name,
                "title_mnemonic", battle ? mnemonic(home) + " vs " + mnemonic(away) : name, "battle", battle,
                "organizer_name", name(home), "opponent_name", name(away), "start_at", DT.format(g.start), "end_at", DT.format(g.end),
                "start_time", g.time, "result_day_string", g.day().format(DateTimeFormatter.ofPattern("yyyy.MM.dd")),
                "day_of_week_labels", String.valueOf(WEEK.charAt(g.day().getDayOfWeek().getValue() - 1)), "is_undecided", g.undecided,
                "on_air", onAir, "league_id", num(m.get("league_id")), "favorite_count", gameFavorites(g), "watchlist_count", watchers,
                "favorited", u != null && u.favoriteGames.containsKey(g.id)));
        put(e, "organizer", home);
        put(e, "opponent", away);
        put(e, "league", entity("league", m.get("league_id"), u));
        put(e, "sport", entity("sport", sportId(g), u));
        put(e, "tournament", entity("tournament", m.get("tournament_id"), u));
        put(e, "tournament_group", copy(raw("tournament_groups", m.get("group_id"))));
        put(e, "game_place", entity("game_place", m.get("place_id"), u));
        List<Object> teams = new ArrayList<>(), tags = new ArrayList<>(), cals = new ArrayList<>(), lives = new ArrayList<>(),
                tickets = new ArrayList<>(), pvs = new ArrayList<>();
        for (int t : teams(g)) add(teams, entity("team_and_player", t, u));
        for (int t : ints(m.get("tag_ids"))) add(tags, copy(raw("tags", t)));
        for (int c : ints(m.get("cal_ids"))) add(cals, entity("custom_calendar", c, u));
        for (Map<String, Object> l : maps(m.get("lives"))) {
            Map<String, Object> lv = copy(l), info = copy(raw("live_infos", l.get("info")));
            int type = num(l.get("type"));
            lv.putAll(obj("id", g.id * 100 + lives.size() + 1, "live_type_id", type, "start_at", DT.format(g.start), "end_at", DT.format(g.end), "is_live", onAir));
            put(lv, "live_type", copy(raw("live_types", type)));
            put(lv, "live_info", info);
            lv.putIfAbsent("url", info == null ? "" : info.get("url"));
            lv.putIfAbsent("status_string", onAir ? "LIVE" : "");
            online |= type == 14;
            tv |= type != 14;
            free |= "free".equals(l.get("pay_charge"));
            lives.add(lv);
        }
        for (Map<String, Object> t : maps(m.get("tickets"))) {
            Map<String, Object> tk = copy(t), info = copy(raw("ticket_infos", t.get("info")));
            tk.putAll(obj("id", g.id * 100 + tickets.size() + 1, "end_at", DT.format(g.start),
                    "start_at", DT.format(g.start.plusDays(num(t.get("sale_from"))).withHour(10).withMinute(0))));
            put(tk, "ticket_info", info);
            tk.putIfAbsent("access", info == null ? "" : info.get("url"));
            tickets.add(tk);
        }
        for (Map<String, Object> p : maps(m.get("hold_game_information_pvs"))) pvs.add(add(add(copy(p), "id", g.id * 100 + pvs.size() + 1), "start_at", DT.format(g.start)));
        e.putAll(obj("team_and_players", teams, "tags", tags, "custom_calendars", cals, "lives", lives, "tickets", tickets,
                "hold_game_information_pvs", pvs, "has_live", !lives.isEmpty(), "has_online_live", online, "has_tv_live", tv,
                "has_free_live", free, "has_ticket", !tickets.isEmpty()));
        for (String k : new String[] {"hold_game_information_popup", "spot_new"}) if (m.get(k) != null) e.put(k, add(copy(map(m.get(k))), "id", g.id));
        if (detail) e.putAll(obj("organizer_games", related(g, num(m.get("home")), u), "opponent_games", related(g, num(m.get("away")), u)));
        return e;
    }

    /** Up to five coming games of a team, other than g. */
    private List<Object> related(G g, int team, User u) {
        List<Object> l = new ArrayList<>();
        for (G x : games) if (team != 0 && x != g && upcoming(x) && teams(x).contains(team) && l.size() < 5) l.add(game(x, u, false));
        return l;
    }

    /** The CalendarGame entity. */
    private Map<String, Object> cal(G g, User u) {
        Map<String, Object> f = game(g, u, false), c = new LinkedHashMap<>();
        for (String k : new String[] {"id", "name", "battle", "organizer_name", "opponent_name", "start_time", "result_day_string",
                "day_of_week_labels", "start_at", "end_at", "created_at", "updated_at", "watchlist_count"}) {
            c.put(k, f.get(k));
        }
        Map<String, Object> sport = map(f.get("sport")), popup = map(f.get("hold_game_information_popup"));
        c.putAll(obj("sport_name", name(sport), "sport_type_string", sport == null ? "" : str(sport.get("type_string")),
                "league_name", name(map(f.get("league"))), "tournament_name", name(map(f.get("tournament"))),
                "tournament_group_name", name(map(f.get("tournament_group"))), "game_place_name", name(map(f.get("game_place")))));
        if (popup != null) c.putAll(obj("popup_title", str(popup.get("title")), "popup_comment", str(popup.get("comment"))));
        return c;
    }

    private List<Object> cals(List<G> l, User u) {
        List<Object> o = new ArrayList<>();
        for (G g : l) o.add(cal(g, u));
        return o;
    }

    private List<Object> fulls(List<G> l, User u) {
        List<Object> o = new ArrayList<>();
        for (G g : l) o.add(game(g, u, false));
        return o;
    }

    // ---- small helpers ----

    static int num(Object o) {
        return o == null ? 0 : o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(o.toString().trim());
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    static boolean bool(Object o) {
        return Boolean.TRUE.equals(o) || "true".equals(o);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** ResultResponse {"result": true}, after whatever the arguments did. */
    static Map<String, Object> ok(Object... done) {
        return obj("result", true);
    }

    static <T> T need(T o) {
        if (o == null) throw new Err(404, 404, "not found");
        return o;
    }

    static void put(Map<String, Object> m, String k, Object v) {
        if (v != null) m.put(k, v);
    }

    /** m with k set to v unless m already has k. */
    static Map<String, Object> add(Map<String, Object> m, String k, Object v) {
        m.putIfAbsent(k, v);
        return m;
    }

    static <T> List<T> add(List<T> l, T v) {
        if (v != null) l.add(v);
        return l;
    }

    static <T> List<T> page(List<T> l, int page) {
        int from = (page - 1) * PAGE;
        return from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + PAGE)));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return Math.round(12742 * Math.asin(Math.sqrt(a)) * 10) / 10.0;
    }

    /** A day from a query value "yyyy-MM-dd" (DateFormatter.toKey / formatForQuery); anything after the date is ignored. */
    static LocalDate date(String s) {
        return s == null || s.trim().isEmpty() ? LocalDate.now() : LocalDate.parse(s.trim().substring(0, Math.min(10, s.trim().length())));
    }
}
