// Local server program (test class path): working replacements of the CIC gateway APIs (places, weather, music, radio, messenger, notifications, calendar, car-maker session, music ticket).
package localservers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The gateway APIs under the CIC host. The internal/v1/... gateways take a POST of a CicRequest envelope
 * {"method", "url", "query" (a map), "body" (a JSON text)}; the notifications, calendar and LINE account
 * APIs are plain REST. State is kept per signed-in account (the Authorization token, through the auth
 * server) in memory; places, categories, weather regions, radio stations, music panels, LINE groups and
 * preset messages come from the data files in localservers/data. The answers carry the fields the app's
 * models read (common.data.*, app.data.*.model); an error is 4xx with {"clientErrorInfo":{"code","message"}}.
 * <ul>
 * <li>navigation-auto: GET /v1/search?query[&latitude&longitude&category] → {"pois"} (a SEARCH history entry
 *   is kept); /v1/search/suggestions?query; /v1/geo/reverse_geocoding?latitude&longitude; /v1/search/extractions?url;
 *   /v1/categories; /v1/histories (GET, DELETE [?type], DELETE /{type}/{idInType}); /v1/visit_counts (GET
 *   count/lastId/lastCount with dummy entries for my spots not visited or not registered, POST a visit, DELETE [/{id}], DELETE /dummy?type);
 *   /v1/user_locations (GET ?type&sort, DELETE ?type; GET/POST/PUT/DELETE /HOME, /OFFICE, /FAVORITE[/{seq}]).</li>
 * <li>toyota-authgw: POST /v1/session → {"apiKey","sessionId"}.</li>
 * <li>weather: /desk_home_screen?lat&lng (or location) → {"nowTemperature":{"value"},"iconImageUrl":{"value"}}.</li>
 * <li>radio (header X-Pelvenia-Device-Id): GET /v1/stations, GET /v1/stations/recent, POST /v1/play?stationId (the
 *   station's AudioPlayer.Play and player info go on that device's downchannel).</li>
 * <li>music-gw: GET /v1/panels → {"panels"}, GET /v1/preview/station → {"recentItems"}.</li>
 * <li>line-music-gw: POST /v1/shop/user/ticket/state → {"result":{"displayMyTicket":null}} (no ticket held).</li>
 * <li>messenger-gw: the shared-account, group, preset, auto-reply, push-token, dictionary and name paths the
 *   LINE messenger repository sends; profile-image takes the JPEG bytes; {subPath} gives readable names.</li>
 * <li>api/v1/notifications/*, api/v1/user/terms, api/pims/calendar/*, api/v1/line-account/*.</li>
 * </ul>
 * {@link #recordVisit} and {@link #addNotification} let a run or a test add what other systems would.
 */
public final class GatewayServer {
    private static final double EARTH_KM = 6371.0;

