// Local server program (test class path): working replacement of the auth server (authorize, token, me, agreement).
package localservers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The auth server. GET authorize (response_type=code, client_id, model_id, device_id, state; a Bearer
 * LINE token or a cookie) gives {code, state}; GET token exchanges a code (grant_type=authorization_code)
 * or a refresh token (refresh_token) for {access_token, refresh_token, token_type, expires_in}, and
 * grant_type=delete revokes an access token. An account is keyed by the sign-in credential, so its
 * profile (me: birthday) and agreements (agreement: 302 to the terms page until agreed) stay across
 * tokens. {@link #lockAccount(String)} makes authorize answer 423 for that credential.
 */
public final class AuthServer {
    /** An account: one per sign-in credential. */
    static final class Account {
        final String credential;
        volatile String birthday = "";
        final Set<String> agreedTerms = ConcurrentHashMap.newKeySet();

        Account(String credential) {
            this.credential = credential;
        }
    }

    private static final class Grant {
        final Account account;
        final String clientId;
        final String deviceId;

        Grant(Account account, String clientId, String deviceId) {
            this.account = account;
            this.clientId = clientId;
            this.deviceId = deviceId;
        }
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, Grant> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();
    private final Set<String> locked = ConcurrentHashMap.newKeySet();
    private final Set<String> termsRequired = ConcurrentHashMap.newKeySet();
    private volatile String baseUrl = "/";

    void register(HttpServer server, String baseUrl) {
        this.baseUrl = baseUrl;
        server.createContext("/authorize", this::authorize);
        server.createContext("/token", this::token);
        server.createContext("/me", this::me);
        server.createContext("/agreement", this::agreement);
        server.createContext("/terms", this::terms);
        server.createContext("/google/authorize", this::googleAuthorize);
        server.createContext("/google/token", this::googleToken);
    }

    /** Makes the next authorize for that LINE token or cookie answer 451 (terms to accept first, on the terms page). */
    public void requireTermsAcceptance(String credential) {
        termsRequired.add(credential);
    }

    /** Makes authorize answer 423 (account locked) for that LINE token or cookie. */
    public void lockAccount(String credential) {
        locked.add(credential);
    }

    /** True while the access token is issued and not revoked. */
    public boolean isValidAccessToken(String token) {
        return token != null && accessTokens.containsKey(token);
    }

    /** The account (its sign-in credential) an access token belongs to, or null. */
    public String accountOf(String accessToken) {
        Grant g = accessToken == null ? null : accessTokens.get(accessToken);
        return g == null ? null : g.account.credential;
    }

    /** The device an access token was issued to, or null. */
    public String deviceOf(String accessToken) {
        Grant g = accessToken == null ? null : accessTokens.get(accessToken);
        return g == null ? null : g.deviceId;
    }

    /** The device was unbound: its tokens end. */
    void unbind(String accessToken) {
        Grant g = accessTokens.remove(accessToken);
        if (g != null) refreshTokens.values().removeIf(r -> r == g);
    }

    private void authorize(HttpExchange ex) throws IOException {
        Map<String, String> q = Http.query(ex);
        String credential = Http.token(ex);
        if (credential == null || credential.isEmpty()) credential = ex.getRequestHeaders().getFirst("Cookie");
        // A guest (request_vu=Y) signs in without a credential: one guest account per device.
        if ((credential == null || credential.isEmpty()) && "Y".equals(q.get("request_vu"))) credential = "guest:" + q.get("device_id");
        if (credential == null || credential.isEmpty()) {
            Http.json(ex, 401, "{\"error\":\"no credential\"}");
            return;
        }
        if (!"code".equals(q.get("response_type")) || empty(q.get("client_id")) || empty(q.get("device_id"))) {
            Http.json(ex, 400, "{\"error\":\"invalid_request\"}");
            return;
        }
        if (locked.contains(credential)) {
            Http.json(ex, 423, "{\"error\":\"locked\"}");
            return;
        }
        Account account = accounts.computeIfAbsent(credential, Account::new);
        String code = UUID.randomUUID().toString();
        codes.put(code, new Grant(account, q.get("client_id"), q.get("device_id")));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("state", q.get("state"));
        if (termsRequired.remove(credential)) { // accepted on the page the client opens
            reply.addProperty("redirectUrl", baseUrl + "terms?term=service");
            Http.json(ex, 451, reply);
            return;
        }
        Http.json(ex, 200, reply);
    }

    private void token(HttpExchange ex) throws IOException {
        Map<String, String> q = Http.query(ex);
        String grantType = q.get("grant_type");
        Grant grant;
        if ("authorization_code".equals(grantType)) {
            grant = codes.remove(q.get("code") == null ? "" : q.get("code"));
        } else if ("refresh_token".equals(grantType)) {
            grant = refreshTokens.remove(q.get("refresh_token") == null ? "" : q.get("refresh_token"));
            if (grant != null) accessTokens.values().removeIf(g -> g == grant);
        } else if ("delete".equals(grantType)) {
            Grant g = accessTokens.remove(q.get("access_token") == null ? "" : q.get("access_token"));
            if (g != null) refreshTokens.values().removeIf(r -> r == g);
            Http.json(ex, g == null ? 401 : 200, "{}");
            return;
        } else {
            Http.json(ex, 400, "{\"error\":\"unsupported_grant_type\"}");
            return;
        }
        if (grant == null || !grant.clientId.equals(q.get("client_id")) || !grant.deviceId.equals(q.get("device_id"))) {
            Http.json(ex, 401, "{\"error\":\"invalid_grant\"}");
            return;
        }
        Grant fresh = new Grant(grant.account, grant.clientId, grant.deviceId);
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, fresh);
        refreshTokens.put(refresh, fresh);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", access);
        reply.addProperty("refresh_token", refresh);
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("expires_in", "3600");
        Http.json(ex, 200, reply);
    }

    private Account account(HttpExchange ex) {
        Grant g = accessTokens.get(String.valueOf(Http.token(ex)));
        return g == null ? null : g.account;
    }

    private void me(HttpExchange ex) throws IOException {
        String body = Http.bodyText(ex);
        Account account = account(ex);
        if (account == null) {
            Http.json(ex, 401, "{}");
            return;
        }
        if (!"GET".equals(ex.getRequestMethod())) {
            JsonObject request = Http.json(body);
            JsonObject info = object(request, "personalInfo", "personal_info");
            if (info == null && request.has("user_profile")) {
                info = object(request.getAsJsonObject("user_profile"), "personalInfo", "personal_info");
            }
            if (info != null && info.has("birthday")) {
                String birthday = info.get("birthday").isJsonNull() ? "" : info.get("birthday").getAsString();
                if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
                    Http.json(ex, 400, "{\"error\":\"birthday\"}");
                    return;
                }
                account.birthday = birthday;
            }
        }
        JsonObject personal = new JsonObject();
        if (!account.birthday.isEmpty()) personal.addProperty("birthday", account.birthday);
        JsonObject profile = new JsonObject();
        profile.add("personal_info", personal);
        JsonObject reply = new JsonObject();
        reply.add("user_profile", profile);
        Http.json(ex, 200, reply);
    }

    private void agreement(HttpExchange ex) throws IOException {
        String body = Http.bodyText(ex);
        Account account = account(ex);
        if (account == null) {
            Http.json(ex, 401, "{}");
            return;
        }
        String term;
        boolean agreed;
        if ("GET".equals(ex.getRequestMethod())) {
            term = String.valueOf(Http.query(ex).get("term"));
            if (!account.agreedTerms.contains(term)) {
                String session = UUID.randomUUID().toString();
                ex.getResponseHeaders().set("Location", baseUrl + "terms?term=" + term);
                ex.getResponseHeaders().add("Set-Cookie", "terms_session=" + session + "; Path=/");
                Http.empty(ex, 302);
                return;
            }
            agreed = true;
        } else {
            // Term(agreed, term): a boolean and a string field, whatever their names
            JsonObject request = Http.json(body);
            term = null;
            Boolean value = null;
            for (Map.Entry<String, JsonElement> e : request.entrySet()) {
                if (!e.getValue().isJsonPrimitive()) continue;
                if (e.getValue().getAsJsonPrimitive().isBoolean()) value = e.getValue().getAsBoolean();
                else if (e.getValue().getAsJsonPrimitive().isString()) term = e.getValue().getAsString();
            }
            if (term == null || value == null) {
                Http.json(ex, 400, "{\"error\":\"term\"}");
                return;
            }
            if (value) account.agreedTerms.add(term);
            else account.agreedTerms.remove(term);
            agreed = value;
        }
        JsonObject info = new JsonObject();
        info.addProperty("term", term);
        info.addProperty("agreed", agreed);
        JsonObject reply = new JsonObject();
        reply.add("agreement_info", info);
        Http.json(ex, 200, reply);
    }

    private void terms(HttpExchange ex) throws IOException {
        String term = String.valueOf(Http.query(ex).get("term"));
        Http.html(ex, 200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Terms</title></head><body>"
                + "<h1>Terms of use: " + term.replace("<", "&lt;") + "</h1>"
                + "<p>Local terms page. Agreement is posted to the agreement endpoint.</p></body></html>");
    }

    // ---- plain stand-in of the Google authorization endpoints AppAuth talks to (calendar link)

    private final Map<String, String[]> googleCodes = new ConcurrentHashMap<>();

    /** GET google/authorize (client_id, redirect_uri, response_type=code, state, code_challenge[_method]): 302 to redirect_uri?code&state. */
    private void googleAuthorize(HttpExchange ex) throws IOException {
        Map<String, String> q = Http.query(ex);
        String redirect = q.get("redirect_uri");
        if (empty(redirect) || empty(q.get("client_id")) || !"code".equals(q.get("response_type"))) {
            Http.json(ex, 400, "{\"error\":\"invalid_request\"}");
            return;
        }
        // Issues the code and redirects at once, with no sign-in or consent step and no check that
        // redirect_uri is registered for the client. Google's endpoint, by contrast, has the user
        // sign in and approve first, and rejects a redirect URI that is not registered.
        String code = UUID.randomUUID().toString();
        googleCodes.put(code, new String[]{q.get("client_id"), redirect, q.get("code_challenge"), q.get("code_challenge_method")});
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (q.get("state") == null ? "" : "&state=" + java.net.URLEncoder.encode(q.get("state"), "UTF-8"));
        ex.getResponseHeaders().set("Location", location);
        Http.empty(ex, 302);
    }

    /** POST google/token (form: grant_type=authorization_code, code, redirect_uri, client_id, code_verifier). */
    private void googleToken(HttpExchange ex) throws IOException {
        Map<String, String> f = Http.params(Http.bodyText(ex));
        String[] grant = f.get("code") == null ? null : googleCodes.remove(f.get("code"));
        if (!"authorization_code".equals(f.get("grant_type")) || grant == null || !grant[0].equals(f.get("client_id"))
                || !grant[1].equals(f.get("redirect_uri")) || !pkce(grant[2], grant[3], f.get("code_verifier"))) {
            Http.json(ex, 400, "{\"error\":\"invalid_grant\"}");
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", "g-" + UUID.randomUUID());
        reply.addProperty("refresh_token", "g-" + UUID.randomUUID());
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("expires_in", 3600);
        // This scope is fixed: the scope asked for at authorize is never read. Google's token
        // response instead reports the scopes the user actually granted.
        reply.addProperty("scope", "https://www.googleapis.com/auth/calendar.readonly email");
        Http.json(ex, 200, reply);
    }

    private static boolean pkce(String challenge, String method, String verifier) {
        if (challenge == null) return true;
        if (verifier == null) return false;
        if (!"S256".equals(method)) return challenge.equals(verifier);
        try {
            byte[] hash = java.security.MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(hash).equals(challenge);
        } catch (java.security.NoSuchAlgorithmException e) {
            return false;
        }
    }

    private static JsonObject object(JsonObject o, String... keys) {
        for (String k : keys) if (o.has(k) && o.get(k).isJsonObject()) return o.getAsJsonObject(k);
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
