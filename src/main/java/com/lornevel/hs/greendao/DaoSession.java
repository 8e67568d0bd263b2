/*
 * Built by DaoMaster.newSession from its map of DAO configs. For each of the four entity DAOs it
 * clones the shared config and gives the clone its own identity scope of the requested type. It
 * then builds the DAO on that clone and registers it by entity class, so the generic methods of
 * AbstractDaoSession can find it. The getters return these same DAO instances for as long as the
 * session lives.
 */
package com.lornevel.hs.greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds one DAO per entity, each with its own identity scope.
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig sessionDaoConfig;
    private final DaoConfig stateDaoConfig;
    private final DaoConfig guestFocusDaoConfig;
    private final DaoConfig pushMsgDaoConfig;

    private final SessionDao sessionDao;
    private final StateDao stateDao;
    private final GuestFocusDao guestFocusDao;
    private final PushMsgDao pushMsgDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session; initialising the master's config itself
        // would let all sessions share one entity cache. A DAO class missing from daoConfigMap
        // makes get return null, and clone then throws NullPointerException.
        sessionDaoConfig = daoConfigMap.get(SessionDao.class).clone();
        sessionDaoConfig.initIdentityScope(type);

        stateDaoConfig = daoConfigMap.get(StateDao.class).clone();
        stateDaoConfig.initIdentityScope(type);

        guestFocusDaoConfig = daoConfigMap.get(GuestFocusDao.class).clone();
        guestFocusDaoConfig.initIdentityScope(type);

        pushMsgDaoConfig = daoConfigMap.get(PushMsgDao.class).clone();
        pushMsgDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, and each receives this
        // session.
        sessionDao = new SessionDao(sessionDaoConfig, this);
        stateDao = new StateDao(stateDaoConfig, this);
        guestFocusDao = new GuestFocusDao(guestFocusDaoConfig, this);
        pushMsgDao = new PushMsgDao(pushMsgDaoConfig, this);

        // Maps each entity class to its DAO so the base class's entity-level insert, update, load
        // and delete calls reach the right table.
        registerDao(Session.class, sessionDao);
        registerDao(State.class, stateDao);
        registerDao(GuestFocus.class, guestFocusDao);
        registerDao(PushMsg.class, pushMsgDao);
    }

    public SessionDao getSessionDao() {
        return sessionDao;
    }

    public StateDao getStateDao() {
        return stateDao;
    }

    public GuestFocusDao getGuestFocusDao() {
        return guestFocusDao;
    }

    public PushMsgDao getPushMsgDao() {
        return pushMsgDao;
    }

}
