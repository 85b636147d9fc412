// Stand-in for the /api server's building books and house hand books endpoints (part of the server stand-in, see Server.java).
package server;

import java.util.Map;

class BookApi {

    static void register(Map<String, Server.Handler> r) {
    }
}
