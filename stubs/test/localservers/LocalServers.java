// Local server program (test class path): starts the voice, auth, gateway, command-list, tracking and notice servers on 127.0.0.1.
package localservers;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

/**
 * One local server program. {@link #start()} binds free ports on 127.0.0.1 and points the JVM's trust
 * store at the one made at build time (build/keys.sh), so the SDK's https clients accept the servers.
 * The base URLs are handed to the app through its settings: {@link #voiceBaseUrl()} and
 * {@link #authBaseUrl()} as PelveniaEnvironment keys cicHostUrl and authHostUrl, and so on.
 */
public final class LocalServers {
    static final String PASSWORD = "localservers";
    private static LocalServers running;

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "local-server");
        t.setDaemon(true);
        return t;
    });
    private final VoiceServer voice = new VoiceServer();
    private final AuthServer auth = new AuthServer();
    private final GatewayServer gateway = new GatewayServer();
    private final AppServers app = new AppServers();
    private HttpsServer cicServer;
    private HttpsServer authServer;
    private HttpServer appServer;

    private LocalServers() {
    }

    /** Starts the servers once per JVM (later calls give the running instance). */
    public static synchronized LocalServers start() {
        if (running == null) {
            LocalServers servers = new LocalServers();
            try {
                servers.bind();
            } catch (Exception e) {
                servers.stopServers();
                throw new IllegalStateException("local servers: " + e, e);
            }
            running = servers;
        }
        return running;
    }

    /** The running servers, or null. */
    public static synchronized LocalServers get() {
        return running;
    }

    public void stop() {
        synchronized (LocalServers.class) {
            stopServers();
            if (running == this) running = null;
        }
    }

    private void stopServers() {
        voice.close();
        if (cicServer != null) cicServer.stop(0);
        if (authServer != null) authServer.stop(0);
        if (appServer != null) appServer.stop(0);
        executor.shutdownNow();
    }

    private void bind() throws Exception {
        SSLContext ssl = serverSslContext();
        cicServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        authServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (HttpsServer s : new HttpsServer[]{cicServer, authServer}) {
            s.setHttpsConfigurator(new HttpsConfigurator(ssl) {
                @Override
                public void configure(HttpsParameters params) {
                    SSLParameters p = getSSLContext().getDefaultSSLParameters();
                    p.setProtocols(new String[]{"TLSv1.2"});
                    params.setSSLParameters(p);
                }
            });
            s.setExecutor(executor);
        }
        appServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        appServer.setExecutor(executor);
        voice.register(cicServer, auth);
        voice.serveStream(appServer, "http://127.0.0.1:" + appServer.getAddress().getPort() + "/");
        gateway.voice = voice;
        gateway.register(cicServer, auth, "https://127.0.0.1:" + cicServer.getAddress().getPort() + "/");
        auth.register(authServer, "https://127.0.0.1:" + authServer.getAddress().getPort() + "/");
        app.register(appServer, "http://127.0.0.1:" + appServer.getAddress().getPort() + "/");
        cicServer.start();
        authServer.start();
        appServer.start();
    }

    // ---- base URLs (each ends with '/', except trackingBaseUrl which is a host as the tracking code wants it)

    /** PelveniaEnvironment cicHostUrl: ping, downchannel, events, capabilities, device management. */
    public String voiceBaseUrl() {
        return "https://127.0.0.1:" + cicServer.getAddress().getPort() + "/";
    }

    /** PelveniaEnvironment authHostUrl: authorize, token, me, agreement. */
    public String authBaseUrl() {
        return "https://127.0.0.1:" + authServer.getAddress().getPort() + "/";
    }

    /** The Google authorization endpoint stand-in AppAuth opens for the calendar link. */
    public String googleAuthorizationEndpoint() {
        return authBaseUrl() + "google/authorize";
    }

    /** The Google token endpoint stand-in AppAuth posts the code to. */
    public String googleTokenEndpoint() {
        return authBaseUrl() + "google/token";
    }

    /** Base of the CIC gateway Retrofit services (the same host as the voice server, as cicHostUrl is). */
    public String gatewayBaseUrl() {
        return voiceBaseUrl();
    }

    /** Base of the app-server gateway (command list: pelvenia-app-jp/pelvenia-app-jp/getTitle ...). */
    public String commandListBaseUrl() {
        return "http://127.0.0.1:" + appServer.getAddress().getPort() + "/";
    }

    /** Tracking host, without the trailing '/': the code appends "/event" and "/error". */
    public String trackingBaseUrl() {
        return "http://127.0.0.1:" + appServer.getAddress().getPort();
    }

    /** Notice pages (board, help, terms) and the app-info API. */
    public String noticeBaseUrl() {
        return "http://127.0.0.1:" + appServer.getAddress().getPort() + "/notice/";
    }

    public VoiceServer voice() {
        return voice;
    }

    public AuthServer auth() {
        return auth;
    }

    public GatewayServer gateway() {
        return gateway;
    }

    public AppServers app() {
        return app;
    }

    // ---- TLS

    private static SSLContext serverSslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyFile("server.p12"))) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLSv1.2");
        ctx.init(kmf.getKeyManagers(), null, null);
        trustLocalCertificate();
        return ctx;
    }

    /** Points the JVM's default trust store at the build-made one (the JDK's CAs plus the local certificate). */
    private static void trustLocalCertificate() throws Exception {
        File trust = keyFile("truststore.p12");
        System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
    }

    static File keyFile(String name) throws Exception {
        URL url = LocalServers.class.getResource("/localservers/keys/" + name);
        if (url == null) {
            throw new IllegalStateException("no " + name + " on the test class path: build/keys.sh makes it");
        }
        return new File(url.toURI());
    }

    /** Runs the servers until killed, printing their base URLs. */
    public static void main(String[] args) throws Exception {
        LocalServers s = start();
        System.out.println("voice/gateway " + s.voiceBaseUrl());
        System.out.println("auth          " + s.authBaseUrl());
        System.out.println("command list  " + s.commandListBaseUrl());
        System.out.println("tracking      " + s.trackingBaseUrl());
        System.out.println("notice        " + s.noticeBaseUrl());
        Thread.currentThread().join();
    }
}
