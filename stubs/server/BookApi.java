// Stand-in for the /api server's building books and house hand books endpoints (part of the server stand-in, see Server.java).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

class BookApi {
    /** What a building book shows besides its building. */
    private static final String[] BOOK_KEYS = {"consumerName", "companyName", "companyLogo", "imageUrl", "descript", "year"};

    static void register(Map<String, Server.Handler> r) {
        r.put(Server.API + "/building/getBuildingHandbook.json", BookApi::buildingHandbook);
        r.put(Server.API + "/uploadImg/uploadBase64Img.json", BookApi::uploadBase64Img);
        r.put(Server.API + "/building/saveBuildingHandbook.json", BookApi::saveBuildingHandbook);
        r.put(Server.API + "/house/getHouseHandbook.json", BookApi::houseHandbook);
        r.put(Server.API + "/search/searchBuildingHouseList.json", BookApi::buildingHouseList);
        r.put(Server.API + "/house/saveHouseHandbook.json", BookApi::saveHouseHandbook);
    }

    // token, brokerId -> to: the broker's last building book, which the next one starts from; the
    // broker's own photo before the first
    static JSONObject buildingHandbook(Server.Req q) {
        JSONObject u = broker(q);
        JSONObject to = new JSONObject(true);
        to.put("imageUrl", q.url(u.getString("imageUrl")));
        JSONObject last = last(q, "handBooks", u);
        if (last != null) {
            for (String k : BOOK_KEYS) {
                to.put(k, k.equals("imageUrl") || k.equals("companyLogo") ? q.url(last.getString(k)) : last.getString(k));
            }
        }
        JSONObject o = Server.ok();
        o.put("to", to);
        return o;
    }

