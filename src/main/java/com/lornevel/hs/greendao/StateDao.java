/*
 * Maps State objects to the STATE table for greenDAO's AbstractDao, one row per uid, which is the
 * text primary key. Properties, createTable, bindValues and the pair of readEntity methods list
 * the four columns in one order. Ordinal n is cursor offset n and bind index n + 1, so a column
 * that is added or moved must change in all of them together.
 */
package com.lornevel.hs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "STATE".
 */
public class StateDao extends AbstractDao<State, String> {

    public static final String TABLENAME = "STATE";

    /**
     * Properties of entity State.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Onlywifi = new Property(2, boolean.class, "onlywifi", false, "ONLYWIFI");
        public final static Property Board = new Property(3, int.class, "board", false, "BOARD");
    };

    public StateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false, an existing STATE table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STATE\" (" + //
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"SID\" TEXT ," + // 1: sid
                "\"ONLYWIFI\" INTEGER NOT NULL ," + // 2: onlywifi
                "\"BOARD\" INTEGER NOT NULL);"); // 3: board
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, State entity) {
        // clearBindings leaves sid as SQL NULL when it is null and skipped below; uid is bound
        // without a check because its column is NOT NULL.
        stmt.clearBindings();
        stmt.bindString(1, entity.getUid());

        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
        // onlywifi is bound as 1 or 0, and board as its int value widened to long.
        stmt.bindLong(3, entity.getOnlywifi() ? 1L: 0L);
        stmt.bindLong(4, entity.getBoard());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public State readEntity(Cursor cursor, int offset) {
        State entity = new State( //
            cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.getShort(offset + 2) != 0, // onlywifi
            cursor.getInt(offset + 3) // board
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, State entity, int offset) {
        entity.setUid(cursor.getString(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Any non-zero ONLYWIFI value reads as true, matching the 1 that bindValues writes.
        entity.setOnlywifi(cursor.getShort(offset + 2) != 0);
        entity.setBoard(cursor.getInt(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(State entity, long rowId) {
        // The key is the uid already on the entity, so rowId has no use here.
        return entity.getUid();
    }

    /** @inheritdoc */
    @Override
    public String getKey(State entity) {
        if(entity != null) {
            return entity.getUid();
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
