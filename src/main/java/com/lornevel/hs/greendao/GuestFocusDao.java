/*
 * Maps GuestFocus entities to rows of the GUEST_FOCUS table, keyed by the text column SID.
 * DaoMaster calls createTable and dropTable. The greenDAO base class calls bindValues on insert
 * and update, and readKey and readEntity when loading rows. Columns 0 to 3 must keep the same
 * order in Properties, in the CREATE statement and in the cursor reads. Because the key is a
 * string and not the SQLite row id, the key after an insert is the entity's own sid.
 */
package com.lornevel.hs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GUEST_FOCUS".
 */
public class GuestFocusDao extends AbstractDao<GuestFocus, String> {

    public static final String TABLENAME = "GUEST_FOCUS";

    /**
     * Properties of entity GuestFocus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag true must match SID being the first column and the
         * PRIMARY KEY in createTable. Reordering one of these without the others misreads columns.
         */
        public final static Property Sid = new Property(0, String.class, "sid", true, "SID");
        public final static Property Sname = new Property(1, String.class, "sname", false, "SNAME");
        public final static Property Logo = new Property(2, String.class, "logo", false, "LOGO");
        public final static Property City = new Property(3, String.class, "city", false, "CITY");
    };

    public GuestFocusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "GUEST_FOCUS" …, so
        // running it on an existing table does nothing instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GUEST_FOCUS\" (" + //
                "\"SID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sid
                "\"SNAME\" TEXT ," + // 1: sname
                "\"LOGO\" TEXT ," + // 2: logo
                "\"CITY\" TEXT);"); // 3: city
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GUEST_FOCUS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GuestFocus entity) {
        // Cleared first because the statement is reused. A column skipped below for a null value
        // then binds as NULL instead of keeping the previous entity's value. Bind indexes start at
        // 1, so sid is 1 and city is 4.
        stmt.clearBindings();
        // SQLiteStatement.bindString throws IllegalArgumentException for null, so sid must be set
        // before the entity is saved.
        stmt.bindString(1, entity.getSid());

        String sname = entity.getSname();
        if (sname != null) {
            stmt.bindString(2, sname);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(3, logo);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so the sid is read at offset +
        // 0 and the other columns follow in order.
        return cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public GuestFocus readEntity(Cursor cursor, int offset) {
        // The nullable columns are checked with isNull so that SQL NULL becomes Java null. sid is
        // read directly because its column is NOT NULL.
        GuestFocus entity = new GuestFocus( //
            cursor.getString(offset + 0), // sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // logo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // city
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GuestFocus entity, int offset) {
        entity.setSid(cursor.getString(offset + 0));
        entity.setSname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(GuestFocus entity, long rowId) {
        // rowId is ignored because the key is the sid, which the entity already carries before the
        // insert.
        return entity.getSid();
    }

    /** @inheritdoc */
    @Override
    public String getKey(GuestFocus entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows and refresh an existing entity
        // in place through the readEntity overload that takes one.
        return true;
    }

}
