package com.lornevel.hs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server, which cannot be had: answers every service key of
 * res/xml/serv2.xml under /hs/api/, takes photo uploads at /hs/upload and serves stored files
 * under /hs/. Replies are JSON objects with err 0 on success or an err.xml code, always HTTP 200.
 * Start: HsServer seed.json [port].
 */
public class HsServer {

    /** The port res/xml/serv2.xml names. */
    public static final int PORT = 8086;
    static final int PAGE = 10;

    private final Path seed;
    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private Store db;

    public HsServer(Path seed, int port) throws IOException {
        this.seed = seed;
        db = new Store(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/hs/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : PORT;
        new HsServer(Paths.get(args.length > 0 ? args[0] : "stubs/server/seed.json"), port);
        System.out.println("server: listening on http://127.0.0.1:" + port + "/hs/");
    }

    /** Drops everything the app wrote and reloads the seed. */
    public synchronized void reset() throws IOException {
        db = new Store(seed);
    }

    public void stop() {
        http.stop(0);
    }

    /** An application error: HTTP 200 with err = code (texts in res/xml/err.xml). */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    static final int MISSING = 1001, BAD_LOGIN = 1002, EXISTS = 1003, BAD_CODE = 1004, NOT_FOUND = 1005,
            DENIED = 1006, GUEST = 1007, FRIENDS = 1008, PENDING = 1009, SELF = 1010, BAD_PASS = 1011,
            NO_FILE = 1012, NO_ROSTER = 1013, NO_SERVICE = 1014;

    /** Request parameters; a missing one reads as "". */
    static class P {
        final Map<String, String> map = new LinkedHashMap<>();

        String get(String k) {
            String v = map.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) {
            String v = get(k);
            if (v.isEmpty()) throw new Fail(MISSING);
            return v;
        }

        int i(String k) {
            try {
                return Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean has(String k) {
            return map.containsKey(k);
        }

        void parse(String form) {
            if (form == null) return;
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    // ---------------------------------------------------------------- http

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/hs/".length());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (path.equals("upload") && "POST".equals(ex.getRequestMethod())) {
                json(ex, call(() -> upload(type, body)));
            } else if (path.startsWith("api/")) {
                json(ex, call(() -> {
                    P p = new P();
                    p.parse(ex.getRequestURI().getRawQuery());
                    if (type == null || !type.startsWith("multipart/")) p.parse(new String(body, StandardCharsets.UTF_8));
                    return service(path.substring(4), p);
                }));
            } else if (path.equals("test/reset")) {
                reset();
                json(ex, m("err", 0));
            } else {
                byte[] file;
                synchronized (this) {
                    file = db.files.get(path);
                    // the small variant the app asks for ("a_small.jpg") is the stored picture itself
                    if (file == null) file = db.files.get(path.replace("_small.", "."));
                }
                if (file == null) {
                    ex.sendResponseHeaders(404, -1);
                } else {
                    ex.getResponseHeaders().set("Content-Type", mime(path));
                    ex.sendResponseHeaders(200, file.length);
                    ex.getResponseBody().write(file);
                }
            }
        } finally {
            ex.close();
        }
    }

    interface Job {
        Map<String, Object> run();
    }

    private synchronized Map<String, Object> call(Job job) {
        try {
            Map<String, Object> out = job.run();
            Map<String, Object> r = m("err", 0, "desp", "");
            r.putAll(out);
            return r;
        } catch (Fail f) {
            return m("err", f.code, "desp", "");
        } catch (RuntimeException e) {
            e.printStackTrace();
            return m("err", 9000, "desp", "服务器内部错误");
        }
    }

    private void json(HttpExchange ex, Object o) throws IOException {
        byte[] out = gson.toJson(o).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static String mime(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".mp4")) return "video/mp4";
        return p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    /** Multipart body: every part with a filename is stored as upload/&lt;id&gt;.&lt;ext&gt;, in part order. */
    private Map<String, Object> upload(String type, byte[] body) {
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) throw new Fail(NO_FILE);
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Object> list = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int end = indexOf(body, delim, start);
            if (end < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int f = head.indexOf("filename=\"");
                if (f >= 0) {
                    String name = head.substring(f + 10, head.indexOf('"', f + 10));
                    int dot = name.lastIndexOf('.');
                    String uri = "upload/" + db.nextId() + (dot >= 0 ? name.substring(dot).toLowerCase() : ".jpg");
                    // the part's data ends with the CRLF before the next delimiter
                    db.files.put(uri, Arrays.copyOfRange(body, headEnd + 4, end - 2));
                    list.add(m("uri", uri, "filename", name));
                }
            }
            pos = end;
        }
        if (list.isEmpty()) throw new Fail(NO_FILE);
        return m("list", list);
    }

    static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- dispatch

