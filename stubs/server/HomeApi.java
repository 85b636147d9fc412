// Stand-in for the /api server's home page and article endpoints (part of the server stand-in,
// see Server.java).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class HomeApi {

    static void register(Map<String, Server.Handler> r) {
        r.put(Server.API + "/index/getIndexHome.json", HomeApi::indexHome);
        r.put(Server.API + "/edu/getBuyArticleList.json", HomeApi::buyArticleList);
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
        return o;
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
