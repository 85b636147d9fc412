// Stand-in for the /api server's collection lists and call records endpoints (part of the server stand-in, see Server.java).
package server;

import java.util.Map;

class CollectionApi {

    static void register(Map<String, Server.Handler> r) {
    }
}
