// Stand-in for the /api server's mine tab: profile, level, score, shop, activities and red packets endpoints (part of the server stand-in, see Server.java).
package server;

import java.util.Map;

class MineApi {

    static void register(Map<String, Server.Handler> r) {
    }
}
