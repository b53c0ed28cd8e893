// Local server program (test class path): working replacements of the command-list API, the tracking-log endpoint and the notice pages.
package localservers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import static localservers.GatewayServer.obj;

/**
 * On one plain-http port:
 * <ul>
 * <li>the command list (app-server gateway): pelvenia-app-jp/pelvenia-app-jp/getTitle?app=auto →
 *   {"status":"success","result":{"title"}}; getCategories (body: [{deviceId, ...}]) → {"status","result":[{"categoryId",
 *   "title","imageUrl","dimmedImageUrl"}]}; getCommands (body: {categoryIds..., devices}) → the same with
 *   "groups":[{"title","commands":[{"recommendationQuery","newBadgeDate"}]}]. The signed query (msgpad, md)
 *   is required but its signature is accepted as the code sends it.</li>
 * <li>tracking: POST /event and /error, bodies JSON, deflated when large (Content-Encoding: deflate); 200,
 *   400 for a body that is not JSON. {@link #trackingEvents()} and {@link #trackingErrors()} give what came.</li>
 * <li>notice: notice/board (list), notice/board/{id}, notice/help, notice/terms (HTML pages);
 *   notice/app-info?version= → {"latestVersion","minimumVersion","updateRequired","updateAvailable","marketUrl"};
 *   notice/notices[?since=id] → {"notices":[{"id","date","title","url"}]}.</li>
 * </ul>
 */
public final class AppServers {
    private static final String COMMAND_PREFIX = "/pelvenia-app-jp/pelvenia-app-jp/";
    private final List<JsonElement> events = new CopyOnWriteArrayList<>();
    private final List<JsonElement> errors = new CopyOnWriteArrayList<>();
    private final List<String[]> commands = GatewayServer.tsv("commands.tsv");
    private final List<String[]> notices = GatewayServer.tsv("notices.tsv");
    private final Map<String, String> appInfo = new LinkedHashMap<>();
    private volatile String baseUrl = "/";

    AppServers() {
        for (String[] row : GatewayServer.tsv("app-info.tsv")) appInfo.put(row[0], row[1]);
    }

    void register(HttpServer server, String baseUrl) {
        this.baseUrl = baseUrl;
        server.createContext(COMMAND_PREFIX, this::commandList);
        server.createContext("/event", ex -> tracking(ex, events));
        server.createContext("/error", ex -> tracking(ex, errors));
        server.createContext("/notice/", this::notice);
        server.createContext("/static/", GatewayServer::image);
    }

    /** The tracking events received so far (each posted JSON document). */
    public List<JsonElement> trackingEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    /** The tracking error logs received so far (each posted JSON document, {"logs":[...]}). */
    public List<JsonElement> trackingErrors() {
        return Collections.unmodifiableList(new ArrayList<>(errors));
    }

    // ---- command list

    private void commandList(HttpExchange ex) throws IOException {
        String api = ex.getRequestURI().getPath().substring(COMMAND_PREFIX.length());
        Map<String, String> query = Http.query(ex);
        String body = Http.bodyText(ex);
        boolean signed = query.containsKey("msgpad") && query.containsKey("md");
        if (!signed && !"auto".equals(query.get("app"))) {
            Http.json(ex, 401, obj("status", "unauthorized", "message", "msgpad and md are required"));
            return;
        }
        switch (api) {
            case "getTitle":
                Http.json(ex, 200, obj("status", "success", "result", obj("title", titleOfToday())));
                return;
            case "getCategories": {
                JsonArray result = new JsonArray();
                for (String id : categoryIds()) result.add(category(id, false));
                Http.json(ex, 200, obj("status", "success", "result", result));
                return;
            }
            case "getCommands": {
                Set<String> wanted = new LinkedHashSet<>();
                collectStrings(Http.json(body), wanted);
                JsonArray result = new JsonArray();
                for (String id : categoryIds()) if (wanted.contains(id)) result.add(category(id, true));
                Http.json(ex, 200, obj("status", "success", "result", result));
                return;
            }
            default:
                Http.json(ex, 404, obj("status", "not_found"));
        }
    }

    /** The briefing title names the category with the newest badge. */
    private String titleOfToday() {
        String[] newest = null;
        for (String[] row : commands) {
            if (!row[4].equals("-") && (newest == null || row[4].compareTo(newest[4]) > 0)) newest = row;
        }
        return newest == null ? "話しかけてみましょう" : "「" + newest[3] + "」と話しかけてみましょう";
    }

