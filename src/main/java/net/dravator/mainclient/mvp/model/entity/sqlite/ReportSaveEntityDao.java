/*
 * Maps ReportSaveEntity objects to rows of the REPORT_SAVE_ENTITY SQLite table through greenDAO's
 * AbstractDao. The nested Properties class names each of the 27 columns with an ordinal.
 * createTable and dropTable manage the schema, the bindValues methods write an entity into an
 * insert or update statement, and the two readEntity methods turn a cursor row back into an
 * entity. All of these share one column order, from ordinal 0 for _id to 26 for createTimeStamp,
 * so adding or moving a column means changing every one of them together. Keys come from SQLite's
 * autoincrement on _id and are copied back into the entity by updateKeyAfterInsert.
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
 * DAO for table "REPORT_SAVE_ENTITY".
*/
public class ReportSaveEntityDao extends AbstractDao<ReportSaveEntity, Long> {

    /**
     * The table name used by greenDAO; createTable and dropTable spell the quoted name out
     * themselves, so a rename must touch those strings as well.
     */
    public static final String TABLENAME = "REPORT_SAVE_ENTITY";

    /**
     * Properties of entity ReportSaveEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, entity field name, whether it is the primary
         * key and the SQL column name. The ordinal is the column's position in createTable and
         * readEntity, and one less than its bind index in bindValues. Only _id is marked as the
         * primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property DocId = new Property(1, String.class, "docId", false, "docId");
        public final static Property VoicePath = new Property(2, String.class, "voicePath", false, "voicePath");
        public final static Property Content = new Property(3, String.class, "content", false, "content");
        /**
         * Primitive-typed properties such as this int map to NOT NULL columns, while the String
         * fields and the boxed Long key map to columns that allow NULL.
         */
        public final static Property VoiceTime = new Property(4, int.class, "voiceTime", false, "voiceTime");
        public final static Property CreateTime = new Property(5, long.class, "createTime", false, "createTime");
        public final static Property Title = new Property(6, String.class, "title", false, "title");
        public final static Property Type = new Property(7, int.class, "type", false, "type");
        /**
         * Boolean properties are stored as INTEGER 1 or 0 by bindValues and read back with any
         * nonzero value meaning true.
         */
        public final static Property LiveVideo = new Property(8, boolean.class, "liveVideo", false, "liveVideo");
        public final static Property ImgListString = new Property(9, String.class, "imgListString", false, "imgListString");
        public final static Property NsAddress = new Property(10, String.class, "nsAddress", false, "nsAddress");
        public final static Property NsLat = new Property(11, String.class, "nsLat", false, "nsLat");
        public final static Property NsLng = new Property(12, String.class, "nsLng", false, "nsLng");
        public final static Property VideoMergePath = new Property(13, String.class, "videoMergePath", false, "videoMergePath");
        public final static Property VideoOriginPath = new Property(14, String.class, "videoOriginPath", false, "videoOriginPath");
        public final static Property VideoFirstImg = new Property(15, String.class, "videoFirstImg", false, "videoFirstImg");
        public final static Property SendState = new Property(16, int.class, "sendState", false, "sendState");
        /**
         * Unlike its neighbours, this column's SQL name is upper-case CHECKED instead of the field
         * name. Hand-written SQL must use CHECKED, while QueryBuilder code can just use this
         * constant.
         */
        public final static Property Checked = new Property(17, boolean.class, "checked", false, "CHECKED");
        public final static Property Upload2OssOnCroped = new Property(18, int.class, "upload2OssOnCroped", false, "upload2OssOnCroped");
        public final static Property Vc_width = new Property(19, int.class, "vc_width", false, "vc_width");
        public final static Property Vc_height = new Property(20, int.class, "vc_height", false, "vc_height");
        public final static Property Vc_bitRate = new Property(21, int.class, "vc_bitRate", false, "vc_bitRate");
        public final static Property Vc_start_time = new Property(22, long.class, "vc_start_time", false, "vc_start_time");
        public final static Property Vc_end_time = new Property(23, long.class, "vc_end_time", false, "vc_end_time");
        public final static Property Vc_degree = new Property(24, int.class, "vc_degree", false, "vc_degree");
        public final static Property Vc_autoMerge = new Property(25, boolean.class, "vc_autoMerge", false, "vc_autoMerge");
        public final static Property CreateTimeStamp = new Property(26, long.class, "createTimeStamp", false, "createTimeStamp");
    }


    public ReportSaveEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that passes a DaoSession up to AbstractDao along with the table configuration.
     */
    public ReportSaveEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists as true makes the call harmless on a database that already has the
        // table. For example, createTable(db, true) sends CREATE TABLE IF NOT EXISTS
        // "REPORT_SAVE_ENTITY" (...), while false sends a plain CREATE TABLE, which fails if the
        // table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when the inserted value
        // is NULL. Every primitive field's column is NOT NULL, which holds because bindValues
        // always binds those fields.
        db.execSQL("CREATE TABLE " + constraint + "\"REPORT_SAVE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"docId\" TEXT," + // 1: docId
                "\"voicePath\" TEXT," + // 2: voicePath
                "\"content\" TEXT," + // 3: content
                "\"voiceTime\" INTEGER NOT NULL ," + // 4: voiceTime
                "\"createTime\" INTEGER NOT NULL ," + // 5: createTime
                "\"title\" TEXT," + // 6: title
                "\"type\" INTEGER NOT NULL ," + // 7: type
                "\"liveVideo\" INTEGER NOT NULL ," + // 8: liveVideo
                "\"imgListString\" TEXT," + // 9: imgListString
                "\"nsAddress\" TEXT," + // 10: nsAddress
                "\"nsLat\" TEXT," + // 11: nsLat
                "\"nsLng\" TEXT," + // 12: nsLng
                "\"videoMergePath\" TEXT," + // 13: videoMergePath
                "\"videoOriginPath\" TEXT," + // 14: videoOriginPath
                "\"videoFirstImg\" TEXT," + // 15: videoFirstImg
                "\"sendState\" INTEGER NOT NULL ," + // 16: sendState
                "\"CHECKED\" INTEGER NOT NULL ," + // 17: checked
                "\"upload2OssOnCroped\" INTEGER NOT NULL ," + // 18: upload2OssOnCroped
                "\"vc_width\" INTEGER NOT NULL ," + // 19: vc_width
                "\"vc_height\" INTEGER NOT NULL ," + // 20: vc_height
                "\"vc_bitRate\" INTEGER NOT NULL ," + // 21: vc_bitRate
                "\"vc_start_time\" INTEGER NOT NULL ," + // 22: vc_start_time
                "\"vc_end_time\" INTEGER NOT NULL ," + // 23: vc_end_time
                "\"vc_degree\" INTEGER NOT NULL ," + // 24: vc_degree
                "\"vc_autoMerge\" INTEGER NOT NULL ," + // 25: vc_autoMerge
                "\"createTimeStamp\" INTEGER NOT NULL );"); // 26: createTimeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; true turns
        // that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT_SAVE_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO statement whose placeholders follow the column order, at index ordinal + 1
     * because SQL bind indexes start at 1. For example, docId at ordinal 1 goes to index 2. The
     * base class calls this to prepare inserts and updates.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReportSaveEntity entity) {
        // The statement can be reused, and a null field below is simply left unbound. Clearing
        // first makes such a slot read as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id stays unbound, so the insert passes NULL and SQLite's autoincrement picks the
        // key; an _id that is already set is written as given.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String docId = entity.getDocId();
        // Every nullable String follows this pattern: null leaves the slot as NULL, and any other
        // value is stored as TEXT.
        if (docId != null) {
            stmt.bindString(2, docId);
        }
 
        String voicePath = entity.getVoicePath();
        if (voicePath != null) {
            stmt.bindString(3, voicePath);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        // Primitive fields need no null check and are always bound, which is what their NOT NULL
        // columns require.
        stmt.bindLong(5, entity.getVoiceTime());
        stmt.bindLong(6, entity.getCreateTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        stmt.bindLong(8, entity.getType());
        // Booleans become 1L or 0L, matching the getShort(...) != 0 test in readEntity.
        stmt.bindLong(9, entity.getLiveVideo() ? 1L: 0L);
 
        String imgListString = entity.getImgListString();
        if (imgListString != null) {
            stmt.bindString(10, imgListString);
        }
 
        String nsAddress = entity.getNsAddress();
        if (nsAddress != null) {
            stmt.bindString(11, nsAddress);
        }
 
        String nsLat = entity.getNsLat();
        if (nsLat != null) {
            stmt.bindString(12, nsLat);
        }
 
        String nsLng = entity.getNsLng();
        if (nsLng != null) {
            stmt.bindString(13, nsLng);
        }
 
        String videoMergePath = entity.getVideoMergePath();
        if (videoMergePath != null) {
            stmt.bindString(14, videoMergePath);
        }
 
        String videoOriginPath = entity.getVideoOriginPath();
        if (videoOriginPath != null) {
            stmt.bindString(15, videoOriginPath);
        }
 
        String videoFirstImg = entity.getVideoFirstImg();
        if (videoFirstImg != null) {
            stmt.bindString(16, videoFirstImg);
        }
        // sendState and the remaining int fields go through bindLong, so they widen to long
        // without loss.
        stmt.bindLong(17, entity.getSendState());
        stmt.bindLong(18, entity.getChecked() ? 1L: 0L);
        stmt.bindLong(19, entity.getUpload2OssOnCroped());
        stmt.bindLong(20, entity.getVc_width());
        stmt.bindLong(21, entity.getVc_height());
        stmt.bindLong(22, entity.getVc_bitRate());
        stmt.bindLong(23, entity.getVc_start_time());
        stmt.bindLong(24, entity.getVc_end_time());
        stmt.bindLong(25, entity.getVc_degree());
        stmt.bindLong(26, entity.getVc_autoMerge() ? 1L: 0L);
        // Index 27, createTimeStamp at ordinal 26, is the last placeholder, so the statement must
        // carry exactly 27 parameters in column order.
        stmt.bindLong(27, entity.getCreateTimeStamp());
    }

    /**
     * Performs the same binding as the DatabaseStatement version, but on a raw Android
     * SQLiteStatement. The two must stay in step index by index, or rows written through one path
     * would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReportSaveEntity entity) {
        // Cleared for the same reason as in the other bindValues: an unbound null must read as
        // NULL, not as a stale value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(2, docId);
        }
 
        String voicePath = entity.getVoicePath();
        if (voicePath != null) {
            stmt.bindString(3, voicePath);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getVoiceTime());
        stmt.bindLong(6, entity.getCreateTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getLiveVideo() ? 1L: 0L);
 
        String imgListString = entity.getImgListString();
        if (imgListString != null) {
            stmt.bindString(10, imgListString);
        }
 
        String nsAddress = entity.getNsAddress();
        if (nsAddress != null) {
            stmt.bindString(11, nsAddress);
        }
 
        String nsLat = entity.getNsLat();
        if (nsLat != null) {
            stmt.bindString(12, nsLat);
        }
 
        String nsLng = entity.getNsLng();
        if (nsLng != null) {
            stmt.bindString(13, nsLng);
        }
 
        String videoMergePath = entity.getVideoMergePath();
        if (videoMergePath != null) {
            stmt.bindString(14, videoMergePath);
        }
 
        String videoOriginPath = entity.getVideoOriginPath();
        if (videoOriginPath != null) {
            stmt.bindString(15, videoOriginPath);
        }
 
        String videoFirstImg = entity.getVideoFirstImg();
        if (videoFirstImg != null) {
            stmt.bindString(16, videoFirstImg);
        }
        stmt.bindLong(17, entity.getSendState());
        stmt.bindLong(18, entity.getChecked() ? 1L: 0L);
        stmt.bindLong(19, entity.getUpload2OssOnCroped());
        stmt.bindLong(20, entity.getVc_width());
        stmt.bindLong(21, entity.getVc_height());
        stmt.bindLong(22, entity.getVc_bitRate());
        stmt.bindLong(23, entity.getVc_start_time());
        stmt.bindLong(24, entity.getVc_end_time());
        stmt.bindLong(25, entity.getVc_degree());
        stmt.bindLong(26, entity.getVc_autoMerge() ? 1L: 0L);
        stmt.bindLong(27, entity.getCreateTimeStamp());
    }

    /**
     * offset is the cursor column where this entity's columns begin, so _id sits at offset + 0. A
     * NULL there gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReportSaveEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from cursor columns offset through offset + 26 and passes them to
        // the constructor in property order. Nullable columns are checked with isNull so that SQL
        // NULL becomes Java null; NOT NULL columns are read directly. Booleans are read as a short
        // and compared with 0, so a stored 1 in liveVideo gives true.
        ReportSaveEntity entity = new ReportSaveEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // docId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // voicePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.getInt(offset + 4), // voiceTime
            cursor.getLong(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.getInt(offset + 7), // type
            cursor.getShort(offset + 8) != 0, // liveVideo
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imgListString
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nsAddress
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // nsLat
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // nsLng
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // videoMergePath
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // videoOriginPath
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // videoFirstImg
            cursor.getInt(offset + 16), // sendState
            cursor.getShort(offset + 17) != 0, // checked
            cursor.getInt(offset + 18), // upload2OssOnCroped
            cursor.getInt(offset + 19), // vc_width
            cursor.getInt(offset + 20), // vc_height
            cursor.getInt(offset + 21), // vc_bitRate
            cursor.getLong(offset + 22), // vc_start_time
            cursor.getLong(offset + 23), // vc_end_time
            cursor.getInt(offset + 24), // vc_degree
            cursor.getShort(offset + 25) != 0, // vc_autoMerge
            cursor.getLong(offset + 26) // createTimeStamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReportSaveEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, in the same order and with
        // the same null and boolean handling as the constructor-based readEntity. The two methods
        // must change together.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDocId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVoicePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVoiceTime(cursor.getInt(offset + 4));
        entity.setCreateTime(cursor.getLong(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setLiveVideo(cursor.getShort(offset + 8) != 0);
        entity.setImgListString(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNsAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNsLat(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNsLng(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVideoMergePath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVideoOriginPath(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVideoFirstImg(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSendState(cursor.getInt(offset + 16));
        entity.setChecked(cursor.getShort(offset + 17) != 0);
        entity.setUpload2OssOnCroped(cursor.getInt(offset + 18));
        entity.setVc_width(cursor.getInt(offset + 19));
        entity.setVc_height(cursor.getInt(offset + 20));
        entity.setVc_bitRate(cursor.getInt(offset + 21));
        entity.setVc_start_time(cursor.getLong(offset + 22));
        entity.setVc_end_time(cursor.getLong(offset + 23));
        entity.setVc_degree(cursor.getInt(offset + 24));
        entity.setVc_autoMerge(cursor.getShort(offset + 25) != 0);
        entity.setCreateTimeStamp(cursor.getLong(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ReportSaveEntity entity, long rowId) {
        // After an insert, SQLite's rowid is the same value as the INTEGER PRIMARY KEY _id, so
        // storing it gives the entity the key it was saved under. For example, rowId 42 sets _id
        // to 42 and returns 42 as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReportSaveEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReportSaveEntity entity) {
        // Dereferences entity directly, so unlike getKey it needs a non-null argument. An entity
        // whose _id is still null, such as one not yet inserted, counts as having no key.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Always returns true, telling AbstractDao that rows of this table may be updated.
        return true;
    }
    
}
