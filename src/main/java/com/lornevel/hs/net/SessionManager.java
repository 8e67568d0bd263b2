/*
 * Keeps the current user's Session and related per-user data in a greenDAO SQLite database named
 * hs_db, reached through one static DaoMaster and DaoSession. init must run before any other
 * instance method: it opens the DAOs and loads the single stored Session, if there is one. A
 * Session whose uid is "0" is a guest, and loginAsGuest creates one. Per-user State, guest focus
 * entries keyed by sid, and push message ids are read and written through their DAOs, keyed by the
 * current uid where the entity has one.
 */
package com.lornevel.hs.net;

import android.content.Context;

import com.lornevel.hs.greendao.DaoMaster;
import com.lornevel.hs.greendao.DaoSession;
import com.lornevel.hs.greendao.GuestFocus;
import com.lornevel.hs.greendao.GuestFocusDao;
import com.lornevel.hs.greendao.PushMsg;
import com.lornevel.hs.greendao.PushMsgDao;
import com.lornevel.hs.greendao.Session;
import com.lornevel.hs.greendao.SessionDao;
import com.lornevel.hs.greendao.State;
import com.lornevel.hs.greendao.StateDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用户会话管理
 */
public class SessionManager {
    private static SessionManager instance = null;

    private static DaoMaster daoMaster;

    private static DaoSession daoSession;

    private SessionDao sessionDao;

    private StateDao stateDao;

    private GuestFocusDao guestFocusDao;

    private PushMsgDao pushMsgDao;

    private Context context;

    private Session session;

    private State state;

    private List<GuestFocus> guestFocusList;