    private final List<Place> places = new ArrayList<>();
    private final Map<String, String> categories = new LinkedHashMap<>();
    private final List<String[]> weatherRegions = new ArrayList<>();
    private final List<String[]> radioStations = new ArrayList<>();
    private final List<String[]> music = new ArrayList<>();
    private final List<String[]> lineGroups = new ArrayList<>();
    private final List<String> ngWords = new ArrayList<>();
    private final List<String[]> defaultPresets = new ArrayList<>();
    private static final int PRESET_LIMIT = 20;
    private static final int PAGE_SIZE = 20;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1);
    private volatile AuthServer auth;
    volatile VoiceServer voice;
    private volatile String baseUrl = "/";

    /** A place of the shipped list. */
    static final class Place {
        String id, name, reading, category, address, phone;
        double latitude, longitude;
    }

    /** What the gateways remember for one account. */
    static final class User {
        final List<JsonObject> histories = new CopyOnWriteArrayList<>();
        final List<JsonObject> visitCounts = new CopyOnWriteArrayList<>();
        final List<JsonObject> userLocations = new CopyOnWriteArrayList<>();
        final java.util.Set<String> dismissedDummies = ConcurrentHashMap.newKeySet();
        final Map<String, List<String>> recentRadio = new ConcurrentHashMap<>();
        final Map<String, String> toyotaSessions = new ConcurrentHashMap<>();
        volatile JsonObject sharedAccount;
        volatile String joinedGroup;
        volatile boolean autoReply;
        volatile byte[] profileImage;
        final List<JsonObject> presets = new CopyOnWriteArrayList<>();
        final List<JsonObject> sentPresets = new CopyOnWriteArrayList<>();
        final Map<String, String> pushTokens = new ConcurrentHashMap<>();
        final List<JsonObject> messages = new CopyOnWriteArrayList<>();
        final Map<String, Boolean> subscriptions = new ConcurrentHashMap<>();
        final Map<String, Boolean> sounds = new ConcurrentHashMap<>();
        volatile String sharedAccountDevice;
        final Map<String, JsonObject> lineAccountClients = new ConcurrentHashMap<>();
        final Map<String, JsonObject> lineAccountDevices = new ConcurrentHashMap<>();
        volatile boolean adPushTermsAgreed;
        final List<JsonObject> calendarAccounts = new CopyOnWriteArrayList<>();
        final Map<String, String> primaryCalendars = new ConcurrentHashMap<>();
        final List<String> calendarDevicesOn = new CopyOnWriteArrayList<>();
    }

    /** One call: the envelope's method, path, query and body, or the plain request's. */
    static final class Call {
        String method;
        String path;
        Map<String, String> query = new LinkedHashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        String rawBody = "";
        HttpExchange exchange;
        User user;

        JsonObject bodyObject() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        String param(String... keys) {
            for (String k : keys) {
                if (query.containsKey(k)) return query.get(k);
                JsonObject b = bodyObject();
                if (b.has(k) && b.get(k).isJsonPrimitive()) return b.get(k).getAsString();
            }
            return null;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    /** An answer: status and JSON (null for an empty body). */
    static final class Answer {
        final int status;
        final Object json;

        Answer(int status, Object json) {
            this.status = status;
            this.json = json;
        }
    }

    GatewayServer() {
        for (String[] row : tsv("places.tsv")) {
            Place p = new Place();
            p.id = row[0];
            p.name = row[1];
            p.reading = row[2];
            p.category = row[3];
            p.address = row[4];
            p.latitude = Double.parseDouble(row[5]);
            p.longitude = Double.parseDouble(row[6]);
            p.phone = row[7];
            places.add(p);
        }
        for (String[] row : tsv("categories.tsv")) categories.put(row[0], row[1]);
        weatherRegions.addAll(tsv("weather.tsv"));
        radioStations.addAll(tsv("radio.tsv"));
        music.addAll(tsv("music.tsv"));
        for (String[] row : tsv("messenger.tsv")) {
            if (row[0].equals("group")) lineGroups.add(row);
            else if (row[0].equals("preset")) defaultPresets.add(row);
            else if (row[0].equals("ngword")) ngWords.add(row[2]);
        }
    }

    void register(HttpServer server, AuthServer auth, String baseUrl) {
        this.auth = auth;
        this.baseUrl = baseUrl;
        envelope(server, "/internal/v1/api-gw/navigation-auto/", this::places);
        envelope(server, "/internal/v1/api-gw/toyota-authgw/", this::toyota);
        envelope(server, "/internal/v1/api-gw/weather/", this::weather);
        envelope(server, "/internal/v1/api-gw/radio/", this::radio);
        envelope(server, "/internal/v1/music-gw/", this::music);
        envelope(server, "/internal/v1/line-music-gw/", this::lineMusic);
        server.createContext("/internal/v1/messenger-gw/", this::messengerGateway);
        rest(server, "/api/v1/notifications/", this::notifications);
        rest(server, "/api/v1/user/terms", call -> {
            call.user.adPushTermsAgreed = true;
            return ok(withMeta(obj("agreed", true)));
        });
        rest(server, "/api/pims/calendar/", this::calendar);
        rest(server, "/api/v1/line-account/", this::lineAccount);
        server.createContext("/static/", GatewayServer::image);
    }

    // ---- plumbing

    interface Handler {
        Answer handle(Call call) throws IOException;
    }

    private void envelope(HttpServer server, String prefix, Handler handler) {
        server.createContext(prefix, ex -> {
            Call call = new Call();
            call.exchange = ex;
            call.user = user(ex);
            JsonObject env = Http.json(Http.bodyText(ex));
            fromEnvelope(call, env);
            reply(ex, call, handler);
        });
    }

    private void rest(HttpServer server, String prefix, Handler handler) {
        server.createContext(prefix, ex -> {
            Call call = new Call();
            call.exchange = ex;
            call.user = user(ex);
            call.method = ex.getRequestMethod();
            call.path = ex.getRequestURI().getPath();
            call.query.putAll(Http.query(ex));
            call.rawBody = Http.bodyText(ex);
            call.body = parse(call.rawBody);
            reply(ex, call, handler);
        });
    }

    private static void fromEnvelope(Call call, JsonObject env) {
        call.method = string(env, "method", "GET").toUpperCase(Locale.ROOT);
        String path = string(env, "path", null);
        if (path == null) path = string(env, "url", "/");
        int q = path.indexOf('?');
        if (q >= 0) {
            call.query.putAll(Http.params(path.substring(q + 1)));
            path = path.substring(0, q);
        }
        call.path = path.startsWith("/") ? path : "/" + path;
        for (String key : new String[]{"queryParams", "query", "params"}) {
            if (env.has(key) && env.get(key).isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : env.getAsJsonObject(key).entrySet()) {
                    call.query.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        }
        JsonElement body = env.get("body");
        if (body != null && body.isJsonPrimitive()) {
            call.rawBody = body.getAsString();
            call.body = parse(call.rawBody);
        } else if (body != null) {
            call.rawBody = body.toString();
            call.body = body;
        }
    }

    private static void reply(HttpExchange ex, Call call, Handler handler) throws IOException {
        Answer a;
        try {
            a = handler.handle(call);
        } catch (RuntimeException e) {
            a = error(400, String.valueOf(e.getMessage()));
        }
        if (a == null) a = error(404, "no such path: " + call.method + " " + call.path);
        if (a.json == null) Http.empty(ex, a.status);
        else Http.json(ex, a.status, a.json);
    }

    private User user(HttpExchange ex) {
        String token = Http.token(ex);
        String key = auth == null ? null : auth.accountOf(token);
        if (key == null) key = token == null ? "guest" : token;
        return users.computeIfAbsent(key, k -> new User());
    }

    // ---- navigation-auto: places, suggestions, geocoding, extraction, categories, history, visits, user locations

    private Answer places(Call c) {
        String p = c.path;
        if (p.equals("/v1/search") || p.equals("/v1/search/pois") || p.equals("/v1/pois")) {
            String query = c.param("query", "keyword", "q");
            if (query != null && !query.trim().isEmpty()) addHistory(c.user, "SEARCH", query, null, null, null, null, null);
            return ok(obj("pois", poiArray(search(query, c.param("category", "categoryId"), position(c)), position(c))));
        }
        if (p.equals("/v1/search/suggestions")) {
            return ok(obj("suggestions", suggestions(c.param("query", "keyword", "q"))));
        }
        if (p.equals("/v1/geo/reverse_geocoding")) {
            return ok(obj("geoAddresses", reverseGeocode(number(c.param("latitude", "lat")), number(c.param("longitude", "lng", "lon")))));
        }
        if (p.equals("/v1/search/extractions")) {
            String url = c.param("url");
            if (url == null || url.isEmpty()) return error(400, "url");
            return ok(obj("extraction", extract(url)));
        }
        if (p.equals("/v1/categories")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> e : categories.entrySet()) {
                list.add(obj("categoryId", e.getKey(), "name", e.getValue(), "iconUrl", baseUrl + "static/category/" + e.getKey() + ".png"));
            }
            return ok(obj("categories", list));
        }
        Matcher m = Pattern.compile("/v1/categories/([^/]+)/(?:pois|places)").matcher(p);
        if (m.matches()) {
            if (!categories.containsKey(m.group(1))) return error(404, "category");
            return ok(obj("pois", poiArray(search(null, m.group(1), position(c)), position(c))));
        }
        if (p.startsWith("/v1/histories")) return histories(c);
        if (p.startsWith("/v1/visit_counts")) return visitCounts(c);
        if (p.startsWith("/v1/user_locations")) return userLocations(c);
        return null;
    }

    private static double[] position(Call c) {
        Double lat = number(c.param("latitude", "lat"));
        Double lng = number(c.param("longitude", "lng", "lon"));
        return lat == null || lng == null ? null : new double[]{lat, lng};
    }

    private List<Place> search(String query, String category, double[] position) {
        String q = query == null ? "" : normalize(query);
        List<Place> found = new ArrayList<>();
        for (Place p : places) {
            if (category != null && !category.isEmpty() && !p.category.equals(category)) continue;
            if (!q.isEmpty() && !normalize(p.name).contains(q) && !normalize(p.reading).contains(q)
                    && !normalize(p.address).contains(q) && !normalize(categories.getOrDefault(p.category, "")).contains(q)) {
                continue;
            }
            found.add(p);
        }
        if (position != null) {
            found.sort(Comparator.comparingDouble(p -> distanceKm(position[0], position[1], p.latitude, p.longitude)));
        }
        return found;
    }

    /** PointOfInterest: poiId, name, address, latitude, longitude, phoneNumber, imageUrl, detailInfoTexts. */
    private JsonArray poiArray(List<Place> list, double[] position) {
        JsonArray array = new JsonArray();
        for (Place p : list) {
            JsonArray details = new JsonArray();
            details.add(categories.getOrDefault(p.category, p.category));
            if (position != null) {
                details.add(String.format(Locale.ROOT, "%.1fkm", distanceKm(position[0], position[1], p.latitude, p.longitude)));
            }
            JsonObject o = obj("poiId", p.id, "name", p.name, "address", p.address, "latitude", p.latitude,
                    "longitude", p.longitude, "phoneNumber", p.phone, "imageUrl", baseUrl + "static/poi/" + p.id + ".png",
                    "detailInfoTexts", details);
            array.add(o);
        }
        return array;
    }

    private JsonArray suggestions(String query) {
        JsonArray out = new JsonArray();
        if (query == null || query.trim().isEmpty()) return out;
        String q = normalize(query);
        List<String> first = new ArrayList<>();
        List<String> then = new ArrayList<>();
        for (Place p : places) {
            String n = normalize(p.name);
            String r = normalize(p.reading);
            if (n.startsWith(q) || r.startsWith(q)) first.add(p.name);
            else if (n.contains(q) || r.contains(q)) then.add(p.name);
        }
        first.addAll(then);
        for (int i = 0; i < first.size() && i < 10; i++) out.add(first.get(i));
        return out;
    }

    /** GeoAddress: address, shortAddress, latitude, longitude of the nearest known place (within 50 km). */
    private JsonArray reverseGeocode(Double lat, Double lng) {
        if (lat == null || lng == null) throw new IllegalArgumentException("latitude and longitude");
        Place nearest = nearest(lat, lng, 50);
        JsonArray out = new JsonArray();
        if (nearest == null) return out;
        out.add(obj("address", nearest.address, "shortAddress", shortAddress(nearest.address), "latitude", lat, "longitude", lng));
        return out;
    }

    private Place nearest(double lat, double lng, double withinKm) {
        Place nearest = null;
        double best = withinKm;
        for (Place p : places) {
            double d = distanceKm(lat, lng, p.latitude, p.longitude);
            if (d <= best) {
                best = d;
                nearest = p;
            }
        }
        return nearest;
    }

    /** The address without its prefecture: 東京都千代田区丸の内1丁目 → 千代田区丸の内1丁目. */
    static String shortAddress(String address) {
        Matcher m = Pattern.compile("^(東京都|北海道|(?:京都|大阪)府|.{2,3}県)(.*)$").matcher(address);
        return m.matches() && !m.group(2).isEmpty() ? m.group(2) : address;
    }

    /** Extraction: url, poiName, address, latitude, longitude read from a shared map link or page URL. */
    private JsonObject extract(String url) {
        String decoded = Http.decode(url);
        Double lat = null, lng = null;
        Matcher m = Pattern.compile("(?:@|[?&](?:q|ll|center|query)=)(-?\\d{1,2}\\.\\d+),\\s*(-?\\d{1,3}\\.\\d+)").matcher(decoded);
        if (m.find()) {
            lat = Double.parseDouble(m.group(1));
            lng = Double.parseDouble(m.group(2));
        } else {
            Map<String, String> q = Http.params(url.contains("?") ? url.substring(url.indexOf('?') + 1) : "");
            lat = number(firstOf(q, "lat", "latitude"));
            lng = number(firstOf(q, "lng", "lon", "longitude"));
        }
        String name = null;
        String address = null;
        for (Place p : places) {
            if (decoded.contains(p.name)) {
                name = p.name;
                address = p.address;
                if (lat == null || lng == null) {
                    lat = p.latitude;
                    lng = p.longitude;
                }
                break;
            }
        }
        if (name == null) {
            Matcher n = Pattern.compile("/place/([^/@?]+)").matcher(decoded);
            if (n.find()) name = n.group(1).replace('+', ' ');
        }
        if (address == null && lat != null && lng != null) {
            Place near = nearest(lat, lng, 50);
            if (near != null) address = near.address;
        }
        return obj("url", url, "poiName", name, "address", address, "latitude", lat, "longitude", lng);
    }

    // histories: History {id, type SEARCH|VISIT, idInType, display, searchWord, poiId, poiName, address, latitude, longitude}

    private void addHistory(User u, String type, String searchWord, String poiId, String poiName, String address, Double lat, Double lng) {
        synchronized (u) {
            if (searchWord != null) u.histories.removeIf(h -> type.equals(string(h, "type", null)) && searchWord.equals(string(h, "searchWord", null)));
            long idInType = 1;
            for (JsonObject h : u.histories) {
                if (type.equals(string(h, "type", null))) idInType = Math.max(idInType, h.get("idInType").getAsLong() + 1);
            }
            u.histories.add(0, obj("id", ids.getAndIncrement(), "type", type, "idInType", idInType,
                    "display", searchWord != null ? searchWord : poiName, "searchWord", searchWord, "poiId", poiId,
                    "poiName", poiName, "address", address, "latitude", lat, "longitude", lng));
            while (u.histories.size() > 100) u.histories.remove(u.histories.size() - 1);
        }
    }

    private Answer histories(Call c) {
        List<JsonObject> list = c.user.histories;
        if (c.method.equals("GET") && c.path.equals("/v1/histories")) {
            return ok(obj("histories", array(list)));
        }
        if (!c.method.equals("DELETE")) return null;
        Matcher m = Pattern.compile("/v1/histories/(SEARCH|VISIT)/(\\d+)").matcher(c.path);
        if (m.matches()) {
            String type = m.group(1);
            long idInType = Long.parseLong(m.group(2));
            return list.removeIf(h -> type.equals(string(h, "type", null)) && h.get("idInType").getAsLong() == idInType)
                    ? new Answer(204, null) : error(404, "history " + type + "/" + idInType);
        }
        if (!c.path.equals("/v1/histories")) return null;
        String type = c.param("type");
        if (type != null && !type.equals("SEARCH") && !type.equals("VISIT")) return error(400, "type " + type);
        list.removeIf(h -> type == null || type.equals(string(h, "type", null)));
        return new Answer(204, null);
    }

    // visit counts: VisitCountData {id, name, address, poiId, latitude, longitude, count, dummy, userLocation}

    /** Records a visit (arrival) of the account of that token: its count, and a VISIT history entry. */
    public void recordVisit(String accessToken, String name, double latitude, double longitude) {
        String key = auth == null ? null : auth.accountOf(accessToken);
        visit(users.computeIfAbsent(key == null ? (accessToken == null ? "guest" : accessToken) : key, k -> new User()),
                name, latitude, longitude);
    }

    private Answer visitCounts(Call c) {
        User u = c.user;
        if (c.method.equals("GET") && c.path.equals("/v1/visit_counts")) {
            List<JsonObject> sorted = new ArrayList<>(u.visitCounts);
            sorted.sort((a, b) -> a.get("count").getAsInt() != b.get("count").getAsInt()
                    ? Integer.compare(b.get("count").getAsInt(), a.get("count").getAsInt())
                    : Long.compare(a.get("id").getAsLong(), b.get("id").getAsLong()));
            Double lastId = number(c.param("lastId"));
            Double lastCount = number(c.param("lastCount"));
            if (lastId != null && lastCount != null) { // the page after (lastCount, lastId)
                sorted.removeIf(v -> v.get("count").getAsInt() > lastCount
                        || v.get("count").getAsInt() == lastCount.intValue() && v.get("id").getAsLong() <= lastId);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : sorted) {
                JsonObject copy = v.deepCopy();
                JsonObject at = userLocationAt(u, v.get("latitude").getAsDouble(), v.get("longitude").getAsDouble());
                if (at != null) copy.add("userLocation", at.deepCopy());
                out.add(copy);
            }
            if (lastId == null) { // the first page starts with the my spots not visited or not registered yet, as dummy entries
                List<JsonObject> dummies = new ArrayList<>();
                for (String type : new String[] {"HOME", "OFFICE"}) {
                    if (u.dismissedDummies.contains(type)) continue;
                    JsonObject s = null;
                    for (JsonObject o : u.userLocations) if (type.equals(string(o, "type", ""))) s = o;
                    if (s == null) { // not registered yet: the slot, without coordinates
                        dummies.add(obj("id", -ids.getAndIncrement(), "name", "", "count", 0, "dummy", true, "userLocation", obj("type", type)));
                        continue;
                    }
                    boolean visited = false;
                    for (JsonObject v : out) visited |= v.has("userLocation") && v.getAsJsonObject("userLocation").get("id").equals(s.get("id"));
                    if (!visited) {
                        dummies.add(obj("id", -s.get("id").getAsLong(), "name", string(s, "name", ""), "address", string(s, "address", null),
                                "poiId", string(s, "poiId", null), "latitude", s.get("latitude").getAsDouble(),
                                "longitude", s.get("longitude").getAsDouble(), "count", 0, "dummy", true, "userLocation", s.deepCopy()));
                    }
                }
                out.addAll(0, dummies);
            }
            Double count = number(c.param("count"));
            if (count != null && out.size() > count) out = out.subList(0, count.intValue());
            return ok(obj("visitCounts", array(out)));
        }
        if (c.method.equals("POST") && c.path.equals("/v1/visit_counts")) {
            Double lat = number(c.param("latitude"));
            Double lng = number(c.param("longitude"));
            if (lat == null || lng == null) return error(400, "latitude and longitude");
            visit(u, c.param("name"), lat, lng);
            return new Answer(204, null);
        }
        if (!c.method.equals("DELETE")) return null;
        if (c.path.equals("/v1/visit_counts/dummy")) {
            String type = c.param("type");
            if (!"HOME".equals(type) && !"OFFICE".equals(type)) return error(400, "type " + type);
            u.dismissedDummies.add(type);
            return new Answer(204, null);
        }
        Matcher m = Pattern.compile("/v1/visit_counts/(\\d+)").matcher(c.path);
        if (m.matches()) {
            return u.visitCounts.removeIf(v -> v.get("id").getAsString().equals(m.group(1)))
                    ? new Answer(204, null) : error(404, "visit " + m.group(1));
        }
        if (c.path.equals("/v1/visit_counts")) {
            u.visitCounts.clear();
            return new Answer(204, null);
        }
        return null;
    }

    private void visit(User u, String name, double lat, double lng) {
        Place near = nearest(lat, lng, 0.2);
        String address = near != null ? near.address : null;
        String poiId = near != null ? near.id : null;
        if (name == null || name.isEmpty()) name = near != null ? near.name : "";
        synchronized (u) {
            JsonObject found = null;
            for (JsonObject v : u.visitCounts) {
                if (distanceKm(lat, lng, v.get("latitude").getAsDouble(), v.get("longitude").getAsDouble()) < 0.05) found = v;
            }
            if (found == null) {
                found = obj("id", ids.getAndIncrement(), "name", name, "address", address, "poiId", poiId,
                        "latitude", lat, "longitude", lng, "count", 0, "dummy", false);
                u.visitCounts.add(found);
            }
            found.addProperty("count", found.get("count").getAsInt() + 1);
        }
        addHistory(u, "VISIT", null, poiId, name, address, lat, lng);
    }

    // user locations: UserLocationData {id, type HOME|OFFICE|FAVORITE, seqNumber, name, poiName, poiId, address, latitude, longitude, createdAt, updatedAt}

    /** The user location within 50 m of a point, or null. */
    private static JsonObject userLocationAt(User u, double lat, double lng) {
        for (JsonObject s : u.userLocations) {
            if (distanceKm(lat, lng, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble()) < 0.05) return s;
        }
        return null;
    }

    private Answer userLocations(Call c) {
        List<JsonObject> list = c.user.userLocations;
        String rest = c.path.substring("/v1/user_locations".length());
        if (rest.isEmpty()) {
            String type = c.param("type");
            if (c.method.equals("GET")) {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject u : list) if (ofType(u, type)) out.add(u);
                if ("NAME_ASC".equals(c.param("sort"))) out.sort(Comparator.comparing(u -> string(u, "name", "")));
                else out.sort((a, b) -> Long.compare(b.get("updatedAt").getAsLong(), a.get("updatedAt").getAsLong()));
                return ok(obj("userLocations", array(out)));
            }
            if (c.method.equals("DELETE")) {
                list.removeIf(u -> ofType(u, type));
                return new Answer(204, null);
            }
            return null;
        }
        Matcher m = Pattern.compile("/(HOME|OFFICE|FAVORITE)(?:/(\\d+))?").matcher(rest);
        if (!m.matches()) return error(404, "user location " + rest);
        String type = m.group(1);
        Integer seq = m.group(2) == null ? null : Integer.valueOf(m.group(2));
        if (type.equals("FAVORITE") && seq == null && !c.method.equals("POST")) return error(400, "seqNumber");
        JsonObject found = null;
        for (JsonObject u : list) {
            if (type.equals(string(u, "type", null)) && (seq == null ? !type.equals("FAVORITE") : seq == u.get("seqNumber").getAsInt())) found = u;
        }
        switch (c.method) {
            case "GET":
                return found == null ? error(404, "user location " + rest) : ok(found);
            case "DELETE":
                if (found == null) return error(404, "user location " + rest);
                list.remove(found);
                return new Answer(204, null);
            case "POST":
            case "PUT": {
                JsonObject b = c.bodyObject();
                Double lat = number(string(b, "latitude", null));
                Double lng = number(string(b, "longitude", null));
                if (lat == null || lng == null) return error(400, "latitude and longitude");
                if (c.method.equals("PUT") && found == null) return error(404, "user location " + rest);
                if (c.method.equals("POST") && found != null) return error(409, "user location " + rest + " exists");
                long now = System.currentTimeMillis();
                JsonObject u = found;
                if (u == null) {
                    int next = 0;
                    for (JsonObject o : list) if (!o.get("seqNumber").isJsonNull()) next = Math.max(next, o.get("seqNumber").getAsInt());
                    u = obj("id", ids.getAndIncrement(), "type", type, "seqNumber", type.equals("FAVORITE") ? (Object) (next + 1) : null,
                            "createdAt", now);
                    list.add(u);
                }
                Place near = nearest(lat, lng, 0.05);
                String name = string(b, "name", null);
                u.addProperty("name", name != null ? name : near != null ? near.name : "");
                u.addProperty("poiName", near != null ? near.name : name);
                u.addProperty("poiId", string(b, "poiId", near != null ? near.id : null));
                u.addProperty("address", string(b, "address", near != null ? near.address : null));
                u.addProperty("latitude", lat);
                u.addProperty("longitude", lng);
                u.addProperty("updatedAt", now);
                if (!type.equals("FAVORITE")) c.user.dismissedDummies.remove(type);
                return ok(u);
            }
            default:
                return null;
        }
    }

    private static boolean ofType(JsonObject u, String type) {
        String t = string(u, "type", "");
        return type == null || type.equals(t) || type.equals("MY_SPOT") && (t.equals("HOME") || t.equals("OFFICE"));
    }

    // ---- car-maker session

    private Answer toyota(Call c) {
        if (!c.path.equals("/v1/session") || !c.method.equals("POST")) return null;
        String sessionId = UUID.randomUUID().toString();
        String apiKey = Integer.toHexString(System.identityHashCode(c.user)) + "-local";
        c.user.toyotaSessions.put(sessionId, apiKey);
        return ok(obj("apiKey", apiKey, "sessionId", sessionId, "expiresIn", 1800));
    }

    // ---- weather by position

    private Answer weather(Call c) {
        if (!c.path.equals("/desk_home_screen")) return null;
        String[] region = null;
        String location = c.param("location");
        if (location != null) {
            for (String[] r : weatherRegions) if (location.contains(r[0])) region = r;
            if (region == null) return error(404, "location " + location);
        } else {
            Double lat = number(c.param("lat", "latitude"));
            Double lng = number(c.param("lng", "longitude"));
            if (lat == null || lng == null) return error(400, "lat and lng");
            double best = Double.MAX_VALUE;
            for (String[] r : weatherRegions) {
                double d = distanceKm(lat, lng, Double.parseDouble(r[1]), Double.parseDouble(r[2]));
                if (d < best) {
                    best = d;
                    region = r;
                }
            }
        }
        LocalDateTime now = LocalDateTime.now();
        int month = now.getMonthValue();
        int mean = Integer.parseInt(region[3].split(",")[month - 1]);
        // warmest at 14:00, coolest at 02:00: ±3 degrees around the monthly mean
        int temperature = (int) Math.round(mean + 3 * Math.cos((now.getHour() - 14) * Math.PI / 12));
        boolean rainy = Arrays.asList(region[4].split(",")).contains(String.valueOf(month));
        String icon = rainy ? (temperature <= 1 ? "snow" : "rain") : (now.getHour() >= 19 || now.getHour() < 5 ? "clear-night" : "sunny");
        JsonObject o = new JsonObject();
        o.add("nowTemperature", obj("value", String.valueOf(temperature)));
        o.add("iconImageUrl", obj("value", baseUrl + "static/weather/" + icon + ".png"));
        o.addProperty("location", region[0]);
        return ok(o);
    }

    /** The images the answers link to (weather icons, logos, covers): one solid colour each, told apart by name. */
    static void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().replaceAll(".*/", "").replaceAll("\\.[a-z]+$", "");
        int rgb;
        switch (name) {
            case "sunny": rgb = 0xFFB300; break;
            case "clear-night": rgb = 0x3949AB; break;
            case "rain": rgb = 0x1E88E5; break;
            case "snow": rgb = 0xE0E0E0; break;
            default: rgb = 0x404040 | (name.hashCode() & 0x7F7F7F);
        }
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        Http.send(ex, 200, "image/png", out.toByteArray());
    }

    // ---- radio: Station {stationId, name, logoUrl, programTitle}

    private Answer radio(Call c) {
        String device = c.header("X-Pelvenia-Device-Id");
        if (device == null || device.isEmpty()) return error(400, "X-Pelvenia-Device-Id");
        List<String> recent = c.user.recentRadio.computeIfAbsent(device, k -> new CopyOnWriteArrayList<>());
        if (c.path.equals("/v1/stations")) {
            String area = c.param("area", "areaId");
            JsonArray list = new JsonArray();
            for (String[] s : radioStations) if (area == null || area.equals(s[2])) list.add(station(s));
            return ok(obj("stations", list));
        }
        if (c.path.equals("/v1/stations/recent")) {
            JsonArray list = new JsonArray();
            for (String id : recent) for (String[] s : radioStations) if (s[0].equals(id)) list.add(station(s));
            return ok(obj("stations", list));
        }
        if (c.path.equals("/v1/play") && c.method.equals("POST")) {
            String id = c.param("stationId");
            boolean known = false;
            for (String[] s : radioStations) known |= s[0].equals(id);
            if (!known) return error(404, "station " + id);
            recent.remove(id);
            recent.add(0, id);
            while (recent.size() > 10) recent.remove(recent.size() - 1);
            for (String[] s : radioStations) {
                if (s[0].equals(id) && voice != null) {
                    voice.sendOnDevice(device, voice.play("radio-" + id, s[1], station(s).get("programTitle").getAsString(),
                            "Radiko.jp", false, false));
                }
            }
            return new Answer(204, null);
        }
        return null;
    }

    /** A station with the programme on air now (the last one starting at or before this hour). */
    private JsonObject station(String[] s) {
        int hour = LocalDateTime.now().getHour();
        String program = null;
        for (String slot : s[3].split("\\|")) {
            int colon = slot.indexOf(':');
            if (Integer.parseInt(slot.substring(0, colon)) <= hour) program = slot.substring(colon + 1);
        }
        if (program == null) { // before the first start: the last programme of the day runs on
            String[] slots = s[3].split("\\|");
            program = slots[slots.length - 1].substring(slots[slots.length - 1].indexOf(':') + 1);
        }
        return obj("stationId", s[0], "name", s[1], "logoUrl", baseUrl + "static/radio/" + s[0] + ".png", "programTitle", program);
    }

    // ---- music: Panel {panelId, title, imageUrl, token, subPanels}; RecentMusicItem {title, artist, imageUrl, token}

    private Answer music(Call c) {
        if (c.path.equals("/v1/panels")) {
            JsonArray panels = new JsonArray();
            for (String[] row : music) if (row[1].equals("-") && !row[0].equals("recent")) panels.add(panel(row));
            return ok(obj("panels", panels));
        }
        if (c.path.equals("/v1/preview/station")) {
            JsonArray items = new JsonArray();
            for (String[] row : music) {
                if (row[1].equals("recent")) {
                    items.add(obj("title", row[2], "artist", row[4].equals("-") ? null : row[4],
                            "imageUrl", baseUrl + "static/music/" + row[0] + ".png", "token", row[3]));
                }
            }
            return ok(obj("recentItems", items));
        }
        return null;
    }

    private JsonObject panel(String[] row) {
        JsonArray sub = new JsonArray();
        for (String[] child : music) if (child[1].equals(row[0])) sub.add(panel(child));
        return obj("panelId", row[0], "title", row[2], "imageUrl", baseUrl + "static/music/" + row[0] + ".png",
                "token", row[3].equals("-") ? null : row[3], "subPanels", sub.size() == 0 ? null : sub);
    }

    // ---- music ticket: no ticket is sold here, so none is held

    private Answer lineMusic(Call c) {
        if (!c.path.equals("/v1/shop/user/ticket/state")) return null;
        JsonObject result = new JsonObject();
        result.add("displayMyTicket", JsonNull.INSTANCE);
        return ok(obj("result", result, "error", null));
    }

    // ---- messenger: SharedAccountResponse {sharedAccountBotId, displayName, pictureUrl}, Group {groupMid, groupName,
    // pictureUrl}, PresetMessage {id, context, message}, and the small count/flag answers

    private void messengerGateway(HttpExchange ex) throws IOException {
        String sub = ex.getRequestURI().getPath().substring("/internal/v1/messenger-gw/".length());
        User user = user(ex);
        if (sub.equals("profile-image")) {
            byte[] jpeg = Http.body(ex);
            String bot = ex.getRequestHeaders().getFirst("X-Pelvenia-Messenger-Bot-Id");
            JsonObject account = user.sharedAccount;
            if (account == null || !string(account, "sharedAccountBotId", "").equals(bot)) {
                Http.json(ex, 404, error(404, "shared account " + bot).json);
            } else if (jpeg.length < 3 || (jpeg[0] & 0xff) != 0xFF || (jpeg[1] & 0xff) != 0xD8) {
                Http.json(ex, 400, error(400, "not a JPEG").json);
            } else {
                user.profileImage = jpeg;
                account.addProperty("pictureUrl", baseUrl + "static/messenger/" + bot + "-" + jpeg.length + ".jpg");
                Http.empty(ex, 204);
            }
            return;
        }
        if (!sub.isEmpty()) { // {subPath}: the readable-name presets, one a line
            Http.body(ex);
            Http.send(ex, 200, "text/plain; charset=UTF-8", Http.resource("readable-names.txt").trim().getBytes(StandardCharsets.UTF_8));
            return;
        }
        Call call = new Call();
        call.exchange = ex;
        call.user = user;
        fromEnvelope(call, Http.json(Http.bodyText(ex)));
        reply(ex, call, this::messenger);
    }

    private Answer messenger(Call c) {
        User u = c.user;
        String p = c.path;
        JsonObject account = u.sharedAccount;
        String bot = account == null ? null : string(account, "sharedAccountBotId", null);
        if (p.equals("/v3/shared_accounts") && c.method.equals("POST")) {
            String device = c.param("deviceId");
            if (device == null || !device.equals(c.header("X-Client-DeviceId"))) return error(400, "deviceId");
            String name = c.param("displayName");
            if (name == null || name.trim().isEmpty()) return error(400, "displayName");
            if (account != null) return error(409, "shared account exists");
            JsonObject a = obj("sharedAccountBotId", "U" + UUID.randomUUID().toString().replace("-", ""),
                    "displayName", name, "pictureUrl", null);
            u.sharedAccount = a;
            u.sharedAccountDevice = device;
            u.joinedGroup = null;
            return ok(a);
        }
        if (p.equals("/v3/shared_accounts/search")) {
            String device = c.param("deviceId");
            String state = c.param("state");
            boolean found = account != null && (device == null || device.equals(u.sharedAccountDevice));
            if (!found || "UNREGISTERED".equals(state)) return error(404, "no shared account");
            return ok(account);
        }
        Matcher auto = Pattern.compile("/pelvenia_auto/shared_accounts/([^/]+)/auto_reply").matcher(p);
        if (auto.matches()) {
            if (!auto.group(1).equals(bot)) return error(404, "shared account " + auto.group(1));
            if (c.method.equals("PUT")) {
                String value = c.param("isAutoReply");
                if (!"true".equals(value) && !"false".equals(value)) return error(400, "isAutoReply");
                u.autoReply = value.equals("true");
                return new Answer(204, null);
            }
            return ok(obj("isAutoReply", u.autoReply));
        }
        Matcher m = Pattern.compile("/shared_accounts/(?:v2/)?([^/]+)(/.*)?").matcher(p);
        if (m.matches()) {
            if (!m.group(1).equals(bot)) return error(404, "shared account " + m.group(1));
            String rest = m.group(2) == null ? "" : m.group(2);
            String route = c.method + " " + rest.replaceAll("^/group/[^/]+$", "/group/*").replaceAll("^/hardwares/[^/]+/token$", "/hardwares/*/token");
            switch (route) {
                case "GET ":
                    return ok(account);
                case "DELETE ":
                    u.sharedAccount = null;
                    u.joinedGroup = null;
                    return new Answer(204, null);
                case "PUT ": {
                    String name = c.param("displayName");
                    if (name == null || name.trim().isEmpty()) return error(400, "displayName");
                    account.addProperty("displayName", name);
                    return ok(account);
                }
                case "POST /group/*": {
                    String mid = rest.substring("/group/".length());
                    if (group(mid) == null) return error(404, "group " + mid);
                    u.joinedGroup = mid;
                    return new Answer(204, null);
                }
                case "GET /group":
                    return u.joinedGroup == null ? error(404, "no group") : ok(group(u.joinedGroup));
                case "GET /groups": {
                    JsonArray list = new JsonArray();
                    for (String[] g : lineGroups) list.add(group(g[1]));
                    return ok(list);
                }
                case "GET /messages": {
                    int count = 0;
                    for (JsonObject msg : u.messages) {
                        if (!msg.get("read").getAsBoolean() && "line-message".equals(string(msg, "filter", null))) count++;
                    }
                    return ok(obj("count", count));
                }
                case "PUT /hardwares/*/token": {
                    String token = c.param("notificationToken");
                    if (token == null || token.isEmpty()) return error(400, "notificationToken");
                    u.pushTokens.put(rest.split("/")[2], token);
                    return new Answer(204, null);
                }
                case "GET /line_users/owner_connection":
                    return ok(obj("connected", u.joinedGroup != null));
                default:
                    return null;
            }
        }
        if (p.equals("/preset")) {
            String context = c.param("context") == null ? "driving" : c.param("context");
            for (JsonObject pr : u.presets) if (context.equals(string(pr, "context", null))) return ok(pr);
            return error(404, "no preset for " + context);
        }
        if (p.equals("/preset/messages") && c.method.equals("GET")) {
            String context = c.param("context") == null ? "driving" : c.param("context");
            String type = c.param("type");
            JsonArray list = new JsonArray();
            if (type == null || type.equals("default")) {
                int n = 0;
                for (String[] row : defaultPresets) {
                    n++;
                    if (row[1].equals(context)) list.add(obj("id", -n, "context", row[1], "message", row[2]));
                }
            }
            if (type == null || type.equals("custom")) {
                for (JsonObject pr : u.presets) if (context.equals(string(pr, "context", null))) list.add(pr);
            }
            return ok(list);
        }
        if (p.equals("/preset/messages") && c.method.equals("POST")) {
            String message = c.param("message");
            String context = c.param("context");
            if (message == null || message.trim().isEmpty() || context == null) return error(400, "context and message");
            for (String w : ngWords) if (message.contains(w)) return error(400, "ng word");
            if (u.presets.size() >= PRESET_LIMIT) return error(409, "preset limit");
            JsonObject pr = obj("id", ids.getAndIncrement(), "context", context, "message", message);
            u.presets.add(pr);
            return ok(pr);
        }
        m = Pattern.compile("/preset/messages/([^/]+)").matcher(p);
        if (m.matches()) {
            for (JsonObject pr : u.presets) {
                if (!pr.get("id").getAsString().equals(m.group(1))) continue;
                if (c.method.equals("DELETE")) {
                    u.presets.remove(pr);
                    return new Answer(204, null);
                }
                String message = c.param("message");
                if (message == null || message.trim().isEmpty()) return error(400, "message");
                for (String w : ngWords) if (message.contains(w)) return error(400, "ng word");
                pr.addProperty("message", message);
                return ok(pr);
            }
            return error(404, "preset " + m.group(1));
        }
        if (p.equals("/preset/send")) {
            String context = c.param("context");
            if (!String.valueOf(bot).equals(c.param("sharedAccountId"))) return error(404, "shared account");
            if (u.joinedGroup == null) return error(409, "no group to send to");
            JsonObject preset = null;
            for (JsonObject pr : u.presets) if (pr.get("context").getAsString().equals(context)) preset = pr;
            if (preset == null) return error(404, "no preset for " + context);
            JsonObject sent = preset.deepCopy();
            sent.addProperty("groupMid", u.joinedGroup);
            sent.addProperty("sentAt", System.currentTimeMillis());
            u.sentPresets.add(sent);
            return new Answer(204, null);
        }
        if (p.equals("/user_dictionary_count")) {
            return ok(obj("count", u.presets.size(), "limit", PRESET_LIMIT));
        }
        if (p.equals("/app_resource/ng_word")) {
            JsonArray list = new JsonArray();
            for (String w : ngWords) list.add(w);
            return ok(list);
        }
        if (p.equals("/preset_name/suggest")) {
            String keyword = c.param("keyword");
            JsonArray list = new JsonArray();
            for (String name : Http.resource("readable-names.txt").split("\n")) {
                name = name.trim();
                if (!name.isEmpty() && keyword != null && !keyword.isEmpty() && (name.contains(keyword) || keyword.contains(name))) list.add(name);
            }
            return ok(obj("suggestions", list));
        }
        return null;
    }

    private JsonObject group(String mid) {
        for (String[] g : lineGroups) {
            if (g[1].equals(mid)) return obj("groupMid", g[1], "groupName", g[2], "pictureUrl", baseUrl + "static/messenger/" + g[1] + ".png");
        }
        return null;
    }

    // ---- LINE account settings (api/v1/line-account): {"meta":{"success","error"},"result":...}

    private Answer lineAccount(Call c) {
        User u = c.user;
        String p = c.path.substring("/api/v1/line-account/".length());
        if (p.equals("device") && c.method.equals("PUT")) {
            String service = c.param("serviceName");
            String device = c.param("deviceId");
            String account = c.param("account");
            if (service == null || device == null || account == null) return ok(accountMeta(false, "serviceName, deviceId and account", null));
            boolean enable = "true".equals(c.param("enable"));
            u.lineAccountDevices.put(service + "|" + device, obj("account", account, "enable", enable));
            return ok(accountMeta(true, null, obj("account", account, "enable", enable)));
        }
        String[] parts = p.split("/");
        String service = parts[0];
        if (parts.length == 1) {
            String account = c.param("account");
            if (c.method.equals("PUT")) {
                if (account == null) return ok(accountMeta(false, "account", null));
                boolean enable = "true".equals(c.param("enable"));
                if (enable && account.equals("personal") && personalOccupied(service, u)) {
                    return ok(accountMeta(false, "personal account occupied", null));
                }
                u.lineAccountClients.put(service, obj("account", account, "enable", enable));
                return ok(accountMeta(true, null, u.lineAccountClients.get(service)));
            }
            JsonObject state = u.lineAccountClients.get(service);
            if (c.method.equals("DELETE")) {
                if (state == null || account != null && !account.equals(string(state, "account", null))) {
                    return ok(accountMeta(false, "no account " + account, null));
                }
                u.lineAccountClients.remove(service);
                return ok(accountMeta(true, null, null));
            }
            boolean matches = state != null && (account == null || account.equals(string(state, "account", null)));
            return ok(accountMeta(true, null, matches ? state : null));
        }
        if (parts.length == 3 && parts[1].equals("family") && parts[2].equals("devices")) {
            int count = 0;
            for (User other : users.values()) {
                for (Map.Entry<String, JsonObject> e : other.lineAccountDevices.entrySet()) {
                    if (e.getKey().startsWith(service + "|") && "family".equals(string(e.getValue(), "account", null))
                            && e.getValue().get("enable").getAsBoolean()) count++;
                }
            }
            return ok(accountMeta(true, null, obj("count", count)));
        }
        if (parts.length == 3 && parts[1].equals("devices")) {
            return ok(accountMeta(true, null, u.lineAccountDevices.get(service + "|" + parts[2])));
        }
        if (parts.length == 3 && parts[1].equals("personal") && parts[2].equals("occupied")) {
            return ok(accountMeta(true, null, obj("occupied", personalOccupied(service, u))));
        }
        return null;
    }

    /** Another account already has the personal LINE account of this service switched on. */
    private boolean personalOccupied(String service, User me) {
        for (User other : users.values()) {
            JsonObject s = other.lineAccountClients.get(service);
            if (other != me && s != null && "personal".equals(string(s, "account", null)) && s.get("enable").getAsBoolean()) return true;
        }
        return false;
    }

    private static JsonObject accountMeta(boolean success, String error, JsonObject result) {
        return obj("meta", obj("success", success, "error", error), "result", result);
    }

    // ---- notifications: Message {id, title, content, contentUrl, read, createdAt}; every answer has "meta":{"code","message"}

    /** Adds a notification message for the account of that token; filter "line-message" counts as a LINE message. */
    public void addNotification(String accessToken, String title, String content, String contentUrl, String filter) {
        String key = auth == null ? null : auth.accountOf(accessToken);
        User u = users.computeIfAbsent(key == null ? (accessToken == null ? "guest" : accessToken) : key, k -> new User());
        u.messages.add(0, obj("id", String.valueOf(ids.getAndIncrement()), "title", title, "content", content,
                "contentUrl", contentUrl, "filter", filter, "read", false, "createdAt", System.currentTimeMillis()));
    }

    private Answer notifications(Call c) {
        User u = c.user;
        String p = c.path.substring("/api/v1/notifications".length());
        switch (c.method + " " + p) {
            case "GET /line-message/unchecked":
            case "GET /message/unchecked": {
                boolean line = p.startsWith("/line");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject msg : u.messages) {
                    if (!msg.get("read").getAsBoolean() && line == "line-message".equals(string(msg, "filter", null))) list.add(msg);
                }
                return ok(withMeta(obj("messages", array(list), "cursor", null)));
            }
            case "GET /subscriptions/devices":
            case "GET /subscriptions": {
                String device = c.param("deviceId");
                if (device == null) return error(400, "deviceId");
                String ext = c.param("extensionId");
                if (p.equals("/subscriptions/devices") || ext != null) {
                    return ok(withMeta(subscription(u, device, p.equals("/subscriptions/devices") ? "" : ext)));
                }
                List<JsonObject> list = new ArrayList<>();
                for (Map.Entry<String, Boolean> e : u.subscriptions.entrySet()) {
                    if (e.getKey().startsWith(device + "|") && !e.getKey().equals(device + "|")) {
                        list.add(obj("extensionId", e.getKey().substring(device.length() + 1), "subscribed", e.getValue()));
                    }
                }
                return ok(withMeta(obj("subscriptions", array(list))));
            }
            case "PUT /subscriptions/devices":
            case "PUT /subscriptions": {
                String device = c.param("deviceId");
                if (device == null) return error(400, "deviceId");
                String ext = p.equals("/subscriptions/devices") ? "" : c.param("extensionId");
                if (ext == null) return error(400, "extensionId");
                u.subscriptions.put(device + "|" + ext, "true".equals(c.param("subscribed")));
                return ok(meta());
            }
            case "GET /sound": {
                String device = c.param("deviceId");
                String ext = c.param("extensionId");
                if (device == null || ext == null) return error(400, "deviceId and extensionId");
                return ok(withMeta(obj("sound", u.sounds.getOrDefault(device + "|" + ext, true))));
            }
            case "PUT /sound": {
                String device = c.param("deviceId");
                String ext = c.param("extensionId");
                if (device == null || ext == null) return error(400, "deviceId and extensionId");
                u.sounds.put(device + "|" + ext, "true".equals(c.param("sound")));
                return ok(meta());
            }
            case "GET /messages": {
                String filter = c.param("filter");
                boolean paging = "true".equals(c.param("paging"));
                long cursor = c.param("cursor") == null ? Long.MAX_VALUE : (long) (double) number(c.param("cursor"));
                List<JsonObject> list = new ArrayList<>();
                String next = null;
                for (JsonObject msg : u.messages) {
                    if (filter != null && !filter.equals(string(msg, "filter", null))) continue;
                    if (Long.parseLong(string(msg, "id", "0")) >= cursor) continue;
                    if (paging && list.size() == PAGE_SIZE) {
                        next = string(list.get(list.size() - 1), "id", null);
                        break;
                    }
                    list.add(msg);
                }
                return ok(withMeta(obj("messages", array(list), "cursor", next)));
            }
            case "GET /messages/count": {
                String filter = c.param("filter");
                int count = 0;
                for (JsonObject msg : u.messages) {
                    if (!msg.get("read").getAsBoolean() && (filter == null || filter.equals(string(msg, "filter", null)))) count++;
                }
                return ok(withMeta(obj("count", count)));
            }
            case "PUT /companion/readall":
                for (JsonObject msg : u.messages) msg.addProperty("read", true);
                return ok(meta());
            default:
                break;
        }
        Matcher m = Pattern.compile("/messages/([^/]+)").matcher(p);
        if (m.matches() && c.method.equals("PUT")) {
            String id = Http.decode(m.group(1));
            for (JsonObject msg : u.messages) {
                if (id.equals(string(msg, "id", null))) {
                    msg.addProperty("read", !"false".equals(c.param("read")));
                    return ok(meta());
                }
            }
            return error(404, "message " + id);
        }
        return null;
    }

    private static JsonObject subscription(User u, String device, String ext) {
        return obj("extensionId", ext, "subscribed", u.subscriptions.getOrDefault(device + "|" + ext, true));
    }

    private static JsonObject meta() {
        return obj("code", 200, "message", "OK");
    }

    private static JsonObject withMeta(JsonObject o) {
        o.add("meta", meta());
        return o;
    }

    // ---- calendar: Provider {providerId, name}, Account {accountId, providerId, email}, Calendar {calendarId,
    // providerId, name, primary}; every answer has "status":"success" (or "fail") and "result"

    private Answer calendar(Call c) {
        User u = c.user;
        String p = c.path.substring("/api/pims/calendar".length());
        switch (c.method + " " + p) {
            case "GET /provider": {
                JsonArray list = new JsonArray();
                list.add(obj("providerId", "google", "name", "Google"));
                list.add(obj("providerId", "icloud", "name", "iCloud"));
                return ok(status(list));
            }
            case "GET /account":
                return ok(status(array(u.calendarAccounts)));
            case "DELETE /account": {
                String id = c.param("accountId");
                return unlink(u, a -> string(a, "accountId", "").equals(id)) ? ok(status(null)) : ok(fail("account " + id));
            }
            case "POST /link": {
                String provider = c.param("provider");
                String code = c.param("authCode");
                if (!"google".equals(provider) && !"icloud".equals(provider) || code == null || code.isEmpty()) {
                    return ok(fail("provider and authCode"));
                }
                String email = "user" + (u.calendarAccounts.size() + 1) + "@" + provider + ".example";
                JsonObject account = obj("accountId", String.valueOf(ids.getAndIncrement()), "providerId", provider,
                        "provider", provider, "email", email);
                u.calendarAccounts.add(account);
                if (!u.primaryCalendars.containsKey(provider)) u.primaryCalendars.put(provider, calendars(account).get(0).get("calendarId").getAsString());
                return ok(status(null));
            }
            case "DELETE /link": {
                String provider = c.param("provider");
                return unlink(u, a -> string(a, "providerId", "").equals(provider)) ? ok(status(null)) : ok(fail("provider " + provider));
            }
            case "GET /calendar": {
                String provider = c.param("provider");
                JsonArray general = new JsonArray();
                JsonArray primary = new JsonArray();
                JsonArray ofProvider = new JsonArray();
                for (JsonObject a : u.calendarAccounts) {
                    for (JsonObject cal : calendars(a)) {
                        boolean isPrimary = cal.get("calendarId").getAsString().equals(u.primaryCalendars.get(string(a, "providerId", "")));
                        cal.addProperty("primary", isPrimary);
                        (isPrimary ? primary : general).add(cal);
                        if (string(a, "providerId", "").equals(provider)) ofProvider.add(cal);
                    }
                }
                return ok(status(provider != null ? ofProvider : obj("general", general, "primary", primary)));
            }
            case "GET /primary": {
                JsonArray google = new JsonArray();
                JsonArray naver = new JsonArray();
                for (JsonObject a : u.calendarAccounts) {
                    for (JsonObject cal : calendars(a)) {
                        if (cal.get("calendarId").getAsString().equals(u.primaryCalendars.get(string(a, "providerId", "")))) {
                            cal.addProperty("primary", true);
                            ("google".equals(string(a, "providerId", null)) ? google : naver).add(cal);
                        }
                    }
                }
                return ok(status(obj("google", google, "naver", naver)));
            }
            case "PUT /primary": {
                String calendarId = c.param("calendarId");
                for (JsonObject a : u.calendarAccounts) {
                    for (JsonObject cal : calendars(a)) {
                        if (cal.get("calendarId").getAsString().equals(calendarId)) {
                            u.primaryCalendars.put(string(a, "providerId", ""), calendarId);
                            return ok(status(null));
                        }
                    }
                }
                return ok(fail("calendar " + calendarId));
            }
            case "GET /client-status": {
                String client = c.param("clientId");
                if (client == null) return ok(fail("clientId"));
                // a client is active once an account is linked for it
                return ok(status(obj("active", !u.calendarAccounts.isEmpty())));
            }
            case "GET /device-on": {
                String client = c.param("clientId");
                if (client == null) return ok(fail("clientId"));
                JsonArray list = new JsonArray();
                for (String key : u.calendarDevicesOn) if (key.startsWith(client + "|")) list.add(key.substring(client.length() + 1));
                return ok(status(list));
            }
            case "PUT /device": {
                String client = c.param("clientId");
                String device = c.param("deviceId");
                if (client == null || device == null) return ok(fail("clientId and deviceId"));
                if (u.calendarAccounts.isEmpty()) return ok(fail("no calendar linked"));
                u.calendarDevicesOn.remove(client + "|" + device);
                if ("true".equals(c.param("on"))) u.calendarDevicesOn.add(client + "|" + device);
                return ok(status(null));
            }
            default:
                return null;
        }
    }

    private static boolean unlink(User u, java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> gone = new ArrayList<>();
        for (JsonObject a : u.calendarAccounts) if (which.test(a)) gone.add(a);
        u.calendarAccounts.removeAll(gone);
        for (JsonObject a : gone) {
            String provider = string(a, "providerId", "");
            boolean left = false;
            for (JsonObject o : u.calendarAccounts) left |= provider.equals(string(o, "providerId", null));
            if (!left) u.primaryCalendars.remove(provider);
        }
        return !gone.isEmpty();
    }

    /** The calendars of a linked account: its own one and a holiday calendar. */
    private static List<JsonObject> calendars(JsonObject account) {
        String providerId = string(account, "providerId", "");
        String id = string(account, "accountId", "");
        List<JsonObject> list = new ArrayList<>();
        list.add(obj("calendarId", id + "-main", "providerId", providerId, "provider", providerId, "name", string(account, "email", "")));
        list.add(obj("calendarId", id + "-holidays", "providerId", providerId, "provider", providerId, "name", "日本の祝日"));
        return list;
    }

    private static JsonObject status(JsonElement result) {
        JsonObject o = obj("status", "success");
        if (result != null) o.add("result", result);
        return o;
    }

    private static JsonObject fail(String message) {
        return obj("status", "fail", "message", message);
    }

    // ---- helpers

    private static Answer ok(Object json) {
        return new Answer(200, json);
    }

    private static Answer error(int status, String message) {
        return new Answer(status, obj("clientErrorInfo", obj("code", String.valueOf(status), "message", message)));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    private static JsonArray array(List<?> list) {
        JsonArray a = new JsonArray();
        for (Object o : list) a.add(o instanceof JsonElement ? (JsonElement) o : new JsonPrimitive(String.valueOf(o)));
        return a;
    }

    private static JsonElement parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text == null ? "" : text);
            return e == null ? JsonNull.INSTANCE : e;
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    static String string(JsonObject o, String key, String fallback) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : fallback;
    }

    private static String firstOf(Map<String, String> map, String... keys) {
        for (String k : keys) if (map.containsKey(k)) return map.get(k);
        return null;
    }

    private static Double number(String s) {
        if (s == null) return null;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Width-folded, lower-case, without spaces: "ＴＯＫＹＯ タワー" and "tokyoタワー" match. */
    static String normalize(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFKC).toLowerCase(Locale.ROOT).replaceAll("\\s+", "");
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Rows of a tab-separated data file, '#' lines left out. */
    public static List<String[]> tsv(String name) {
        List<String[]> rows = new ArrayList<>();
        for (String line : Http.resource(name).split("\n")) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            rows.add(line.replace("\r", "").split("\t", -1));
        }
        return rows;
    }
}
