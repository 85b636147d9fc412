// Stand-in for the /api server's client endpoints: the broker's client clues and the house
// dispatches (clients sent to the broker for a house) (part of the server stand-in, see Server.java).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class ClientApi {

    static void register(Map<String, Server.Handler> r) {
        r.put(Server.API + "/index/getBrokerClue.json", ClientApi::brokerClue);
        r.put(Server.API + "/dispatch/getHouseDispatchList.json", ClientApi::houseDispatchList);
        r.put(Server.API + "/dispatch/updateDispatchPhone.json", ClientApi::updateDispatchPhone);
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
                list.add(item);
            }
        }
        JSONObject o = Server.ok();
        o.put("cnt", list.size());
        o.put("list", list);
        return o;
    }

    // token, userId, pn -> the user's dispatches, 10 a page. A dispatch waits for the broker
    // (status 1) until its deadline, then times out (5); the client's phone shows once taken.
    static JSONObject houseDispatchList(Server.Req q) {
        JSONObject u = q.user();
        JSONArray all = new JSONArray();
        for (Object e : q.s.db.getJSONArray("dispatches")) {
            JSONObject d = (JSONObject) e;
            JSONObject h = q.s.find("houses", "id", d.get("houseId"));
            if (!d.getString("userId").equals(u.getString("id")) || h == null) {
                continue;
            }
            long left = d.getLongValue("deadline") - System.currentTimeMillis();
            if (d.getIntValue("status") == 1 && left <= 0) {
                d.put("status", 5);
            }
            JSONObject item = houseCard(q, h);
            item.put("hbdId", d.getIntValue("id"));
            item.put("currentStatus", d.getIntValue("status"));
            item.put("currentStatusName", q.s.db.getJSONObject("dispatchStatus").getString(d.getString("status")));
            item.put("countDate", d.getIntValue("status") == 1 ? left / 1000 : 0);
            item.put("date", d.getString("date"));
            item.put("comments", d.getString("comments"));
            item.put("phone", d.getIntValue("status") == 1 ? "" : d.getString("phone"));
            all.add(item);
        }
        JSONObject o = Server.ok();
        o.put("houseList", Server.page(all, q.num("pn", 1)));
        return o;
    }

    // token, userId, hbdId: the broker takes a waiting dispatch, which shows the client's phone
    static JSONObject updateDispatchPhone(Server.Req q) {
        JSONObject u = q.user();
        JSONObject d = q.s.find("dispatches", "id", q.get("hbdId"));
        if (d == null || !d.getString("userId").equals(u.getString("id"))) {
            throw new Server.Fail(404, "失效");
        }
        if (d.getIntValue("status") == 1 && d.getLongValue("deadline") <= System.currentTimeMillis()) {
            d.put("status", 5);
        }
        if (d.getIntValue("status") == 5) {
            throw new Server.Fail(404, "接单超时，该订单已结束");
        }
        d.put("status", Math.max(2, d.getIntValue("status")));
        JSONObject o = Server.ok();
        o.put("msg", "接单成功，客户电话" + d.getString("phone"));
        return o;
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
        for (Object c : district.getJSONArray("circles")) {
            if (((JSONObject) c).getIntValue("id") == b.getIntValue("circleId")) {
                item.put("circle", ((JSONObject) c).getString("name"));
            }
        }
        for (String k : new String[]{"area", "dayPrice", "divide", "commission", "bonus", "isOwnProperty",
                "isCooperation", "role", "vrHousePanoramaType"}) {
            item.put(k, h.get(k));
        }
        item.put("imageUrl", q.url(h.getJSONArray("images").getString(0)));
        return item;
    }
}
