// Stand-in for the /api server's search, search conditions and suggestions endpoints (part of the server stand-in, see Server.java).
package server;

import java.util.Map;

class SearchApi {

    static void register(Map<String, Server.Handler> r) {
    }
}