    private Map<String, Object> service(String key, P p) {
        switch (key) {
            case "login": return login(p);
            case "reg": return register(p);
            case "regcheck": return regcheck(p);
            case "reqsms": return reqsms(p);
            case "resetpwd": return resetpwd(p);
            case "modpwd": return modpwd(p);
            case "userhomemod": return userhomemod(p);
            case "homepage": return homepage(p);
            case "homepagehead": return homepagehead(p);
            case "schoolget": return schoolget(p);
            case "addfocusschool": return focus(p, true);
            case "cancelfocusschool": return focus(p, false);
            case "schoolmate": return m("list", users(usersOf(p.need("sid")), ""));
            case "teacherlist": return teacherlist(p);
            case "teacherinfo": return teacherinfo(p);
            case "schoolinfos": return schoolinfos(p);
            case "tgdetail": case "activeinfo": return event(p.need("mid"), p.get("uid"));
            case "activelist": return activelist(p);
            case "activeinforegistration": return enroll(p);
            case "friendlist": return friendlist(p);
            case "friendlistr": return friendlistr(p);
            case "userfind": return userfind(p);
            case "friendadd": return friendadd(p);
            case "CONFIRM_USER": return confirmList(p);
            case "friendconfirm": return friendconfirm(p);
            case "frienddel": return frienddel(p);
            case "FriendShareResData": case "infopublish": return publish(p, p.i("kind"));
            case "InfoPublish4Service": return publish(p, 2);
            case "friendcirclelist": return circle(p);
            case "friendcircleinfo": return circleInfo(p);
            case "album": return album(p);
            case "infopraise": return praise(p);
            case "info_un_praise": return unpraise(p);
            case "infocomment": return comment(p);
            case "infodelete": return delete(p);
            case "infocollection": return collect(p, true);
            case "infocollectioncancel": return collect(p, false);
            case "infocollectionlist": return collectionList(p);
            case "messagelist": return messagelist(p);
            case "NewReplyList": return newReplies(p);
            case "videolist": return videolist(p);
            case "videoinfo": return videoinfo(p);
            case "video_praise": return videoPraise(p);
            case "videocomment": return videoComment(p);
            case "videoaddr": return m("uri", "http://127.0.0.1:" + http.getAddress().getPort() + "/hs/" + video(p).uri);
            case "videokm": return videokm();
            case "deleteVideo": return deleteVideo(p);
            case "wxtsend": return wxtsend(p);
            case "wxtinfolist": return wxtInbox(p);
            case "wxtmyinfolist": return wxtSent(p);
            case "wxtinfodetail": return wxtDetail(p);
            case "wxtinfodel": return wxtDelete(p);
            case "wxttxl": return p.has("kind") ? contacts(p) : customGroups(p);
            case "Wxtgroupcreat": return groupCreate(p);
            case "wxtorglists": return orglists(p);
            case "wxtuserlist": return userlist(p);
            default: throw new Fail(NO_SERVICE);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The calling user; the guest (uid 0) and unknown users may not write. */
    private Store.User me(P p) {
        String uid = p.get("uid");
        if (uid.isEmpty() || uid.equals("0")) throw new Fail(GUEST);
        return found(db.users.get(uid));
    }

    static <T> T found(T t) {
        if (t == null) throw new Fail(NOT_FOUND);
        return t;
    }

    static List<Object> photos(Collection<String> uris) {
        List<Object> out = new ArrayList<>();
        for (String u : uris) out.add(m("uri", u, "filename", u.substring(u.lastIndexOf('/') + 1)));
        return out;
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static <T> List<T> page(List<T> all, P p) {
        int n = Math.max(1, p.i("page"));
        int from = Math.min(all.size(), (n - 1) * PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private Store.User loginUser(String name) {
        for (Store.User u : db.users.values()) {
            if (u.registered && !name.isEmpty() && (name.equals(u.uname) || name.equals(u.phone))) return u;
        }
        return null;
    }

    private List<Store.User> usersOf(String sid) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : db.users.values()) if (u.sid.equals(sid)) out.add(u);
        return out;
    }

    private Map<String, Object> user(Store.User u, String viewer) {
        return m("uid", u.uid, "uname", u.uname, "realname", u.realname, "nickname", Store.display(u),
                "logo", u.logo, "sname", db.schoolName(u.sid), "kind", u.kind, "cls", u.cls, "orgid", u.orgid,
                "message", u.sign, "friend", db.isFriend(viewer, u.uid) ? 1 : 0);
    }

    private List<Object> users(Collection<Store.User> list, String viewer) {
        List<Object> out = new ArrayList<>();
        for (Store.User u : list) out.add(user(u, viewer));
        return out;
    }

    private Map<String, Object> cover(Store.User u) {
        return m("name", Store.display(u), "sign", u.sign, "logo", u.logo, "cover", u.cover);
    }

    private Map<String, Object> cover(Store.School s) {
        return m("name", s.sname, "sign", s.addr, "logo", s.logo, "cover", s.cover);
    }

    private void checkCode(String phone, String vcode) {
        String[] c = db.codes.get(phone);
        if (c == null || !c[0].equals(vcode) || Store.now() - Long.parseLong(c[1]) > 600) throw new Fail(BAD_CODE);
        db.codes.remove(phone);
    }

    // ---------------------------------------------------------------- account

    private Map<String, Object> loginBean(Store.User u) {
        return m("uid", u.uid, "name", Store.display(u), "nickname", u.nickname, "logo", u.logo, "sid", u.sid,
                "sname", db.schoolName(u.sid), "kind", u.kind, "token", u.token, "inyear", u.inyear, "cls", u.cls);
    }

    private Map<String, Object> login(P p) {
        Store.User u = loginUser(p.need("uname"));
        if (u == null || !u.upass.equals(p.get("upass"))) throw new Fail(BAD_LOGIN);
        u.clientid = p.get("clientid");
        u.token = UUID.randomUUID().toString().replace("-", "");
        return loginBean(u);
    }

    /** The roster entry a registration names: by uid, or by number or phone plus real name. */
    private Store.User roster(P p) {
        if (!p.get("uid").isEmpty()) return db.users.get(p.get("uid"));
        String number = p.get("uname");
        for (Store.User u : db.users.values()) {
            if (!number.isEmpty() && (number.equals(u.uname) || number.equals(u.phone))
                    && (p.get("realname").isEmpty() || p.get("realname").equals(u.realname))
                    && (p.get("sid").isEmpty() || p.get("sid").equals(u.sid))) return u;
        }
        return null;
    }

    /** Finds the roster entry to register; a parent (kind 3) names the child, who may be registered. */
    private Map<String, Object> regcheck(P p) {
        p.need("uname");
        Store.User u = roster(p);
        if (u == null || (p.i("kind") != 3 && p.has("kind") && u.kind != p.i("kind"))) throw new Fail(NO_ROSTER);
        if (u.registered && p.i("kind") != 3) throw new Fail(EXISTS);
        return m("uid", u.uid, "realname", u.realname);
    }

    private Map<String, Object> register(P p) {
        String upass = p.need("upass");
        String phone = p.get("phone").isEmpty() ? p.need("uname") : p.get("phone");
        checkCode(phone, p.get("vcode"));
        Store.User u = p.i("kind") == 3 ? null : roster(p);
        if (u == null) {
            // a parent (kind 3) logs in with the phone; uname may be the child's number
            String name = p.i("kind") == 3 || p.get("uname").isEmpty() ? phone : p.get("uname");
            if (loginUser(name) != null || loginUser(phone) != null) throw new Fail(EXISTS);
            u = new Store.User();
            u.uid = db.nextId();
            u.uname = name;
            u.kind = p.i("kind");
            u.sid = p.get("sid");
            u.realname = p.get("realname");
            db.users.put(u.uid, u);
        } else if (u.registered) {
            throw new Fail(EXISTS);
        }
        u.registered = true;
        u.upass = upass;
        u.phone = phone;
        if (!p.get("nickname").isEmpty()) u.nickname = p.get("nickname");
        u.clientid = p.get("clientid");
        u.token = UUID.randomUUID().toString().replace("-", "");
        return loginBean(u);
    }

    /** No SMS gateway here: the code is the seed's smscode (or a random one) and is logged. */
    private Map<String, Object> reqsms(P p) {
        String phone = p.need("phone");
        if (!p.get("uname").isEmpty()) {
            Store.User u = loginUser(p.get("uname"));
            if (u == null || !phone.equals(u.phone)) throw new Fail(NOT_FOUND);
        }
        String code = db.smscode.isEmpty() ? String.valueOf(100000 + new java.util.Random().nextInt(900000)) : db.smscode;
        db.codes.put(phone, new String[]{code, String.valueOf(Store.now())});
        System.out.println("server: SMS code for " + phone + " is " + code);
        return m();
    }

    private Map<String, Object> resetpwd(P p) {
        Store.User u = found(loginUser(p.need("uname")));
        String upass = p.need("upass");
        checkCode(u.phone, p.need("vcode"));
        u.upass = upass;
        return m();
    }

    private Map<String, Object> modpwd(P p) {
        Store.User u = me(p);
        String upass = p.need("upass");
        if (!u.upass.equals(p.get("oldpass"))) throw new Fail(BAD_PASS);
        u.upass = upass;
        return m();
    }

    private Map<String, Object> userhomemod(P p) {
        Store.User u = me(p);
        String v = p.get("value");
        switch (p.need("tag")) {
            case "nickname": u.nickname = v; break;
            case "sign": u.sign = v; break;
            case "logo": u.logo = v; break;
            case "cover": u.cover = v; break;
            default: u.info.put(p.get("tag"), v);
        }
        return m();
    }

    // ---------------------------------------------------------------- home and school

    private static final String[][] PROFILE = {{"nickname", "昵称"}, {"sign", "个性签名"}, {"realname", "姓名"}, {"sname", "学校"}};

    /** kind 2 a school's page, otherwise a user's. */
    private Map<String, Object> homepage(P p) {
        String id = p.need("id"), uid = p.get("uid");
        List<Object> items = new ArrayList<>();
        if (p.i("kind") == 2) {
            Store.School s = found(db.schools.get(id));
            for (Store.Info i : s.info) items.add(m("tag", i.tag, "label", i.label, "value", i.value, "edit", 0));
            return m("name", s.sname, "logo", s.logo, "cover", s.cover, "addr", s.addr, "photos", photos(s.photos),
                    "list", items, "focus", db.focus.contains(uid + "|" + id) ? 1 : 0,
                    "tilteName", s.tilteName, "etilteName", s.etilteName);
        }
        Store.User u = found(db.users.get(id));
        int edit = id.equals(uid) ? 1 : 0;
        String[] values = {u.nickname, u.sign, u.realname, db.schoolName(u.sid)};
        for (int i = 0; i < PROFILE.length; i++) {
            items.add(m("tag", PROFILE[i][0], "label", PROFILE[i][1], "value", values[i], "edit", i < 2 ? edit : 0));
        }
        for (Map.Entry<String, String> e : u.info.entrySet()) {
            items.add(m("tag", e.getKey(), "label", e.getKey(), "value", e.getValue(), "edit", edit));
        }
        List<String> pics = new ArrayList<>();
        for (Store.Post post : db.posts.values()) {
            if (post.uid.equals(id) && db.visible(post, uid, db.focusOf(uid))) pics.addAll(post.photos);
        }
        return m("name", Store.display(u), "logo", u.logo, "cover", u.cover, "addr", db.schoolName(u.sid),
                "photos", photos(pics), "list", items, "focus", db.isFriend(uid, id) ? 1 : 0);
    }

    private Map<String, Object> homepagehead(P p) {
        Store.User u = found(db.users.get(p.need("id")));
        return m("name", Store.display(u), "logo", u.logo, "cover", u.cover, "shoolName", db.schoolName(u.sid),
                "isfriend", db.isFriend(p.get("uid"), u.uid) ? "1" : "0");
    }

    /** focus=1: the schools the user follows; otherwise every school. */
    private Map<String, Object> schoolget(P p) {
        Set<String> mine = db.focusOf(p.get("uid"));
        List<Object> list = new ArrayList<>();
        for (Store.School s : db.schools.values()) {
            if (p.i("focus") != 1 || mine.contains(s.sid)) {
                list.add(m("sid", s.sid, "sname", s.sname, "logo", s.logo, "city", s.city));
            }
        }
        return m("list", list);
    }

    private Map<String, Object> focus(P p, boolean add) {
        Store.User u = me(p);
        String sid = found(db.schools.get(p.need("sid"))).sid;
        if (add) db.focus.add(u.uid + "|" + sid);
        else db.focus.remove(u.uid + "|" + sid);
        return m();
    }

    private Map<String, Object> teacherlist(P p) {
        List<Object> list = new ArrayList<>();
        for (Store.User u : usersOf(p.need("sid"))) {
            if (u.kind == 2) list.add(m("tid", u.uid, "realname", u.realname, "logo", u.logo, "duty", u.duty));
        }
        return m("list", list);
    }

    private Map<String, Object> teacherinfo(P p) {
        Store.User t = found(db.users.get(p.need("tid")));
        List<Object> bq = new ArrayList<>();
        for (Store.Desc d : t.bq) bq.add(m("name", d.name, "value", d.value));
        String title = !t.title.isEmpty() ? t.title : !t.duty.isEmpty() ? t.duty : "教师";
        return m("title", title, "name", t.realname, "pic", t.logo, "content", t.content, "bqList", bq,
                "isFriends", db.isFriend(p.get("uid"), t.uid) ? "1" : "0", "source", db.schoolName(t.sid), "tgid", "", "time", t.time);
    }

    private Map<String, Object> schoolinfos(P p) {
        String sid = p.need("sid");
        List<Object> list = new ArrayList<>();
        for (Store.Article a : db.articles.values()) {
            if (a.sid.equals(sid) && a.kind == p.i("kind")) {
                Store.Event e = db.events.get(a.tgid);
                list.add(0, m("title", a.title, "pic", a.pic, "source", a.source, "content", a.content, "time", a.time,
                        "name", db.schoolName(sid), "tgid", e == null ? "" : e.mid,
                        "tgtitle", e == null ? "" : e.title, "tglogo", e == null ? "" : e.logo));
            }
        }
        return m("list", list);
    }

    private Map<String, Object> event(String mid, String uid) {
        Store.Event e = found(db.events.get(mid));
        return m("html", e.html, "enrollFlag", e.enrolls.contains(uid) ? "1" : "0");
    }

    /** Events of the schools in sids (all schools when empty), newest first; home=1 keeps three. */
    private Map<String, Object> activelist(P p) {
        List<String> sids = split(p.get("sids"));
        List<Object> list = new ArrayList<>();
        for (Store.Event e : db.events.values()) {
            if (sids.isEmpty() || sids.contains(e.sid)) {
                list.add(0, m("mid", e.mid, "sid", e.sid, "title", e.title, "logo", e.logo, "time", e.time,
                        "name", db.schoolName(e.sid)));
            }
        }
        return m("list", p.i("home") == 1 ? list.subList(0, Math.min(3, list.size())) : page(list, p));
    }

    private Map<String, Object> enroll(P p) {
        Store.User u = me(p);
        found(db.events.get(p.need("hid"))).enrolls.add(u.uid);
        return event(p.get("hid"), u.uid);
    }

    // ---------------------------------------------------------------- friends

    private Map<String, Object> friendlist(P p) {
        String uid = p.need("uid");
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : db.users.values()) if (db.isFriend(uid, u.uid)) list.add(u);
        int pending = 0;
        for (Store.FriendRequest r : db.requests.values()) if (r.to.equals(uid) && r.state == 0) pending++;
        return m("list", users(list, uid), "num", pending > 0 ? String.valueOf(pending) : "");
    }

    /** Registered users of a school (xx_dm) whose name holds the search text. */
    private Map<String, Object> friendlistr(P p) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : usersOf(p.get("xx_dm"))) {
            if (u.registered && u.realname.contains(p.get("name"))) list.add(u);
        }
        return m("list", users(list, ""));
    }

