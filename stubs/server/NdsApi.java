// Stand-in for the statistics server (Urls.SERVICE_IP_NDS): broker companies, their stores and
// staff (part of the server stand-in, see Server.java). Its endpoints take no token.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class NdsApi {

    static void register(Map<String, Server.Handler> r) {
        r.put(Server.NDS + "/brokerCompany/brokerCompanyCheck.json", NdsApi::brokerCompanyCheck);
        CompanyApi.register(r); // company management: staff, stores, channels, statistics
        registerHome(r); // the home page's statistics, below
    }

    // mobile -> type 0 for no company, 1 service expired cnt days ago, 2 service starts in cnt
    // days, 3 valid until date; with the staff member's company, store and customer service.
    static JSONObject brokerCompanyCheck(Server.Req q) {
        JSONObject o = Server.ok();
        JSONObject staff = q.s.find("staff", "phone", q.get("mobile"));
        if (staff == null) {
            o.put("type", 0);
            return o;
        }
        JSONObject company = q.s.find("companies", "id", staff.get("companyId"));
        LocalDate today = LocalDate.now();
        LocalDate start = LocalDate.parse(company.getString("serviceStart"));
        LocalDate end = LocalDate.parse(company.getString("serviceEnd"));
        if (today.isBefore(start)) {
            o.put("type", 2);
            o.put("cnt", String.valueOf(ChronoUnit.DAYS.between(today, start)));
        } else if (today.isAfter(end)) {
            o.put("type", 1);
            o.put("cnt", String.valueOf(ChronoUnit.DAYS.between(end, today)));
        } else {
            o.put("type", 3);
            o.put("date", end.toString());
        }
        JSONObject store = q.s.find("stores", "id", staff.get("storeId"));
        JSONObject to = new JSONObject(true);
        to.put("brokerCompanyId", company.getString("id"));
        to.put("brokerCompanyBranchId", store == null ? "" : store.getString("id"));
        to.put("bcbName", store == null ? "" : store.getString("name"));
        to.put("type", staff.getIntValue("type"));
        to.put("customerName", company.getString("customerName"));
        to.put("customerPhone", company.getString("customerPhone"));
        o.put("brokerCompanyEmployeeTO", to);
        return o;
    }

    // ---- the home page's statistics: a building's share visits for its resident
    // agent (its master), its red pack, and the sums of a broker company for its master.
    // Beside sharer, visitor, buildingId, action and daysAgo, a share visit may say on which
    // page it happened ("page": building, the default, house, handbook, buildingFv, houseFv or
    // buildingVideoFv), of which house (houseId) and at which hour (0-23, default 0); a visitor
    // may also "forward" what was shared. Dates are yyyy-MM-dd, both included, today when
    // missing; a one-day range is counted by the hour, a longer one by the day.

    private static final String[] PAGES = {"building", "house", "handbook", "buildingFv", "houseFv", "buildingVideoFv"};
    /** What a statistics tab counts: 1 views, 2 visitors, 3 forwards, 4 phone calls. */
    private static final String[] TAB_ACTIONS = {"view", "", "forward", "phone"};

    static void registerHome(Map<String, Server.Handler> r) {
        String s = Server.NDS + "/statistics/";
        r.put(s + "sbbGetUserStatisticsDate.json", NdsApi::userStatisticsDate);
        r.put(s + "sbbGetBuildingStatistics.json", NdsApi::buildingStatistics);
        r.put(s + "sbbGetHotHouseDate.json", NdsApi::hotHouseDate);
        r.put(s + "sbbGetCompanySum.json", NdsApi::companySum);
        r.put(s + "sbbGetCompanyUserDetail.json", NdsApi::companyUserDetail);
        r.put(s + "sbbGetCompanyHotBuildingHouseDetail.json", NdsApi::companyHotDetail);
        r.put(Server.NDS + "/redpack/isRedPackBuilding.json", NdsApi::redPackBuilding);
    }

    // mobile, buildingId, dates -> the building's counters (to) and its building views over the
    // range (list); type 1 when the user is the building's master (data.json "masters"), with
    // masterId, userId, the houses by views (hotHouseList), the master's channel users
    // (listDetail) and the sums of channel users (type 1) and the other sharers (type 2, 外部)
    // at the building (listSum); else type 0.
    static JSONObject userStatisticsDate(Server.Req q) {
        int buildingId = q.num("buildingId", 0);
        List<JSONObject> visits = visits(q, buildingId);
        JSONObject o = Server.ok();
        o.put("to", counters(visits));
        o.put("list", series(q, visits, 1, 1));
        JSONObject master = master(q, q.get("mobile"), buildingId);
        o.put("type", master == null ? 0 : 1);
        if (master == null) {
            return o;
        }
        o.put("masterId", master.getIntValue("id"));
        o.put("userId", master.getIntValue("userId"));
        o.put("hotHouseList", hotHouses(q, buildingId, 1, visits));
        List<String> channels = new ArrayList<>();
        JSONArray detail = new JSONArray();
        for (Object e : q.s.db.getJSONArray("masterUsers")) {
            JSONObject mu = (JSONObject) e;
            if (mu.getIntValue("masterId") == master.getIntValue("id")) {
                channels.add(mu.getString("userPhone"));
                JSONObject row = figures(visits, Collections.singleton(mu.getString("userPhone")));
                row.put("id", mu.getIntValue("muId"));
                row.put("name", mu.getString("userName").isEmpty() ? mu.getString("userPhone") : mu.getString("userName"));
                row.put("muType", mu.getString("type"));
                detail.add(row);
            }
        }
        o.put("listDetail", CompanyApi.sort(detail, "12", "pvAll"));
        Set<String> others = new LinkedHashSet<>();
        for (JSONObject v : visits) {
            if (!channels.contains(v.getString("sharer"))) {
                others.add(v.getString("sharer"));
            }
        }
        JSONArray sums = new JSONArray();
        for (Collection<String> sharers : Arrays.asList(channels, others)) {
            JSONObject row = figures(visits, sharers);
            row.put("type", sums.size() + 1);
            row.put("cnt", sharers.size());
            sums.add(row);
        }
        o.put("listSum", sums);
        return o;
    }

    // buildingId, dates, position (the tab: 1 views, 2 visitors, 3 forwards, 4 phone calls), type
    // (the page, 1-6 in PAGES' order) -> the building's counters (to) and that figure over the
    // range (list)
    static JSONObject buildingStatistics(Server.Req q) {
        int tab = q.num("position", 1);
        int type = q.num("type", 1);
        if (tab < 1 || tab > TAB_ACTIONS.length || type < 1 || type > PAGES.length) {
            throw new Server.Fail(500, "统计类型不存在");
        }
        List<JSONObject> visits = visits(q, q.num("buildingId", 0));
        JSONObject o = Server.ok();
        o.put("to", counters(visits));
        o.put("list", series(q, visits, tab, type));
        return o;
    }

    // position (1 most viewed first, 2 newest first), userId, buildingId, dates -> hotHouseList
    static JSONObject hotHouseDate(Server.Req q) {
        int buildingId = q.num("buildingId", 0);
        JSONObject o = Server.ok();
        o.put("hotHouseList", hotHouses(q, buildingId, q.num("position", 1), visits(q, buildingId)));
        return o;
    }

    // phone, buildingId -> cnt 1 when the building has a red pack (data.json "redPacks") and the
    // user is its master, with the pack's figures as MineApi.redPackDetail gives them (rto);
    // else cnt 0.
    static JSONObject redPackBuilding(Server.Req q) {
        JSONObject o = Server.ok();
        boolean pack = q.s.find("redPacks", "buildingId", q.get("buildingId")) != null;
        o.put("cnt", pack && master(q, q.get("phone"), q.num("buildingId", 0)) != null ? 1 : 0);
        if (o.getIntValue("cnt") == 1) {
            o.put("rto", MineApi.redPackDetail(q).getJSONObject("rto"));
        }
        return o;
    }

    /** The master (data.json "masters") that the user of this phone is at the building, or null. */
    private static JSONObject master(Server.Req q, String phone, int buildingId) {
        JSONObject user = q.s.find("users", "phone", phone);
        for (Object e : q.s.db.getJSONArray("masters")) {
            JSONObject m = (JSONObject) e;
            if (user != null && m.getIntValue("userId") == user.getIntValue("id") && m.getIntValue("buildingId") == buildingId) {
                return m;
            }
        }
        return null;
    }

    // brokerCompanyId, brokerCompanyBranchId (a store; none: all), dates -> the company's stores
    // (branchList), a row for each store and one for the head office (sumList; the store's
    // alone for a store), the staff (userList, most views first) and what their shares were
    // viewed at, most first: buildings (hotBuildingList) and houses (hotHouseList)
    static JSONObject companySum(Server.Req q) {
        JSONObject company = CompanyApi.company(q);
        JSONArray branches = CompanyApi.branches(q, company);
        List<JSONObject> places = new ArrayList<>();
        for (Object b : branches) {
            places.add((JSONObject) b);
        }
        JSONObject head = new JSONObject();
        head.put("id", 0);
        head.put("name", "总部");
        places.add(head);
        JSONArray sums = new JSONArray();
        for (JSONObject place : places) {
            if (storeId(q) != -1 && storeId(q) != place.getIntValue("id")) {
                continue;
            }
            List<String> phones = phones(CompanyApi.staff(q, company, place.getIntValue("id")));
            JSONObject row = CompanyApi.figures(q, phones, 0);
            row.put("name", place.getString("name"));
            row.put("type", place.getIntValue("id") == 0 ? 1 : 2);
            row.put("cnt", phones.size());
            sums.add(row);
        }
        List<String> phones = phones(CompanyApi.staff(q, company, storeId(q)));
        JSONObject o = Server.ok();
        o.put("branchList", branches);
        o.put("sumList", sums);
        o.put("userList", staffRows(q, company, "22"));
        o.put("hotBuildingList", hot(q, phones, "buildingId"));
        o.put("hotHouseList", hot(q, phones, "houseId"));
        return o;
    }

    // brokerCompanyId, brokerCompanyBranchId (none: all), dates, position (tens: 2 views, 3
    // visitors, 4 phone calls; units: 1 ascending, 2 descending) -> userList
    static JSONObject companyUserDetail(Server.Req q) {
        JSONObject o = Server.ok();
        o.put("userList", staffRows(q, CompanyApi.company(q), q.get("position")));
        return o;
    }

    // brokerCompanyId, brokerCompanyBranchId (none: all), position (1 buildings, 2 houses),
    // dates -> hotList
    static JSONObject companyHotDetail(Server.Req q) {
        List<String> phones = phones(CompanyApi.staff(q, CompanyApi.company(q), storeId(q)));
        JSONObject o = Server.ok();
        o.put("hotList", hot(q, phones, q.get("position").equals("2") ? "houseId" : "buildingId"));
        return o;
    }

    private static int storeId(Server.Req q) {
        return q.get("brokerCompanyBranchId").isEmpty() ? -1 : q.num("brokerCompanyBranchId", -1);
    }

    private static List<String> phones(List<JSONObject> staff) {
        List<String> out = new ArrayList<>();
        for (JSONObject e : staff) {
            out.add(e.getString("phone"));
        }
        return out;
    }

    /** The staff with their figures, sorted by position as CompanyApi.sort does. */
    private static JSONArray staffRows(Server.Req q, JSONObject company, String position) {
        JSONArray rows = new JSONArray();
        for (JSONObject e : CompanyApi.staff(q, company, storeId(q))) {
            JSONObject row = CompanyApi.figures(q, Collections.singleton(e.getString("phone")), 0);
            row.put("id", e.getIntValue("id"));
            row.put("name", e.getString("name"));
            row.put("type", e.getIntValue("type"));
            rows.add(row);
        }
        return CompanyApi.sort(rows, position, "id", "pvAll", "uvAll", "phoneHandbook");
    }

    /** The buildings or houses (key) that these sharers' shares were viewed at, most first. */
    private static JSONArray hot(Server.Req q, List<String> sharers, String key) {
        Map<Integer, Integer> views = new LinkedHashMap<>();
        for (JSONObject v : visits(q, 0)) {
            if (sharers.contains(v.getString("sharer")) && "view".equals(v.getString("action")) && v.getIntValue(key) > 0) {
                views.merge(v.getIntValue(key), 1, Integer::sum);
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : views.entrySet()) {
            JSONObject h = key.equals("houseId") ? q.s.find("houses", "id", e.getKey()) : null;
            JSONObject b = q.s.find("buildings", "id", h != null ? h.get("buildingId") : e.getKey());
            if (b == null) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("buildingName", h != null ? b.getString("name") + h.getString("zuoName") + h.getString("floorName") + "层" : b.getString("name"));
            row.put("dayPrice", h != null ? h.getString("dayPrice") : lowestPrice(q, b.getIntValue("id")));
            row.put("pvAll", e.getValue());
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("pvAll")).reversed());
        return new JSONArray(new ArrayList<Object>(rows));
    }

    private static String lowestPrice(Server.Req q, int buildingId) {
        String lowest = "";
        for (Object e : q.s.db.getJSONArray("houses")) {
            JSONObject h = (JSONObject) e;
            if (h.getIntValue("buildingId") == buildingId && (lowest.isEmpty() || h.getDoubleValue("dayPrice") < Double.parseDouble(lowest))) {
                lowest = h.getString("dayPrice");
            }
        }
        return lowest;
    }

    /** The building's houses: area, dayPrice, views in the visits (pv), releaseTime (stayTime). */
    private static JSONArray hotHouses(Server.Req q, int buildingId, int position, List<JSONObject> visits) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object e : q.s.db.getJSONArray("houses")) {
            JSONObject h = (JSONObject) e;
            if (h.getIntValue("buildingId") != buildingId) {
                continue;
            }
            int pv = 0;
            for (JSONObject v : visits) {
                pv += v.getIntValue("houseId") == h.getIntValue("id") && "view".equals(v.getString("action")) ? 1 : 0;
            }
            JSONObject row = new JSONObject(true);
            row.put("id", h.getIntValue("id"));
            row.put("area", h.getString("area"));
            row.put("dayPrice", h.getString("dayPrice"));
            row.put("pv", pv);
            row.put("stayTime", h.getString("releaseTime"));
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt((JSONObject r) -> position == 2 ? r.getIntValue("id") : r.getIntValue("pv")).reversed());
        return new JSONArray(new ArrayList<Object>(rows));
    }

    /** The share visits at a building (0: any) in the request's dates, each with its date. */
    private static List<JSONObject> visits(Server.Req q, int buildingId) {
        LocalDate start = day(q.get("startDate"));
        LocalDate end = day(q.get("endDate"));
        List<JSONObject> out = new ArrayList<>();
        for (Object e : q.s.db.getJSONArray("shareVisits")) {
            JSONObject v = (JSONObject) e;
            LocalDate d = LocalDate.now().minusDays(v.getIntValue("daysAgo"));
            if ((buildingId == 0 || v.getIntValue("buildingId") == buildingId) && !d.isBefore(start) && !d.isAfter(end)) {
                JSONObject c = v.clone();
                c.put("date", d.toString());
                out.add(c);
            }
        }
        return out;
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return LocalDate.now();
        }
    }

    /** pv, uv, forward and phone of each page: pvBuilding, uvHandbook, phoneHouse, ... */
    private static JSONObject counters(List<JSONObject> visits) {
        JSONObject to = new JSONObject(true);
        for (int type = 1; type <= PAGES.length; type++) {
            String page = Character.toUpperCase(PAGES[type - 1].charAt(0)) + PAGES[type - 1].substring(1);
            to.put("pv" + page, count(visits, 1, type));
            to.put("uv" + page, count(visits, 2, type));
            to.put("forward" + page, count(visits, 3, type));
            to.put("phone" + page, count(visits, 4, type));
        }
        return to;
    }

    /** The figure of a tab (1-4) on a page (1-6) in these visits. */
    private static int count(List<JSONObject> visits, int tab, int type) {
        Set<String> visitors = new HashSet<>();
        int n = 0;
        for (JSONObject v : visits) {
            if (PAGES[type - 1].equals(v.containsKey("page") ? v.getString("page") : "building")) {
                visitors.add(v.getString("visitor"));
                n += TAB_ACTIONS[tab - 1].equals(v.getString("action")) ? 1 : 0;
            }
        }
        return tab == 2 ? visitors.size() : n;
    }

    /** The figure over the range: one row an hour (statDate 0-23) or a day (yyyy-MM-dd). */
    private static JSONArray series(Server.Req q, List<JSONObject> visits, int tab, int type) {
        LocalDate start = day(q.get("startDate"));
        LocalDate end = day(q.get("endDate"));
        boolean hourly = start.equals(end);
        JSONArray list = new JSONArray();
        for (int i = 0; hourly ? i < 24 : !start.plusDays(i).isAfter(end); i++) {
            String bucket = hourly ? String.valueOf(i) : start.plusDays(i).toString();
            List<JSONObject> in = new ArrayList<>();
            for (JSONObject v : visits) {
                if (bucket.equals(hourly ? String.valueOf(v.getIntValue("hour")) : v.getString("date"))) {
                    in.add(v);
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("statDate", bucket);
            row.put("pvAll", count(in, tab, type));
            list.add(row);
        }
        return list;
    }

    /** pvAll (views), uvAll (visitors) and phoneHandbook (phone calls) of these sharers. */
    private static JSONObject figures(List<JSONObject> visits, Collection<String> sharers) {
        Set<String> visitors = new HashSet<>();
        int pv = 0;
        int phone = 0;
        for (JSONObject v : visits) {
            if (sharers.contains(v.getString("sharer"))) {
                visitors.add(v.getString("visitor"));
                pv += "view".equals(v.getString("action")) ? 1 : 0;
                phone += "phone".equals(v.getString("action")) ? 1 : 0;
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("pvAll", pv);
        row.put("uvAll", visitors.size());
        row.put("phoneHandbook", phone);
        return row;
    }
}