    private List<String> categoryIds() {
        List<String> ids = new ArrayList<>();
        for (String[] row : commands) if (!ids.contains(row[0])) ids.add(row[0]);
        return ids;
    }

    private JsonObject category(String id, boolean withGroups) {
        String title = id;
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (String[] row : commands) {
            if (!row[0].equals(id)) continue;
            title = row[1];
            JsonObject command = obj("recommendationQuery", row[3], "newBadgeDate", row[4].equals("-") ? null : row[4]);
            groups.computeIfAbsent(row[2], k -> new JsonArray()).add(command);
        }
        JsonObject o = obj("categoryId", id, "title", title, "imageUrl", baseUrl + "static/command/" + id + ".png",
                "dimmedImageUrl", baseUrl + "static/command/" + id + "-dimmed.png");
        if (withGroups) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) list.add(obj("title", g.getKey(), "commands", g.getValue()));
            o.add("groups", list);
        }
        return o;
    }

    private static void collectStrings(JsonElement e, Set<String> out) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonPrimitive()) out.add(e.getAsString());
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collectStrings(x, out);
        else for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) collectStrings(x.getValue(), out);
    }

    // ---- tracking

    private static void tracking(HttpExchange ex, List<JsonElement> into) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            Http.empty(ex, 405);
            return;
        }
        String text = Http.bodyText(ex);
        JsonElement json;
        try {
            json = com.google.gson.JsonParser.parseString(text);
        } catch (RuntimeException e) {
            json = null;
        }
        if (json == null || !(json.isJsonObject() || json.isJsonArray())) {
            Http.json(ex, 400, obj("message", "body is not JSON"));
            return;
        }
        into.add(json);
        Http.json(ex, 200, obj("result", "ok"));
    }

    // ---- notice pages and app info

    private void notice(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/notice/".length());
        Map<String, String> query = Http.query(ex);
        if (path.equals("board")) {
            StringBuilder list = new StringBuilder("<ul>");
            for (String[] n : notices) {
                list.append("<li><a href=\"").append(baseUrl).append("notice/board/").append(n[0]).append("\">")
                        .append(n[1]).append(" ").append(escape(n[2])).append("</a></li>");
            }
            Http.html(ex, 200, page("お知らせ", list.append("</ul>").toString()));
        } else if (path.startsWith("board/")) {
            String id = path.substring("board/".length());
            for (String[] n : notices) {
                if (n[0].equals(id)) {
                    Http.html(ex, 200, page(n[2], "<p>" + n[1] + "</p><p>" + escape(n[3]) + "</p>"));
                    return;
                }
            }
            Http.html(ex, 404, page("Not found", "<p>" + escape(id) + "</p>"));
        } else if (path.equals("help")) {
            StringBuilder list = new StringBuilder("<ul>");
            for (String id : categoryIds()) {
                JsonObject c = category(id, true);
                list.append("<li>").append(escape(c.get("title").getAsString())).append("</li>");
            }
            Http.html(ex, 200, page("ヘルプ", "<p>話しかけられること:</p>" + list.append("</ul>")));
        } else if (path.equals("terms")) {
            Http.html(ex, 200, page("利用規約", "<p>ローカルの利用規約ページです。</p>"));
        } else if (path.equals("app-info")) {
            String version = query.getOrDefault("version", "0");
            String latest = appInfo.get("latestVersion");
            String minimum = appInfo.get("minimumVersion");
            Http.json(ex, 200, obj("latestVersion", latest, "minimumVersion", minimum,
                    "updateRequired", compareVersions(version, minimum) < 0,
                    "updateAvailable", compareVersions(version, latest) < 0, "marketUrl", appInfo.get("marketUrl")));
        } else if (path.equals("notices")) {
            long since = parseLong(query.get("since"));
            JsonArray list = new JsonArray();
            for (String[] n : notices) {
                if (parseLong(n[0]) > since) {
                    list.add(obj("id", n[0], "date", n[1], "title", n[2], "url", baseUrl + "notice/board/" + n[0]));
                }
            }
            Http.json(ex, 200, obj("notices", list));
        } else if (path.matches("[a-z_]+")) { // another board category
            Http.html(ex, 200, page(path, "<p>" + escape(path) + "</p>"));
        } else {
            Http.html(ex, 404, page("Not found", ""));
        }
    }

    /** Compares dotted versions numerically: 1.10.0 > 1.9.2. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? parseLong(x[i].replaceAll("\\D.*", "")) : 0;
            long q = i < y.length ? parseLong(y[i].replaceAll("\\D.*", "")) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static long parseLong(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
