// Stand-in for the /api server's house release, new building and my houses endpoints (part of the server stand-in, see Server.java).
package server;

import java.util.Map;

class ReleaseApi {

    static void register(Map<String, Server.Handler> r) {
    }
}
