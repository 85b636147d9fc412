// Stand-in for the H5 pages (Urls.SERVICE_IP_H5) that the app's WebViews load: an article, a
// building book, a house hand book, an activity, a building's sales control and the VR pages, each
// a plain HTML page built from the record that its address names (part of the server stand-in,
// see Server.java).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class H5Pages {
    /** A page built from the record of an id, or null when there is none. */
    interface Page {
        String of(Server.Req q, String id);
    }

    /** The pages by address, at the paths that util/Urls and the data file give; a book's id is a parameter. */
    private static final Map<Pattern, Page> PAGES = new LinkedHashMap<>();
    /** A sales control unit's columns, each with its unit. */
    private static final String[][] UNIT_COLUMNS = {{"floor", "层"}, {"houseCode", ""}, {"area", "㎡"}, {"dayPrice", "元/㎡/天"},
            {"decoration", ""}, {"orientation", ""}, {"remark", ""}};

    static {
        PAGES.put(Pattern.compile("/train/([^/]+)"), H5Pages::article);
        PAGES.put(Pattern.compile("/book/building"), H5Pages::buildingBook);
        PAGES.put(Pattern.compile("/book/house\\.html"), H5Pages::handBook);
        PAGES.put(Pattern.compile("/activity/([^/]+)\\.html"), H5Pages::activity);
        PAGES.put(Pattern.compile("/building_destroy/([^/]+)/[^/]+"), H5Pages::salesControl);
        PAGES.put(Pattern.compile("/vr/building/([^/]+)"), H5Pages::vrBuilding);
        PAGES.put(Pattern.compile("/vr/house/([^/]+)"), H5Pages::vrHouse);
    }

    /** The page at path (below /h5), or null when the record that it names is unknown. */
    static String page(Server.Req q, String path) {
        for (Map.Entry<Pattern, Page> e : PAGES.entrySet()) {
            Matcher m = e.getKey().matcher(path);
            if (m.matches()) {
                return e.getValue().of(q, m.groupCount() > 0 ? m.group(1) : q.get("id"));
            }
        }
        return html("H5 " + path); // another page (the score shop) or file: a plain page that names it
    }

    private static String article(Server.Req q, String id) {
        JSONObject a = q.s.find("articles", "id", id);
        if (a == null) {
            return null;
        }
        JSONObject c = q.s.find("columns", "id", a.get("columnId"));
        return html(a.getString("articleName"), row("专栏", c == null ? "" : c.getString("name")), img(q, a.getString("articleUrl")));
    }

    private static String activity(Server.Req q, String id) {
        JSONObject a = q.s.find("activities", "id", id);
        return a == null ? null : html(a.getString("title"), img(q, a.getString("imgUrl")));
    }

    private static String vrBuilding(Server.Req q, String id) {
        JSONObject b = q.s.find("buildings", "id", id);
        return b == null ? null : html(b.getString("name") + " VR", row("地址", b.getString("address")),
                row("VR视频", q.url(SearchApi.detail(q, id).getString("vrVideo"))));
    }

    private static String vrHouse(Server.Req q, String id) {
        JSONObject h = q.s.find("houses", "id", id);
        return h == null ? null : html(house(q, h) + " VR", imgs(q, h.getJSONArray("images")));
    }

    private static String buildingBook(Server.Req q, String id) {
        JSONObject book = q.s.find("handBooks", "id", id);
        JSONObject b = book == null ? null : q.s.find("buildings", "id", book.get("buildingId"));
        if (b == null) {
            return null;
        }
        return html(b.getString("name"), row("地址", b.getString("address")), row("客户", book.getString("consumerName")),
                row("公司", book.getString("companyName")), row("从业年限", book.getString("year")),
                row("简介", book.getString("descript")), img(q, book.getString("imageUrl")), img(q, book.getString("companyLogo")));
    }

    private static String handBook(Server.Req q, String id) {
        JSONObject book = q.s.find("houseHandBooks", "id", id);
        if (book == null) {
            return null;
        }
        StringBuilder houses = new StringBuilder();
        for (Object e : book.getJSONArray("houses")) {
            JSONObject h = q.s.find("houses", "id", ((JSONObject) e).get("houseId"));
            if (h != null) {
                String ids = "," + ((JSONObject) e).getString("includeHousePrice") + ","; // the included fees
                StringBuilder fees = new StringBuilder();
                for (Object p : q.s.db.getJSONArray("priceNames")) {
                    if (ids.contains("," + ((JSONObject) p).getString("id") + ",")) {
                        fees.append(fees.length() == 0 ? "，含" : "、").append(((JSONObject) p).getString("name"));
                    }
                }
                houses.append(row(house(q, h), ((JSONObject) e).getString("housePrice") + "元/㎡/天" + fees));
            }
        }
        return html(book.getString("title"), row("客户", book.getString("consumerName")), houses.toString());
    }

    private static String salesControl(Server.Req q, String buildingId) {
        JSONObject b = q.s.find("buildings", "id", buildingId);
        JSONObject mk = SearchApi.detail(q, buildingId).getJSONObject("marketing");
        if (b == null || mk == null) {
            return null;
        }
        StringBuilder units = new StringBuilder();
        for (Object e : mk.getJSONArray("units")) {
            StringBuilder cells = new StringBuilder();
            for (String[] c : UNIT_COLUMNS) { // the shown ones: "0" hides a column
                if (!"0".equals(mk.getJSONObject("columns").getString(c[0]))) {
                    cells.append(cells.length() == 0 ? "" : " ").append(((JSONObject) e).getString(c[0])).append(c[1]);
                }
            }
            units.append(row(((JSONObject) e).getString("buildingZuoName"), cells.toString()));
        }
        return html(b.getString("name") + "销控", row("交付标准", mk.getString("deliveryStandard")),
                row("物业费", mk.getString("propertyManagerPrice")), row("备注", mk.getString("remark")), units.toString());
    }

    /** A house as its building, block, floor and area. */
    private static String house(Server.Req q, JSONObject h) {
        JSONObject b = q.s.find("buildings", "id", h.get("buildingId"));
        return (b == null ? "" : b.getString("name")) + " " + h.getString("zuoName") + " " + h.getString("floorName") + "层 " + h.getString("area") + "㎡";
    }

    private static String row(String label, String value) {
        return value == null || value.isEmpty() ? "" : "<p>" + esc(label) + "：" + esc(value) + "</p>";
    }

    private static String img(Server.Req q, String path) {
        return path == null || path.isEmpty() ? "" : "<img src=\"" + esc(q.url(path)) + "\">";
    }

    private static String imgs(Server.Req q, JSONArray paths) {
        StringBuilder out = new StringBuilder();
        for (Object path : paths) {
            out.append(img(q, (String) path));
        }
        return out.toString();
    }

    /** The page: its title, then its rows (already escaped). */
    private static String html(String title, String... rows) {
        return "<html><head><meta charset=\"UTF-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>"
                + String.join("", rows) + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
