// Local server program (test class path): working replacements of the CIC gateway APIs (places, weather, music, radio, messenger, notifications, calendar, car-maker session, music ticket).
package localservers;

import com.sun.net.httpserver.HttpServer;

/** The gateway APIs under the CIC host: each POST carries a CicRequest envelope {method, path, params, body}. */
public final class GatewayServer {
    void register(HttpServer server) {
    }
}