    private Map<String, Object> userfind(P p) {
        String uid = p.get("uid"), k = p.need("keyword");
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : db.users.values()) {
            if (u.registered && !u.uid.equals(uid) && (u.realname.contains(k) || u.nickname.contains(k)
                    || u.uname.equals(k) || u.phone.equals(k))) list.add(u);
        }
        return m("list", users(list, uid));
    }

    private Map<String, Object> friendadd(P p) {
        Store.User u = me(p);
        Store.User f = found(db.users.get(p.need("fuid")));
        if (f.uid.equals(u.uid)) throw new Fail(SELF);
        if (db.isFriend(u.uid, f.uid)) throw new Fail(FRIENDS);
        for (Store.FriendRequest r : db.requests.values()) {
            if (r.state == 0 && r.from.equals(u.uid) && r.to.equals(f.uid)) throw new Fail(PENDING);
        }
        Store.FriendRequest r = new Store.FriendRequest();
        r.id = db.nextId();
        r.from = u.uid;
        r.to = f.uid;
        r.msg = p.get("msg");
        r.time = Store.now();
        db.requests.put(r.id, r);
        return m();
    }

    /** Requests to the user, newest first; type "1" still waits for an answer. */
    private Map<String, Object> confirmList(P p) {
        Store.User me = found(db.users.get(p.need("uid")));
        List<Object> list = new ArrayList<>();
        for (Store.FriendRequest r : db.requests.values()) {
            Store.User f = db.users.get(r.from);
            if (r.to.equals(me.uid) && f != null) {
                list.add(0, m("lsh", r.id, "mid", r.id, "uid", f.uid, "realname", f.realname, "logo", f.logo,
                        "sname", db.schoolName(f.sid), "kind", String.valueOf(f.kind), "msg", r.msg,
                        "type", r.state == 0 ? "1" : "0"));
            }
        }
        return m("list", list, "cover", cover(me));
    }

    private Map<String, Object> friendconfirm(P p) {
        Store.User u = me(p);
        String from = p.need("fuid");
        Store.FriendRequest pending = null;
        for (Store.FriendRequest r : db.requests.values()) {
            if (r.state == 0 && r.to.equals(u.uid) && r.from.equals(from)) pending = r;
        }
        found(pending).state = p.i("action") == 1 ? 1 : 2;
        if (pending.state == 1) db.friends.add(Store.pair(u.uid, from));
        return m();
    }

    private Map<String, Object> frienddel(P p) {
        Store.User u = me(p);
        if (!db.friends.remove(Store.pair(u.uid, p.need("fuid")))) throw new Fail(NOT_FOUND);
        return m();
    }

    // ---------------------------------------------------------------- circle posts

    private Map<String, Object> publish(P p, int kind) {
        Store.User u = me(p);
        Store.Post post = new Store.Post();
        post.text = p.get("text");
        post.photos = split(p.get("photos"));
        if (post.text.isEmpty() && post.photos.isEmpty()) throw new Fail(MISSING);
        post.mid = db.nextId();
        post.uid = u.uid;
        post.sid = u.sid;
        post.kind = kind;
        post.groups = p.get("groups");
        post.reminds = p.get("reminds");
        post.time = Store.now();
        db.posts.put(post.mid, post);
        return m("mid", post.mid);
    }

    private Map<String, Object> answer(Store.Answer a) {
        Store.User u = db.users.get(a.uid);
        return m("mid", a.mid, "pmid", a.parent, "uid", a.uid, "kind", a.kind, "text", a.text, "time", a.time,
                "nickname", Store.display(u), "realname", u == null ? "" : u.realname,
                "logo", u == null ? "" : u.logo, "ukind", u == null ? 0 : u.kind, "sid", u == null ? "" : u.sid);
    }

    /** A post as the viewer sees it, with both counter sets filled. */
    private Map<String, Object> msg(Store.Post post, String viewer) {
        Store.User u = db.users.get(post.uid);
        int likes = db.likes(post.mid), comments = db.count(post.mid, 1);
        int liked = db.likeOf(post.mid, viewer) != null ? 1 : 0, star = db.collected(viewer, post.mid) ? 1 : 0;
        List<Object> answers = new ArrayList<>();
        for (Store.Answer a : db.answersOf(post.mid)) answers.add(answer(a));
        return m("mid", post.mid, "uid", post.uid, "sid", post.sid, "kind", post.kind, "text", post.text,
                "title", "", "time", post.time, "photos", photos(post.photos), "logo", u.logo,
                "nickname", Store.display(u), "realname", u.realname, "name", db.schoolName(post.sid), "ukind", u.kind,
                "support_count", likes, "zanNumber", likes, "comment_count", comments, "commentNum", comments,
                "liulanNum", post.views, "zanflag", liked, "star", star, "collectionflag", star, "answers", answers);
    }

    private List<Object> msgs(List<Store.Post> posts, String viewer) {
        List<Object> out = new ArrayList<>();
        for (Store.Post post : posts) out.add(msg(post, viewer));
        return out;
    }

    /** Posts visible to the viewer that pass the filter, newest first. */
    private List<Store.Post> feed(String viewer, Set<String> sids, java.util.function.Predicate<Store.Post> filter) {
        List<Store.Post> out = new ArrayList<>();
        for (Store.Post post : db.posts.values()) {
            if (db.users.containsKey(post.uid) && db.visible(post, viewer, sids) && filter.test(post)) out.add(0, post);
        }
        return out;
    }

    /**
     * kind 1 friends' posts and one's own, 2 schoolmates' school-wide posts, 4 the school accounts'
     * posts, 1000 everything the viewer may see. Guests send the schools they follow as sids.
     */
    private Map<String, Object> circle(P p) {
        String uid = p.get("uid");
        Store.User me = db.users.get(uid);
        Set<String> sids = new LinkedHashSet<>(split(p.get("sids")));
        sids.addAll(db.focusOf(uid));
        Set<String> mySchools = new HashSet<>(sids);
        if (me != null) mySchools.add(me.sid);
        int kind = p.i("kind");
        List<Store.Post> list = feed(uid, sids, post -> {
            switch (kind) {
                case 1: return post.uid.equals(uid) || db.isFriend(uid, post.uid);
                case 2: return post.kind != 1 && mySchools.contains(post.sid);
                case 4: return db.users.get(post.uid).kind == 4 && mySchools.contains(post.sid);
                default: return true;
            }
        });
        Map<String, Object> out = m("list", msgs(page(list, p), uid));
        if (p.i("page") <= 1) {
            Store.School s = db.schools.get(me != null ? me.sid : sids.isEmpty() ? "" : sids.iterator().next());
            if ((kind == 2 || kind == 4 || me == null) && s != null) out.put("cover", cover(s));
            else if (me != null) out.put("cover", cover(me));
        }
        return out;
    }

    private Store.Post post(P p, String viewer) {
        Store.Post post = found(db.posts.get(p.need("mid")));
        if (!db.visible(post, viewer, db.focusOf(viewer))) throw new Fail(DENIED);
        return post;
    }

    /** The author opening a post has seen its replies (they leave NewReplyList). */
    private Map<String, Object> circleInfo(P p) {
        String uid = p.get("uid");
        Store.Post post = found(db.posts.get(p.need("mid")));
        if (!uid.isEmpty() && !db.visible(post, uid, db.focusOf(uid))) throw new Fail(DENIED);
        post.views++;
        if (post.uid.equals(uid)) {
            for (Store.Answer a : db.answersOf(post.mid)) db.seen.merge(post.mid, a.seq, Math::max);
        }
        return msg(post, uid);
    }

    /** kind 1: a user's posts; kind 2: a school's posts. */
    private Map<String, Object> album(P p) {
        String id = p.need("id"), uid = p.get("uid");
        boolean school = p.i("kind") == 2;
        Set<String> sids = db.focusOf(uid);
        if (school) sids.add(id); // a school's page shows its school-wide posts to any visitor
        List<Store.Post> list = feed(uid, sids, post -> school
                ? post.sid.equals(id) && post.kind != 1 : post.uid.equals(id));
        Map<String, Object> out = m("list", msgs(page(list, p), uid));
        if (p.i("page") <= 1) {
            out.put("cover", school ? cover(found(db.schools.get(id))) : cover(found(db.users.get(id))));
        }
        return out;
    }

    private Map<String, Object> praise(P p) {
        Store.User u = me(p);
        Store.Post post = post(p, u.uid);
        Store.Answer like = db.likeOf(post.mid, u.uid);
        return m("mid", (like != null ? like : db.addAnswer(post.mid, u.uid, 2, "")).mid);
    }

    private Map<String, Object> unpraise(P p) {
        Store.User u = me(p);
        Store.Answer like = found(db.likeOf(p.need("mid"), u.uid));
        db.answers.remove(like.mid);
        return m("mid", like.mid);
    }

    private Map<String, Object> comment(P p) {
        Store.User u = me(p);
        Store.Post post = post(p, u.uid);
        String text = p.need("comment");
        return m("mid", db.addAnswer(post.mid, u.uid, 1, text).mid, "comment", text);
    }

    /**
     * A post (its author, or its school's manager: kind 4 of that sid), a school message, or a
     * comment or like (its author, or the owner of the post or video).
     */
    private Map<String, Object> delete(P p) {
        Store.User u = me(p);
        String mid = p.need("mid");
        Store.Post post = db.posts.get(mid);
        if (post != null) {
            if (!post.uid.equals(u.uid) && !(u.kind == 4 && u.sid.equals(post.sid))) throw new Fail(DENIED);
            db.deletePost(mid);
            return m();
        }
        Store.Wxt w = db.wxts.get(mid);
        if (w != null) {
            // The older school-message detail deletes through this key: the sender's copy or one's inbox entry.
            if (w.uid.equals(u.uid)) w.senderDeleted = true;
            else found(recipient(w, u.uid)).deleted = true;
            return m();
        }
        Store.Answer a = found(db.answers.get(mid));
        Store.Post parent = db.posts.get(a.parent);
        Store.Video video = db.videos.get(a.parent);
        if (!a.uid.equals(u.uid) && !(parent != null && parent.uid.equals(u.uid))
                && !(video != null && video.uid.equals(u.uid))) throw new Fail(DENIED);
        db.answers.remove(mid);
        return m();
    }

    private Map<String, Object> collect(P p, boolean add) {
        Store.User u = me(p);
        if (add) {
            Store.Post post = post(p, u.uid);
            db.collections.computeIfAbsent(u.uid, k -> new LinkedHashMap<>()).put(post.mid, Store.now());
        } else if (!db.collections.getOrDefault(u.uid, new LinkedHashMap<>()).containsKey(p.need("mid"))) {
            throw new Fail(NOT_FOUND);
        } else {
            db.collections.get(u.uid).remove(p.get("mid"));
        }
        return m();
    }

    private Map<String, Object> collectionList(P p) {
        Store.User u = found(db.users.get(p.need("uid")));
        List<Store.Post> list = new ArrayList<>();
        for (String mid : db.collections.getOrDefault(u.uid, new LinkedHashMap<>()).keySet()) {
            Store.Post post = db.posts.get(mid);
            if (post != null) list.add(0, post);
        }
        return m("list", msgs(page(list, p), u.uid), "cover", cover(u));
    }

    /** Comments and likes by others on the user's posts, newest first. */
    private List<Store.Answer> replies(String uid) {
        List<Store.Answer> out = new ArrayList<>();
        for (Store.Answer a : db.answers.values()) {
            Store.Post post = db.posts.get(a.parent);
            if (post != null && post.uid.equals(uid) && !a.uid.equals(uid)) out.add(0, a);
        }
        return out;
    }

    private Map<String, Object> messagelist(P p) {
        List<Object> list = new ArrayList<>();
        for (Store.Answer a : replies(p.need("uid"))) list.add(answer(a));
        return m("list", list);
    }

    /** Replies the author has not yet seen by opening the post; mid is the post's id. */
    private Map<String, Object> newReplies(P p) {
        Store.User u = found(db.users.get(p.need("uid")));
        List<Object> list = new ArrayList<>();
        for (Store.Answer a : replies(u.uid)) {
            if (a.seq > db.seen.getOrDefault(a.parent, 0L)) {
                Map<String, Object> r = answer(a);
                r.put("mid", a.parent);
                r.put("pmid", a.mid);
                r.put("photos", photos(db.posts.get(a.parent).photos));
                list.add(r);
            }
        }
        return m("list", page(list, p), "cover", cover(u));
    }

    // ---------------------------------------------------------------- video

    private Store.Video video(P p) {
        return found(db.videos.get(p.need("vid")));
    }

    private Map<String, Object> videoBean(Store.Video v) {
        Store.User u = db.users.get(v.uid);
        return m("vid", v.vid, "vname", v.vname, "logo", v.logo, "kind", v.kind, "cost", v.cost, "count", v.count,
                "grade", v.grade, "nickname", Store.display(u), "ukind", u == null ? 0 : u.kind,
                "comment", db.count(v.vid, 1));
    }

    /** hot=2: the home page's hot block; otherwise a filtered, ordered page in list, hot=1 putting hot videos first. */
    private Map<String, Object> videolist(P p) {
        List<Store.Video> all = new ArrayList<>(db.videos.values());
        if (p.i("hot") == 2) {
            all.sort((a, b) -> a.hot != b.hot ? b.hot - a.hot : Long.compare(b.count, a.count));
            List<Object> hot = new ArrayList<>();
            for (Store.Video v : all.subList(0, Math.min(PAGE, all.size()))) hot.add(videoBean(v));
            return m("hot", hot, "list", new ArrayList<>());
        }
        all.removeIf(v -> (p.i("kind") > 0 && v.kind != p.i("kind")) || (p.i("skind") > 0 && v.skind != p.i("skind"))
                || !v.vname.contains(p.get("vname")) || (!p.get("grade").isEmpty() && !v.grade.equals(p.get("grade")))
                || (p.i("free") == 1 && v.cost > 0));
        all.sort((a, b) -> p.i("order") == 1 ? Long.compare(b.time, a.time) : Long.compare(b.count, a.count));
        if (p.i("hot") == 1) all.sort((a, b) -> Integer.compare(b.hot, a.hot));
        List<Object> list = new ArrayList<>();
        for (Store.Video v : page(all, p)) list.add(videoBean(v));
        return m("list", list, "hot", new ArrayList<>());
    }

    private Map<String, Object> praisers(Store.Video v, String uid) {
        List<Object> list = new ArrayList<>();
        for (String id : v.praises) {
            Store.User u = db.users.get(id);
            if (u != null) list.add(m("uid", u.uid, "kind", 2, "nickname", Store.display(u), "logo", u.logo));
        }
        return m("praiseflag", v.praises.contains(uid) ? "1" : "0", "praisenum", String.valueOf(v.praises.size()),
                "list", list);
    }

    private Map<String, Object> videoinfo(P p) {
        Store.Video v = video(p);
        v.count++;
        List<Object> list = new ArrayList<>();
        for (Store.Answer a : db.answersOf(v.vid)) list.add(answer(a));
        Map<String, Object> out = videoBean(v);
        out.putAll(praisers(v, p.get("uid")));
        out.put("list", list);
        out.put("vintro", v.intro);
        out.put("uid", v.uid);
        return out;
    }

    /** operaflag add or del. */
    private Map<String, Object> videoPraise(P p) {
        Store.User u = me(p);
        Store.Video v = video(p);
        if ("del".equals(p.get("operaflag"))) v.praises.remove(u.uid);
        else v.praises.add(u.uid);
        return praisers(v, u.uid);
    }

    private Map<String, Object> videoComment(P p) {
        Store.User u = me(p);
        Store.Video v = video(p);
        String text = p.need("comment");
        return m("mid", db.addAnswer(v.vid, u.uid, 1, text).mid, "comment", text);
    }

    private Map<String, Object> videokm() {
        List<Object> all = new ArrayList<>(), used = new ArrayList<>();
        for (Store.Subject s : db.subjects) {
            Map<String, Object> bean = m("kind", s.kind, "vname", s.vname, "logo", s.logo);
            all.add(bean);
            if (db.videos.values().stream().anyMatch(v -> String.valueOf(v.kind).equals(s.kind))) used.add(bean);
        }
        return m("kmAllList", all, "kmlist", used);
    }

    private Map<String, Object> deleteVideo(P p) {
        Store.User u = me(p);
        Store.Video v = video(p);
        if (!v.uid.equals(u.uid)) throw new Fail(DENIED);
        db.videos.remove(v.vid);
        db.answers.values().removeIf(a -> a.parent.equals(v.vid));
        return m();
    }

    // ---------------------------------------------------------------- school-home messages

    /**
     * Resolves a groups spec: parts joined by "|", each TYPE_CONST:ALL|ALL_TEA|ALL_STU|ALL_FRD|ALL_HY,
     * TYPE_USER:uids, TYPE_YEAR:sid:years or TYPE_CLASS:sid:orgids.
     */
    private Set<String> recipients(Store.User from, String spec) {
        Set<String> out = new LinkedHashSet<>();
        for (String part : spec.split("\\|")) {
            String[] f = part.trim().split(":", 3);
            if (f.length < 2) continue;
            String sid = f.length == 3 ? f[1] : from.sid;
            List<String> ids = split(f[f.length - 1]);
            for (Store.User u : db.users.values()) {
                boolean take;
                switch (f[0]) {
                    case "TYPE_CONST":
                        String c = f[1];
                        take = c.equals("ALL_FRD") || c.equals("ALL_HY") ? db.isFriend(from.uid, u.uid)
                                : u.sid.equals(from.sid) && (c.equals("ALL") ? u.kind == 1 || u.kind == 2
                                : c.equals("ALL_TEA") ? u.kind == 2 : c.equals("ALL_STU") && u.kind == 1);
                        break;
                    case "TYPE_USER":
                        take = ids.contains(u.uid);
                        break;
                    case "TYPE_YEAR":
                        take = u.sid.equals(sid) && u.kind == 1 && ids.contains(u.inyear);
                        break;
                    case "TYPE_CLASS":
                        take = false;
                        for (String o : ids) take |= u.sid.equals(sid) && db.orgTree(o).contains(u.orgid);
                        break;
                    default:
                        take = false;
                }
                if (take && !u.uid.equals(from.uid)) out.add(u.uid);
            }
        }
        return out;
    }

    /** istiming=1 with time (Unix seconds) delivers later; videoid attaches a video. */
    private Map<String, Object> wxtsend(P p) {
        Store.User u = me(p);
        Set<String> to = recipients(u, p.need("groups"));
        if (to.isEmpty()) throw new Fail(MISSING);
        Store.Wxt w = new Store.Wxt();
        w.mid = db.nextId();
        w.uid = u.uid;
        w.sid = u.sid;
        w.title = p.get("title");
        w.text = p.get("text");
        w.photos = split(p.get("photos"));
        w.videoid = p.get("videoid");
        Store.Video v = db.videos.get(w.videoid);
        w.videomainpic = v != null ? v.logo : "";
        w.timing = "1".equals(p.get("istiming")) && p.i("time") > 0;
        w.time = w.timing ? p.i("time") : Store.now();
        for (String uid : to) {
            Store.Recipient r = new Store.Recipient();
            r.uid = uid;
            w.to.add(r);
        }
        db.wxts.put(w.mid, w);
        return m();
    }

    private Store.Recipient recipient(Store.Wxt w, String uid) {
        for (Store.Recipient r : w.to) if (r.uid.equals(uid)) return r;
        return null;
    }

    private Map<String, Object> wxt(Store.Wxt w, String viewer) {
        Store.User s = db.users.get(w.uid);
        Store.Recipient mine = recipient(w, viewer);
        int read = 0;
        for (Store.Recipient r : w.to) if (r.read) read++;
        return m("mid", w.mid, "uid", w.uid, "title", w.title, "text", w.text, "time", w.time, "photos", photos(w.photos),
                "logo", s == null ? "" : s.logo, "nickname", Store.display(s), "realname", s == null ? "" : s.realname,
                "sendName", s == null ? "" : s.realname, "ukind", s == null ? 0 : s.kind,
                "isread", mine == null || mine.read ? "1" : "0", "istiming", w.timing ? "1" : "0",
                "videoid", w.videoid, "videomainpic", w.videomainpic, "readNum", String.valueOf(read),
                "allNum", String.valueOf(w.to.size()));
    }

    /** Every recipient (readers only when onlyRead) as {uri, name, isread, time}. */
    private List<Object> readers(Store.Wxt w, boolean onlyRead) {
        List<Object> out = new ArrayList<>();
        for (Store.Recipient r : w.to) {
            Store.User u = db.users.get(r.uid);
            if (u != null && (r.read || !onlyRead)) {
                out.add(m("uri", u.logo, "name", u.realname, "isread", r.read ? "1" : "0", "time", String.valueOf(r.readtime)));
            }
        }
        return out;
    }

    private Map<String, Object> wxtInbox(P p) {
        String uid = p.need("uid");
        List<Object> list = new ArrayList<>();
        for (Store.Wxt w : db.wxts.values()) {
            Store.Recipient r = recipient(w, uid);
            if (r != null && !r.deleted && w.time <= Store.now()) list.add(0, wxt(w, uid));
        }
        return m("list", list);
    }

    /** Sent messages; picture holds those who read it. */
    private Map<String, Object> wxtSent(P p) {
        String uid = p.need("uid");
        List<Object> list = new ArrayList<>();
        for (Store.Wxt w : db.wxts.values()) {
            if (w.uid.equals(uid) && !w.senderDeleted) {
                Map<String, Object> bean = wxt(w, uid);
                bean.put("picture", readers(w, true));
                list.add(0, bean);
            }
        }
        return m("list", list);
    }

    /** A recipient opening the message reads it; picture lists every recipient. */
    private Map<String, Object> wxtDetail(P p) {
        Store.Wxt w = found(db.wxts.get(p.need("mid")));
        String uid = p.get("uid");
        Store.Recipient r = recipient(w, uid);
        if (!uid.isEmpty() && r == null && !w.uid.equals(uid)) throw new Fail(DENIED);
        if (r != null && !"1".equals(p.get("type")) && !r.read) {
            r.read = true;
            r.readtime = Store.now();
        }
        Map<String, Object> out = wxt(w, uid);
        out.put("picture", readers(w, false));
        out.put("answers", new ArrayList<>());
        return out;
    }

    /** type 1 removes one's sent message, otherwise the message leaves one's inbox. */
    private Map<String, Object> wxtDelete(P p) {
        Store.User u = me(p);
        Store.Wxt w = found(db.wxts.get(p.need("mid")));
        if ("1".equals(p.get("type"))) {
            if (!w.uid.equals(u.uid)) throw new Fail(DENIED);
            w.senderDeleted = true;
        } else {
            found(recipient(w, u.uid)).deleted = true;
        }
        return m();
    }

    /** kind 1: teachers grouped by department (member mid = uid); kind 2: classes by intake year (mid = orgid). */
    private Map<String, Object> contacts(P p) {
        Store.User me = found(db.users.get(p.need("uid")));
        int kind = p.i("kind") == 1 ? 1 : 2;
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Store.Org o : db.orgs.values()) {
            if (!o.sid.equals(me.sid) || !db.childIds(o.orgid).isEmpty()) continue;
            if (kind == 1 && o.type.equals("js")) {
                List<Object> members = groups.computeIfAbsent(o.name, k -> new ArrayList<>());
                for (Store.User u : db.users.values()) {
                    if (o.orgid.equals(u.orgid)) members.add(m("mid", u.uid, "mname", u.realname, "mlogo", u.logo));
                }
            } else if (kind == 2 && o.type.equals("xs")) {
                groups.computeIfAbsent(o.inyear, k -> new ArrayList<>()).add(m("mid", o.orgid, "mname", o.name, "mlogo", ""));
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> g : groups.entrySet()) list.add(m("gname", g.getKey(), "members", g.getValue()));
        return m("kind", kind, "list", list);
    }

    private Map<String, Object> customGroups(P p) {
        String uid = p.need("uid"), sid = p.get("sid");
        int teachers = 0, students = 0;
        for (Store.User u : usersOf(sid)) {
            if (u.kind == 2) teachers++;
            if (u.kind == 1) students++;
        }
        List<Object> list = new ArrayList<>();
        for (Store.Group g : db.groups.values()) {
            if (!g.uid.equals(uid)) continue;
            List<Object> members = new ArrayList<>();
            for (String id : g.uids) {
                Store.User u = db.users.get(id);
                if (u != null) members.add(m("uid", u.uid, "realname", u.realname, "logo", u.logo));
            }
            list.add(m("id", g.id, "name", g.name, "count", members.size(), "illustrate", "", "list", members));
        }
        return m("teacherCount", teachers, "studentCount", students, "list", list);
    }

    private Map<String, Object> groupCreate(P p) {
        Store.User u = me(p);
        Store.Group g = new Store.Group();
        g.id = db.nextId();
        g.uid = u.uid;
        g.sid = p.get("sid");
        g.name = p.need("gname");
        g.uids = split(p.need("uids"));
        db.groups.put(g.id, g);
        return m();
    }

    /** Orgs of a school and type; parentid null for all of them, else those right under it. */
    private List<Object> orgs(String sid, String type, String parentid) {
        List<Object> out = new ArrayList<>();
        for (Store.Org o : db.orgs.values()) {
            if (o.sid.equals(sid) && o.type.equals(type) && (parentid == null || parentid.equals(o.parentid))) {
                out.add(m("orgid", o.orgid, "name", o.name, "parentid", o.parentid, "porgid", o.parentid,
                        "corgid", db.childIds(o.orgid), "info", "", "sid", o.sid));
            }
        }
        return out;
    }

    /** With parentid: one level of the tree of type 1 (students) or 2 (teachers) in list. */
    private Map<String, Object> orglists(P p) {
        String sid = p.need("sid");
        if (p.has("parentid")) return m("list", orgs(sid, p.i("type") == 2 ? "js" : "xs", p.get("parentid")));
        return m("jslist", orgs(sid, "js", null), "xslist", orgs(sid, "xs", null));
    }

    private List<Store.User> inOrgs(Collection<String> orgids) {
        Set<String> all = new HashSet<>();
        for (String o : orgids) all.addAll(db.orgTree(o));
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : db.users.values()) if (all.contains(u.orgid)) out.add(u);
        return out;
    }

    /** lsorgid/xsorgid lists give teachers and students of those orgs; else the users of orgid. */
    private Map<String, Object> userlist(P p) {
        if (p.has("lsorgid") || p.has("xsorgid")) {
            return m("lslist", users(inOrgs(split(p.get("lsorgid"))), ""), "xslist", users(inOrgs(split(p.get("xsorgid"))), ""));
        }
        return m("list", users(inOrgs(List.of(p.need("orgid"))), ""));
    }
}
