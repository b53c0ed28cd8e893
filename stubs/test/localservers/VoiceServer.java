// Local server program (test class path): plain stand-in of the voice (CIC) server; answers events with the directives a run or a test queued, and plays music from its data.
package localservers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The voice server: GET ping (204), GET v1/directives (the downchannel, a multipart stream held open),
 * POST v1/events (the replies queued for that event, else the server's own answer, else 204), POST
 * v1/capabilities (204), and the device-management POSTs under api/v1/user (200 with a token the auth server
 * issued, else 401).
 * <p>
 * Its own answers play music from localservers/data/music.tsv: PlaybackController.PlayCommandIssued of a token
 * the file holds gets AudioPlayer.Play of the local stream and TemplateRuntime.RenderPlayerInfo with the title
 * and artist; NextCommandIssued / PreviousCommandIssued move along the tracks of the panel that plays (the
 * token in the event's AudioPlayer.PlaybackState context); Pause/ResumeCommandIssued get PlaybackController
 * Pause/Resume. The stream (served on the plain-http port) is an endless 8 kHz 8-bit mono WAV, a 440 Hz tone:
 * three seconds at once, then in real time until the player lets go, as a radio or music stream goes on.
 * <p>
 * A test queues replies by event name ("Namespace.Name", or the bare name):
 * <pre>
 *   servers.voice().enqueue("SpeechRecognizer.Recognize", new VoiceServer.Reply()
 *       .directive("SpeechRecognizer", "ShowRecognizedText", "{\"text\":\"hello\"}")
 *       .speak("hello", mp3Bytes));
 *   servers.voice().enqueueOnDownchannel("SpeechRecognizer.Recognize", new VoiceServer.Reply()
 *       .directive("SpeechRecognizer", "StopCapture", "{\"recognizedText\":\"hello\"}"));
 * </pre>
 * A reply's directives without a dialogRequestId get the event's; each gets a fresh messageId when it has none.
 */
public final class VoiceServer {
    static final String JSON = "application/json; charset=UTF-8";
    static final String BINARY = "application/octet-stream";
    private static final Reply CLOSE = new Reply();

    private final Map<String, ConcurrentLinkedQueue<Reply>> eventReplies = new ConcurrentHashMap<>();
    private final Map<String, ConcurrentLinkedQueue<Reply>> downchannelReplies = new ConcurrentHashMap<>();
    private final List<BlockingQueue<Reply>> downchannels = new CopyOnWriteArrayList<>();
    private final Map<BlockingQueue<Reply>, String> downchannelTokens = new ConcurrentHashMap<>();
    private final List<String[]> music = GatewayServer.tsv("music.tsv");
    private final List<Event> events = new CopyOnWriteArrayList<>();
    private final List<String> capabilities = new CopyOnWriteArrayList<>();
    private final Object eventLock = new Object();
    private volatile AuthServer auth;
    private volatile String streamUrl;

    /** What a server reply holds: directive parts (JSON) and binary parts (a bare-uuid Content-ID). */
    public static final class Reply {
        final List<JsonObject> directives = new ArrayList<>();
        final List<String[]> binaryIds = new ArrayList<>();
        final List<byte[]> binaries = new ArrayList<>();
        final List<Integer> order = new ArrayList<>(); // 0 = directive, 1 = binary, in the order added

        /** Adds a directive {"directive":{"header":{namespace,name,...},"payload":payloadJson}}. */
        public Reply directive(String namespace, String name, String payloadJson) {
            JsonObject header = new JsonObject();
            header.addProperty("namespace", namespace);
            header.addProperty("name", name);
            JsonObject directive = new JsonObject();
            directive.add("header", header);
            directive.add("payload", Http.json(payloadJson));
            JsonObject part = new JsonObject();
            part.add("directive", directive);
            directives.add(part);
            order.add(0);
            return this;
        }

        /** Adds a binary part (mp3) with header Content-ID: contentId (a lowercase uuid, no angle brackets). */
        public Reply audio(String contentId, byte[] mp3) {
            binaryIds.add(new String[]{contentId});
            binaries.add(mp3);
            order.add(1);
            return this;
        }

        /** SpeechSynthesizer.Speak of text whose audio follows as a binary part (url "cid:uuid"). */
        public Reply speak(String text, byte[] mp3) {
            String id = UUID.randomUUID().toString();
            JsonObject payload = new JsonObject();
            payload.addProperty("format", "AUDIO_MPEG");
            payload.addProperty("url", "cid:" + id);
            payload.addProperty("token", UUID.randomUUID().toString());
            payload.addProperty("ttsLang", "ja");
            payload.addProperty("contentType", "audio/mpeg");
            payload.addProperty("ttsText", text);
            directive("SpeechSynthesizer", "Speak", payload.toString());
            return audio(id, mp3);
        }
    }

    /** An event as received: its name, the event JSON (context + event) and the attachment bytes, if any. */
    public static final class Event {
        public final String namespace;
        public final String name;
        public final String dialogRequestId;
        public final JsonObject json;
        public final byte[] attachment;

        Event(JsonObject json, byte[] attachment) {
            this.json = json;
            this.attachment = attachment;
            JsonObject header = json.has("event") && json.get("event").isJsonObject()
                    && json.getAsJsonObject("event").has("header")
                    ? json.getAsJsonObject("event").getAsJsonObject("header") : new JsonObject();
            this.namespace = string(header, "namespace");
            this.name = string(header, "name");
            this.dialogRequestId = string(header, "dialogRequestId");
        }

        public String fullName() {
            return namespace + "." + name;
        }

        public JsonObject payload() {
            JsonObject event = json.getAsJsonObject("event");
            return event != null && event.has("payload") && event.get("payload").isJsonObject()
                    ? event.getAsJsonObject("payload") : new JsonObject();
        }
    }

    // ---- the API a run or a test uses

    /** Queues a reply for the next event of that name ("Namespace.Name" or the bare name). */
    public void enqueue(String eventName, Reply reply) {
        eventReplies.computeIfAbsent(eventName, k -> new ConcurrentLinkedQueue<>()).add(reply);
    }

    /** Queues a reply sent on the downchannel as soon as the next event of that name starts arriving. */
    public void enqueueOnDownchannel(String eventName, Reply reply) {
        downchannelReplies.computeIfAbsent(eventName, k -> new ConcurrentLinkedQueue<>()).add(reply);
    }

    /** Sends a reply on every open downchannel now. */
    public void sendOnDownchannel(Reply reply) {
        for (BlockingQueue<Reply> q : downchannels) q.add(reply);
    }

    /** Sends a reply on the open downchannels of that device (the device its access token was issued to). */
    void sendOnDevice(String deviceId, Reply reply) {
        for (Map.Entry<BlockingQueue<Reply>, String> e : downchannelTokens.entrySet()) {
            if (auth != null && Objects.equals(deviceId, auth.deviceOf(e.getValue()))) e.getKey().add(reply);
        }
    }

    /** The URL of the local stream, on the plain-http port. */
    public String streamUrl() {
        return streamUrl;
    }

    /**
     * AudioPlayer.Play of the local stream under that token and TemplateRuntime.RenderPlayerInfo of it: the
     * title, the artist (titleSubText1), the provider (headerText, which the player screen tells apart) and
     * whether the previous and next controls go anywhere.
     */
    Reply play(String token, String title, String artist, String provider, boolean previous, boolean next) {
        JsonObject stream = GatewayServer.obj("beginAtInMilliseconds", 0, "token", token, "url", streamUrl, "urlPlayable", true);
        JsonObject item = GatewayServer.obj("audioItemId", token, "stream", stream, "type", "music", "headerText", provider,
                "titleText", title, "titleSubText1", artist);
        JsonArray controls = new JsonArray();
        controls.add(GatewayServer.obj("type", "BUTTON", "name", "PREVIOUS", "enabled", previous, "selected", false));
        controls.add(GatewayServer.obj("type", "BUTTON", "name", "NEXT", "enabled", next, "selected", false));
        JsonArray items = new JsonArray();
        items.add(GatewayServer.obj("headerText", provider, "titleText", title, "titleSubText1", artist,
                "showAdultIcon", false, "token", token));
        return new Reply()
                .directive("AudioPlayer", "Play", GatewayServer.obj("audioItem", item, "playBehavior", "REPLACE_ALL").toString())
                .directive("TemplateRuntime", "RenderPlayerInfo", GatewayServer.obj("displayType", "single",
                        "playerId", provider, "playableItems", items, "controls", controls,
                        "provider", GatewayServer.obj("name", provider)).toString());
    }

    /** Number of open downchannels. */
    public int openDownchannels() {
        return downchannels.size();
    }

    /** Closes the open downchannels (the client reconnects). */
    public void closeDownchannels() {
        for (BlockingQueue<Reply> q : downchannels) q.add(CLOSE);
    }

    /** The events received so far, oldest first. */
    public List<Event> events() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    /** Waits for an event of that name ("Namespace.Name" or bare), returning it or null after the timeout. */
    public Event awaitEvent(String eventName, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (eventLock) {
            while (true) {
                for (Event e : events) if (matches(e, eventName)) return e;
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                eventLock.wait(left);
            }
        }
    }

    /** The capability documents posted so far. */
    public List<String> capabilities() {
        return Collections.unmodifiableList(new ArrayList<>(capabilities));
    }

    /** Forgets queued replies and received events. */
    public void reset() {
        eventReplies.clear();
        downchannelReplies.clear();
        events.clear();
        capabilities.clear();
    }

    // ---- server side

    void register(HttpServer server, AuthServer auth) {
        this.auth = auth;
        server.createContext("/ping", ex -> Http.empty(ex, 204));
        server.createContext("/v1/directives", this::downchannel);
        server.createContext("/v1/events", this::event);
        server.createContext("/v1/capabilities", ex -> {
            capabilities.add(Http.bodyText(ex));
            Http.empty(ex, 204);
        });
        server.createContext("/api/v1/user/devices/unbind", this::deviceManagement);
        server.createContext("/api/v1/user/device/reset", this::deviceManagement);
        server.createContext("/api/v1/user/device/resetUnbind", this::deviceManagement);
    }

    /** Serves the stream at stream.wav on that (plain-http) server. */
    void serveStream(HttpServer server, String baseUrl) {
        server.createContext("/stream.wav", VoiceServer::stream);
        streamUrl = baseUrl + "stream.wav";
    }

    void close() {
        closeDownchannels();
    }

    private static boolean matches(Event e, String eventName) {
        return eventName.equals(e.fullName()) || eventName.equals(e.name);
    }

    private void downchannel(HttpExchange ex) throws IOException {
        if (!"GET".equals(ex.getRequestMethod())) {
            Http.empty(ex, 405);
            return;
        }
        String boundary = "downchannel-" + UUID.randomUUID();
        BlockingQueue<Reply> queue = new LinkedBlockingQueue<>();
        downchannels.add(queue);
        downchannelTokens.put(queue, String.valueOf(Http.token(ex)));
        try {
            ex.getResponseHeaders().set("Content-Type", "multipart/related; boundary=" + boundary);
            ex.sendResponseHeaders(200, 0);
            OutputStream out = ex.getResponseBody();
            out.flush();
            while (true) {
                Reply reply = queue.poll(1, TimeUnit.SECONDS);
                if (reply == CLOSE) break;
                if (reply == null) continue;
                out.write(multipart(boundary, reply, ""));
                out.flush();
            }
        } catch (InterruptedException | IOException e) {
            // the client went away or the server stops
        } finally {
            downchannels.remove(queue);
            downchannelTokens.remove(queue);
            ex.close();
        }
    }

    private void event(HttpExchange ex) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = boundary(contentType);
        if (boundary == null) {
            Http.empty(ex, 400);
            return;
        }
        // Read the parts as they stream in, so the event is known (and the downchannel answers it)
        // while a recognize event's audio is still being sent.
        MultipartReader reader = new MultipartReader(ex.getRequestBody(), boundary);
        JsonObject json = null;
        ByteArrayOutputStream attachment = null;
        Event started = null;
        for (MultipartReader.Part part; (part = reader.next()) != null; ) {
            if (json == null && !"attachment".equals(part.name) && isJson(part)) {
                json = Http.json(new String(part.readAll(), StandardCharsets.UTF_8));
                started = new Event(json, null);
                answerOnDownchannel(started);
            } else {
                if (attachment == null) attachment = new ByteArrayOutputStream();
                part.copyTo(attachment);
            }
        }
        if (json == null) {
            Http.empty(ex, 400);
            return;
        }
        Event event = new Event(json, attachment == null ? null : attachment.toByteArray());
        synchronized (eventLock) {
            events.add(event);
            eventLock.notifyAll();
        }
        Reply reply = poll(eventReplies, event);
        if (reply == null) reply = answer(event);
        if (reply == null) {
            Http.empty(ex, 204);
            return;
        }
        String replyBoundary = "event-" + UUID.randomUUID();
        Http.send(ex, 200, "multipart/related; boundary=" + replyBoundary,
                multipart(replyBoundary, reply, event.dialogRequestId));
    }

    /** The server's own answer to an event that no reply was queued for, or null. */
    private Reply answer(Event event) {
        if (!"PlaybackController".equals(event.namespace)) return null;
        switch (event.name) {
            case "PlayCommandIssued":
                return playMusic(string(event.payload(), "token"), 0);
            case "NextCommandIssued":
                return playMusic(playingToken(event), 1);
            case "PreviousCommandIssued":
                return playMusic(playingToken(event), -1);
            case "PauseCommandIssued":
                return new Reply().directive("PlaybackController", "Pause", "{}");
            case "ResumeCommandIssued":
                return new Reply().directive("PlaybackController", "Resume", "{}");
            default:
                return null;
        }
    }

    /** Plays the track of music.tsv [step] places from the one with that token, in its panel; null past either end or for a token it does not hold. */
    private Reply playMusic(String token, int step) {
        String[] from = null;
        for (String[] row : music) if (row[3].equals(token) && !token.equals("-")) from = row;
        if (from == null) return null;
        List<String[]> panel = new ArrayList<>();
        for (String[] row : music) if (row[1].equals(from[1]) && !row[3].equals("-")) panel.add(row);
        int i = panel.indexOf(from) + step;
        if (i < 0 || i >= panel.size()) return null;
        String[] row = panel.get(i);
        return play(row[3], row[2], row[4].equals("-") ? "" : row[4], "LINE MUSIC", i > 0, i < panel.size() - 1);
    }

    /** The token of the stream the event's AudioPlayer.PlaybackState context holds, or null. */
    private static String playingToken(Event event) {
        JsonElement context = event.json.get("context");
        if (context == null || !context.isJsonArray()) return null;
        for (JsonElement e : context.getAsJsonArray()) {
            JsonObject c = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            JsonObject header = c.has("header") && c.get("header").isJsonObject() ? c.getAsJsonObject("header") : new JsonObject();
            JsonObject payload = c.has("payload") && c.get("payload").isJsonObject() ? c.getAsJsonObject("payload") : new JsonObject();
            if ("AudioPlayer".equals(string(header, "namespace")) && "PlaybackState".equals(string(header, "name"))
                    && payload.has("stream") && payload.get("stream").isJsonObject()) {
                return string(payload.getAsJsonObject("stream"), "token");
            }
        }
        return null;
    }

    /** The endless tone: a WAV header, three seconds at once, then a tenth of a second each tenth of a second. */
    private static void stream(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.sendResponseHeaders(200, 0);
        ByteBuffer wav = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(Integer.MAX_VALUE).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(Integer.MAX_VALUE - 36);
        byte[] second = new byte[8000];
        for (int i = 0; i < second.length; i++) second[i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000));
        try (OutputStream out = ex.getResponseBody()) {
            out.write(wav.array());
            for (int i = 0; i < 3; i++) out.write(second);
            while (true) {
                out.write(second, 0, 800);
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            // the player closed the stream, or the server stops
        }
    }

    private void answerOnDownchannel(Event event) {
        Reply reply = poll(downchannelReplies, event);
        if (reply == null) return;
        Reply filled = new Reply();
        for (int i = 0, d = 0, b = 0; i < reply.order.size(); i++) {
            if (reply.order.get(i) == 0) {
                filled.directives.add(withIds(reply.directives.get(d++), event.dialogRequestId));
                filled.order.add(0);
            } else {
                filled.binaryIds.add(reply.binaryIds.get(b));
                filled.binaries.add(reply.binaries.get(b++));
                filled.order.add(1);
            }
        }
        sendOnDownchannel(filled);
    }

    private static Reply poll(Map<String, ConcurrentLinkedQueue<Reply>> map, Event event) {
        for (String key : new String[]{event.fullName(), event.name}) {
            ConcurrentLinkedQueue<Reply> q = map.get(key);
            Reply r = q == null ? null : q.poll();
            if (r != null) return r;
        }
        return null;
    }

    private static boolean isJson(MultipartReader.Part part) {
        String type = part.contentType == null ? "" : part.contentType.toLowerCase();
        return type.isEmpty() || type.contains("json") || type.startsWith("text/");
    }

    private static JsonObject withIds(JsonObject part, String dialogRequestId) {
        JsonObject copy = part.deepCopy();
        JsonObject header = copy.getAsJsonObject("directive").getAsJsonObject("header");
        if (!header.has("messageId")) header.addProperty("messageId", UUID.randomUUID().toString());
        if (!header.has("dialogRequestId") && dialogRequestId != null) {
            header.addProperty("dialogRequestId", dialogRequestId);
        }
        return copy;
    }

    /** One complete multipart document, ending with the closing delimiter. */
    private static byte[] multipart(String boundary, Reply reply, String dialogRequestId) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0, d = 0, b = 0; i < reply.order.size(); i++) {
            out.write(("--" + boundary + "\r\n").getBytes(StandardCharsets.UTF_8));
            if (reply.order.get(i) == 0) {
                String json = withIds(reply.directives.get(d++), dialogRequestId).toString();
                out.write(("Content-Type: " + JSON + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(json.getBytes(StandardCharsets.UTF_8));
            } else {
                out.write(("Content-Type: " + BINARY + "\r\nContent-ID: " + reply.binaryIds.get(b)[0] + "\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.write(reply.binaries.get(b++));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    static String boundary(String contentType) {
        if (contentType == null) return null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() > 1) b = b.substring(1, b.length() - 1);
                return b;
            }
        }
        return null;
    }

    private void deviceManagement(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean known = path.equals("/api/v1/user/devices/unbind") || path.equals("/api/v1/user/device/reset")
                || path.equals("/api/v1/user/device/resetUnbind");
        if (!known || !"POST".equals(ex.getRequestMethod())) {
            Http.body(ex);
            Http.empty(ex, 404);
            return;
        }
        JsonObject body = Http.json(Http.bodyText(ex));
        String token = Http.token(ex);
        if (auth == null || !auth.isValidAccessToken(token) || !body.has("deviceId")) {
            Http.json(ex, 401, "{}");
            return;
        }
        if (path.endsWith("unbind") || path.endsWith("resetUnbind")) {
            auth.unbind(token);
        }
        Http.json(ex, 200, "{}");
    }

    static String string(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    /** Reads multipart/form-data parts one after another as the body streams in. */
    static final class MultipartReader {
        private final InputStream in;
        private final byte[] delimiter;
        private final byte[] buf = new byte[16384];
        private int start, end;
        private boolean done;

        MultipartReader(InputStream in, String boundary) {
            this.in = in;
            this.delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        }

        final class Part {
            String name;
            String contentType;
            boolean finished;

            byte[] readAll() throws IOException {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copyTo(out);
                return out.toByteArray();
            }

            void copyTo(OutputStream out) throws IOException {
                while (!finished) {
                    int idx = indexOf(delimiter);
                    if (idx >= 0) {
                        out.write(buf, start, idx - start);
                        start = idx + delimiter.length;
                        finished = true;
                    } else {
                        int keep = Math.min(end - start, delimiter.length - 1);
                        out.write(buf, start, end - start - keep);
                        start = end - keep;
                        if (!fill()) { // body ended without the delimiter
                            out.write(buf, start, end - start);
                            start = end;
                            finished = true;
                            done = true;
                        }
                    }
                }
            }
        }

        private Part current;

        /** The next part, with its headers read, or null at the end. */
        Part next() throws IOException {
            if (current == null) {
                // the first delimiter has no leading CRLF: pretend it has
                byte[] first = new byte[delimiter.length - 2];
                System.arraycopy(delimiter, 2, first, 0, first.length);
                while (!done && indexOf(first) < 0) {
                    if (!fill()) return null;
                }
                int idx = indexOf(first);
                if (idx < 0) return null;
                start = idx + first.length;
            } else {
                current.copyTo(new ByteArrayOutputStream());
            }
            if (done) return null;
            // after a delimiter: "--" ends the body, else CRLF and the headers
            while (end - start < 2) if (!fill()) return null;
            if (buf[start] == '-' && buf[start + 1] == '-') {
                done = true;
                return null;
            }
            Part part = new Part();
            byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int headersEnd;
            while ((headersEnd = indexOf(crlf2)) < 0) if (!fill()) return null;
            String headers = new String(buf, start, headersEnd - start, StandardCharsets.UTF_8);
            start = headersEnd + 4;
            for (String line : headers.split("\r\n")) {
                int c = line.indexOf(':');
                if (c < 0) continue;
                String key = line.substring(0, c).trim().toLowerCase();
                String value = line.substring(c + 1).trim();
                if (key.equals("content-type")) part.contentType = value;
                if (key.equals("content-disposition")) {
                    int n = value.indexOf("name=\"");
                    if (n >= 0) part.name = value.substring(n + 6, value.indexOf('"', n + 6));
                }
            }
            current = part;
            return part;
        }

        private int indexOf(byte[] pattern) {
            outer:
            for (int i = start; i <= end - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (buf[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }

        /** Reads more bytes, compacting or growing the buffer; false at the end of the stream. */
        private boolean fill() throws IOException {
            if (start > 0) {
                System.arraycopy(buf, start, buf, 0, end - start);
                end -= start;
                start = 0;
            }
            byte[] b = buf;
            if (end == b.length) throw new IOException("multipart header too long");
            int n = in.read(b, end, b.length - end);
            if (n <= 0) return false;
            end += n;
            return true;
        }
    }
}
