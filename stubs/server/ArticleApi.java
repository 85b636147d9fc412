// Stand-in for the /api server's articles: columns, catalogues, reading and collecting endpoints (part of the server stand-in, see Server.java).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ArticleApi {

    static void register(Map<String, Server.Handler> r) {
        r.put(Server.API + "/edu/getHomeDate.json", ArticleApi::homeDate);
        r.put(Server.API + "/edu/getColumnBaseInfo.json", ArticleApi::columnBaseInfo);
        r.put(Server.API + "/edu/subscibe.json", ArticleApi::subscibe);
        r.put(Server.API + "/edu/getColumnArticleList.json", ArticleApi::columnArticleList);
        r.put(Server.API + "/edu/articleBaseInfo.json", ArticleApi::articleBaseInfo);
        r.put(Server.API + "/edu/collectionArticle.json", ArticleApi::collectionArticle);
        r.put(Server.API + "/edu/deleteCollectionArticle.json", ArticleApi::deleteCollectionArticle);
    }

    // token, userId -> the chosen articles: all of them, newest first, with the user's collection mark
    static JSONObject homeDate(Server.Req q) {
        JSONObject u = q.user();
        JSONArray list = new JSONArray();
        for (Object o : q.s.db.getJSONArray("articles")) {
            list.add(item(q, u, (JSONObject) o));
        }
        list.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("createdTime"), ((JSONObject) a).getLongValue("createdTime")));
        JSONObject o = Server.ok();
        o.put("articleList", list);
        return o;
    }

    // token, userId, id -> the column and whether the user subscribed to it; 404 for no such column
    static JSONObject columnBaseInfo(Server.Req q) {
        JSONObject u = q.user();
        JSONObject c = column(q, q.get("id"));
        JSONObject to = new JSONObject(true);
        to.put("id", c.getIntValue("id"));
        to.put("name", c.getString("name"));
        to.put("descript", c.getString("descript"));
        to.put("content", c.getString("content"));
        to.put("url", q.url(c.getString("url")));
        to.put("status", c.getIntValue("status"));
        JSONObject o = Server.ok();
        o.put("isSubscibe", c.getJSONArray("subscribers").contains(u.getIntValue("id")));
        o.put("columnTO", to);
        return o;
    }

    // token, userId, columnId, isSub (1 subscribe, 0 unsubscribe) -> the column's subscribers change
    static JSONObject subscibe(Server.Req q) {
        JSONObject u = q.user();
        JSONArray subscribers = column(q, q.get("columnId")).getJSONArray("subscribers");
        Integer userId = u.getIntValue("id");
        subscribers.remove(userId);
        if ("1".equals(q.get("isSub"))) {
            subscribers.add(userId);
        }
        JSONObject o = Server.ok();
        o.put("msg", "1".equals(q.get("isSub")) ? "订阅成功" : "已取消订阅");
        return o;
    }

    // token, userId, id (column), sort (1 oldest first, 0 newest first), loadType, articleId ->
    // 10 articles of the column: "down" the ones after articleId, "up" the ones before it, no
    // loadType from articleId on (or from the first); count is the column's total
    static JSONObject columnArticleList(Server.Req q) {
        JSONObject u = q.user();
        int columnId = column(q, q.get("id")).getIntValue("id");
        JSONArray all = new JSONArray();
        for (Object o : q.s.db.getJSONArray("articles")) {
            if (((JSONObject) o).getIntValue("columnId") == columnId) {
                all.add(item(q, u, (JSONObject) o));
            }
        }
        int sign = q.num("sort", 1) == 1 ? 1 : -1;
        all.sort((a, b) -> sign * Long.compare(((JSONObject) a).getLongValue("createdTime"), ((JSONObject) b).getLongValue("createdTime")));
        int at = 0;
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getString("id").equals(q.get("articleId"))) {
                at = i;
            }
        }
        int from = at;
        int to = Math.min(all.size(), at + 10);
        if ("down".equals(q.get("loadType"))) {
            from = Math.min(all.size(), at + 1);
            to = Math.min(all.size(), at + 11);
        } else if ("up".equals(q.get("loadType"))) {
            from = Math.max(0, at - 10);
            to = at;
        }
        JSONObject o = Server.ok();
        o.put("count", all.size());
        o.put("columnArticleList", new JSONArray(all.subList(from, to)));
        return o;
    }

    // token, userId, id -> whether the user collected the article, its column and its collection
    // count; 404 (the app's "失效") for no such article
    static JSONObject articleBaseInfo(Server.Req q) {
        JSONObject u = q.user();
        JSONObject a = article(q, q.get("id"));
        int count = 0;
        for (Object e : q.s.db.getJSONArray("collections")) {
            JSONObject c = (JSONObject) e;
            if (c.getString("type").equals("article") && c.getString("targetId").equals(a.getString("id"))) {
                count++;
            }
        }
        JSONObject column = new JSONObject(true);
        column.put("id", a.getIntValue("columnId"));
        JSONObject to = new JSONObject(true);
        to.put("id", a.getIntValue("id"));
        to.put("articleName", a.getString("articleName"));
        to.put("collectionCnt", count);
        JSONObject o = Server.ok();
        o.put("isCollection", HomeApi.collected(q, u, "article", a.get("id")));
        o.put("columnTO", column);
        o.put("articleTO", to);
        return o;
    }

    // token, userId, id -> the article joins the user's collections (the list the collection
    // screen reads); once only
    static JSONObject collectionArticle(Server.Req q) {
        JSONObject u = q.user();
        JSONObject a = article(q, q.get("id"));
        if (!HomeApi.collected(q, u, "article", a.get("id"))) {
            JSONObject c = new JSONObject(true);
            c.put("userId", u.getIntValue("id"));
            c.put("type", "article");
            c.put("targetId", a.getIntValue("id"));
            q.s.db.getJSONArray("collections").add(c);
        }
        JSONObject o = Server.ok();
        o.put("msg", "收藏成功");
        return o;
    }

    // token, userId, articleIds (comma separated) -> those articles leave the user's collections
    static JSONObject deleteCollectionArticle(Server.Req q) {
        JSONObject u = q.user();
        if (q.get("articleIds").isEmpty()) {
            throw new Server.Fail(400, "请选择要取消收藏的文章");
        }
        List<String> ids = Arrays.asList(q.get("articleIds").split("\\s*,\\s*"));
        for (Iterator<Object> it = q.s.db.getJSONArray("collections").iterator(); it.hasNext(); ) {
            JSONObject c = (JSONObject) it.next();
            if (c.getString("userId").equals(u.getString("id")) && c.getString("type").equals("article")
                    && ids.contains(c.getString("targetId"))) {
                it.remove();
            }
        }
        JSONObject o = Server.ok();
        o.put("msg", "取消收藏成功");
        return o;
    }

    /** An article as the lists show it: its cover as an address here and the user's collection mark. */
    private static JSONObject item(Server.Req q, JSONObject u, JSONObject a) {
        JSONObject item = new JSONObject(true);
        item.put("id", a.getIntValue("id"));
        item.put("articleName", a.getString("articleName"));
        item.put("articleUrl", q.url(a.getString("articleUrl")));
        item.put("createdTime", a.getLongValue("createdTime"));
        item.put("collection", HomeApi.collected(q, u, "article", a.get("id")));
        return item;
    }

    private static JSONObject column(Server.Req q, String id) {
        JSONObject c = q.s.find("columns", "id", id);
        if (c == null) {
            throw new Server.Fail(404, "专栏不存在");
        }
        return c;
    }

    private static JSONObject article(Server.Req q, String id) {
        JSONObject a = q.s.find("articles", "id", id);
        if (a == null) {
            throw new Server.Fail(404, "文章不存在");
        }
        return a;
    }
}
