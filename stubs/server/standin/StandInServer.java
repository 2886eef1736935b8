package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's backend and for the comment service (its HTTP API and the endpoints of the
 * stand-in comment SDK, cyan/*), on 127.0.0.1:8765. Answers are computed from stubs/server/data.json
 * and from what clients sent (logins, comments, uploads), which is kept in memory.
 */
public class StandInServer {
    static final String HOST = "127.0.0.1:8765/";
    static final Path DIR = Path.of("stubs/server");
    static HttpServer server;
    static JSONObject data;
    static final List<JSONObject> users = new ArrayList<>(), comments = new ArrayList<>();
    static final Map<String, byte[]> uploads = new HashMap<>();

    public static synchronized void start() {
        if (server != null) return;
        try {
            HttpServer hs = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
            data = new JSONObject(Files.readString(DIR.resolve("data.json")));
            users.addAll(rows("cyan_users"));
            for (JSONObject s : rows("comments"))
                comments.add(comment(topic("" + s.get("game")), s.getLong("reply_id"), find(users, "user_id", s.get("user_id")),
                        s.getString("content"), s.getLong("create_time"), null));
            server = hs;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", StandInServer::handle);
        server.start();
    }

    public static void main(String[] args) {
        start();
        System.out.println("stand-in server on http://" + HOST);
    }

    static void handle(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath().substring(1), type = "application/json; charset=utf-8", msg = null;
        byte[] in = ex.getRequestBody().readAllBytes(), out = null;
        int code = 200;
        try {
            if (p.startsWith("img/")) {
                String n = p.substring(4);
                out = uploads.containsKey(n) ? uploads.get(n) : Files.readAllBytes(DIR.resolve("img").resolve(Path.of(n).getFileName()));
                type = "image/png";
            } else if (p.startsWith("page/")) {
                JSONObject a = find(rows("articles"), "tid", p.substring(5));
                if (a == null) throw new NoSuchElementException();
                out = ("<html><meta charset=utf-8><h1>" + a.getString("title") + "</h1><p>" + a.getString("author") + " "
                        + a.getString("release_time") + "</p></html>").getBytes(UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                out = answer(p, form(p.equals("cyan/upload") ? ex.getRequestURI().getRawQuery() : new String(in, UTF_8)), in)
                        .toString().getBytes(UTF_8);
            }
        } catch (IllegalArgumentException e) {
            msg = e.getMessage();
            code = p.startsWith("comment/") || p.startsWith("cyan/") ? 400 : 200;
        } catch (NoSuchElementException | NoSuchFileException e) {
            msg = "not found: " + p;
            code = 404;
        } catch (Exception e) {
            msg = e.toString();
            code = 500;
        }
        if (msg != null)
            out = ("{\"status\":" + (p.startsWith("user/") ? "0" : "\"1\"") + ",\"msg\":" + JSONObject.quote(msg) + "}").getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static JSONObject answer(String p, Map<String, String> f, byte[] in) throws JSONException {
        JSONObject acc = data.getJSONObject("account");
        switch (p) {
            case "game/index":
                need(f, "channel");
                return list(obj("banner", data.getJSONArray("banners"), "gamelist", page(rows("games"), f, "page")));
            case "game/classify":
                need(f, "channel");
                return list(obj("list", data.getJSONArray("categories")));
            case "game/names":
                return list(obj("list", data.getJSONArray("games")));
            case "article/list": {
                need(f, "channel_id");
                need(f, "type");
                List<JSONObject> hot = new ArrayList<>();
                JSONArray ids = data.getJSONArray("hot_games");
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject g = find(rows("games"), "id", ids.get(i));
                    hot.add(obj("id", g.get("id"), "logo", g.get("icon"), "gamename", g.get("gamename")));
                }
                return list(obj("list", page(articles("", false), f, "page"), "hot_game", new JSONArray(hot)));
            }
            case "article/search":
                return list(obj("list", page(articles(need(f, "condition"), true), f, "page")));
            case "user/login":
                if (!need(f, "account").equals(acc.getString("account")) || !need(f, "pwd").equals(acc.getString("password")))
                    throw new IllegalArgumentException("账号或密码错误");
                return obj("status", 1, "data", new JSONObject(acc, new String[]{"id", "coin", "platform_money", "recom_bonus", "mobile"})
                        .put("icon_url", "http://" + HOST + acc.getString("icon_url")));
            case "user/unread": {
                if (!need(f, "user_id").equals(acc.getString("id"))) throw new IllegalArgumentException("用户不存在");
                JSONObject u = find(users, "isv_refer_id", f.get("user_id"));
                return obj("status", 1, "data", "" + (u == null ? 0 : replies(u).size()));
            }
            case "comment/topic/load", "comment/topic/count", "comment/topic/comments": {
                need(f, "client_id");
                long t = f.containsKey("topic_source_id") ? topic(f.get("topic_source_id")) : Long.parseLong(need(f, "topic_id"));
                List<JSONObject> l = where(c -> c.optLong("topic_id") == t);
                return obj("topic_id", t, "cmt_cnt", l.size(), "comments", page(l, f, "page_no"));
            }
            case "cyan/login": {
                String ref = need(f, "isv_refer_id");
                JSONObject u = find(users, "isv_refer_id", ref);
                if (u == null) users.add(u = obj("isv_refer_id", ref, "user_id", users.size() + 1));
                return u.put("nickname", need(f, "nickname")).put("img_url", f.get("img_url"));
            }
            case "cyan/user":
                return me(f);
            case "cyan/submit": {
                JSONObject u = me(f);
                long parent = Long.parseLong(f.getOrDefault("reply_id", "0"));
                if (parent != 0 && find(comments, "comment_id", parent) == null) throw new IllegalArgumentException("回复的评论不存在");
                JSONObject c = comment(Long.parseLong(need(f, "topic_id")), parent, u, need(f, "content"), System.currentTimeMillis(), f.get("attach_url"));
                comments.add(c);
                return obj("id", c.get("comment_id"));
            }
            case "cyan/replies": { // every comment below the given one
                Set<Long> ids = new HashSet<>(List.of(Long.parseLong(need(f, "comment_id"))));
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject c : comments)
                    if (ids.contains(c.optLong("reply_id")) && ids.add(c.optLong("comment_id"))) l.add(c);
                return obj("comments", page(l, f, "page_no"));
            }
            case "cyan/mine": {
                long uid = me(f).optLong("user_id");
                return obj("comments", page(where(c -> c.optLong("user_id") == uid), f, "page_no"));
            }
            case "cyan/newreply":
                return obj("replies", page(replies(me(f)), f, "page_no"));
            case "cyan/upload": {
                String n = "up" + (uploads.size() + 1) + "_" + need(f, "name").replaceAll("[^\\w.]", "_");
                uploads.put(n, in);
                return obj("url", "http://" + HOST + "img/" + n);
            }
            default:
                throw new NoSuchElementException();
        }
    }

    static List<JSONObject> rows(String key) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = data.getJSONArray(key);
        for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    static JSONObject find(List<JSONObject> l, String key, Object v) {
        for (JSONObject o : l) if (String.valueOf(o.opt(key)).equals(String.valueOf(v))) return o;
        return null;
    }

    static JSONObject obj(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject list(JSONObject d) throws JSONException {
        return obj("status", "0", "data", d);
    }

    static String need(Map<String, String> f, String k) {
        String v = f.get(k);
        if (v == null || v.isEmpty()) throw new IllegalArgumentException("缺少参数 " + k);
        return v;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            String[] p = kv.split("=", 2);
            m.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
        }
        return m;
    }

    // page (from 1; 0 counts as 1) of page_size rows, 10 by default
    static JSONArray page(List<JSONObject> l, Map<String, String> f, String key) {
        long size = Long.parseLong(f.getOrDefault("page_size", "10"));
        long from = Math.min(l.size(), (Math.max(1, Long.parseLong(f.getOrDefault(key, "1"))) - 1) * size);
        return new JSONArray(l.subList((int) from, (int) Math.min(l.size(), from + size)));
    }

    // comments matching p, newest first
    static List<JSONObject> where(Predicate<JSONObject> p) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : comments) if (p.test(c)) l.add(0, c);
        return l;
    }

    // topic ids are stable numbers derived from the topic source id (the game id, with or without "game_")
    static long topic(String source) {
        return source.replaceFirst("^game_", "").hashCode() & 0x7fffffffL;
    }

    static JSONObject me(Map<String, String> f) {
        JSONObject u = find(users, "user_id", need(f, "user_id"));
        if (u == null) throw new IllegalArgumentException("用户未登录");
        return u;
    }

    static JSONObject comment(long topic, long parent, JSONObject u, String content, long time, String attach) throws JSONException {
        JSONArray at = new JSONArray();
        if (attach != null && !attach.isEmpty()) at.put(obj("url", attach));
        return obj("comment_id", comments.size() + 1, "topic_id", topic, "reply_id", parent, "content", content, "user_id", u.get("user_id"),
                "create_time", time, "passport", obj("user_id", u.get("user_id"), "nickname", u.get("nickname")), "attachments", at);
    }

    // replies to u's comments, newest first, each with the text it answers
    static List<JSONObject> replies(JSONObject u) throws JSONException {
        Map<Long, String> mine = new HashMap<>();
        for (JSONObject c : comments) if (c.optLong("user_id") == u.optLong("user_id")) mine.put(c.optLong("comment_id"), c.optString("content"));
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : where(c -> mine.containsKey(c.optLong("reply_id"))))
            l.add(new JSONObject(r.toString()).put("replied_content", mine.get(r.optLong("reply_id"))));
        return l;
    }

    static List<JSONObject> articles(String cond, boolean search) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : rows("articles")) {
            String game = find(rows("games"), "id", a.get("game_id")).getString("gamename");
            if (!a.getString("title").contains(cond) && !game.contains(cond)) continue;
            JSONObject o = new JSONObject(a, new String[]{"tid", "title", "logo", "author", "release_time"})
                    .put("gamename", game).put("info_url", (search ? "" : "http://") + HOST + "page/" + a.get("tid"));
            l.add(search ? o.put("pic", a.get("logo")) : o);
        }
        return l;
    }
}
