/*
 * Maps Session objects to the SESSION table for greenDAO's AbstractDao, with the text uid as the
 * primary key in place of a numeric row id. Eleven columns are listed in the same order in
 * Properties, createTable, bindValues and both readEntity methods; each property's ordinal is its
 * cursor offset and its bind index minus one. Writes go through bindValues, reads go through
 * readEntity, and getKey and updateKeyAfterInsert tell the base class which uid a row belongs to.
 */
package com.lornevel.hs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SESSION".
 */
public class SessionDao extends AbstractDao<Session, String> {

    public static final String TABLENAME = "SESSION";

    /**
     * Properties of entity Session.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Uid carries the primary-key flag; the ordinals 0 to 10 must stay in step with the
         * column list in createTable.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Logo = new Property(3, String.class, "logo", false, "LOGO");
        public final static Property Sid = new Property(4, String.class, "sid", false, "SID");
        public final static Property Sname = new Property(5, String.class, "sname", false, "SNAME");
        public final static Property Kind = new Property(6, int.class, "kind", false, "KIND");
        public final static Property Token = new Property(7, String.class, "token", false, "TOKEN");
        public final static Property Autologin = new Property(8, boolean.class, "autologin", false, "AUTOLOGIN");
        public final static Property Inyear = new Property(9, String.class, "inyear", false, "INYEAR");
        public final static Property Cls = new Property(10, int.class, "cls", false, "CLS");
    };

    public SessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only uid and the three primitive fields are NOT NULL; the seven other text columns
        // accept NULL, which matches the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION\" (" + //
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"NAME\" TEXT ," + // 1: name
                "\"NICKNAME\" TEXT ," + // 2: nickname
                "\"LOGO\" TEXT ," + // 3: logo
                "\"SID\" TEXT ," + // 4: sid
                "\"SNAME\" TEXT ," + // 5: sname
                "\"KIND\" INTEGER NOT NULL ," + // 6: kind
                "\"TOKEN\" TEXT ," + // 7: token
                "\"AUTOLOGIN\" INTEGER NOT NULL ," + // 8: autologin
                "\"INYEAR\" TEXT ," + // 9: inyear
                "\"CLS\" INTEGER NOT NULL);"); // 10: cls
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Session entity) {
        // If the statement was bound before, a null field skipped below would otherwise keep the
        // earlier value instead of becoming NULL. Each index is the property ordinal plus one, so
        // name at ordinal 1 binds at 2 and cls at ordinal 10 binds at 11.
        stmt.clearBindings();
        stmt.bindString(1, entity.getUid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(4, logo);
        }

        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(5, sid);
        }

        String sname = entity.getSname();
        if (sname != null) {
            stmt.bindString(6, sname);
        }
        // kind, autologin and cls are bound without a check because their columns are NOT NULL;
        // autologin is bound as 1 or 0.
        stmt.bindLong(7, entity.getKind());

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(8, token);
        }
        stmt.bindLong(9, entity.getAutologin() ? 1L: 0L);

        String inyear = entity.getInyear();
        if (inyear != null) {
            stmt.bindString(10, inyear);
        }
        stmt.bindLong(11, entity.getCls());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from the first column of the row's block at offset, the same position
        // readEntity uses for uid.
        return cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Session readEntity(Cursor cursor, int offset) {
        // Text columns are checked with isNull first so that a NULL comes back as null. The
        // primitive columns are read directly, and autologin is true for any non-zero value, so a
        // stored 1 gives true and 0 gives false.
        Session entity = new Session( //
            cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sname
            cursor.getInt(offset + 6), // kind
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // token
            cursor.getShort(offset + 8) != 0, // autologin
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // inyear
            cursor.getInt(offset + 10) // cls
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Session entity, int offset) {
        // Fills an existing Session in place with the same column mapping as the constructor form,
        // overwriting every field including uid.
        entity.setUid(cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKind(cursor.getInt(offset + 6));
        entity.setToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAutologin(cursor.getShort(offset + 8) != 0);
        entity.setInyear(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCls(cursor.getInt(offset + 10));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Session entity, long rowId) {
        // The uid set on the entity is already the key, so the SQLite rowId is not used.
        return entity.getUid();
    }

    /** @inheritdoc */
    @Override
    public String getKey(Session entity) {
        // A null entity gives a null key instead of an exception.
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
