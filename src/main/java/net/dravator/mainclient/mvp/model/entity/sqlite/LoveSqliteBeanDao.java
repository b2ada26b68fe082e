/*
 * Maps LoveSqliteBean objects to the LOVE_SQLITE_BEAN table for greenDAO. It creates and drops the
 * table, binds bean fields into insert and update statements, and reads beans and keys back from
 * cursors. Here _id is a nullable Long backed by an AUTOINCREMENT column. A bean with no id gets
 * one from SQLite on insert, and updateKeyAfterInsert stores it back into the bean. Property
 * ordinals, table column order, bind indices and cursor offsets must stay in step.
 */
package net.dravator.mainclient.mvp.model.entity.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LoveSqliteBeanDao extends AbstractDao<LoveSqliteBean, Long> {

    public static final String TABLENAME = "LOVE_SQLITE_BEAN";

    /**
     * Properties of entity LoveSqliteBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is a boxed Long so it can be null before insert. userId, commentId and docType are
         * primitives, matching their NOT NULL columns.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "userId");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "deviceId");
        public final static Property CommentId = new Property(3, long.class, "commentId", false, "commentId");
        public final static Property DocId = new Property(4, String.class, "docId", false, "docId");
        public final static Property DocType = new Property(5, int.class, "docType", false, "docType");
    }


    public LoveSqliteBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LoveSqliteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite choose ids that are not reused, even after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"LOVE_SQLITE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"userId\" INTEGER NOT NULL ," + // 1: userId
                "\"deviceId\" TEXT," + // 2: deviceId
                "\"commentId\" INTEGER NOT NULL ," + // 3: commentId
                "\"docId\" TEXT," + // 4: docId
                "\"docType\" INTEGER NOT NULL );"); // 5: docType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOVE_SQLITE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(LoveSqliteBean entity, long rowId) {
        // Stores the id SQLite generated, so the same object can later be updated or deleted by
        // key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LoveSqliteBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override 
    public boolean hasKey(LoveSqliteBean entity) {
        // A bean with a null _id counts as not yet inserted. Unlike getKey, a null entity here
        // throws NullPointerException.
        return entity.get_id() != null;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoveSqliteBean entity) {
        // Clearing first leaves an unbound _id as NULL, which lets SQLite assign the id.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Primitive fields are bound every time, while nullable strings are bound only when set.
        // The index is the ordinal plus one, e.g. docType (ordinal 5) binds at 6.
        stmt.bindLong(2, entity.getUserId());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        stmt.bindLong(4, entity.getCommentId());
 
        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(5, docId);
        }
        stmt.bindLong(6, entity.getDocType());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoveSqliteBean entity) {
        // Mirrors the SQLiteStatement overload; keep both in step when columns change.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        stmt.bindLong(4, entity.getCommentId());
 
        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(5, docId);
        }
        stmt.bindLong(6, entity.getDocType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a row whose _id column is NULL, otherwise the stored id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LoveSqliteBean readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward in ordinal order. The NOT NULL numeric columns are
        // read without null checks.
        LoveSqliteBean entity = new LoveSqliteBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.getLong(offset + 3), // commentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // docId
            cursor.getInt(offset + 5) // docType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoveSqliteBean entity, int offset) {
        // Overwrites every field of an existing bean from the cursor's current row.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommentId(cursor.getLong(offset + 3));
        entity.setDocId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDocType(cursor.getInt(offset + 5));
    }    
    
}
