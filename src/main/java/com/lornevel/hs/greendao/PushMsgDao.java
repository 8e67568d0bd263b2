/*
 * Maps PushMsg objects to rows of the PUSH_MSG table for greenDAO's AbstractDao, keyed by the text
 * mid rather than a numeric row id. The column order is fixed in three places that must agree: the
 * Properties ordinals, the CREATE TABLE column list, and the bind and cursor indexes below.
 * bindValues turns an entity into statement parameters on a write, and the two readEntity methods
 * turn a cursor row back into an entity, so a change to one of them needs the same change in the
 * others.
 */
package com.lornevel.hs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PUSH_MSG".
 */
public class PushMsgDao extends AbstractDao<PushMsg, String> {

    public static final String TABLENAME = "PUSH_MSG";

    /**
     * Properties of entity PushMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks mid as the primary key; each ordinal is also the
         * cursor offset that readEntity reads that column from.
         */
        public final static Property Mid = new Property(0, String.class, "mid", true, "MID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Read = new Property(2, boolean.class, "read", false, "READ");
        public final static Property Kind = new Property(3, int.class, "kind", false, "KIND");
    };

    public PushMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_MSG\" (" + //
                "\"MID\" TEXT PRIMARY KEY NOT NULL ," + // 0: mid
                "\"UID\" TEXT ," + // 1: uid
                "\"READ\" INTEGER NOT NULL ," + // 2: read
                "\"KIND\" INTEGER NOT NULL);"); // 3: kind
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_MSG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PushMsg entity) {
        // Parameters left unbound after clearBindings are written as SQL NULL, which is how a null
        // uid is stored; statement indexes start at 1 while property ordinals start at 0.
        stmt.clearBindings();
        stmt.bindString(1, entity.getMid());

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        // The boolean is stored as 1 or 0 in an INTEGER column, and readEntity treats any non-zero
        // value as true.
        stmt.bindLong(3, entity.getRead() ? 1L: 0L);
        stmt.bindLong(4, entity.getKind());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PushMsg readEntity(Cursor cursor, int offset) {
        PushMsg entity = new PushMsg( //
            cursor.getString(offset + 0), // mid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.getShort(offset + 2) != 0, // read
            cursor.getInt(offset + 3) // kind
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PushMsg entity, int offset) {
        entity.setMid(cursor.getString(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRead(cursor.getShort(offset + 2) != 0);
        entity.setKind(cursor.getInt(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(PushMsg entity, long rowId) {
        // rowId is ignored because the key is the text mid the entity already holds.
        return entity.getMid();
    }

    /** @inheritdoc */
    @Override
    public String getKey(PushMsg entity) {
        if(entity != null) {
            return entity.getMid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
