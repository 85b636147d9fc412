// Stand-in for the /api server's building and house detail, collect, error report, sales control, VR and share records endpoints (part of the server stand-in, see Server.java).
package server;

import java.util.Map;

class DetailApi {

    static void register(Map<String, Server.Handler> r) {
    }
}
