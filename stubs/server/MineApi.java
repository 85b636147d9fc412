// Stand-in for the /api server's mine tab: profile, level, score, shop, activities and red packets endpoints (part of the server stand-in, see Server.java).
// The red packets are the statistics server's (Urls.SERVICE_IP_NDS), whose endpoints take no token.
// /standin/push.json is no server endpoint: it reads the push registrations that a push would go to.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class MineApi {

    static void register(Map<String, Server.Handler> r) {
        r.put(Server.API + "/index/checkMaster.json", MineApi::checkMaster);
        r.put(Server.API + "/member/updateHeadPic.json", MineApi::updateHeadPic);
        r.put(Server.API + "/push/logoutJpush.json", MineApi::logoutJpush);
        r.put(Server.API + "/comm/getScoreLeaveDetail.json", MineApi::scoreLeaveDetail);
        r.put(Server.API + "/member/myScoreHistoryList.json", MineApi::scoreHistoryList);
        r.put(Server.API + "/activity/getActivityList.json", MineApi::activityList);
        r.put(Server.NDS + "/redpack/getRedPackDetail.json", MineApi::redPackDetail);
        r.put(Server.NDS + "/redpack/getRedPackDetailList.json", MineApi::redPackDetailList);
        r.put("/standin/push.json", MineApi::pushDevices);
    }

    // token, userId -> list: the buildings the user is resident manager of (data.json "masters"),
    // each with its marketing service: type 0 not opened, 1 expired cnt days ago, 2 starts in cnt
    // days, 3 valid until date; kaTO the account manager, masterTO the building for the channels.
    static JSONObject checkMaster(Server.Req q) {
        JSONObject u = q.user();
        JSONArray list = new JSONArray();
        LocalDate today = LocalDate.now();
        for (Object e : q.s.db.getJSONArray("masters")) {
            JSONObject m = (JSONObject) e;
            if (!m.getString("userId").equals(u.getString("id"))) {
                continue;
            }
            JSONObject item = new JSONObject(true);
            item.put("name", m.getString("buildingName"));
            String start = m.getString("serviceStart");
            if (start == null || start.isEmpty()) {
                item.put("type", 0);
            } else if (today.isBefore(LocalDate.parse(start))) {
                item.put("type", 2);
                item.put("cnt", String.valueOf(ChronoUnit.DAYS.between(today, LocalDate.parse(start))));
            } else if (today.isAfter(LocalDate.parse(m.getString("serviceEnd")))) {
                item.put("type", 1);
                item.put("cnt", String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(m.getString("serviceEnd")), today)));
            } else {
                item.put("type", 3);
                item.put("date", m.getString("serviceEnd"));
            }
            JSONObject ka = new JSONObject(true);
            ka.put("name", m.getString("kaName"));
            ka.put("phone", m.getString("kaPhone"));
            item.put("kaTO", ka);
            JSONObject master = new JSONObject(true);
            master.put("id", m.getIntValue("id"));
            master.put("buildingName", m.getString("buildingName"));
            item.put("masterTO", master);
            list.add(item);
        }
        JSONObject o = Server.ok();
        o.put("list", list);
        return o;
    }

    // token, userId, imageUrl (an address that uploadFilesImg gave) -> the user's head picture
    static JSONObject updateHeadPic(Server.Req q) {
        q.user().put("imageUrl", q.get("imageUrl"));
        JSONObject o = Server.ok();
        o.put("msg", "头像修改成功");
        return o;
    }

    // token, userId, deviceId -> the push registration that putJpushInfo kept for the device is dropped
    static JSONObject logoutJpush(Server.Req q) {
        JSONObject devices = q.user().getJSONObject("devices");
        if (devices != null) {
            devices.remove(q.get("deviceId"));
        }
        JSONObject o = Server.ok();
        o.put("msg", "推送信息已清除");
        return o;
    }

    // userId -> devices: the push registrations kept for the user (putJpushInfo), which a push
    // would go to. No server endpoint: the push service's side, read by tests.
    static JSONObject pushDevices(Server.Req q) {
        JSONObject u = q.s.find("users", "id", q.get("userId"));
        JSONObject o = Server.ok();
        o.put("devices", u == null || u.getJSONObject("devices") == null ? new JSONObject() : u.getJSONObject("devices"));
        return o;
    }

    // token -> data: the score rules (data.json "scoreRules")
    static JSONObject scoreLeaveDetail(Server.Req q) {
        q.user();
        JSONObject o = Server.ok();
        o.put("data", q.s.db.getJSONObject("scoreRules").clone());
        return o;
    }

    // token, userId, pn -> the user's score (totalScore) and score history, newest first, 10 a page
    static JSONObject scoreHistoryList(Server.Req q) {
        JSONObject u = q.user();
        JSONArray all = new JSONArray();
        for (Object e : q.s.db.getJSONArray("scoreHistory")) {
            JSONObject h = (JSONObject) e;
            if (h.getString("userId").equals(u.getString("id"))) {
                JSONObject item = new JSONObject(true);
                item.put("formatTime", h.getString("time"));
                item.put("formatType", h.getString("type"));
                item.put("score", h.getIntValue("score"));
                all.add(item);
            }
        }
        all.sort(Comparator.comparing(h -> ((JSONObject) h).getString("formatTime")).reversed());
        JSONObject o = Server.ok();
        o.put("totalScore", u.getIntValue("score"));
        o.put("list", Server.page(all, q.num("pn", 1)));
        return o;
    }

    // token, pn -> the activities, newest first, 10 a page
    static JSONObject activityList(Server.Req q) {
        q.user();
        JSONArray all = new JSONArray();
        for (Object e : q.s.db.getJSONArray("activities")) {
            JSONObject a = (JSONObject) e;
            JSONObject item = new JSONObject(true);
            item.put("title", a.getString("title"));
            item.put("imgUrl", q.url(a.getString("imgUrl")));
            item.put("linkUrl", q.url(a.getString("linkUrl")));
            all.add(item);
        }
        JSONObject o = Server.ok();
        o.put("list", Server.page(all, q.num("pn", 1)));
        return o;
    }

    // buildingId -> the building's red packets: rto the totals (costPrice spent, price left of the
    // budget, priceToday and cnt1 spent and taken today), list one row per type (costPrice spent,
    // cnt1 taken today, cnt2 people who took one).
    static JSONObject redPackDetail(Server.Req q) {
        JSONObject pack = q.s.find("redPacks", "buildingId", q.get("buildingId"));
        JSONObject types = q.s.db.getJSONObject("redPackTypes");
        String today = LocalDate.now().toString();
        double cost = 0;
        double costToday = 0;
        int cntToday = 0;
        JSONArray list = new JSONArray();
        for (String type : types.keySet()) {
            double typeCost = 0;
            int typeToday = 0;
            Set<String> people = new HashSet<>();
            for (Object e : records(q, type)) {
                JSONObject r = (JSONObject) e;
                typeCost += r.getDoubleValue("price");
                people.add(r.getString("adUserName") + r.getString("adUserPhone"));
                if (r.getString("date").startsWith(today)) {
                    typeToday++;
                    costToday += r.getDoubleValue("price");
                }
            }
            cost += typeCost;
            cntToday += typeToday;
            if (pack != null) {
                JSONObject item = new JSONObject(true);
                item.put("type", type);
                item.put("typeName", types.getString(type));
                item.put("costPrice", money(typeCost));
                item.put("cnt1", typeToday);
                item.put("cnt2", people.size());
                list.add(item);
            }
        }
        JSONObject rto = new JSONObject(true);
        rto.put("costPrice", money(cost));
        rto.put("price", money(pack == null ? 0 : pack.getDoubleValue("budget") - cost));
        rto.put("priceToday", money(costToday));
        rto.put("cnt1", cntToday);
        JSONObject o = Server.ok();
        o.put("list", list);
        o.put("rto", rto);
        return o;
    }

    // type (0 or none for all), buildingId, pn -> the red packets taken, newest first, 10 a page
    static JSONObject redPackDetailList(Server.Req q) {
        String type = q.get("type");
        JSONObject o = Server.ok();
        o.put("list", Server.page(records(q, type.isEmpty() || type.equals("0") ? null : type), q.num("pn", 1)));
        return o;
    }

    /** The red packets of the request's building, of one type (null for all), newest first. */
    private static JSONArray records(Server.Req q, String type) {
        JSONArray out = new JSONArray();
        for (Object e : q.s.db.getJSONArray("redPackRecords")) {
            JSONObject r = (JSONObject) e;
            if (r.getString("buildingId").equals(q.get("buildingId")) && (type == null || r.getString("type").equals(type))) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparing(r -> ((JSONObject) r).getString("date")).reversed());
        return out;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }
}