    // token, base64 (a picture) -> its address
    static JSONObject uploadBase64Img(Server.Req q) {
        q.user();
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(q.get("base64"));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            throw new Server.Fail(404, "图片上传失败");
        }
        JSONObject o = Server.ok();
        o.put("code", "200");
        o.put("imageUrl", q.url(q.s.upload(bytes)));
        return o;
    }

    // token, brokerId, buildingId, buildingName, consumerName, companyName, imageUrl, companyLogo,
    // descript, year -> id of the new book; its photo becomes the broker's
    static JSONObject saveBuildingHandbook(Server.Req q) {
        JSONObject u = broker(q);
        JSONObject b = q.s.find("buildings", "id", q.get("buildingId"));
        if (b == null) {
            throw new Server.Fail(404, "请选择楼盘");
        }
        JSONObject book = new JSONObject(true);
        book.put("id", nextId(q.s.db.getJSONArray("handBooks"), 600));
        book.put("buildingId", b.getIntValue("id"));
        book.put("userId", u.getIntValue("id"));
        book.put("updateTime", ReleaseApi.now());
        book.put("buildingName", b.getString("name"));
        for (String k : BOOK_KEYS) {
            book.put(k, k.equals("imageUrl") || k.equals("companyLogo") ? path(q, q.get(k)) : q.get(k));
        }
        q.s.db.getJSONArray("handBooks").add(book);
        if (!book.getString("imageUrl").isEmpty()) {
            u.put("imageUrl", book.getString("imageUrl"));
        }
        JSONObject o = Server.ok();
        o.put("msg", "楼书已生成");
        o.put("id", book.getIntValue("id"));
        return o;
    }

    // token, brokerId -> to: the broker's last house hand book (its client's name)
    static JSONObject houseHandbook(Server.Req q) {
        JSONObject u = broker(q);
        JSONObject to = new JSONObject(true);
        JSONObject last = last(q, "houseHandBooks", u);
        if (last != null) {
            to.put("consumerName", last.getString("consumerName"));
        }
        JSONObject o = Server.ok();
        o.put("to", to);
        return o;
    }

    // token, buildingId, pn -> the building's houses but those that failed review, 10 a page
    static JSONObject buildingHouseList(Server.Req q) {
        q.user();
        JSONObject b = q.s.find("buildings", "id", q.get("buildingId"));
        if (b == null) {
            throw new Server.Fail(404, "楼盘不存在");
        }
        JSONArray all = new JSONArray();
        for (Object e : q.s.db.getJSONArray("houses")) {
            JSONObject h = (JSONObject) e;
            if (h.getIntValue("buildingId") == b.getIntValue("id") && ReleaseApi.status(h) != 3) {
                all.add(houseInfo(q, b, h));
            }
        }
        JSONObject o = Server.ok();
        o.put("code", "200");
        o.put("count", all.size());
        o.put("houseList", Server.page(all, q.num("pn", 1)));
        return o;
    }

    private static JSONObject houseInfo(Server.Req q, JSONObject b, JSONObject h) {
        JSONObject item = new JSONObject(true);
        item.put("building_id", b.getIntValue("id"));
        item.put("building_name", b.getString("name"));
        item.put("house_id", h.getIntValue("id"));
        item.put("house_area", h.getString("area"));
        item.put("day_price", h.getString("dayPrice"));
        item.put("houseImage", q.url(h.getJSONArray("images").getString(0)));
        item.put("house_images", q.urls(h.getJSONArray("images")));
        item.put("floorName", h.getString("floorName"));
        item.put("commission", h.getString("commission"));
        item.put("divide", h.getString("divide"));
        item.put("bonus", h.getString("bonus"));
        item.put("role", h.getIntValue("role"));
        item.put("isOwnPropertyHouse", h.getIntValue("isOwnProperty"));
        item.put("is_cooperation", h.getIntValue("isCooperation"));
        item.put("vrHousePanoramaType", h.getIntValue("vrHousePanoramaType"));
        JSONObject d = q.s.find("houseDetails", "houseId", h.get("id"));
        JSONArray prices = new JSONArray();
        if (d != null) {
            item.put("orientation", d.getString("orientation"));
            item.put("decoration_type", Arrays.asList(ReleaseApi.DECORATION).indexOf(d.getString("decoration")));
            item.put("decoration_type_name", d.getString("decoration"));
            for (Object name : d.getJSONArray("includes")) {
                JSONObject p = q.s.find("priceNames", "name", name);
                if (p != null) {
                    JSONObject price = new JSONObject(true);
                    price.put("house_price_id", p.getIntValue("id"));
                    price.put("house_price_name", name);
                    prices.add(price);
                }
            }
        }
        item.put("bds_house_price", prices);
        return item;
    }

    // token, brokerId, title and houseJson (each url-encoded once more by the app), consumerName
    // -> id of the new hand book. houseJson: [{houseId, housePrice, houseEstimatedPrice,
    // includeHousePrice (price name ids)}]
    static JSONObject saveHouseHandbook(Server.Req q) {
        JSONObject u = broker(q);
        JSONArray houses;
        try {
            houses = JSON.parseArray(decode(q.get("houseJson")));
        } catch (JSONException e) {
            houses = null;
        }
        if (houses == null || houses.isEmpty()) {
            throw new Server.Fail(404, "请添加房源");
        }
        for (Object e : houses) {
            if (q.s.find("houses", "id", ((JSONObject) e).get("houseId")) == null) {
                throw new Server.Fail(404, "房源不存在");
            }
        }
        JSONArray books = ReleaseApi.list(q, "houseHandBooks");
        JSONObject book = new JSONObject(true);
        book.put("id", nextId(books, 0));
        book.put("userId", u.getIntValue("id"));
        book.put("title", decode(q.get("title")));
        book.put("consumerName", q.get("consumerName"));
        book.put("houses", houses);
        book.put("updateTime", ReleaseApi.now());
        books.add(book);
        JSONObject o = Server.ok();
        o.put("msg", "租赁建议书已生成");
        o.put("id", book.getIntValue("id"));
        return o;
    }

    /** The user of the token, who must be the brokerId sent. */
    private static JSONObject broker(Server.Req q) {
        JSONObject u = q.user();
        if (!q.get("brokerId").equals(u.getString("id"))) {
            throw new Server.Fail(418, "登录已失效，请重新登录");
        }
        return u;
    }

    /** The user's latest entry of a list, or null. */
    private static JSONObject last(Server.Req q, String list, JSONObject u) {
        JSONObject last = null;
        for (Object e : ReleaseApi.list(q, list)) {
            if (((JSONObject) e).getString("userId").equals(u.getString("id"))) {
                last = (JSONObject) e;
            }
        }
        return last;
    }

    private static int nextId(JSONArray list, int base) {
        int id = base;
        for (Object e : list) {
            id = Math.max(id, ((JSONObject) e).getIntValue("id"));
        }
        return id + 1;
    }

    private static String path(Server.Req q, String url) {
        JSONArray paths = ReleaseApi.paths(q, url);
        return paths.isEmpty() ? "" : paths.getString(0);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
