// Stand-in for the /api server's client endpoints: the broker's client clues (with their analysis
// and visit trail) and the dispatches (clients sent to the broker for a house or a building) (part
// of the server stand-in, see Server.java).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ClientApi {

    static void register(Map<String, Server.Handler> r) {
        r.put(Server.API + "/index/getBrokerClue.json", ClientApi::brokerClue);
        r.put(Server.API + "/dispatch/getHouseDispatchList.json", ClientApi::houseDispatchList);
        r.put(Server.API + "/dispatch/updateDispatchPhone.json", ClientApi::updateDispatchPhone);
        r.put(Server.API + "/dispatch/getBuildingDispatchList.json", ClientApi::buildingDispatchList);
        r.put(Server.API + "/dispatch/updateDispatchBuildingPhone.json", ClientApi::updateDispatchPhone);
        r.put(Server.API + "/dispatch/updateDispatchComments.json", ClientApi::updateDispatchComments);
        r.put(Server.API + "/dispatch/updateDispatchBuildingComments.json", ClientApi::updateDispatchComments);
        r.put(Server.API + "/dispatch/updateDispatchShow.json", ClientApi::updateDispatchShow);
        r.put(Server.API + "/index/saveBrokerClueName.json", ClientApi::saveBrokerClueName);
        r.put(Server.API + "/index/getBrokerClueAnalysis.json", ClientApi::brokerClueAnalysis);
        r.put(Server.API + "/index/getBrokerClueFoot.json", ClientApi::brokerClueFoot);
    }

    // token, brokerId, brokerName (optional: part of the client's nickname or WeChat name)
    static JSONObject brokerClue(Server.Req q) {
        JSONObject u = q.user();
        String name = q.get("brokerName");
        JSONArray list = new JSONArray();
        for (Object e : q.s.db.getJSONArray("clients")) {
            JSONObject c = (JSONObject) e;
            if (c.getString("brokerId").equals(u.getString("id")) && (name.isEmpty()
                    || c.getString("nickname").contains(name) || c.getString("wxUsername").contains(name))) {
                JSONObject item = c.clone();
                item.put("wxUsericon", q.url(c.getString("wxUsericon")));
                list.add(pv(q, c, item));
            }
        }
        JSONObject o = Server.ok();
        o.put("cnt", list.size());
        o.put("list", list);
        return o;
    }

    // token, userId, pn -> the user's house dispatches, 10 a page. A dispatch waits for the broker
    // (status 1, countDate the seconds left) until its deadline, then times out (5).
    static JSONObject houseDispatchList(Server.Req q) {
        JSONObject u = q.user();
        JSONArray all = new JSONArray();
        for (JSONObject d : dispatches(q, u, "houseId")) {
            JSONObject h = q.s.find("houses", "id", d.get("houseId"));
            if (h != null) {
                all.add(dispatchItem(q, houseCard(q, h), d, "currentStatus"));
            }
        }
        JSONObject o = Server.ok();
        o.put("houseList", Server.page(all, q.num("pn", 1)));
        return o;
    }

    // token, userId, pn -> the user's building dispatches, 10 a page, as the house ones.
    static JSONObject buildingDispatchList(Server.Req q) {
        JSONObject u = q.user();
        JSONArray all = new JSONArray();
        for (JSONObject d : dispatches(q, u, "buildingId")) {
            JSONObject b = q.s.find("buildings", "id", d.get("buildingId"));
            if (b != null) {
                all.add(dispatchItem(q, buildingCard(q, b), d, "currentBuildingStatus"));
            }
        }
        JSONObject o = Server.ok();
        o.put("buildingList", Server.page(all, q.num("pn", 1)));
        return o;
    }

    // token, userId, hbdId: the broker takes a waiting dispatch (house or building) and calls the client
    static JSONObject updateDispatchPhone(Server.Req q) {
        JSONObject d = dispatch(q);
        if (d.getIntValue("status") == 5) {
            throw new Server.Fail(404, "接单超时，该订单已结束");
        }
        d.put("status", Math.max(2, d.getIntValue("status")));
        JSONObject o = Server.ok();
        o.put("msg", "接单成功，客户电话" + d.getString("phone"));
        return o;
    }

    // token, userId, hbdId, comments: the remark on a taken dispatch
    static JSONObject updateDispatchComments(Server.Req q) {
        JSONObject d = dispatch(q);
        int status = d.getIntValue("status");
        if (status < 2 || status > 4) {
            throw new Server.Fail(404, "该订单未接单，不能备注");
        }
        d.put("comments", q.get("comments"));
        JSONObject o = Server.ok();
        o.put("msg", "备注成功");
        return o;
    }

    // token, userId, hbdId, type: the outcome of a taken dispatch. Type 4: the client viewed the
    // house (status 3, 已带看); type 3: the client did not (status 4, 已关闭).
    static JSONObject updateDispatchShow(Server.Req q) {
        JSONObject d = dispatch(q);
        if (d.getIntValue("status") != 2) {
            throw new Server.Fail(404, "该订单已处理");
        }
        if (!q.get("type").equals("3") && !q.get("type").equals("4")) {
            throw new Server.Fail(400, "参数错误");
        }
        d.put("status", q.get("type").equals("4") ? 3 : 4);
        JSONObject o = Server.ok();
        o.put("msg", "提交成功");
        return o;
    }

    // token, brokerWxUserId, nickname: the broker's own name for a client
    static JSONObject saveBrokerClueName(Server.Req q) {
        JSONObject c = clue(q);
        if (q.get("nickname").isEmpty()) {
            throw new Server.Fail(400, "客户名称不能为空");
        }
        c.put("nickname", q.get("nickname"));
        return Server.ok();
    }

    // token, brokerWxUserId, type (1 houses, 2 buildings) -> what the client viewed, one row a
    // house or building with its visit count and last visit, latest first; and the client (to).
    static JSONObject brokerClueAnalysis(Server.Req q) {
        JSONObject c = clue(q);
        boolean houses = !q.get("type").equals("2");
        Map<Object, JSONObject> rows = new LinkedHashMap<>();
        for (JSONObject v : visits(q, c)) {
            if (houses != v.getIntValue("houseId") > 0) {
                continue;
            }
            JSONObject row = rows.get(v.get(houses ? "houseId" : "buildingId"));
            if (row == null) {
                JSONObject b = q.s.find("buildings", "id", v.get("buildingId"));
                row = new JSONObject(true);
                if (houses) {
                    JSONObject h = houseCard(q, q.s.find("houses", "id", v.get("houseId")));
                    row.put("houseName", houseName(h));
                    row.put("houseId", h.getIntValue("id"));
                    row.put("imageUrl", h.getString("imageUrl"));
                } else {
                    row.put("buildingName", b.getString("name"));
                    row.put("imageUrl", q.url(b.getJSONArray("images").getString(0)));
                }
                JSONObject district = q.s.find("districts", "id", b.get("districtId"));
                row.put("district", district.getString("name"));
                row.put("circle", circle(district, b));
                row.put("accessDate", v.getString("accessDate"));
                rows.put(v.get(houses ? "houseId" : "buildingId"), row);
            }
            row.put("totalAccessCnt", row.getIntValue("totalAccessCnt") + 1);
        }
        JSONObject to = c.clone();
        to.put("wxUsericon", q.url(c.getString("wxUsericon")));
        JSONObject o = Server.ok();
        o.put("list", new JSONArray(new ArrayList<Object>(rows.values())));
        o.put("to", pv(q, c, to));
        return o;
    }

    // token, brokerWxUserId -> the client's visits, latest first
    static JSONObject brokerClueFoot(Server.Req q) {
        JSONObject c = clue(q);
        JSONArray list = new JSONArray();
        for (JSONObject v : visits(q, c)) {
            JSONObject item = new JSONObject(true);
            item.put("accessDate", v.getString("accessDate"));
            if (v.getIntValue("houseId") > 0) {
                item.put("memo", "浏览了房源 " + houseName(houseCard(q, q.s.find("houses", "id", v.get("houseId")))));
            } else {
                item.put("memo", "浏览了楼盘 " + q.s.find("buildings", "id", v.get("buildingId")).getString("name"));
            }
            list.add(item);
        }
        JSONObject o = Server.ok();
        o.put("list", list);
        return o;
    }

    /** The client brokerWxUserId of the user's clues, or 404. */
    static JSONObject clue(Server.Req q) {
        JSONObject u = q.user();
        JSONObject c = q.s.find("clients", "id", q.get("brokerWxUserId"));
        if (c == null || !c.getString("brokerId").equals(u.getString("id"))) {
            throw new Server.Fail(404, "客户不存在");
        }
        return c;
    }

    /** The client's visits (clueVisits), latest first. */
    static List<JSONObject> visits(Server.Req q, JSONObject c) {
        List<JSONObject> out = new ArrayList<>();
        for (Object e : q.s.db.getJSONArray("clueVisits")) {
            if (((JSONObject) e).getIntValue("clientId") == c.getIntValue("id")) {
                out.add((JSONObject) e);
            }
        }
        out.sort((a, b) -> b.getString("accessDate").compareTo(a.getString("accessDate")));
        return out;
    }

    /**
     * The client's figures into item: buildingPv, the buildings it viewed, and housePv, the houses,
     * as the analysis lists them.
     */
    static JSONObject pv(Server.Req q, JSONObject c, JSONObject item) {
        Set<Object> buildings = new HashSet<>(), houses = new HashSet<>();
        for (JSONObject v : visits(q, c)) {
            if (v.getIntValue("houseId") > 0) {
                houses.add(v.get("houseId"));
            } else {
                buildings.add(v.get("buildingId"));
            }
        }
        item.put("buildingPv", buildings.size());
        item.put("housePv", houses.size());
        return item;
    }

    /** The user's dispatches that name key (houseId or buildingId). */
    static List<JSONObject> dispatches(Server.Req q, JSONObject u, String key) {
        List<JSONObject> out = new ArrayList<>();
        for (Object e : q.s.db.getJSONArray("dispatches")) {
            JSONObject d = (JSONObject) e;
            if (d.containsKey(key) && d.getString("userId").equals(u.getString("id"))) {
                out.add(expire(d));
            }
        }
        return out;
    }

    /** The user's dispatch hbdId, or 404. */
    static JSONObject dispatch(Server.Req q) {
        JSONObject u = q.user();
        JSONObject d = q.s.find("dispatches", "id", q.get("hbdId"));
        if (d == null || !d.getString("userId").equals(u.getString("id"))) {
            throw new Server.Fail(404, "失效");
        }
        return expire(d);
    }

    /** A waiting dispatch past its deadline times out (status 5). */
    static JSONObject expire(JSONObject d) {
        if (d.getIntValue("status") == 1 && d.getLongValue("deadline") <= System.currentTimeMillis()) {
            d.put("status", 5);
        }
        return d;
    }

    /** A list card with the dispatch's fields; status under statusKey, its name under statusKey + "Name". */
    static JSONObject dispatchItem(Server.Req q, JSONObject item, JSONObject d, String statusKey) {
        int status = d.getIntValue("status");
        item.put("hbdId", d.getIntValue("id"));
        item.put(statusKey, status);
        item.put(statusKey + "Name", q.s.db.getJSONObject("dispatchStatus").getString(String.valueOf(status)));
        item.put("countDate", status == 1 ? (d.getLongValue("deadline") - System.currentTimeMillis()) / 1000 : 0);
        item.put("date", d.getString("date"));
        item.put("comments", d.getString("comments"));
        item.put("phone", d.getString("phone"));
        return item;
    }

    /** A building as the dispatch list shows it: its houses' counts and ranges of price, commission and share. */
    static JSONObject buildingCard(Server.Req q, JSONObject b) {
        JSONObject district = q.s.find("districts", "id", b.get("districtId"));
        JSONObject item = new JSONObject(true);
        item.put("buildingId", b.getIntValue("id"));
        item.put("buildingName", b.getString("name"));
        item.put("district", district.getString("name"));
        item.put("circle", circle(district, b));
        item.put("bonusType", b.getIntValue("bonusType"));
        item.put("buildingImg", q.url(b.getJSONArray("images").getString(0)));
        List<JSONObject> houses = new ArrayList<>();
        for (Object o : q.s.db.getJSONArray("houses")) {
            if (((JSONObject) o).getIntValue("buildingId") == b.getIntValue("id")) {
                houses.add((JSONObject) o);
            }
        }
        item.put("houseCount", houses.size());
        for (String[] k : new String[][]{{"dayPrice", "DayPrice"}, {"commission", "Commission"}, {"divide", "Divide"}}) {
            if (!houses.isEmpty()) {
                item.put("min" + k[1], String.format("%.2f", houses.stream().mapToDouble(h -> h.getDoubleValue(k[0])).min().getAsDouble()));
                item.put("max" + k[1], String.format("%.2f", houses.stream().mapToDouble(h -> h.getDoubleValue(k[0])).max().getAsDouble()));
            }
        }
        item.put("isOwnProperty", houses.stream().anyMatch(h -> "1".equals(h.getString("isOwnProperty"))) ? "1" : "0");
        item.put("role", houses.stream().anyMatch(h -> h.getIntValue("role") == 1) ? 1 : 0);
        return item;
    }

    static String circle(JSONObject district, JSONObject b) {
        for (Object c : district.getJSONArray("circles")) {
            if (((JSONObject) c).getIntValue("id") == b.getIntValue("circleId")) {
                return ((JSONObject) c).getString("name");
            }
        }
        return "";
    }

    /** "国贸中心•A座•12层" */
    static String houseName(JSONObject card) {
        return card.getString("buildingName") + (card.getString("buildingZuoName").isEmpty() ? "" : "•" + card.getString("buildingZuoName"))
                + "•" + card.getString("floorName") + "层";
    }

    /** A house as the lists show it: its building, district and circle by name, and its terms. */
    static JSONObject houseCard(Server.Req q, JSONObject h) {
        JSONObject b = q.s.find("buildings", "id", h.get("buildingId"));
        JSONObject district = q.s.find("districts", "id", b.get("districtId"));
        JSONObject item = new JSONObject(true);
        item.put("id", h.getIntValue("id"));
        item.put("buildingName", b.getString("name"));
        item.put("buildingZuoName", h.getString("zuoName"));
        item.put("floorName", h.getString("floorName"));
        item.put("district", district.getString("name"));
        item.put("circle", circle(district, b));
        for (String k : new String[]{"area", "dayPrice", "divide", "commission", "bonus", "isOwnProperty",
                "isCooperation", "role", "vrHousePanoramaType"}) {
            item.put(k, h.get(k));
        }
        item.put("imageUrl", q.url(h.getJSONArray("images").getString(0)));
        return item;
    }
}
