package com.lornevel.hs.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * State of the stand-in for the app's own server: what the seed file gives (schools, orgs, roster
 * users, teacher pages, articles, events, subjects, videos) and what the app writes (accounts,
 * friends, posts, answers, collections, messages, groups, uploads). Kept in memory.
 */
class Store {

    static class School {
        String sid, sname, logo = "", cover = "", addr = "", city = "", tilteName = "", etilteName = "";
        List<String> photos = new ArrayList<>();
        List<Info> info = new ArrayList<>();
    }

    static class Info {
        String tag, label, value;
    }

    static class Desc {
        String name, value;
    }

    /** type "js" for teachers' departments, "xs" for students' classes; parentid "-1" is a root. */
    static class Org {
        String orgid, sid, name, parentid = "-1", type = "xs", inyear = "";
    }

    static class User {
        String uid, uname = "", upass = "", phone = "", realname = "", nickname = "", logo = "", cover = "",
                sign = "", sid = "", orgid = "", inyear = "", cls = "", clientid = "", token = "";
        int kind;
        boolean registered;
        // teacher page
        String title = "", duty = "", content = "";
        long time;
        List<Desc> bq = new ArrayList<>();
        Map<String, String> info = new LinkedHashMap<>();
    }

    static class Article {
        String id, sid, title = "", pic = "", source = "", content = "", tgid = "";
        int kind;
        long time;
    }

    static class Event {
        String mid, sid, title = "", logo = "", html = "";
        long time;
        Set<String> enrolls = new HashSet<>();
    }

    static class Subject {
        String kind, vname, logo = "";
    }

    static class Video {
        String vid, vname = "", grade = "", logo = "", intro = "", uri = "", uid = "";
        int kind, skind, hot;
        float cost;
        long time, count;
        Set<String> praises = new HashSet<>();
    }

    /** A circle post; kind 0 everyone, 1 friends, 2 school, 3 only the author. */
    static class Post {
        String mid, uid, sid, text = "", groups = "", reminds = "";
        int kind, views;
        long time;
        List<String> photos = new ArrayList<>();
    }

    /** A comment (kind 1) or like (kind 2) on a post or a video; parent is its id. */
    static class Answer {
        String mid, parent, uid, text = "";
        int kind;
        long time, seq;
    }

    static class FriendRequest {
        String id, from, to, msg;
        long time;
        int state; // 0 pending, 1 accepted, 2 declined
    }

    static class Wxt {
        String mid, uid, sid, title = "", text = "", videoid = "", videomainpic = "";
        List<String> photos = new ArrayList<>();
        long time;
        boolean timing, senderDeleted;
        List<Recipient> to = new ArrayList<>();
    }

    static class Recipient {
        String uid;
        boolean read, deleted;
        long readtime;
    }

    static class Group {
        String id, uid, sid, name;
        List<String> uids = new ArrayList<>();
    }

    /** The seed file's shape. */
    static class Seed {
        List<School> schools = new ArrayList<>();
        List<Org> orgs = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Article> articles = new ArrayList<>();
        List<Event> events = new ArrayList<>();
        List<Subject> subjects = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
        String smscode = "";
    }

    final Map<String, School> schools = new LinkedHashMap<>();
    final Map<String, Org> orgs = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Article> articles = new LinkedHashMap<>();
    final Map<String, Event> events = new LinkedHashMap<>();
    final List<Subject> subjects = new ArrayList<>();
    final Map<String, Video> videos = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Answer> answers = new LinkedHashMap<>();
    final Map<String, FriendRequest> requests = new LinkedHashMap<>();
    final Set<String> friends = new HashSet<>();
    final Set<String> focus = new HashSet<>();
    /** uid to (post id to time collected) */
    final Map<String, LinkedHashMap<String, Long>> collections = new HashMap<>();
    /** post id to the answer seq its author has seen up to */
    final Map<String, Long> seen = new HashMap<>();
    final Map<String, Wxt> wxts = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    /** phone to {code, time sent} */
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final String smscode;
    private long next = 1000;

