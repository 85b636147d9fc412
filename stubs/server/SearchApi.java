// Stand-in for the /api server's search, search conditions and suggestions endpoints (part of the server stand-in, see Server.java).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class SearchApi {

    static void register(Map<String, Server.Handler> r) {
        r.put(Server.API + "/house/getSearchConditions.json", SearchApi::searchConditions);
        r.put(Server.API + "/search/searchList.json", SearchApi::searchList);
        r.put(Server.API + "/house/searchSuggest.json", SearchApi::searchSuggest);
    }

    // token -> the districts with their circles, the subway lines with their stations, and the
    // area, price and sort choices.
    static JSONObject searchConditions(Server.Req q) {
        q.user();
        JSONObject o = Server.ok();
        o.put("districtList", withChildren(q.s.db.getJSONArray("districts"), "circles"));
        o.put("subwayList", withChildren(q.s.db.getJSONArray("subways"), "stations"));
        o.put("areaList", ranges(q.s.db.getJSONArray("areaRanges")));
        o.put("priceList", ranges(q.s.db.getJSONArray("priceRanges")));
        o.put("sortList", q.s.db.getJSONArray("sorts"));
        return o;
    }

    private static JSONArray withChildren(JSONArray lines, String children) {
        JSONArray out = new JSONArray();
        for (Object e : lines) {
            JSONObject l = (JSONObject) e;
            JSONObject item = new JSONObject(true);
            item.put("id", l.getIntValue("id"));
            item.put("name", l.getString("name"));
            item.put("listMapTo", l.getJSONArray(children));
            out.add(item);
        }
        return out;
    }

    // The search screen reads a range's lower bound as its id; -1 is an open bound.
    private static JSONArray ranges(JSONArray ranges) {
        JSONArray out = new JSONArray();
        for (Object e : ranges) {
            JSONObject range = (JSONObject) e;
            JSONObject item = new JSONObject(true);
            item.put("id", range.getIntValue("minId"));
            item.put("maxId", range.getIntValue("maxId"));
            item.put("name", range.getString("name"));
            out.add(item);
        }
        return out;
    }

    // token, userId, pn, sort and the optional filters: keyword, circleId (a district or a
    // circle), subwayId (a line or a station), buildingLocation ("lat,lng"), minArea, maxArea,
    // minDayPrice, maxDayPrice (a building needs one house inside them), role, isOwnPropertyHouse,
    // bonusType, buildingMarketing, vrBuildingPanoramaType (1: only buildings that have it).
    static JSONObject searchList(Server.Req q) {
        q.user();
        String keyword = q.get("keyword");
        String circleId = q.get("circleId");
        String lineId = line(q, q.get("subwayId"));
        boolean bounded = q.p.containsKey("minArea") || q.p.containsKey("maxArea")
                || q.p.containsKey("minDayPrice") || q.p.containsKey("maxDayPrice");
        List<JSONObject> found = new ArrayList<>();
        for (Object e : q.s.db.getJSONArray("buildings")) {
            JSONObject b = (JSONObject) e;
            JSONObject card = card(q, b, houses(q, b.get("id")));
            if ((!keyword.isEmpty() && !(b.getString("name") + b.getString("address") + card.getString("district")
                    + card.getString("circle")).contains(keyword))
                    || (!circleId.isEmpty() && !circleId.equals(b.getString("districtId")) && !circleId.equals(b.getString("circleId")))
                    || (lineId != null && !lineId.equals(b.getString("subwayId")))
                    || (bounded && card.getIntValue("houseCnt") == 0)
                    || (q.get("role").equals("1") && card.getIntValue("role") != 1)
                    || (q.get("isOwnPropertyHouse").equals("1") && card.getIntValue("is_own_property") != 1)
                    || (q.get("bonusType").equals("1") && card.getIntValue("bonusType") != 1)
                    || (q.get("buildingMarketing").equals("1") && card.getIntValue("buildingMarketing") != 1)
                    || (q.get("vrBuildingPanoramaType").equals("1") && card.getIntValue("vrBuildingPanoramaType") != 1)) {
                continue;
            }
            found.add(card);
        }
        found.sort(order(q, q.get("sort")));
        JSONObject o = Server.ok();
        o.put("buildList", Server.page(new JSONArray(new ArrayList<Object>(found)), q.num("pn", 1)));
        return o;
    }

    /** The subway line of a line or station id, or null for none. */
    private static String line(Server.Req q, String id) {
        if (id.isEmpty()) {
            return null;
        }
        for (Object e : q.s.db.getJSONArray("subways")) {
            JSONObject l = (JSONObject) e;
            for (Object s : l.getJSONArray("stations")) {
                if (((JSONObject) s).getString("id").equals(id)) {
                    return l.getString("id");
                }
            }
        }
        return id;
    }

    /** The building's houses inside the request's area and price bounds. */
    static List<JSONObject> houses(Server.Req q, Object buildingId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object e : q.s.db.getJSONArray("houses")) {
            JSONObject h = (JSONObject) e;
            if (h.getString("buildingId").equals(String.valueOf(buildingId))
                    && within(h.getDoubleValue("area"), q.get("minArea"), q.get("maxArea"))
                    && within(h.getDoubleValue("dayPrice"), q.get("minDayPrice"), q.get("maxDayPrice"))) {
                out.add(h);
            }
        }
        return out;
    }

    private static boolean within(double v, String min, String max) {
        return (min.isEmpty() || v >= Double.parseDouble(min)) && (max.isEmpty() || v <= Double.parseDouble(max));
    }

    /** The building's record in data.json's "buildingDetails", or an empty one. */
    static JSONObject detail(Server.Req q, Object buildingId) {
        JSONObject d = q.s.find("buildingDetails", "buildingId", buildingId);
        return d == null ? new JSONObject() : d;
    }

    /** A building of the search list, from its houses inside the bounds. */
    private static JSONObject card(Server.Req q, JSONObject b, List<JSONObject> houses) {
        JSONObject d = detail(q, b.get("id"));
        JSONObject district = q.s.find("districts", "id", b.get("districtId"));
        JSONObject c = new JSONObject(true);
        c.put("building_id", b.getIntValue("id"));
        c.put("building_name", b.getString("name"));
        c.put("address", b.getString("address"));
        c.put("district", district == null ? "" : district.getString("name"));
        c.put("circle", circle(district, b.get("circleId")));
        c.put("buildingImage", q.url(b.getJSONArray("images").getString(0)));
        c.put("building_images", q.urls(b.getJSONArray("images")));
        c.put("houseCnt", houses.size());
        c.put("bonusType", b.getIntValue("bonusType"));
        c.put("buildingMarketing", d.containsKey("marketing") ? 1 : 0);
        c.put("vrBuildingPanoramaType", d.getIntValue("panorama"));
        c.put("lat", d.getString("lat"));
        c.put("lng", d.getString("lng"));
        c.put("updateTime", d.containsKey("marketing") ? d.getJSONObject("marketing").getLongValue("updateTime") : 0);
        double minPrice = Double.MAX_VALUE, maxPrice = 0, minCommission = Double.MAX_VALUE, maxCommission = 0, maxArea = 0;
        for (JSONObject h : houses) {
            minPrice = Math.min(minPrice, h.getDoubleValue("dayPrice"));
            maxPrice = Math.max(maxPrice, h.getDoubleValue("dayPrice"));
            minCommission = Math.min(minCommission, h.getDoubleValue("commission"));
            maxCommission = Math.max(maxCommission, h.getDoubleValue("commission"));
            maxArea = Math.max(maxArea, h.getDoubleValue("area"));
            if (h.getIntValue("role") == 1) {
                c.put("role", 1);
            }
            if ("1".equals(h.getString("isOwnProperty"))) {
                c.put("is_own_property", 1);
            }
        }
        if (!houses.isEmpty()) {
            c.put("house_min_price", String.valueOf(minPrice));
            c.put("house_max_price", String.valueOf(maxPrice));
            c.put("minCommission", String.valueOf(minCommission));
            c.put("maxCommission", String.valueOf(maxCommission));
        }
        c.put("maxArea", maxArea);
        return c;
    }

    static String circle(JSONObject district, Object circleId) {
        if (district != null) {
            for (Object e : district.getJSONArray("circles")) {
                if (((JSONObject) e).getString("id").equals(String.valueOf(circleId))) {
                    return ((JSONObject) e).getString("name");
                }
            }
        }
        return "";
    }

    // sort (the ids of "sorts" in data.json): 1/2 lowest price up/down, 3 nearest to
    // buildingLocation, 4 highest commission, 5 largest house, 6 latest sales control; else by id.
    private static Comparator<JSONObject> order(Server.Req q, String sort) {
        Comparator<JSONObject> byId = Comparator.comparingInt(c -> c.getIntValue("building_id"));
        switch (sort) {
            case "1":
                return Comparator.<JSONObject>comparingDouble(c -> price(c, Double.MAX_VALUE)).thenComparing(byId);
            case "2":
                return Comparator.<JSONObject>comparingDouble(c -> -price(c, 0)).thenComparing(byId);
            case "3":
                String[] at = q.get("buildingLocation").split(",");
                if (at.length != 2 || !at[0].matches("-?[0-9.]+") || !at[1].matches("-?[0-9.]+")) {
                    return byId;
                }
                return Comparator.<JSONObject>comparingDouble(c -> c.getString("lat") == null ? Double.MAX_VALUE
                        : Math.hypot(c.getDoubleValue("lat") - Double.parseDouble(at[0]),
                        c.getDoubleValue("lng") - Double.parseDouble(at[1]))).thenComparing(byId);
            case "4":
                return Comparator.<JSONObject>comparingDouble(c -> -c.getDoubleValue("maxCommission")).thenComparing(byId);
            case "5":
                return Comparator.<JSONObject>comparingDouble(c -> -c.getDoubleValue("maxArea")).thenComparing(byId);
            case "6":
                return Comparator.<JSONObject>comparingLong(c -> -c.getLongValue("updateTime")).thenComparing(byId);
            default:
                return byId;
        }
    }

    private static double price(JSONObject card, double none) {
        String p = card.getString("house_min_price");
        return p == null ? none : Double.parseDouble(p);
    }

    // token, keyword -> the buildings whose name, address, district or circle holds the keyword
    static JSONObject searchSuggest(Server.Req q) {
        q.user();
        String keyword = q.get("keyword");
        JSONArray list = new JSONArray();
        for (Object e : q.s.db.getJSONArray("buildings")) {
            JSONObject b = (JSONObject) e;
            JSONObject district = q.s.find("districts", "id", b.get("districtId"));
            String circle = circle(district, b.get("circleId"));
            if (!keyword.isEmpty() && (b.getString("name") + b.getString("address") + circle
                    + (district == null ? "" : district.getString("name"))).contains(keyword)) {
                JSONObject s = new JSONObject(true);
                s.put("building_id", b.getIntValue("id"));
                s.put("building_name", b.getString("name"));
                s.put("district", district == null ? "" : district.getString("name"));
                s.put("circle", circle);
                s.put("count", houses(q, b.get("id")).size());
                list.add(s);
            }
        }
        JSONObject o = Server.ok();
        o.put("building_suggest", list);
        return o;
    }
}
