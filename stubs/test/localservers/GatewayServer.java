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
 * {"method", "path" (or "url"), "queryParams" (or "query"/"params"), "body" (a JSON text)}; the
 * notifications and calendar APIs are plain REST. State is kept per signed-in account (the Authorization
 * token, through the auth server) in memory; the places, categories, weather regions, radio stations,
 * music panels and LINE groups come from the data files in localservers/data.
 * <p>
 * Answers (field names as the app's models read them):
 * <ul>
 * <li>navigation-auto: GET /v1/search?query=[&latitude&longitude&category] → {"places":[place]};
 *   /v1/search/suggestions?query → {"suggestions":[name]}; /v1/geo/reverse_geocoding?latitude&longitude →
 *   {"geoAddresses":[{"address","shortAddress","name","latitude","longitude"}]}; /v1/search/extractions?url →
 *   {"extraction":{"url","poiName","latitude","longitude"}}; /v1/categories → {"categories":[{"id","name"}]},
 *   /v1/categories/{id}/places; /v1/histories GET/POST/DELETE(type, baseTime) → {"histories":[...]};
 *   /v1/visit_counts GET(count,lastId,lastCount)/POST/DELETE(id|type) → {"visitCounts":[...]};
 *   /v1/user_locations GET/POST, PUT/DELETE /v1/user_locations/{id} → {"userLocations":[...]}.
 *   A place is {"id","name","reading","category","address","latitude","longitude","phone"[,"distance"]}.</li>
 * <li>weather: /desk_home_screen?lat&lng (or location) → {"nowTemperature":{"value"},"iconImageUrl":{"value"}}.</li>
 * <li>radio: GET /stations[?area] → {"stations":[...]}, GET /recent → {"stations":[...]}, POST /play {"stationId"}.</li>
 * <li>music-gw: GET /panels → {"panels":[{"id","title","items":[{"title","coverUrl","token"}]}]}, /panels/{id},
 *   /stations/{token}/preview → {"station":{"token","title","genre","coverUrl"}}.</li>
 * <li>line-music-gw: POST /v1/shop/user/ticket/state → {"result":{"displayMyTicket":null}} (no ticket held).</li>
 * <li>toyota-authgw: any → {"apiKey","sessionId","expiresIn"}.</li>
 * <li>messenger-gw: the shared-account, group, preset, auto-reply, push-token, dictionary and name paths the
 *   LINE messenger repository sends; profile-image takes the JPEG bytes.</li>
 * <li>notifications and calendar: {"meta":{"success":true}, "result":...} and {"status":"success","result":...}.</li>
 * </ul>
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
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1);
    private volatile AuthServer auth;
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
        final Map<String, JsonObject> subscriptions = new ConcurrentHashMap<>();
        final Map<String, JsonObject> sounds = new ConcurrentHashMap<>();
        volatile boolean adPushTermsAgreed;
        final List<JsonObject> calendarAccounts = new CopyOnWriteArrayList<>();
        final Map<String, String> primaryCalendars = new ConcurrentHashMap<>();
        final List<String> calendarDevicesOn = new CopyOnWriteArrayList<>();
        final Map<String, Boolean> calendarClients = new ConcurrentHashMap<>();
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
            return ok(meta(obj("agreed", true)));
        });
        rest(server, "/api/pims/calendar/", this::calendar);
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
        if (p.equals("/v1/search") || p.equals("/v1/search/places") || p.equals("/v1/places")) {
            String query = c.param("query", "keyword", "q");
            return ok(obj("places", placeArray(search(query, c.param("category"), position(c)), position(c))));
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
            for (Map.Entry<String, String> e : categories.entrySet()) list.add(obj("id", e.getKey(), "name", e.getValue()));
            return ok(obj("categories", list));
        }
        Matcher m = Pattern.compile("/v1/categories/([^/]+)/places").matcher(p);
        if (m.matches()) {
            if (!categories.containsKey(m.group(1))) return error(404, "category");
            return ok(obj("places", placeArray(search(null, m.group(1), position(c)), position(c))));
        }
        if (p.startsWith("/v1/histories")) return histories(c);
        if (p.startsWith("/v1/visit_counts") || p.startsWith("/v1/visits")) return visitCounts(c);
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

    private JsonArray placeArray(List<Place> list, double[] position) {
        JsonArray array = new JsonArray();
        for (Place p : list) array.add(placeJson(p, position));
        return array;
    }

    private JsonObject placeJson(Place p, double[] position) {
        JsonObject o = obj("id", p.id, "name", p.name, "reading", p.reading, "category", p.category,
                "address", p.address, "latitude", p.latitude, "longitude", p.longitude, "phone", p.phone);
        if (position != null) {
            o.addProperty("distance", Math.round(distanceKm(position[0], position[1], p.latitude, p.longitude) * 1000));
        }
        return o;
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

    private JsonArray reverseGeocode(Double lat, Double lng) {
        if (lat == null || lng == null) throw new IllegalArgumentException("latitude and longitude");
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place p : places) {
            double d = distanceKm(lat, lng, p.latitude, p.longitude);
            if (d < best) {
                best = d;
                nearest = p;
            }
        }
        JsonArray out = new JsonArray();
        if (nearest == null || best > 50) return out; // nothing known within 50 km
        String address = nearest.address;
        out.add(obj("address", address, "shortAddress", shortAddress(address), "name", best < 0.2 ? nearest.name : "",
                "latitude", lat, "longitude", lng));
        return out;
    }

    /** The address without its prefecture: 東京都千代田区丸の内1丁目 → 千代田区丸の内1丁目. */
    static String shortAddress(String address) {
        Matcher m = Pattern.compile("^(東京都|北海道|(?:京都|大阪)府|.{2,3}県)(.*)$").matcher(address);
        return m.matches() && !m.group(2).isEmpty() ? m.group(2) : address;
    }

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
        String poiName = null;
        for (Place p : places) {
            if (decoded.contains(p.name)) {
                poiName = p.name;
                if (lat == null || lng == null) {
                    lat = p.latitude;
                    lng = p.longitude;
                }
                break;
            }
        }
        if (poiName == null) {
            Matcher name = Pattern.compile("/place/([^/@?]+)").matcher(decoded);
            if (name.find()) poiName = name.group(1).replace('+', ' ');
        }
        JsonObject o = obj("url", url);
        o.add("poiName", poiName == null ? JsonNull.INSTANCE : new JsonPrimitive(poiName));
        o.add("latitude", lat == null ? JsonNull.INSTANCE : new JsonPrimitive(lat));
        o.add("longitude", lng == null ? JsonNull.INSTANCE : new JsonPrimitive(lng));
        return o;
    }

    private Answer histories(Call c) {
        List<JsonObject> list = c.user.histories;
        switch (c.method) {
            case "GET":
                return ok(obj("histories", array(list)));
            case "POST":
            case "PUT": {
                JsonObject h = c.bodyObject().deepCopy();
                if (!h.has("type")) h.addProperty("type", "KEYWORD");
                h.addProperty("id", ids.getAndIncrement());
                h.addProperty("createdAt", System.currentTimeMillis());
                list.add(0, h);
                return ok(h);
            }
            case "DELETE": {
                String type = c.param("type");
                Double baseTime = number(c.param("baseTime"));
                list.removeIf(h -> (type == null || type.equals(string(h, "type", null)))
                        && (baseTime == null || h.get("createdAt").getAsLong() <= baseTime));
                return new Answer(204, null);
            }
            default:
                return null;
        }
    }

    private Answer visitCounts(Call c) {
        List<JsonObject> list = c.user.visitCounts;
        switch (c.method) {
            case "GET": {
                List<JsonObject> sorted = new ArrayList<>(list);
                sorted.sort((a, b) -> Long.compare(b.get("count").getAsLong(), a.get("count").getAsLong()) != 0
                        ? Long.compare(b.get("count").getAsLong(), a.get("count").getAsLong())
                        : Long.compare(a.get("id").getAsLong(), b.get("id").getAsLong()));
                Double lastId = number(c.param("lastId"));
                Double lastCount = number(c.param("lastCount"));
                if (lastId != null && lastCount != null) { // the page after (lastCount, lastId)
                    sorted.removeIf(v -> v.get("count").getAsLong() > lastCount
                            || v.get("count").getAsLong() == lastCount.longValue() && v.get("id").getAsLong() <= lastId);
                }
                Double count = number(c.param("count"));
                if (count != null && sorted.size() > count) sorted = sorted.subList(0, count.intValue());
                return ok(obj("visitCounts", array(withUserLocation(c.user, sorted))));
            }
            case "POST": {
                JsonObject b = c.bodyObject();
                Double lat = number(string(b, "latitude", null));
                Double lng = number(string(b, "longitude", null));
                String name = string(b, "name", "");
                for (JsonObject v : list) {
                    if (name.equals(string(v, "name", "")) && lat != null && lng != null
                            && distanceKm(lat, lng, v.get("latitude").getAsDouble(), v.get("longitude").getAsDouble()) < 0.05) {
                        v.addProperty("count", v.get("count").getAsLong() + 1);
                        v.addProperty("lastVisitedAt", System.currentTimeMillis());
                        return ok(v);
                    }
                }
                JsonObject v = b.deepCopy();
                v.addProperty("id", ids.getAndIncrement());
                v.addProperty("count", 1);
                v.addProperty("lastVisitedAt", System.currentTimeMillis());
                if (!v.has("address") && lat != null && lng != null) {
                    JsonArray a = reverseGeocode(lat, lng);
                    if (a.size() > 0) v.addProperty("address", string(a.get(0).getAsJsonObject(), "address", ""));
                }
                if (!v.has("name")) v.addProperty("name", "");
                list.add(v);
                return ok(v);
            }
            case "DELETE": {
                String id = c.param("id");
                Matcher m = Pattern.compile("/v1/(?:visit_counts|visits)/(\\d+)").matcher(c.path);
                if (m.matches()) id = m.group(1);
                String type = c.param("type", "locationType");
                final String target = id;
                if (target != null) list.removeIf(v -> target.equals(v.get("id").getAsString()));
                else if (type != null) list.removeIf(v -> type.equals(string(v, "locationType", null)));
                else list.clear();
                return new Answer(204, null);
            }
            default:
                return null;
        }
    }

    /** A visit at a user location carries that location ("userLocation"). */
    private List<JsonObject> withUserLocation(User user, List<JsonObject> visits) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : visits) {
            JsonObject copy = v.deepCopy();
            for (JsonObject u : user.userLocations) {
                if (v.has("latitude") && v.has("longitude") && distanceKm(v.get("latitude").getAsDouble(),
                        v.get("longitude").getAsDouble(), u.get("latitude").getAsDouble(), u.get("longitude").getAsDouble()) < 0.05) {
                    copy.add("userLocation", u.deepCopy());
                    break;
                }
            }
            out.add(copy);
        }
        return out;
    }

    private Answer userLocations(Call c) {
        List<JsonObject> list = c.user.userLocations;
        Matcher m = Pattern.compile("/v1/user_locations/([^/]+)").matcher(c.path);
        String id = m.matches() ? m.group(1) : c.param("id");
        switch (c.method) {
            case "GET": {
                String type = c.param("locationType", "type");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject u : list) if (type == null || type.equals(string(u, "locationType", null))) out.add(u);
                String sort = c.param("sort");
                if ("name".equalsIgnoreCase(sort)) out.sort(Comparator.comparing(u -> string(u, "name", "")));
                else if ("recent".equalsIgnoreCase(sort) || "updated".equalsIgnoreCase(sort)) {
                    out.sort((a, b) -> Long.compare(b.get("updatedAt").getAsLong(), a.get("updatedAt").getAsLong()));
                }
                return ok(obj("userLocations", array(out)));
            }
            case "POST": {
                JsonObject u = c.bodyObject().deepCopy();
                String type = string(u, "locationType", "FAVORITE");
                if (!u.has("latitude") || !u.has("longitude")) return error(400, "latitude and longitude");
                if (type.equals("HOME") || type.equals("OFFICE")) { // one home, one office
                    list.removeIf(o -> type.equals(string(o, "locationType", null)));
                } else if (!u.has("seqNumber")) {
                    int seq = 0;
                    for (JsonObject o : list) if (o.has("seqNumber")) seq = Math.max(seq, o.get("seqNumber").getAsInt());
                    u.addProperty("seqNumber", seq + 1);
                }
                u.addProperty("locationType", type);
                u.addProperty("id", ids.getAndIncrement());
                u.addProperty("updatedAt", System.currentTimeMillis());
                list.add(u);
                return ok(u);
            }
            case "PUT":
            case "PATCH":
                for (JsonObject u : list) {
                    if (u.get("id").getAsString().equals(id)) {
                        for (Map.Entry<String, JsonElement> e : c.bodyObject().entrySet()) {
                            if (!e.getKey().equals("id")) u.add(e.getKey(), e.getValue());
                        }
                        u.addProperty("updatedAt", System.currentTimeMillis());
                        return ok(u);
                    }
                }
                return error(404, "user location " + id);
            case "DELETE":
                if (id == null) return error(400, "id");
                return list.removeIf(u -> u.get("id").getAsString().equals(id)) ? new Answer(204, null) : error(404, "user location " + id);
            default:
                return null;
        }
    }

    // ---- car-maker session

    private Answer toyota(Call c) {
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

    // ---- radio

    private Answer radio(Call c) {
        String device = c.header("X-Pelvenia-Device-Id");
        if (device == null || device.isEmpty()) return error(400, "X-Pelvenia-Device-Id");
        List<String> recent = c.user.recentRadio.computeIfAbsent(device, k -> new CopyOnWriteArrayList<>());
        if (c.path.equals("/stations") || c.path.equals("/v1/stations")) {
            String area = c.param("area", "areaId");
            JsonArray list = new JsonArray();
            for (String[] s : radioStations) if (area == null || area.equals(s[2])) list.add(station(s));
            return ok(obj("stations", list));
        }
        if (c.path.equals("/recent") || c.path.equals("/v1/recent") || c.path.equals("/stations/recent")) {
            JsonArray list = new JsonArray();
            for (String id : recent) for (String[] s : radioStations) if (s[0].equals(id)) list.add(station(s));
            return ok(obj("stations", list));
        }
        Matcher m = Pattern.compile("(?:/v1)?(?:/stations/([^/]+))?/play").matcher(c.path);
        if (m.matches()) {
            String id = m.group(1) != null ? m.group(1) : c.param("stationId", "id");
            boolean known = false;
            for (String[] s : radioStations) known |= s[0].equals(id);
            if (!known) return error(404, "station " + id);
            recent.remove(id);
            recent.add(0, id);
            while (recent.size() > 10) recent.remove(recent.size() - 1);
            return new Answer(204, null);
        }
        return null;
    }

    private JsonObject station(String[] s) {
        return obj("id", s[0], "stationId", s[0], "name", s[1], "area", s[2], "genre", s[3],
                "logoUrl", baseUrl + "static/radio/" + s[0] + ".png");
    }

    // ---- music panels and preview stations

    private Answer music(Call c) {
        if (c.path.equals("/panels") || c.path.equals("/v1/panels") || c.path.equals("/panel")) {
            JsonArray panels = new JsonArray();
            for (String id : panelIds()) panels.add(panel(id));
            return ok(obj("panels", panels));
        }
        Matcher m = Pattern.compile("(?:/v1)?/panels?/([^/]+)").matcher(c.path);
        if (m.matches()) {
            return panelIds().contains(m.group(1)) ? ok(obj("panel", panel(m.group(1)))) : error(404, "panel " + m.group(1));
        }
        m = Pattern.compile("(?:/v1)?/stations?/([^/]+)(?:/preview)?").matcher(c.path);
        if (m.matches() || c.path.endsWith("/preview")) {
            String token = m.matches() ? m.group(1) : c.param("token");
            for (String[] row : music) {
                if (row[2].equals(token)) {
                    return ok(obj("station", obj("token", row[2], "title", row[3], "genre", row[4],
                            "coverUrl", baseUrl + "static/music/" + row[2] + ".png")));
                }
            }
            return error(404, "station " + token);
        }
        return null;
    }

    private List<String> panelIds() {
        List<String> ids = new ArrayList<>();
        for (String[] row : music) if (!ids.contains(row[0])) ids.add(row[0]);
        return ids;
    }

    private JsonObject panel(String id) {
        JsonArray items = new JsonArray();
        String title = id;
        for (String[] row : music) {
            if (!row[0].equals(id)) continue;
            title = row[1];
            items.add(obj("title", row[3], "coverUrl", baseUrl + "static/music/" + row[2] + ".png", "token", row[2]));
        }
        return obj("id", id, "title", title, "items", items);
    }

    private Answer lineMusic(Call c) {
        if (!c.path.equals("/v1/shop/user/ticket/state")) return null;
        // No ticket is sold here: the state is always "none held".
        JsonObject result = new JsonObject();
        result.add("displayMyTicket", JsonNull.INSTANCE);
        JsonObject o = new JsonObject();
        o.add("result", result);
        o.add("error", JsonNull.INSTANCE);
        return ok(o);
    }

    // ---- messenger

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
                account.addProperty("profileImageUrl", baseUrl + "static/messenger/" + bot + ".jpg?" + jpeg.length);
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
            if (device == null) device = c.header("X-Client-DeviceId");
            if (device == null) return error(400, "deviceId");
            JsonObject a = obj("sharedAccountBotId", "U" + UUID.randomUUID().toString().replace("-", ""),
                    "displayName", c.param("displayName") == null ? "" : c.param("displayName"), "deviceId", device, "state", "REGISTERED");
            u.sharedAccount = a;
            u.joinedGroup = null;
            return ok(a);
        }
        if (p.equals("/v3/shared_accounts/search")) {
            String device = c.param("deviceId");
            if (account == null || device != null && !device.equals(string(account, "deviceId", null))) return error(404, "no shared account");
            return ok(account);
        }
        Matcher m = Pattern.compile("/shared_accounts/(?:v2/)?([^/]+)(/.*)?").matcher(p);
        Matcher auto = Pattern.compile("/pelvenia_auto/shared_accounts/([^/]+)/auto_reply").matcher(p);
        if (auto.matches()) {
            if (!auto.group(1).equals(bot)) return error(404, "shared account " + auto.group(1));
            if (c.method.equals("PUT")) u.autoReply = "true".equals(c.param("isAutoReply"));
            return c.method.equals("PUT") ? new Answer(204, null) : ok(obj("isAutoReply", u.autoReply));
        }
        if (m.matches()) {
            if (!m.group(1).equals(bot)) return error(404, "shared account " + m.group(1));
            String rest = m.group(2) == null ? "" : m.group(2);
            switch (c.method + " " + rest.replaceAll("/group/[^/]+$", "/group/*").replaceAll("/hardwares/[^/]+/token$", "/hardwares/*/token")) {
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
                    for (JsonObject msg : u.messages) if (!msg.get("read").getAsBoolean()) count++;
                    return ok(obj("count", count));
                }
                case "PUT /hardwares/*/token": {
                    String token = c.param("notificationToken");
                    if (token == null) return error(400, "notificationToken");
                    u.pushTokens.put(rest.split("/")[2], token);
                    return new Answer(204, null);
                }
                case "GET /line_users/owner_connection":
                    return u.joinedGroup == null ? error(404, "not connected") : ok(obj("connected", true, "groupMid", u.joinedGroup));
                default:
                    return null;
            }
        }
        if (p.equals("/preset")) {
            return u.presets.isEmpty() ? error(404, "no preset") : ok(u.presets.get(0));
        }
        if (p.equals("/preset/messages") && c.method.equals("GET")) {
            String type = c.param("type");
            String context = c.param("context");
            JsonArray list = new JsonArray();
            for (JsonObject pr : u.presets) {
                if ((context == null || context.equals(string(pr, "context", null)))
                        && (type == null || type.equals(string(pr, "type", type)))) {
                    list.add(pr);
                }
            }
            return ok(list);
        }
        if (p.equals("/preset/messages") && c.method.equals("POST")) {
            String message = c.param("message");
            if (message == null || message.trim().isEmpty()) return error(400, "message");
            for (String w : ngWords) if (message.contains(w)) return error(400, "ng word");
            JsonObject pr = obj("id", ids.getAndIncrement(), "context", c.param("context") == null ? "driving" : c.param("context"),
                    "message", message);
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
            if (u.presets.isEmpty() || account == null || u.joinedGroup == null) return error(409, "nothing to send");
            JsonObject sent = u.presets.get(0).deepCopy();
            sent.addProperty("groupMid", u.joinedGroup);
            sent.addProperty("sentAt", System.currentTimeMillis());
            u.sentPresets.add(sent);
            return new Answer(204, null);
        }
        if (p.equals("/user_dictionary_count")) {
            return ok(obj("count", u.presets.size()));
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
                if (!name.isEmpty() && (keyword == null || name.contains(keyword) || keyword.contains(name))) list.add(name);
            }
            return ok(obj("readableNames", list));
        }
        return null;
    }

    private JsonObject group(String mid) {
        for (String[] g : lineGroups) {
            if (g[1].equals(mid)) return obj("groupMid", g[1], "name", g[2], "memberCount", Integer.parseInt(g[3]));
        }
        return null;
    }

    // ---- notifications

    /** Adds a notification message for the signed-in account of that token (a run or a test uses it). */
    public void addNotification(String accessToken, String title, String contentUrl, String filter) {
        String key = auth == null ? null : auth.accountOf(accessToken);
        User u = users.computeIfAbsent(key == null ? accessToken : key, k -> new User());
        u.messages.add(0, obj("id", String.valueOf(ids.getAndIncrement()), "title", title, "contentUrl", contentUrl,
                "filter", filter, "read", false, "createdAt", System.currentTimeMillis()));
    }

    private Answer notifications(Call c) {
        User u = c.user;
        String p = c.path.substring("/api/v1/notifications".length());
        if (p.equals("/line-message/unchecked") || p.equals("/message/unchecked")) {
            boolean line = p.startsWith("/line");
            JsonArray list = new JsonArray();
            for (JsonObject msg : u.messages) {
                if (!msg.get("read").getAsBoolean() && line == "line-message".equals(string(msg, "filter", null))) list.add(msg);
            }
            return ok(meta(obj("messages", list)));
        }
        if (p.equals("/subscriptions/devices") || p.equals("/subscriptions")) {
            String device = c.param("deviceId");
            if (device == null) return error(400, "deviceId");
            String ext = c.param("extensionId");
            if (c.method.equals("PUT")) {
                JsonObject s = c.bodyObject().deepCopy();
                u.subscriptions.put(device + "|" + string(s, "extensionId", ""), s);
                return ok(meta(null));
            }
            List<JsonObject> found = new ArrayList<>();
            for (Map.Entry<String, JsonObject> e : u.subscriptions.entrySet()) {
                if (e.getKey().startsWith(device + "|") && (ext == null || e.getKey().equals(device + "|" + ext))) found.add(e.getValue());
            }
            if (p.equals("/subscriptions/devices") || ext != null) {
                JsonObject s = found.isEmpty() ? obj("deviceId", device, "extensionId", ext == null ? "" : ext, "subscribed", true) : found.get(0);
                return ok(meta(obj("subscription", s)));
            }
            return ok(meta(obj("subscriptions", array(found))));
        }
        if (p.equals("/sound")) {
            String device = c.param("deviceId");
            if (device == null) return error(400, "deviceId");
            String key = device + "|" + c.param("extensionId");
            if (c.method.equals("PUT")) {
                u.sounds.put(key, c.bodyObject().deepCopy());
                return ok(meta(null));
            }
            JsonObject s = u.sounds.get(key);
            return ok(meta(obj("sound", s == null ? obj("deviceId", device, "enabled", true) : s)));
        }
        if (p.equals("/messages")) {
            String filter = c.param("filter");
            JsonArray list = new JsonArray();
            for (JsonObject msg : u.messages) if (filter == null || filter.equals(string(msg, "filter", null))) list.add(msg);
            return ok(meta(obj("messages", list, "cursor", JsonNull.INSTANCE)));
        }
        if (p.equals("/messages/count")) {
            String filter = c.param("filter");
            int count = 0;
            for (JsonObject msg : u.messages) {
                if (!msg.get("read").getAsBoolean() && (filter == null || filter.equals(string(msg, "filter", null)))) count++;
            }
            return ok(meta(obj("count", count)));
        }
        Matcher m = Pattern.compile("/messages/([^/]+)").matcher(p);
        if (m.matches() && c.method.equals("PUT")) {
            String id = Http.decode(m.group(1));
            for (JsonObject msg : u.messages) {
                if (id.equals(string(msg, "id", null))) {
                    msg.addProperty("read", true);
                    return ok(meta(null));
                }
            }
            return error(404, "message " + id);
        }
        if (p.equals("/companion/readall") && c.method.equals("PUT")) {
            for (JsonObject msg : u.messages) msg.addProperty("read", true);
            return ok(meta(null));
        }
        return null;
    }

    private static JsonObject meta(JsonObject result) {
        JsonObject o = new JsonObject();
        o.add("meta", obj("success", true));
        if (result != null) o.add("result", result);
        return o;
    }

    // ---- calendar (providers, accounts, link, primary, device on/off)

    private Answer calendar(Call c) {
        User u = c.user;
        String p = c.path.substring("/api/pims/calendar".length());
        String device = c.param("deviceId");
        String client = c.param("clientId");
        switch (p) {
            case "/provider": {
                JsonArray list = new JsonArray();
                list.add(obj("provider", "google", "name", "Google"));
                list.add(obj("provider", "icloud", "name", "iCloud"));
                return ok(status(list));
            }
            case "/account":
                if (c.method.equals("DELETE")) {
                    String id = c.param("providerId");
                    boolean removed = u.calendarAccounts.removeIf(a -> string(a, "providerId", "").equals(id));
                    u.primaryCalendars.remove(String.valueOf(id));
                    return removed ? ok(status(null)) : error(404, "account " + id);
                }
                return ok(status(array(u.calendarAccounts)));
            case "/link": {
                if (c.method.equals("DELETE")) return calendarUnlink(c);
                String provider = c.param("provider");
                String providerId = c.param("providerId", "email");
                String code = c.param("authCode", "code", "authorizationCode", "accessToken");
                if (provider == null || providerId == null || code == null) return error(400, "provider, providerId and code");
                u.calendarAccounts.removeIf(a -> string(a, "providerId", "").equals(providerId));
                u.calendarAccounts.add(obj("provider", provider, "providerId", providerId));
                return ok(status(null));
            }
            case "/calendar": {
                JsonArray general = new JsonArray();
                JsonArray primary = new JsonArray();
                for (JsonObject a : u.calendarAccounts) {
                    for (JsonObject cal : calendars(a)) {
                        boolean isPrimary = cal.get("id").getAsString().equals(u.primaryCalendars.get(string(a, "providerId", "")));
                        cal.addProperty("primary", isPrimary);
                        (isPrimary ? primary : general).add(cal);
                    }
                }
                String provider = c.param("provider");
                if (provider != null) {
                    JsonArray list = new JsonArray();
                    for (JsonElement e : general) if (provider.equals(string(e.getAsJsonObject(), "provider", null))) list.add(e);
                    for (JsonElement e : primary) if (provider.equals(string(e.getAsJsonObject(), "provider", null))) list.add(e);
                    return ok(status(list));
                }
                return ok(status(obj("general", general, "primary", primary)));
            }
            case "/primary": {
                if (c.method.equals("GET")) {
                    JsonArray google = new JsonArray();
                    JsonArray naver = new JsonArray();
                    for (JsonObject a : u.calendarAccounts) {
                        for (JsonObject cal : calendars(a)) {
                            if (cal.get("id").getAsString().equals(u.primaryCalendars.get(string(a, "providerId", "")))) {
                                ("google".equals(string(a, "provider", null)) ? google : naver).add(cal);
                            }
                        }
                    }
                    return ok(status(obj("google", google, "naver", naver)));
                }
                String providerId = c.param("providerId");
                String calendarId = c.param("calendarId", "id");
                if (providerId == null || calendarId == null) return error(400, "providerId and calendarId");
                for (JsonObject a : u.calendarAccounts) {
                    if (string(a, "providerId", "").equals(providerId)) {
                        u.primaryCalendars.put(providerId, calendarId);
                        return ok(status(null));
                    }
                }
                return error(404, "account " + providerId);
            }
            case "/device-on":
                if (c.method.equals("GET")) return ok(status(array(u.calendarDevicesOn)));
                if (device == null) return error(400, "deviceId");
                u.calendarDevicesOn.remove(device);
                if (!"false".equals(c.param("on", "enable", "enabled")) && !c.method.equals("DELETE")) u.calendarDevicesOn.add(device);
                return ok(status(null));
            case "/device":
                if (device == null) return error(400, "deviceId");
                if (c.method.equals("DELETE")) u.calendarDevicesOn.remove(device);
                return ok(status(obj("deviceId", device, "on", u.calendarDevicesOn.contains(device))));
            case "/client":
            case "/client-status":
                if (client == null) return error(400, "clientId");
                if (!c.method.equals("GET")) u.calendarClients.put(client, !"false".equals(c.param("active", "enable")));
                return ok(status(obj("active", u.calendarClients.getOrDefault(client, false))));
            default:
                return null;
        }
    }

    private Answer calendarUnlink(Call c) {
        String providerId = c.param("providerId", "email");
        boolean removed = c.user.calendarAccounts.removeIf(a -> string(a, "providerId", "").equals(providerId));
        c.user.primaryCalendars.remove(String.valueOf(providerId));
        return removed ? ok(status(null)) : error(404, "account " + providerId);
    }

    /** The calendars of a linked account: the account's own one and a holiday calendar. */
    private static List<JsonObject> calendars(JsonObject account) {
        String provider = string(account, "provider", "");
        String providerId = string(account, "providerId", "");
        List<JsonObject> list = new ArrayList<>();
        list.add(obj("id", providerId + "#main", "name", providerId, "provider", provider, "providerId", providerId));
        list.add(obj("id", providerId + "#holidays", "name", "日本の祝日", "provider", provider, "providerId", providerId));
        return list;
    }

    private static JsonObject status(JsonElement result) {
        JsonObject o = obj("status", "success");
        if (result != null) o.add("result", result);
        return o;
    }

    // ---- helpers

    private static Answer ok(Object json) {
        return new Answer(200, json);
    }

    private static Answer error(int status, String message) {
        JsonObject o = obj("code", status, "message", message);
        o.add("meta", obj("success", false, "error", message));
        o.addProperty("status", "fail");
        return new Answer(status, o);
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
    static List<String[]> tsv(String name) {
        List<String[]> rows = new ArrayList<>();
        for (String line : Http.resource(name).split("\n")) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            rows.add(line.replace("\r", "").split("\t", -1));
        }
        return rows;
    }
}
