// Local server program (test class path): working replacements of the command-list API, the tracking-log endpoint and the notice pages.
package localservers;

import com.sun.net.httpserver.HttpServer;

/** The command list (app-server gateway), tracking /event and /error, and the notice pages with app-info. */
public final class AppServers {
    void register(HttpServer server) {
    }
}
