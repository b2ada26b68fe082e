/*
 * greenDAO data access object that stores CollectionNewsEntity rows in the COLLECTION_NEWS_ENTITY
 * SQLite table and reads them back. The table has an int _id primary key and thirteen TEXT
 * columns. Three numberings must agree: the Properties ordinal, which is the cursor offset, the
 * statement bind index, which is the ordinal plus one, and the column order in createTable. For
 * example, newsId has ordinal 4, is bound at index 5 and is read at offset plus 4. Writes go
 * through bindValues, reads through readEntity, and the key is kept as an int in the entity but
 * handled as a Long by greenDAO.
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
 * The generic key type is Long, while the entity stores an int _id. readKey, getKey and
 * updateKeyAfterInsert convert between the two.
 */
public class CollectionNewsEntityDao extends AbstractDao<CollectionNewsEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable. Renaming one without the
     * others breaks the SQL.
     */
    public static final String TABLENAME = "COLLECTION_NEWS_ENTITY";

    /**
     * Properties of entity CollectionNewsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only _id is marked as the primary key. Each ordinal here equals the cursor offset used
         * in readEntity.
         */
        public final static Property _id = new Property(0, int.class, "_id", true, "_id");
        public final static Property AllowAsk = new Property(1, String.class, "allowAsk", false, "allowAsk");
        public final static Property Comment = new Property(2, String.class, "comment", false, "comment");
        public final static Property GroupedCategoryId = new Property(3, String.class, "groupedCategoryId", false, "groupedCategoryId");
        public final static Property NewsId = new Property(4, String.class, "newsId", false, "newsId");
        public final static Property Date = new Property(5, String.class, "date", false, "date");
        public final static Property NewsType = new Property(6, String.class, "newsType", false, "newsType");
        public final static Property ImgTxt = new Property(7, String.class, "imgTxt", false, "imgTxt");
        public final static Property Linkurl = new Property(8, String.class, "linkurl", false, "linkurl");
        public final static Property NewsMark = new Property(9, String.class, "newsMark", false, "newsMark");
        public final static Property Newstag = new Property(10, String.class, "newstag", false, "newstag");
        public final static Property Opentype = new Property(11, String.class, "opentype", false, "opentype");
        public final static Property VideoUrl = new Property(12, String.class, "videoUrl", false, "videoUrl");
        public final static Property Showtype = new Property(13, String.class, "showtype", false, "showtype");
    }

    public CollectionNewsEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the session in addition to the config and hands both to AbstractDao.
     */
    public CollectionNewsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenated SQL valid, giving CREATE TABLE IF NOT EXISTS
        // followed by the quoted name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must stay in step with the Properties ordinals and the bind indexes. In
        // SQLite an INTEGER PRIMARY KEY column is the rowid. Because bindValues always binds _id,
        // the given value is stored instead of letting SQLite choose one. An insert with an _id
        // already in the table fails on the primary key, or replaces that row when an
        // insert-or-replace statement is used.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_NEWS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // // 0: _id
                "\"allowAsk\" TEXT," + // // 1: allowAsk
                "\"comment\" TEXT," + // // 2: comment
                "\"groupedCategoryId\" TEXT," + // // 3: groupedCategoryId
                "\"newsId\" TEXT," + // // 4: newsId
                "\"date\" TEXT," + // // 5: date
                "\"newsType\" TEXT," + // // 6: newsType
                "\"imgTxt\" TEXT," + // // 7: imgTxt
                "\"linkurl\" TEXT," + // // 8: linkurl
                "\"newsMark\" TEXT," + // // 9: newsMark
                "\"newstag\" TEXT," + // // 10: newstag
                "\"opentype\" TEXT," + // // 11: opentype
                "\"videoUrl\" TEXT," + // // 12: videoUrl
                "\"showtype\" TEXT );"); // 13: showtype
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The optional IF EXISTS lets the drop succeed when the table is missing. Without it,
        // dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_NEWS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectionNewsEntity entity) {
        // greenDAO reuses statements, and null fields are skipped rather than bound. Clearing
        // first turns every skipped slot into NULL. Without it, a null field would keep the
        // previous entity's value.
        stmt.clearBindings();
        // Bind index 1 is column 0. _id is a primitive int, so it is always bound, with 0 when
        // never set.
        stmt.bindLong(1, entity.get_id());
 
        String allowAsk = entity.getAllowAsk();
        // A null value is left unbound, which after clearBindings stores SQL NULL. The same
        // pattern repeats for each text column below.
        if (allowAsk != null) {
            stmt.bindString(2, allowAsk);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(3, comment);
        }
 
        String groupedCategoryId = entity.getGroupedCategoryId();
        if (groupedCategoryId != null) {
            stmt.bindString(4, groupedCategoryId);
        }
 
        String newsId = entity.getNewsId();
        if (newsId != null) {
            // Bind index 5 corresponds to newsId at ordinal 4.
            stmt.bindString(5, newsId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
 
        String newsType = entity.getNewsType();
        if (newsType != null) {
            stmt.bindString(7, newsType);
        }
 
        String imgTxt = entity.getImgTxt();
        if (imgTxt != null) {
            stmt.bindString(8, imgTxt);
        }
 
        String linkurl = entity.getLinkurl();
        if (linkurl != null) {
            stmt.bindString(9, linkurl);
        }
 
        String newsMark = entity.getNewsMark();
        if (newsMark != null) {
            stmt.bindString(10, newsMark);
        }
 
        String newstag = entity.getNewstag();
        if (newstag != null) {
            stmt.bindString(11, newstag);
        }
 
        String opentype = entity.getOpentype();
        if (opentype != null) {
            stmt.bindString(12, opentype);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(13, videoUrl);
        }
 
        String showtype = entity.getShowtype();
        if (showtype != null) {
            // Index 14 is the last column, showtype at ordinal 13.
            stmt.bindString(14, showtype);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectionNewsEntity entity) {
        // Same mapping for greenDAO's Database abstraction instead of the platform
        // SQLiteStatement. Both overloads must stay identical, or rows differ depending on which
        // statement type is used.
        stmt.clearBindings();
        stmt.bindLong(1, entity.get_id());
 
        String allowAsk = entity.getAllowAsk();
        if (allowAsk != null) {
            stmt.bindString(2, allowAsk);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(3, comment);
        }
 
        String groupedCategoryId = entity.getGroupedCategoryId();
        if (groupedCategoryId != null) {
            stmt.bindString(4, groupedCategoryId);
        }
 
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(5, newsId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
 
        String newsType = entity.getNewsType();
        if (newsType != null) {
            stmt.bindString(7, newsType);
        }
 
        String imgTxt = entity.getImgTxt();
        if (imgTxt != null) {
            stmt.bindString(8, imgTxt);
        }
 
        String linkurl = entity.getLinkurl();
        if (linkurl != null) {
            stmt.bindString(9, linkurl);
        }
 
        String newsMark = entity.getNewsMark();
        if (newsMark != null) {
            stmt.bindString(10, newsMark);
        }
 
        String newstag = entity.getNewstag();
        if (newstag != null) {
            stmt.bindString(11, newstag);
        }
 
        String opentype = entity.getOpentype();
        if (opentype != null) {
            stmt.bindString(12, opentype);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(13, videoUrl);
        }
 
        String showtype = entity.getShowtype();
        if (showtype != null) {
            stmt.bindString(14, showtype);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor, which lets the same
        // code read rows where other columns come first.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public CollectionNewsEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order, offset plus 0 through offset plus 13. The
        // isNull checks turn SQL NULL into a Java null for each text column.
        CollectionNewsEntity entity = new CollectionNewsEntity( //
            cursor.getInt(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // allowAsk
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // comment
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupedCategoryId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // newsId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // newsType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imgTxt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // linkurl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // newsMark
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // newstag
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // opentype
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // videoUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // showtype
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CollectionNewsEntity entity, int offset) {
        // Fills an existing entity instead of creating one. It must use the same offsets as the
        // other readEntity, or a refreshed object would differ from a freshly loaded one.
        entity.set_id(cursor.getInt(offset + 0));
        entity.setAllowAsk(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setComment(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupedCategoryId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNewsId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNewsType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImgTxt(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLinkurl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNewsMark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNewstag(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOpentype(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVideoUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShowtype(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CollectionNewsEntity entity, long rowId) {
        // The SQLite rowId becomes the entity's int _id. A rowId above Integer.MAX_VALUE wraps,
        // for example 2147483648 becomes -2147483648, while the returned Long keeps the full
        // value.
        entity.set_id((int) rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CollectionNewsEntity entity) {
        // A null entity gives a null key. Otherwise the int is widened, for example 42 becomes
        // 42L.
        if(entity != null) {
            return (long) entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectionNewsEntity entity) {
        // Every call throws. With a primitive int key there is no absent-key state to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update and refresh on these entities.
        return true;
    }
    
}
