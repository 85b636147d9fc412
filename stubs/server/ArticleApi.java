// Stand-in for the /api server's articles: columns, catalogues, reading and collecting endpoints (part of the server stand-in, see Server.java).
package server;

import java.util.Map;

class ArticleApi {

    static void register(Map<String, Server.Handler> r) {
    }
}