    public synchronized static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            // greenDAO's DevOpenHelper drops and recreates every table on a schema upgrade, so
            // stored rows do not survive a version change.
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "hs_db", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    /**
     * 取得DaoSession
     */
    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            // A single static DaoSession means every caller shares the same entity identity scope.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    private void loadGuestFocusList() {
        // A copy: greenDAO gives an unmodifiable list when nothing is stored, and addGuestFocus adds to it.
        guestFocusList = new ArrayList<GuestFocus>(guestFocusDao.queryBuilder().list());
    }

    /**
     * 初始化SessionManager
     */
    public void init(Context context) {
        // The null check turns repeated init calls into no-ops, and the first context is the one
        // kept.
        if (sessionDao == null) {
            this.context = context;
            sessionDao = getDaoSession(context).getSessionDao();
            sessionDao = daoSession.getSessionDao();
            // unique() returns null when the table is empty and throws when there is more than one
            // row; persistSession keeps the table to at most one row.
            session = sessionDao.queryBuilder().unique();
            stateDao = daoSession.getStateDao();
            guestFocusDao = daoSession.getGuestFocusDao();
            pushMsgDao = daoSession.getPushMsgDao();
        }
    }

    public void setSession(Session session) {
        this.session = session;
        persistSession();
    }

    public Session getSession() {
        return session;
    }

    public boolean isGuest() {
        // Having no session at all also counts as a guest.
        return session == null ? true : "0".equals(session.getUid());
    }

    public boolean isCurrentUser(String uid) {
        return session == null ? false : session.getUid().equals(uid);
    }

    /**
     * The user's own items: id is a uid. Uids and school ids may be equal, so a school's items
     * ask canManageSchool.
     */
    public boolean canManage(String id) {
        return isCurrentUser(id);
    }

    /**
     * A school's items: its manager is the school's own account (kind 4 of that sid).
     */
    public boolean canManageSchool(String sid) {
        // Example: a session with kind 4 and sid "12" can manage school "12" and no other school;
        // any other kind returns false.
        return session != null && session.getKind() == 4 && sid.equals(session.getSid());
    }

    public void persistSession() {
        // Deleting everything first leaves exactly one row, which the unique() query in init
        // relies on.
        sessionDao.deleteAll();
        sessionDao.insertOrReplace(session);
    }

    public void clearSession() {
        // Also drops the cached State and guest focus list so that the next user reloads them.
        // Stored State, GuestFocus and PushMsg rows stay in the database.
        sessionDao.deleteAll();
        session = null;
        state = null;
        guestFocusList = null;
    }

    public void loginAsGuest() {
        // Builds a guest session with uid "0", kind 0 and automatic login, and setSession stores
        // it as the only row.
        Session session = new Session();
        session.setUid("0");
        session.setKind(0);
        session.setAutologin(true);
        session.setNickname("游客");
        setSession(session);
    }

    public State getState() {
        // Needs a current session. The cached State is reused until saveState or clearSession
        // replaces it.
        if (state == null) {
            state = stateDao.queryBuilder().where(StateDao.Properties.Uid.eq(session.getUid())).unique();
        }
        if (state == null) {
            state = new State();
            state.setOnlywifi(true);
            state.setSid(session.getSid());
            state.setUid(session.getUid());
            // Guests start on board 2 and other users on board 1. The new default is saved
            // straight away so that later calls read it back.
            if ("0".equals(session.getUid())) {
                state.setBoard(2);
            } else {
                state.setBoard(1);
            }
            saveState(state);
        }
        return state;
    }

    public void saveState(State state) {
        this.state = state;
        stateDao.insertOrReplace(state);
    }

    public List<GuestFocus> getGuestFocusList() {
        // Reloads from the database on every call, replacing the cached list.
        loadGuestFocusList();
        return guestFocusList;
    }

    public String getGuestFocusSids() {
        StringBuilder sb = new StringBuilder();
        List<GuestFocus> list = getGuestFocusList();
        for (Iterator<GuestFocus> iterator = list.iterator(); iterator.hasNext(); ) {
            GuestFocus focus = iterator.next();
            sb.append(focus.getSid()).append(",");
        }
        // Joins the sids with commas and cuts off the trailing one, so sids 3 and 5 give "3,5";
        // with no entries the result is an empty string.
        return sb.length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "";
    }

    public void addGuestFocus(GuestFocus item) {
        if (guestFocusList == null) {
            loadGuestFocusList();
        }
        // Updates both the cached list and the table; insertOrReplace keeps a single row per key.
        guestFocusList.add(item);
        guestFocusDao.insertOrReplace(item);
    }

    public void removeGuestFocus(GuestFocus item) {
        if (guestFocusList == null) {
            loadGuestFocusList();
        }
        guestFocusList.remove(item);
        guestFocusDao.delete(item);
    }

    public boolean isGuestFocused(String sid) {
        // Counts rows in the table, not entries in the cached list.
        return guestFocusDao.queryBuilder().where(GuestFocusDao.Properties.Sid.eq(sid)).count() > 0;
    }

    public List<PushMsg> getPushMsgs(int kind) {
        // Returns only the current user's messages of the given kind; a session must exist.
        return pushMsgDao.queryBuilder().where(PushMsgDao.Properties.Uid.eq(session.getUid()), PushMsgDao.Properties.Kind.eq(kind)).list();
    }

    public void addPushMsg(String mid, int kind) {
        // New messages are stored unread and tagged with the current uid.
        PushMsg pushMsg = new PushMsg();
        pushMsg.setMid(mid);
        pushMsg.setUid(session.getUid());
        pushMsg.setRead(false);
        pushMsg.setKind(kind);
        pushMsgDao.insertOrReplace(pushMsg);
    }

    public void deletePushMsg(PushMsg msg) {
        pushMsgDao.delete(msg);
    }

    public void deletePushMsgs(int kind) {
        // Deletes the current user's messages of that kind one row at a time.
        List<PushMsg> list = getPushMsgs(kind);
        for (Iterator<PushMsg> iterator = list.iterator(); iterator.hasNext(); ) {
            PushMsg msg = iterator.next();
            deletePushMsg(msg);
        }
    }
}
