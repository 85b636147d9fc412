// Stand-in for the /api server's collection lists and call records endpoints (part of the server stand-in, see Server.java).
// The lists read what the detail and article endpoints write: "collections" ({userId, type
// building/house/article, targetId}) and "callRecords" ({userId, type building/house, targetId,
// date}); latest first, 10 a page.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CollectionApi {

    static void register(Map<String, Server.Handler> r) {
        r.put(Server.API + "/search/getBuildingCList.json", CollectionApi::buildingList);
        r.put(Server.API + "/member/getUserCList.json", CollectionApi::houseList);
        r.put(Server.API + "/edu/getColumnArticleCollectionList.json", CollectionApi::articleList);
        r.put(Server.API + "/member/getClickPhoneBuildingList.json", q -> callList(q, "building"));
        r.put(Server.API + "/member/getClickPhoneList.json", q -> callList(q, "house"));
        r.put(Server.API + "/member/delClickPhoneBuilding.json", q -> delCalls(q, "building"));
        r.put(Server.API + "/member/delClickPhoneHouse.json", q -> delCalls(q, "house"));
    }

    // token, userId, pn -> the collected buildings (code as text, as the app reads it)
    static JSONObject buildingList(Server.Req q) {
        JSONArray all = new JSONArray();
        for (JSONObject c : mine(q, "collections", "building")) {
            JSONObject b = q.s.find("buildings", "id", c.get("targetId"));
            if (b != null) {
                all.add(buildingItem(q, b));
            }
        }
        JSONObject o = Server.ok();
        o.put("code", "200");
        o.put("buildingList", Server.page(all, q.num("pn", 1)));
        return o;
    }

    // token, userId, pn -> the collected houses
    static JSONObject houseList(Server.Req q) {
        JSONArray all = new JSONArray();
        for (JSONObject c : mine(q, "collections", "house")) {
            JSONObject h = q.s.find("houses", "id", c.get("targetId"));
            if (h != null) {
                all.add(ClientApi.houseCard(q, h));
            }
        }
        JSONObject o = Server.ok();
        o.put("houseList", Server.page(all, q.num("pn", 1)));
        return o;
    }

    // token, userId, pn -> the collected articles with their column's name
    static JSONObject articleList(Server.Req q) {
        JSONArray all = new JSONArray();
        for (JSONObject c : mine(q, "collections", "article")) {
            JSONObject a = q.s.find("articles", "id", c.get("targetId"));
            if (a != null) {
                JSONObject column = q.s.find("columns", "id", a.get("columnId"));
                JSONObject item = new JSONObject(true);
                item.put("id", a.getIntValue("id"));
                item.put("articleName", a.getString("articleName"));
                item.put("articleUrl", q.url(a.getString("articleUrl")));
                item.put("createdTime", a.getLongValue("createdTime"));
                item.put("columnName", column == null ? "" : column.getString("name"));
                all.add(item);
            }
        }
        JSONObject o = Server.ok();
        o.put("articleList", Server.page(all, q.num("pn", 1)));
        return o;
    }

    // token, userId, pn -> the buildings or houses called, one row a target and day (date
    // yyyy-MM-dd), latest first
    static JSONObject callList(Server.Req q, String type) {
        JSONArray all = new JSONArray();
        Set<String> seen = new HashSet<>();
        for (JSONObject c : mine(q, "callRecords", type)) {
            String day = c.getString("date").substring(0, 10);
            JSONObject target = q.s.find(type + "s", "id", c.get("targetId"));
            if (target == null || !seen.add(day + "/" + c.getString("targetId"))) {
                continue;
            }
            JSONObject item;
            if (type.equals("house")) {
                item = ClientApi.houseCard(q, target);
            } else {
                JSONObject card = ClientApi.buildingCard(q, target);
                item = new JSONObject(true);
                item.put("id", target.getIntValue("id"));
                item.put("buildingName", card.getString("buildingName"));
                item.put("district", card.getString("district"));
                item.put("circle", card.getString("circle"));
                item.put("imageUrl", card.getString("buildingImg"));
                item.put("houseCount", card.getIntValue("houseCount"));
                item.put("role", card.getIntValue("role"));
                item.put("isOwnPropertyHouse", "1".equals(card.getString("isOwnProperty")) ? 1 : 0);
                for (String k : new String[]{"minDayPrice", "maxDayPrice", "minCommission", "maxCommission"}) {
                    item.put(k, card.getString(k));
                }
            }
            item.put("date", day);
            all.add(item);
        }
        JSONObject o = Server.ok();
        o.put("houseList", Server.page(all, q.num("pn", 1)));
        return o;
    }

    // token, userId, ids (building or house ids, comma separated) -> all the user's calls to them go
    static JSONObject delCalls(Server.Req q, String type) {
        JSONObject u = q.user();
        if (q.get("ids").isEmpty()) {
            throw new Server.Fail(400, "请先选择要删除的记录");
        }
        List<String> ids = Arrays.asList(q.get("ids").split("\\s*,\\s*"));
        q.s.db.getJSONArray("callRecords").removeIf(e -> ((JSONObject) e).getString("userId").equals(u.getString("id"))
                && ((JSONObject) e).getString("type").equals(type) && ids.contains(((JSONObject) e).getString("targetId")));
        JSONObject o = Server.ok();
        o.put("msg", "删除成功");
        return o;
    }

    /** The user's entries of type in list, latest (added last) first. */
    static List<JSONObject> mine(Server.Req q, String list, String type) {
        JSONObject u = q.user();
        List<JSONObject> out = new ArrayList<>();
        for (Object e : q.s.db.getJSONArray(list)) {
            JSONObject c = (JSONObject) e;
            if (c.getString("userId").equals(u.getString("id")) && c.getString("type").equals(type)) {
                out.add(0, c);
            }
        }
        return out;
    }

    /** A building as the collection list shows it: its houses' counts and ranges. */
    static JSONObject buildingItem(Server.Req q, JSONObject b) {
        JSONObject card = ClientApi.buildingCard(q, b);
        JSONObject d = q.s.find("buildingDetails", "buildingId", b.get("id"));
        JSONObject item = new JSONObject(true);
        item.put("building_id", b.getIntValue("id"));
        item.put("building_name", b.getString("name"));
        item.put("building_images", q.urls(b.getJSONArray("images")));
        item.put("district", card.getString("district"));
        item.put("circle", card.getString("circle"));
        item.put("house_count", card.getIntValue("houseCount"));
        item.put("house_min_price", card.getString("minDayPrice"));
        item.put("house_max_price", card.getString("maxDayPrice"));
        for (String k : new String[]{"minCommission", "maxCommission", "minDivide", "maxDivide"}) {
            item.put(k, card.getString(k));
        }
        item.put("is_own_property", "1".equals(card.getString("isOwnProperty")) ? 1 : 0);
        item.put("role", card.getIntValue("role"));
        item.put("bonusType", b.getIntValue("bonusType"));
        item.put("buildingMarketing", d != null && d.containsKey("marketing") ? 1 : 0);
        item.put("vrBuildingPanoramaType", d == null ? 0 : d.getIntValue("panorama"));
        return item;
    }
}
