// Stand-in for the app's backend servers: the /api server (Urls.SERVICE_IP), the statistics server
// (Urls.SERVICE_IP_NDS) and the H5 pages (Urls.SERVICE_IP_H5), as one small HTTP server on
// 127.0.0.1. Point the app at it with the system properties sbanoffice.service_ip =
// http://127.0.0.1:PORT/api, sbanoffice.service_ip_nds = http://127.0.0.1:PORT/nds/api and
// sbanoffice.service_ip_h5 = http://127.0.0.1:PORT/h5. Its state lives in memory and starts from
// data.json beside this file; the endpoints are in the *Api files, one route table entry each, the
// H5 pages in H5Pages. Uploaded files are kept in memory and served back at their address.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Server {
    static final String API = "/api";
    static final String NDS = "/nds/api";
    static final String H5 = "/h5";
    static final long TOKEN_TTL = 7L * 24 * 3600 * 1000; // 登录凭证有效期 7 天

    /** One endpoint: computes the JSON answer from the server's state and the request. */
    interface Handler {
        JSONObject handle(Req q);
    }

    /** Thrown by a handler to answer {code, msg}, e.g. 418 for a token that login did not issue. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    /** users, buildings, houses, ... as loaded from data.json and changed by the writes. */
    final JSONObject db;
    /** token -> {userId, expires} */
    final Map<String, JSONObject> tokens = new HashMap<>();
    /** The bytes of each uploaded file, by the path that serves it (/h5/upload/N.jpg). */
    private final Map<String, byte[]> uploaded = new HashMap<>();

    private static Server running;

    private Server() throws IOException {
        db = new JSONObject();
        load();
        AccountApi.register(routes);
        HomeApi.register(routes);
        ClientApi.register(routes);
        NdsApi.register(routes);
        SearchApi.register(routes);
        DetailApi.register(routes);
        ReleaseApi.register(routes);
        MineApi.register(routes);
        CollectionApi.register(routes);
        BookApi.register(routes);
        ArticleApi.register(routes);
    }

    /** Loads the state from data.json; the tokens issued before are forgotten. */
    private synchronized void load() throws IOException {
        db.clear();
        db.putAll(JSON.parseObject(readData()));
        tokens.clear();
        uploaded.clear();
        // A dispatch in data.json waits waitSeconds from the server's start.
        for (Object d : db.getJSONArray("dispatches")) {
            ((JSONObject) d).put("deadline", System.currentTimeMillis() + ((JSONObject) d).getLongValue("waitSeconds") * 1000);
        }
    }

    /** Puts the running server back to the state of the data file, as at its start. */
    public static void reset() throws IOException {
        running.load();
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) and returns the bound port. */
    public static int start(int port) throws IOException {
        final Server s = new Server();
        running = s;
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> s.serve(ex));
        http.start();
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server on http://127.0.0.1:" + port + " (" + API + ", " + NDS + ", " + H5 + ")");
    }

    private static String readData() throws IOException {
        InputStream in = Server.class.getResourceAsStream("data.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/server/data.json"));
        }
        return new String(readAll(in), StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        int status = 200;
        String type = "application/json;charset=UTF-8";
        String text = null;
        byte[] out = uploaded.get(path);
        Handler h = routes.get(path);
        if (out != null) {
            type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(out));
            type = type == null ? "image/jpeg" : type;
        } else if (path.startsWith(H5 + "/")) {
            type = "text/html;charset=UTF-8";
            text = path.startsWith(H5 + "/upload/") ? null : H5Pages.page(new Req(this, ex, body), path.substring(H5.length()));
            if (text == null) { // an upload or a record that is not kept
                status = 404;
                text = "no page " + path;
            }
        } else if (h == null) {
            status = 404;
            type = "text/plain;charset=UTF-8";
            text = "no endpoint " + path;
        } else {
            JSONObject answer;
            try {
                answer = h.handle(new Req(this, ex, body));
            } catch (Fail f) {
                answer = new JSONObject(true);
                answer.put("code", f.code);
                answer.put("msg", f.getMessage());
            }
            text = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect);
        }
        out = text == null ? out : text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Keeps an uploaded file, and returns the path that serves it back. */
    String upload(byte[] bytes) {
        JSONArray uploads = db.getJSONArray("uploads");
        if (uploads == null) {
            db.put("uploads", uploads = new JSONArray());
        }
        String path = H5 + "/upload/" + (uploads.size() + 1) + ".jpg";
        uploads.add(path);
        uploaded.put(path, bytes);
        return path;
    }

    /** {code: 200, msg: "请求成功"}, to which a handler adds its fields. */
    static JSONObject ok() {
        JSONObject o = new JSONObject(true);
        o.put("code", 200);
        o.put("msg", "请求成功");
        return o;
    }

    /** The element of db's list whose key equals value (compared as text), or null. */
    JSONObject find(String list, String key, Object value) {
        for (Object o : db.getJSONArray(list)) {
            JSONObject e = (JSONObject) o;
            if (String.valueOf(e.get(key)).equals(String.valueOf(value))) {
                return e;
            }
        }
        return null;
    }

    /** The page pn (from 1, 10 a page) of a list. */
    static JSONArray page(JSONArray all, int pn) {
        JSONArray out = new JSONArray();
        for (int i = Math.max(0, (pn - 1) * 10); i < all.size() && i < pn * 10; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** One request: its parameters (query, url-encoded form, multipart text fields) and headers. */
    static class Req {
        final Server s;
        final HttpExchange ex;
        final Map<String, String> p = new LinkedHashMap<>();
        /** The bytes of the multipart file parts, in order. */
        final List<byte[]> files = new ArrayList<>();

        Req(Server s, HttpExchange ex, byte[] body) throws IOException {
            this.s = s;
            this.ex = ex;
            form(ex.getRequestURI().getRawQuery());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/form-data")) {
                multipart(new String(body, StandardCharsets.ISO_8859_1), ct.substring(ct.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                p.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }

        // Text parts as parameters, file parts as their bytes.
        private void multipart(String body, String boundary) {
            for (String part : body.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) {
                    continue;
                }
                String value = part.substring(head + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
                if (part.substring(0, head).contains("filename=\"")) {
                    files.add(value.getBytes(StandardCharsets.ISO_8859_1));
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                p.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /**
         * The user of the "token" header, as login issued it; a userId parameter, when sent, must
         * be that user. Otherwise 418, which JsonErrorUtil turns into a return to login.
         */
        JSONObject user() {
            JSONObject t = s.tokens.get(ex.getRequestHeaders().getFirst("token"));
            if (t == null || t.getLongValue("expires") < System.currentTimeMillis()) {
                throw new Fail(418, "登录已失效，请重新登录");
            }
            String userId = t.getString("userId");
            if (p.containsKey("userId") && !get("userId").equals(userId)) {
                throw new Fail(418, "登录已失效，请重新登录");
            }
            return s.find("users", "id", userId);
        }

        /** A path kept in data.json ("/h5/...") as an address on this server. */
        String url(String path) {
            if (path == null || !path.startsWith("/")) {
                return path;
            }
            return "http://" + ex.getRequestHeaders().getFirst("Host") + path;
        }

        JSONArray urls(JSONArray paths) {
            JSONArray out = new JSONArray();
            for (Object o : paths) {
                out.add(url((String) o));
            }
            return out;
        }
    }
}
