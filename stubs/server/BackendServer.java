// Stand-in for the app's own PHP backend (not available): see the class comment below.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's own PHP backend, which is not available: a small HTTP server on
 * 127.0.0.1:18080 (R.string.reg_ru and R.string.x5x) that answers the app's multipart POSTs with
 * JSON arrays from state kept in memory (seeded from stubs/server/seed.json) and serves the image
 * URLs the app builds plus the short-link redirects.
 */
public final class BackendServer {
    public static final String BASE = "http://127.0.0.1:18080/", DIR = "stubs/server/";
    static final String STORE = "https://play.google.com/store/apps/details?id=tat.example.ildar.seer";
    static final Map<String, Map<String, JSONObject>> tables = new LinkedHashMap<>();
    static final Map<String, Handler> routes = new HashMap<>();
    // requests whose user_id names another user, not the caller
    static final Set<String> OTHER = Set.of("users/profiles/load_other_profile.php", "users/profiles/user_report.php");
    static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    static final int PAGE = 20;

    public static HttpServer server;
    // records by "id", as seeded and as the requests change them
    public static final Map<String, JSONObject> users = t("users"), markers = t("markers"),
            markerComments = t("markerComments"), groups = t("groups"), messages = t("messages"),
            comments = t("comments"), hashtags = t("hashtags"), cityMessages = t("cityMessages"),
            cityComments = t("cityComments"), posts = t("posts"), links = t("links");
    public static final List<JSONObject> reports = new ArrayList<>(), adClicks = new ArrayList<>(), orders = new ArrayList<>();
    // served files by URL path (avatars, group images, message attachments)
    public static final Map<String, byte[]> files = new HashMap<>();
    public static int seq = 10000;

    interface Handler {
        Object on(Req r) throws Exception;
    }

    static final class Req {
        final Map<String, String> f = new HashMap<>();
        byte[] file;
        String uid;
        JSONObject user;

        String s(String k) {
            String v = f.get(k);
            return v == null ? "" : v;
        }
    }

