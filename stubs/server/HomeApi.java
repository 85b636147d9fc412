// Stand-in for the /api server's home page and article endpoints (part of the server stand-in,
// see Server.java).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class HomeApi {

    static void register(Map<String, Server.Handler> r) {
        r.put(Server.API + "/index/getIndexHome.json", HomeApi::indexHome);
        r.put(Server.API + "/edu/getBuyArticleList.json", HomeApi::buyArticleList);
        r.put(Server.API + "/index/getIndexBuilding.json", HomeApi::indexBuilding);
        r.put(Server.API + "/index/getIdsBuildingCircleTrend.json", HomeApi::buildingCircleTrend);
    }

    // token, userId -> the home page: banners, 720 banner, recommended building books (the
    // platform's hand books) and the buildings with a commission (the best of their houses).
    static JSONObject indexHome(Server.Req q) {
        JSONObject u = q.user();
        JSONObject o = Server.ok();
        o.put("userRole", u.getIntValue("userRole"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        o.put("isSignIn", u.getJSONArray("signDates") != null && u.getJSONArray("signDates").contains(today));
        o.put("bannerList", AccountApi.adverts(q, "banner"));
        o.put("banner720List", AccountApi.adverts(q, "720"));

        JSONArray marks = new JSONArray();
        for (Object e : q.s.db.getJSONArray("handBooks")) {
            JSONObject book = (JSONObject) e;
            JSONObject b = q.s.find("buildings", "id", book.get("buildingId"));
            if (book.getIntValue("userId") == 0 && b != null) {
                JSONObject m = buildingCard(q, b);
                m.put("marking_update_time", book.getString("updateTime"));
                marks.add(m);
            }
        }
        o.put("buildingMarkList", marks);

        JSONArray commissions = new JSONArray();
        for (Object e : q.s.db.getJSONArray("buildings")) {
            JSONObject b = (JSONObject) e;
            double max = 0;
            for (Object h : q.s.db.getJSONArray("houses")) {
                if (((JSONObject) h).getIntValue("buildingId") == b.getIntValue("id")) {
                    max = Math.max(max, ((JSONObject) h).getDoubleValue("commission"));
                }
            }
            if (max > 0) {
                JSONObject c = buildingCard(q, b);
                c.put("bonusType", b.getIntValue("bonusType"));
                c.put("maxCommission", String.valueOf(max));
                commissions.add(c);
            }
        }
        o.put("buildingCommissionList", commissions);
        if (u.getIntValue("userRole") == 4) {
            // A resident agent: the buildings served (data.json "masters") and the first one's
            // rent trend and house sizes.
            JSONArray served = servedBuildings(q, u);
            o.put("list", served);
            if (!served.isEmpty()) {
                Object id = served.getJSONObject(0).get("id");
                putTrend(o, trend(q, "buildingId", id), "listTrendBuilding");
                o.put("listDistributeBuilding", distribution(q, "id", id));
            }
        }
        return o;
    }

    // token, buildingId -> the building's average rents (listTrend, newest month first), the
    // newest one's change on the month before (rate) and its houses by size (listDistribute)
    static JSONObject indexBuilding(Server.Req q) {
        q.user();
        JSONObject b = building(q);
        JSONObject o = Server.ok();
        putTrend(o, trend(q, "buildingId", b.get("id")), "listTrend");
        o.put("listDistribute", distribution(q, "id", b.get("id")));
        return o;
    }

    // token, buildingId or circleId -> as indexBuilding, for the building or for its circle (the
    // circle's own rent records, the houses of all its buildings)
    static JSONObject buildingCircleTrend(Server.Req q) {
        q.user();
        if (!q.get("buildingId").isEmpty()) {
            return indexBuilding(q);
        }
        JSONObject o = Server.ok();
        putTrend(o, trend(q, "circleId", q.get("circleId")), "listTrend");
        o.put("listDistribute", distribution(q, "circleId", q.get("circleId")));
        return o;
    }

    private static JSONObject building(Server.Req q) {
        JSONObject b = q.s.find("buildings", "id", q.get("buildingId"));
        if (b == null) {
            throw new Server.Fail(500, "楼盘不存在");
        }
        return b;
    }

    /**
     * The user's buildings as a resident agent, one a master, with its marketing service as
     * MineApi.checkMaster gives it (type 0 not opened, 1 expired, 2 not started, 3 valid) and
     * its account manager (kaTO).
     */
    static JSONArray servedBuildings(Server.Req q, JSONObject u) {
        JSONArray out = new JSONArray();
        JSONArray services = MineApi.checkMaster(q).getJSONArray("list");
        for (Object e : q.s.db.getJSONArray("masters")) {
            JSONObject m = (JSONObject) e;
            JSONObject b = q.s.find("buildings", "id", m.get("buildingId"));
            if (m.getIntValue("userId") != u.getIntValue("id") || b == null) {
                continue;
            }
            JSONObject service = null;
            for (Object c : services) {
                if (((JSONObject) c).getJSONObject("masterTO").getIntValue("id") == m.getIntValue("id")) {
                    service = (JSONObject) c;
                }
            }
            JSONObject item = new JSONObject(true);
            item.put("id", b.getIntValue("id"));
            item.put("name", b.getString("name"));
            item.put("circleId", b.getIntValue("circleId"));
            item.put("circle", circleName(q, b.getIntValue("circleId")));
            item.put("type", service.getIntValue("type"));
            item.put("kaTO", service.getJSONObject("kaTO"));
            out.add(item);
        }
        return out;
    }

    static String circleName(Server.Req q, int circleId) {
        for (Object d : q.s.db.getJSONArray("districts")) {
            for (Object c : ((JSONObject) d).getJSONArray("circles")) {
                if (((JSONObject) c).getIntValue("id") == circleId) {
                    return ((JSONObject) c).getString("name");
                }
            }
        }
        return "";
    }

    /** The average rents (data.json "rentTrend") of a building or circle, newest month first. */
    private static JSONArray trend(Server.Req q, String key, Object id) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object e : q.s.db.getJSONArray("rentTrend")) {
            JSONObject r = (JSONObject) e;
            if (String.valueOf(id).equals(r.getString(key))) {
                JSONObject t = new JSONObject(true);
                t.put("months", r.getString("month"));
                t.put("price", r.getString("price"));
                rows.add(t);
            }
        }
        rows.sort((a, b) -> b.getString("months").compareTo(a.getString("months")));
        return new JSONArray(new ArrayList<Object>(rows));
    }

    /** Puts the trend under name, and the newest month's change on the month before as rate. */
    private static void putTrend(JSONObject o, JSONArray trend, String name) {
        o.put(name, trend);
        if (trend.size() > 1) {
            double now = trend.getJSONObject(0).getDoubleValue("price");
            double before = trend.getJSONObject(1).getDoubleValue("price");
            o.put("rate", String.format(Locale.ROOT, "%.4f", (now - before) / before));
        }
    }

    /** The houses of the buildings whose key is id, by size band, as a percentage each. */
    private static JSONArray distribution(Server.Req q, String key, Object id) {
        String[] bands = {"100m²以下", "100-200m²", "200m²以上"};
        int[] counts = new int[bands.length];
        int all = 0;
        for (Object e : q.s.db.getJSONArray("houses")) {
            JSONObject h = (JSONObject) e;
            JSONObject b = q.s.find("buildings", "id", h.get("buildingId"));
            if (b != null && String.valueOf(id).equals(b.getString(key))) {
                double area = h.getDoubleValue("area");
                counts[area < 100 ? 0 : area < 200 ? 1 : 2]++;
                all++;
            }
        }
        JSONArray out = new JSONArray();
        for (int i = 0; i < bands.length; i++) {
            if (counts[i] > 0) {
                JSONObject d = new JSONObject(true);
                d.put("standardCategory", bands[i]);
                d.put("rate", String.format(Locale.ROOT, "%.1f", counts[i] * 100.0 / all));
                out.add(d);
            }
        }
        return out;
    }

    private static JSONObject buildingCard(Server.Req q, JSONObject b) {
        JSONObject c = new JSONObject(true);
        c.put("building_id", b.getIntValue("id"));
        c.put("building_name", b.getString("name"));
        c.put("building_images", q.urls(b.getJSONArray("images")));
        return c;
    }

    // token, userId, pn -> the articles the user bought, 10 a page, with the user's collection mark
    static JSONObject buyArticleList(Server.Req q) {
        JSONObject u = q.user();
        JSONArray all = new JSONArray();
        for (Object id : u.getJSONArray("boughtArticles")) {
            JSONObject a = q.s.find("articles", "id", id);
            if (a != null) {
                JSONObject item = a.clone();
                item.put("articleUrl", q.url(a.getString("articleUrl")));
                item.put("collection", collected(q, u, "article", a.get("id")));
                all.add(item);
            }
        }
        JSONObject o = Server.ok();
        o.put("buyArticleAllCount", all.size());
        o.put("buyArticleList", Server.page(all, q.num("pn", 1)));
        return o;
    }

    /** Whether the user's collections hold this item (type: article, house or building). */
    static boolean collected(Server.Req q, JSONObject u, String type, Object id) {
        for (Object e : q.s.db.getJSONArray("collections")) {
            JSONObject c = (JSONObject) e;
            if (c.getString("userId").equals(u.getString("id")) && c.getString("type").equals(type)
                    && c.getString("targetId").equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }
}
