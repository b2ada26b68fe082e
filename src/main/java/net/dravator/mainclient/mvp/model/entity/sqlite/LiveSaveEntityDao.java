/*
 * Maps LiveSaveEntity objects to rows of the LIVE_SAVE_ENTITY SQLite table for greenDAO.
 * createTable and dropTable manage the schema. bindValues copies an entity's fields into a
 * prepared insert or update statement. readEntity and readKey rebuild entities or keys from a
 * cursor. Column positions are shared by all of these: the Properties ordinals, the CREATE TABLE
 * column order, the 1-based bind indices (ordinal plus one) and the cursor offsets must stay
 * aligned, so adding or reordering a column means editing each of them together.
 */
package net.dravator.mainclient.mvp.model.entity.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 *Greendao 表结构配置文件
 */
public class LiveSaveEntityDao extends AbstractDao<LiveSaveEntity, Long> {

    public static final String TABLENAME = "LIVE_SAVE_ENTITY";

    /**
     * Properties of entity LiveSaveEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the _id column. Each ordinal is a column's
         * cursor offset from the row start, and the ordinal plus one is its bind index. Id is a
         * primitive long, so it never holds null.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Topic = new Property(1, String.class, "topic", false, "topic");
        public final static Property Summary = new Property(2, String.class, "summary", false, "summary");
        public final static Property Nslng = new Property(3, String.class, "nslng", false, "nslng");
        public final static Property Nslat = new Property(4, String.class, "nslat", false, "nslat");
        public final static Property Nsaddress = new Property(5, String.class, "nsaddress", false, "nsaddress");
        public final static Property CreateTime = new Property(6, String.class, "createTime", false, "createTime");
    }


    public LiveSaveEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also links the DAO to the DaoSession that creates it.
     */
    public LiveSaveEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the bound id
        // becomes the row id. Every other column is nullable TEXT, matching the null checks in
        // bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_SAVE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"topic\" TEXT," + // 1: topic
                "\"summary\" TEXT," + // 2: summary
                "\"nslng\" TEXT," + // 3: nslng
                "\"nslat\" TEXT," + // 4: nslat
                "\"nsaddress\" TEXT," + // 5: nsaddress
                "\"createTime\" TEXT);"); // 6: createTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_SAVE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table and refresh entities
        // from it.
        return true;
    }

    /**
     *  Key 一定非空时重写getKey()和hasKey()
     */
    @Override
    public Long getKey(LiveSaveEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveSaveEntity entity) {
        // Every call throws, so greenDAO paths that ask whether an entity already has a key cannot
        // be used with this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Read without a null check because the _id column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveSaveEntity entity, long rowId) {
        // Writes the row id back into the entity. Since _id is the rowid alias, this equals the
        // bound id, e.g. id 42 yields rowId 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveSaveEntity entity) {
        // The statement may be reused for several entities, so bindings are cleared first. A null
        // field then stays unbound and is stored as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
        // Index 1 is Properties.Id (ordinal 0), and each later field binds at its ordinal plus
        // one, e.g. createTime at ordinal 6 binds at 7.
        stmt.bindLong(1, entity.getId());

        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(2, topic);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(3, summary);
        }

        String nslng = entity.getNslng();
        if (nslng != null) {
            stmt.bindString(4, nslng);
        }

        String nslat = entity.getNslat();
        if (nslat != null) {
            stmt.bindString(5, nslat);
        }

        String nsaddress = entity.getNsaddress();
        if (nsaddress != null) {
            stmt.bindString(6, nsaddress);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveSaveEntity entity) {
        // Same binding as the SQLiteStatement overload, through greenDAO's Database abstraction;
        // both overloads must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(2, topic);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(3, summary);
        }

        String nslng = entity.getNslng();
        if (nslng != null) {
            stmt.bindString(4, nslng);
        }

        String nslat = entity.getNslat();
        if (nslat != null) {
            stmt.bindString(5, nslat);
        }

        String nsaddress = entity.getNsaddress();
        if (nsaddress != null) {
            stmt.bindString(6, nsaddress);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
    }

    @Override
    public LiveSaveEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. Each text column turns
        // SQL NULL into a Java null.
        LiveSaveEntity entity = new LiveSaveEntity( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // topic
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // summary
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nslng
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nslat
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nsaddress
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveSaveEntity entity, int offset) {
        // Overwrites an existing entity in place, using the same column layout as the
        // constructor-based readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTopic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSummary(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNslng(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNslat(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNsaddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }
}