    public static synchronized void start() {
        if (server != null)
            return;
        try {
            load();
            // started from a daemon thread, so the server's threads do not keep the JVM alive
            Thread t = new Thread(() -> {
                try {
                    HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
                    s.createContext("/", BackendServer::handle);
                    s.start();
                    server = s;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
            t.setDaemon(true);
            t.start();
            t.join();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static Map<String, JSONObject> t(String name) {
        Map<String, JSONObject> m = new LinkedHashMap<>();
        tables.put(name, m);
        return m;
    }

    static byte[] read(String name) throws IOException {
        return Files.readAllBytes(Paths.get(DIR + name));
    }

    static void load() throws Exception {
        JSONObject seed = new JSONObject(new String(read("seed.json"), UTF_8));
        for (String k : tables.keySet()) {
            JSONArray a = seed.optJSONArray(k);
            for (int i = 0; a != null && i < a.length(); i++)
                tables.get(k).put(a.getJSONObject(i).getString("id"), a.getJSONObject(i));
        }
        byte[] user = read("img/user.png"), group = read("img/group.png"), photo = read("img/photo.png");
        for (JSONObject u : users.values())
            if (!u.optString("usim", "0").equals("0"))
                store(user, ava(u.getString("id"), "small"), ava(u.getString("id"), "large"));
        for (JSONObject g : groups.values())
            if (g.optString("img").equals("1"))
                store(group, gava(g.getString("id"), "small"), gava(g.getString("id"), "large"));
        for (JSONObject m : messages.values())
            for (char c : m.optString("att").toCharArray())
                store(photo, att(m.getString("id"), c + ".jpg"), att(m.getString("id"), c + "_thumb.jpg"));
    }

    static synchronized void handle(HttpExchange x) throws IOException {
        String p = x.getRequestURI().getPath().substring(1), type = null;
        byte[] out;
        int code = 200;
        try {
            Handler h = routes.get(p);
            if (h != null) {
                Req r = parse(x);
                r.uid = r.s("user_id");
                r.user = r.uid.isEmpty() || OTHER.contains(p) ? new JSONObject() : user(r.uid);
                r.user.put("last", now());
                out = h.on(r).toString().getBytes(UTF_8);
                type = "application/json; charset=utf-8";
            } else if (p.startsWith("s/") && links.containsKey(p.substring(2))) {
                x.getResponseHeaders().set("Location", links.get(p.substring(2)).getString("target"));
                code = 302;
                out = new byte[0];
            } else if ((out = files.get(p)) == null) {
                code = 404;
                out = new byte[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = String.valueOf(e).getBytes(UTF_8);
        }
        if (type != null)
            x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(out);
        }
    }

    // multipart/form-data: text parts into f, the (one) file part into file
    static Req parse(HttpExchange x) throws IOException {
        Req r = new Req();
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(x.getRequestBody().readAllBytes(), ISO_8859_1);
        int b = ct.indexOf("boundary=");
        if (b >= 0)
            for (String part : body.split(Pattern.quote("--" + ct.substring(b + 9).replace("\"", "")))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = NAME.matcher(part);
                if (h < 0 || !m.find() || m.start() > h)
                    continue;
                byte[] v = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(ISO_8859_1);
                if (part.lastIndexOf("filename=", h) >= 0)
                    r.file = v;
                else
                    r.f.put(m.group(1), new String(v, UTF_8));
            }
        return r;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JSONObject row(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2)
            o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONArray res(boolean ok, Object... kv) throws JSONException {
        return new JSONArray().put(row(kv).put("result", ok ? "1" : "0"));
    }

    static JSONObject user(String id) throws JSONException {
        JSONObject u = users.get(id);
        if (u == null)
            users.put(id, u = row("id", id, "nm", "", "status", "", "usim", "0", "mr", "0"));
        return u;
    }

    static String nm(String id) {
        JSONObject u = users.get(id);
        return u == null ? "" : u.optString("nm");
    }

    // a new record with a fresh id, the caller as author, the time and the given fields
    static JSONObject add(Map<String, JSONObject> t, Req r, Object... kv) throws JSONException {
        JSONObject o = row(kv).put("id", String.valueOf(++seq)).put("user_id", r.uid).put("time", String.valueOf(now()));
        t.put(o.getString("id"), o);
        return o;
    }

    static List<JSONObject> where(Map<String, JSONObject> t, String k, String v) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : t.values())
            if (o.optString(k).equals(v))
                l.add(o);
        return l;
    }

    interface Row {
        JSONObject of(JSONObject o) throws JSONException;
    }

    // page "page" of the records, newest first, as the reply rows
    static JSONArray rows(List<JSONObject> l, Req r, Row row) throws JSONException {
        JSONArray a = new JSONArray();
        for (int i = l.size() - 1 - num(r.s("page")) * PAGE; i >= 0 && a.length() < PAGE; i--)
            a.put(row.of(l.get(i)));
        return a;
    }

    static void store(byte[] b, String... paths) {
        for (String p : paths)
            files.put(p, b);
    }

    static String ava(String id, String size) {
        return "images/users/avatars/" + size + "/" + id.substring(0, Math.min(3, id.length())) + "/" + id + ".jpg";
    }

    static String gava(String id, String size) {
        return "images/groups/avatars/" + size + "/" + id + ".jpg";
    }

    static String att(String messageId, String name) {
        return "images/groups/messages/" + messageId + "/" + name;
    }

    static boolean online(JSONObject u) {
        return now() - u.optLong("last") < 300;
    }

    static JSONObject profile(String id) throws JSONException {
        JSONObject u = users.containsKey(id) ? users.get(id) : new JSONObject();
        List<JSONObject> ms = where(markers, "user_id", id);
        int conf = 0, likes = 0;
        for (JSONObject m : ms) {
            conf += m.optInt("conf");
            likes += m.optInt("likes");
        }
        List<JSONObject> gm = where(messages, "user_id", id);
        gm.removeIf(m -> m.has("draft"));
        return row("nm", u.optString("nm"), "st", u.optString("status"), "usim", u.optString("usim", "0"), "mc", "" + ms.size(),
                "pcmm", "" + conf, "plmm", "" + likes, "mr", u.optString("mr", "0"), "gmc", "" + gm.size(),
                "gcc", "" + where(comments, "user_id", id).size(), "uo", online(u) ? "1" : "0");
    }

    static List<String> fol(JSONObject g) {
        List<String> l = new ArrayList<>();
        JSONArray a = g.optJSONArray("fol");
        for (int i = 0; a != null && i < a.length(); i++)
            l.add(a.optString(i));
        return l;
    }

    static List<JSONObject> published(String groupId) {
        List<JSONObject> l = where(messages, "group_id", groupId);
        l.removeIf(m -> m.has("draft"));
        return l;
    }

    // the group of the request when the caller is its admin (and the admin credentials sent match)
    static JSONObject admin(Req r, JSONObject g) {
        return g != null && r.uid.equals(g.optString("aui")) && (!r.f.containsKey("admin_email")
                || g.optString("gae").equals(r.s("admin_email")) && g.optString("gaai").equals(r.s("admin_accid"))) ? g : null;
    }

    static JSONArray groupInfo(Req r) throws JSONException {
        JSONObject g = groups.get(r.s("group_id"));
        if (g == null)
            g = row("gvs", "0");
        boolean own = admin(r, g) != null;
        return new JSONArray().put(row("mynm", r.user.optString("nm"), "gn", g.optString("gn"), "gts", g.optString("gts"),
                "gvs", g.optString("gvs"), "gd", g.optString("gd"), "ows", own ? "1" : "0", "sas", fol(g).contains(r.uid) ? "1" : "0",
                "aui", g.optString("aui"), "an", nm(g.optString("aui")), "uc", fol(g).size(), "mc", published(g.optString("id")).size(),
                "gae", own ? g.optString("gae") : "", "gaai", own ? g.optString("gaai") : ""));
    }

    // an image or video for slot "slot" of a message (a draft from get_message_id)
    static Handler attach(boolean video) {
        return r -> {
            JSONObject m = messages.get(r.s("message_id"));
            if (m == null || r.file == null || !r.uid.equals(m.optString("user_id")))
                return res(false);
            String id = m.getString("id"), slot = r.s("slot");
            if (video)
                store(r.file, "videos/groups/messages/" + id + "/" + slot + ".mp4");
            else
                store(r.file, att(id, slot + ".jpg"), att(id, slot + "_thumb.jpg"));
            if (!m.optString("att").contains(slot))
                m.put("att", m.optString("att") + slot);
            return res(true);
        };
    }

    static void on(String path, Handler h) {
        routes.put(path, h);
    }

    static {
        // users: the device's data (push token, language, versions, launch count) kept on its user
        Handler keep = r -> {
            for (Map.Entry<String, String> e : r.f.entrySet())
                if (!e.getKey().equals("user_id"))
                    r.user.put(e.getKey(), e.getValue());
            return res(true);
        };
        on("users/user_token.php", keep);
        on("users/launch.php", keep);
        on("users/ads_open.php", r -> {
            adClicks.add(row("user_id", r.uid, "time", now()));
            return res(true);
        });
        on("users/order_id.php", r -> {
            if (!r.s("order_id").equals(r.user.optString("order_id")))
                orders.add(row("user_id", r.uid, "order_id", r.s("order_id"), "time", now()));
            r.user.put("order_id", r.s("order_id"));
            return res(true);
        });
        on("users/user_count.php", r -> {
            int n = 0;
            for (JSONObject u : users.values())
                n += online(u) ? 1 : 0;
            return new JSONArray().put(row("uc", "" + n));
        });

        // profiles
        on("users/profiles/load_other_profile.php", r -> new JSONArray().put(profile(r.uid)));
        on("users/profiles/user_report.php", r -> {
            // the app reads any non-empty reply as accepted
            if (r.uid.isEmpty())
                return new JSONArray();
            reports.add(row("user_id", r.uid, "time", now()));
            return res(true);
        });
        on("users/profiles/load_my_profile.php", r -> new JSONArray().put(profile(r.uid)));
        on("users/profiles/check_usim.php", r -> new JSONArray().put(row("usim", r.user.optString("usim", "0"))));
        on("users/profiles/load_profile_data.php", r -> {
            if (r.f.containsKey("status"))
                r.user.put("status", r.s("status"));
            return new JSONArray().put(profile(r.uid));
        });
        on("users/profiles/show_status.php", r -> new JSONArray().put(row("status", r.user.optString("status"))));
        on("users/profiles/clear_status.php", r -> {
            r.user.put("status", "");
            return res(true);
        });
        on("users/profiles/confirm_avatar.php", r -> res(!r.uid.isEmpty()));
        on("users/profiles/upload_avatar.php", r -> {
            if (r.file == null || r.uid.isEmpty())
                return res(false);
            store(r.file, ava(r.uid, "small"), ava(r.uid, "large"));
            r.user.put("usim", "1");
            return res(true);
        });

        // markers
        on("markers/create_marker.php", r -> res(true, "id", add(markers, r, "type", r.s("type"), "lat", r.s("lat"), "lon", r.s("lon"),
                "name", r.s("name"), "speed", "0", "conf", "0", "likes", "0").getString("id")));
        on("markers/load_markers.php", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject m : markers.values())
                if (Math.abs(m.optDouble("lat") - Double.parseDouble(r.s("lat"))) < 0.5 && Math.abs(m.optDouble("lon") - Double.parseDouble(r.s("lon"))) < 0.9) {
                    JSONArray cs = new JSONArray();
                    for (JSONObject c : where(markerComments, "pos_id", m.getString("id")))
                        cs.put(row("id", c.optInt("id"), "uid", c.optString("user_id"), "text", c.optString("text")));
                    a.put(row("id", m.optInt("id"), "type", m.optInt("type"), "lat", m.optDouble("lat"), "lon", m.optDouble("lon"),
                            "name", m.optString("name"), "speed", m.optInt("speed"), "user_id", m.optString("user_id"), "comments", cs));
                }
            return a;
        });
        on("markers/set_speed.php", r -> {
            JSONObject m = markers.get(r.s("pos_id"));
            int v = num(r.s("pos_speed"));
            if (m == null || v < 15 || v > 90 || v % 5 != 0)
                return res(false);
            m.put("speed", "" + v).put("speed_user", r.uid).put("speed_time", "" + now());
            return res(true);
        });
        on("markers/comments/delete_comment.php", r -> {
            JSONObject c = markerComments.get(r.s("comment_id")), m = c == null ? null : markers.get(c.optString("pos_id"));
            boolean ok = c != null && (r.uid.equals(c.optString("user_id")) || m != null && r.uid.equals(m.optString("user_id")));
            if (ok)
                markerComments.remove(r.s("comment_id"));
            return res(ok);
        });

        // cities
        on("cities/messages/load_messages.php", r -> rows(new ArrayList<>(cityMessages.values()), r,
                m -> row("mi", m.getString("id"), "mt", m.optString("text"), "ui", m.optString("user_id"), "sv", m.optInt("st_or_vip"))));
        on("cities/messages/delete_message.php", r -> {
            JSONObject m = cityMessages.get(r.s("message_id"));
            boolean ok = m != null && r.uid.equals(m.optString("user_id")) && m.optString("st_or_vip").equals(r.s("st_or_vip"));
            if (ok) {
                cityMessages.remove(r.s("message_id"));
                cityComments.values().removeIf(c -> c.optString("message_id").equals(r.s("message_id")));
            }
            // the app reads any non-empty reply as deleted
            return ok ? res(true) : new JSONArray();
        });
        on("cities/comments/load_comments.php", r -> rows(where(cityComments, "message_id", r.s("message_id")), r,
                c -> row("ci", c.getString("id"), "ct", c.optString("text"))));

        // feed
        on("feed/load_posts.php", r -> rows(new ArrayList<>(posts.values()), r, p -> row("pt", p.optString("text"))));

        // groups
        on("groups/load_groups.php", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject g : groups.values())
                if (!g.optString("gvs").equals("0"))
                    a.put(row("id", g.getString("id"), "gn", g.optString("gn")));
            return a;
        });
        on("groups/follow_group.php", r -> {
            JSONObject g = groups.get(r.s("group_id"));
            if (g != null && !fol(g).contains(r.uid))
                g.put("fol", new JSONArray(fol(g)).put(r.uid));
            return res(g != null);
        });
        on("groups/unfollow_group.php", r -> {
            JSONObject g = groups.get(r.s("group_id"));
            List<String> l = g == null ? new ArrayList<>() : fol(g);
            if (l.remove(r.uid))
                g.put("fol", new JSONArray(l));
            return res(g != null);
        });
        on("groups/load_group_info.php", BackendServer::groupInfo);
        on("groups/control/load_group_info.php", BackendServer::groupInfo);
        on("groups/repost_group.php", r -> {
            JSONObject g = groups.get(r.s("group_id"));
            if (g != null)
                g.put("reposts", "" + (g.optInt("reposts") + 1));
            return res(g != null);
        });
        on("groups/followers/load_followers.php", r -> {
            JSONObject g = groups.get(r.s("group_id"));
            List<String> l = g == null ? new ArrayList<>() : fol(g);
            int page = num(r.s("page")), from = Math.min(l.size(), page * PAGE), to = Math.min(l.size(), from + PAGE);
            JSONArray a = new JSONArray();
            for (String id : l.subList(from, to))
                a.put(row("id", id, "name", nm(id), "uo", users.containsKey(id) && online(users.get(id)) ? "1" : "0", "number", page + 1, "rm", l.size() - to));
            return a;
        });
        on("groups/control/create_group.php", r -> {
            JSONObject g = add(groups, r, "gn", r.s("gn"), "gd", r.s("gd"), "gts", r.f.getOrDefault("gts", "1"), "gvs", r.f.getOrDefault("gvs", "1"),
                    "aui", r.uid, "gae", r.s("admin_email"), "gaai", r.s("admin_accid"), "img", "0", "reposts", "0", "fol", new JSONArray().put(r.uid));
            r.user.put("last_group", g.getString("id"));
            return res(true, "group_id", g.getString("id"));
        });
        on("groups/control/change_group.php", r -> {
            JSONObject g = admin(r, groups.get(r.s("group_id")));
            for (String k : new String[]{"gn", "gd", "gts", "gvs"})
                if (g != null && r.f.containsKey(k))
                    g.put(k, r.s(k));
            return res(g != null);
        });
        on("groups/control/confirm_group_image.php", r -> res(admin(r, groups.get(r.s("group_id"))) != null));
        on("groups/control/upload_group_image.php", r -> {
            JSONObject g = admin(r, groups.get(r.f.containsKey("group_id") ? r.s("group_id") : r.user.optString("last_group")));
            if (g == null || r.file == null)
                return res(false);
            store(r.file, gava(g.getString("id"), "small"), gava(g.getString("id"), "large"));
            g.put("img", "1");
            return res(true);
        });
        on("groups/control/delete_group.php", r -> {
            JSONObject g = admin(r, groups.get(r.s("group_id")));
            if (g != null) {
                String id = r.s("group_id");
                for (JSONObject m : where(messages, "group_id", id))
                    files.keySet().removeIf(k -> k.contains("/messages/" + m.optString("id") + "/"));
                for (Map<String, JSONObject> t : List.of(messages, comments, hashtags))
                    t.values().removeIf(o -> o.optString("group_id").equals(id));
                groups.remove(id);
                files.keySet().removeIf(k -> k.startsWith("images/groups/avatars/") && k.endsWith("/" + id + ".jpg"));
            }
            return g != null ? res(true) : new JSONArray();
        });

        // group messages
        on("groups/messages/get_message_id.php", r -> new JSONArray().put(row("mes_id", add(messages, r, "group_id", r.s("group_id"), "draft", "1",
                "att", "", "reposts", "0", "status", "0").getString("id"))));
        on("groups/messages/send_image.php", attach(false));
        on("groups/messages/send_video.php", attach(true));
        on("groups/messages/create_message.php", r -> {
            JSONObject m = messages.get(r.s("message_id"));
            if (m == null)
                m = add(messages, r, "group_id", r.s("group_id"), "att", "", "reposts", "0", "status", "0");
            if (!groups.containsKey(r.s("group_id")) || !r.uid.equals(m.optString("user_id")))
                return res(false);
            m.remove("draft");
            m.put("text", r.s("text")).put("type", r.s("type")).put("hi", r.s("hashtag_id")).put("time", "" + now());
            if (r.f.containsKey("attachments"))
                m.put("att", r.s("attachments"));
            return res(true, "message_id", m.getString("id"));
        });
        on("groups/messages/load_messages.php", r -> rows(published(r.s("group_id")), r, m -> row("id", m.getString("id"),
                "type", m.optInt("type"), "status", m.optInt("status"), "user_id", m.optString("user_id"), "nm", nm(m.optString("user_id")),
                "text", m.optString("text"), "time", m.optLong("time"), "att", m.optString("att"))));
        // 1 likes the message, 6/7/8/9 set its status to 7/8/0/8; the reply is the group's feed
        on("groups/messages/message_action.php", r -> {
            JSONObject m = messages.get(r.s("message_id"));
            int a = num(r.s("action"));
            if (m != null && a == 1)
                m.put("likes", m.optInt("likes") + 1);
            else if (m != null && a >= 6 && a <= 9)
                m.put("status", "" + new int[]{7, 8, 0, 8}[a - 6]);
            return routes.get("groups/messages/load_messages.php").on(r);
        });
        on("groups/messages/delete_message.php", r -> {
            JSONObject m = messages.get(r.s("message_id"));
            boolean ok = m != null && (r.uid.equals(m.optString("user_id")) || admin(r, groups.get(m.optString("group_id"))) != null);
            if (ok) {
                messages.remove(r.s("message_id"));
                comments.values().removeIf(c -> c.optString("message_id").equals(r.s("message_id")));
                files.keySet().removeIf(k -> k.contains("/messages/" + r.s("message_id") + "/"));
            }
            return ok ? res(true) : new JSONArray();
        });
        on("groups/messages/repost_message.php", r -> {
            JSONObject m = messages.get(r.s("message_id"));
            if (m != null)
                m.put("reposts", "" + (m.optInt("reposts") + 1));
            return res(m != null);
        });

        // group comments
        on("groups/comments/load_comments.php", r -> rows(where(comments, "message_id", r.s("message_id")), r,
                c -> row("id", c.getString("id"), "user_id", c.optString("user_id"), "nm", nm(c.optString("user_id")), "text", c.optString("text"))));
        on("groups/comments/create_comment.php", r -> res(messages.containsKey(r.s("message_id")), "comment_id", !messages.containsKey(r.s("message_id")) ? ""
                : add(comments, r, "group_id", r.s("group_id"), "message_id", r.s("message_id"), "answer_id", r.s("answer_id"), "text", r.s("comment_text")).getString("id")));
        on("groups/comments/delete_comment.php", r -> {
            JSONObject c = comments.get(r.s("comment_id"));
            boolean ok = c != null && (r.uid.equals(c.optString("user_id")) || admin(r, groups.get(c.optString("group_id"))) != null);
            if (ok)
                comments.remove(r.s("comment_id"));
            return res(ok);
        });

        // hashtags
        on("groups/hashtags/load_hashtags.php", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject h : where(hashtags, "group_id", r.s("group_id")))
                a.put(row("hi", h.getString("id"), "hn", h.optString("hn"), "lat", h.optString("lat"), "lon", h.optString("lon")));
            return a;
        });
        on("groups/hashtags/create_hashtag.php", r -> res(groups.containsKey(r.s("group_id")), "hi", !groups.containsKey(r.s("group_id")) ? ""
                : add(hashtags, r, "group_id", r.s("group_id"), "hn", r.s("hn"), "lat", "", "lon", "").getString("id")));
        on("groups/hashtags/add_location_hashtag.php", r -> {
            JSONObject h = hashtags.get(r.s("hashtag_id"));
            if (h == null && groups.containsKey(r.s("group_id")))
                h = add(hashtags, r, "group_id", r.s("group_id"), "hn", r.s("hn"));
            if (h != null)
                h.put("lat", r.s("lat")).put("lon", r.s("lon"));
            return res(h != null, "hi", h == null ? "" : h.getString("id"));
        });

        // share links, redirected by handle()
        on("other/gen_short_url.php", r -> {
            String code = Integer.toString(++seq, 36);
            links.put(code, new JSONObject(r.f).put("id", code).put("target", STORE + r.s("url_long")).put("time", now()));
            return new JSONArray().put(row("short_url", BASE + "s/" + code));
        });
    }
}