    Store(Path seedFile) throws IOException {
        Seed seed;
        try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, Seed.class);
        }
        for (School s : seed.schools) schools.put(s.sid, s);
        for (Org o : seed.orgs) orgs.put(o.orgid, o);
        for (User u : seed.users) users.put(u.uid, u);
        for (Article a : seed.articles) articles.put(a.id, a);
        for (Event e : seed.events) events.put(e.mid, e);
        subjects.addAll(seed.subjects);
        for (Video v : seed.videos) videos.put(v.vid, v);
        smscode = seed.smscode == null ? "" : seed.smscode;
    }

    /** One id space for everything the app creates, so posts, answers and videos never clash. */
    String nextId() {
        return String.valueOf(++next);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    boolean isFriend(String a, String b) {
        return a != null && b != null && friends.contains(pair(a, b));
    }

    /** Nickname when set, else the real name. */
    static String display(User u) {
        return u == null ? "" : u.nickname.isEmpty() ? u.realname : u.nickname;
    }

    String schoolName(String sid) {
        School s = schools.get(sid);
        return s == null ? "" : s.sname;
    }

    /** The org and every org below it. */
    Set<String> orgTree(String orgid) {
        Set<String> out = new HashSet<>();
        out.add(orgid);
        boolean grown = true;
        while (grown) {
            grown = false;
            for (Org o : orgs.values()) {
                if (out.contains(o.parentid) && out.add(o.orgid)) grown = true;
            }
        }
        return out;
    }

    String childIds(String orgid) {
        StringBuilder sb = new StringBuilder();
        for (Org o : orgs.values()) {
            if (orgid.equals(o.parentid)) sb.append(sb.length() > 0 ? "," : "").append(o.orgid);
        }
        return sb.toString();
    }

    int likes(String parent) {
        return count(parent, 2);
    }

    int count(String parent, int kind) {
        int n = 0;
        for (Answer a : answers.values()) if (a.parent.equals(parent) && a.kind == kind) n++;
        return n;
    }

    Answer likeOf(String parent, String uid) {
        for (Answer a : answers.values()) {
            if (a.parent.equals(parent) && a.kind == 2 && a.uid.equals(uid)) return a;
        }
        return null;
    }

    Answer addAnswer(String parent, String uid, int kind, String text) {
        Answer a = new Answer();
        a.mid = nextId();
        a.parent = parent;
        a.uid = uid;
        a.kind = kind;
        a.text = text;
        a.time = now();
        a.seq = next;
        answers.put(a.mid, a);
        return a;
    }

    /** Answers on a post or video, newest first. */
    List<Answer> answersOf(String parent) {
        List<Answer> out = new ArrayList<>();
        for (Answer a : answers.values()) if (a.parent.equals(parent)) out.add(0, a);
        return out;
    }

    boolean collected(String uid, String mid) {
        Map<String, Long> c = collections.get(uid);
        return c != null && c.containsKey(mid);
    }

    /** Drops a post with its answers and every collection of it. */
    void deletePost(String mid) {
        posts.remove(mid);
        answers.values().removeIf(a -> a.parent.equals(mid));
        for (Map<String, Long> c : collections.values()) c.remove(mid);
    }

    /**
     * Who may see a post. sids are the schools a guest follows (a guest sends them, a user's come
     * from the focus list).
     */
    boolean visible(Post p, String viewer, Set<String> sids) {
        if (p.uid.equals(viewer)) return true;
        User me = users.get(viewer);
        boolean friend = isFriend(p.uid, viewer);
        boolean school = (me != null && p.sid.equals(me.sid)) || sids.contains(p.sid);
        switch (p.kind) {
            case 0:
                return friend || school;
            case 1:
                return friend && (!p.groups.startsWith("TYPE_USER:") || listed(p.groups, viewer));
            case 2:
                return school;
            default:
                return false;
        }
    }

    static boolean listed(String spec, String uid) {
        for (String s : spec.substring(spec.indexOf(':') + 1).split(",")) if (s.trim().equals(uid)) return true;
        return false;
    }

    Set<String> focusOf(String uid) {
        Set<String> out = new HashSet<>();
        for (String f : focus) if (f.startsWith(uid + "|")) out.add(f.substring(uid.length() + 1));
        return out;
    }
}
