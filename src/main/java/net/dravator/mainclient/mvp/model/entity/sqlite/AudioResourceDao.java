/*
 * Maps AudioResource objects to rows of the SQLite table AudioDownloadListData through greenDAO's
 * AbstractDao. createTable and dropTable manage the table, and Properties gives each field's index
 * and column name. Writes go through the two bindValues overloads, which bind fields to 1-based
 * statement parameters in column order. Reads go through readKey and the two readEntity methods,
 * which take 0-based cursor columns starting at an offset. The nullable _id column is the primary
 * key: an entity saved without one gets the SQLite row id through updateKeyAfterInsert, and getKey
 * and hasKey read it back.
 */
package net.dravator.mainclient.mvp.model.entity.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.dravator.mainclient.mvp.model.entity.voice.AudioResource;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AudioDownloadListData".
 */
public class AudioResourceDao extends AbstractDao<AudioResource, Long> {

    /**
     * Table name; it must match the literal used in createTable and dropTable, which repeat it
     * instead of referencing this constant.
     */
    public static final String TABLENAME = "AudioDownloadListData";

    /**
     * Properties of entity AudioResource.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its cursor column index relative to the read offset, and one
         * less than its bind parameter index. For example, title has ordinal 3, cursor column
         * offset+3 and parameter 4. Id is a plain column named audioId, not the key.
         */
        public final static Property Id = new Property(0, long.class, "id", false, "audioId");
        public final static Property AlbumId = new Property(1, long.class, "albumId", false, "ALBUM_ID");
        /**
         * The only primary-key property; its boxed Long type lets an unsaved entity carry null.
         */
        public final static Property _id = new Property(2, Long.class, "_id", true, "_id");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Cover = new Property(5, String.class, "cover", false, "COVER");
        public final static Property ShareImage = new Property(6, String.class, "shareImage", false, "SHARE_IMAGE");
        public final static Property LocSaveUrl = new Property(7, String.class, "locSaveUrl", false, "LOC_SAVE_URL");
        public final static Property DownloadTimeMillis = new Property(8, long.class, "downloadTimeMillis", false, "DOWNLOAD_TIME_MILLIS");
        public final static Property Download = new Property(9, boolean.class, "download", false, "DOWNLOAD");
        public final static Property Checked = new Property(10, boolean.class, "checked", false, "CHECKED");
        public final static Property ShowBox = new Property(11, boolean.class, "showBox", false, "SHOW_BOX");
        public final static Property Pos = new Property(12, int.class, "pos", false, "POS");
    }


    public AudioResourceDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used by DaoSession, which passes itself so that the DAO belongs to that session.
     */
    public AudioResourceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match Properties ordinals, bindValues parameter indices and
        // readEntity offsets. NOT NULL columns correspond to primitive fields, while the TEXT
        // columns and _id accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"AudioDownloadListData\" (" +
                "\"audioId\" INTEGER NOT NULL ," + // 0: id
                "\"ALBUM_ID\" INTEGER NOT NULL ," + // 1: albumId
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 2: _id
                "\"TITLE\" TEXT," + // 3: title
                "\"URL\" TEXT," + // 4: url
                "\"COVER\" TEXT," + // 5: cover
                "\"SHARE_IMAGE\" TEXT," + // 6: shareImage
                "\"LOC_SAVE_URL\" TEXT," + // 7: locSaveUrl
                "\"DOWNLOAD_TIME_MILLIS\" INTEGER NOT NULL ," + // 8: downloadTimeMillis
                "\"DOWNLOAD\" INTEGER NOT NULL ," + // 9: download
                "\"CHECKED\" INTEGER NOT NULL ," + // 10: checked
                "\"SHOW_BOX\" INTEGER NOT NULL ," + // 11: showBox
                "\"POS\" INTEGER NOT NULL );"); // 12: pos
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AudioDownloadListData\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioResource entity) {
        // Bindings are cleared first because greenDAO reuses compiled statements. Any parameter
        // left unbound below is then written as NULL rather than keeping a value from the previous
        // entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAlbumId());

        Long _id = entity.get_id();
        // A null _id leaves parameter 3 unbound, so the INTEGER PRIMARY KEY AUTOINCREMENT column
        // receives a new row id on insert.
        if (_id != null) {
            stmt.bindLong(3, _id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }

        String shareImage = entity.getShareImage();
        if (shareImage != null) {
            stmt.bindString(7, shareImage);
        }

        String locSaveUrl = entity.getLocSaveUrl();
        if (locSaveUrl != null) {
            stmt.bindString(8, locSaveUrl);
        }
        stmt.bindLong(9, entity.getDownloadTimeMillis());
        // Booleans are stored as 1 or 0 in INTEGER columns, matching the getShort(...) != 0 read
        // in readEntity.
        stmt.bindLong(10, entity.getDownload() ? 1L : 0L);
        stmt.bindLong(11, entity.getChecked() ? 1L : 0L);
        stmt.bindLong(12, entity.getShowBox() ? 1L : 0L);
        stmt.bindLong(13, entity.getPos());
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, for callers using an Android
     * SQLiteStatement directly. The two overloads must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioResource entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAlbumId());

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(3, _id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }

        String shareImage = entity.getShareImage();
        if (shareImage != null) {
            stmt.bindString(7, shareImage);
        }

        String locSaveUrl = entity.getLocSaveUrl();
        if (locSaveUrl != null) {
            stmt.bindString(8, locSaveUrl);
        }
        stmt.bindLong(9, entity.getDownloadTimeMillis());
        stmt.bindLong(10, entity.getDownload() ? 1L : 0L);
        stmt.bindLong(11, entity.getChecked() ? 1L : 0L);
        stmt.bindLong(12, entity.getShowBox() ? 1L : 0L);
        stmt.bindLong(13, entity.getPos());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at ordinal 2. With offset 0 it is column 2, and with offset 5, as when
        // another entity's five columns come first in a joined row, it is column 7.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AudioResource readEntity(Cursor cursor, int offset) {
        // Builds a new entity from thirteen columns starting at offset, passing them to the
        // constructor in Properties order. Nullable columns are checked with isNull so that SQL
        // NULL becomes Java null instead of 0.
        AudioResource entity = new AudioResource( //
                cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // albumId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _id
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cover
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shareImage
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // locSaveUrl
                cursor.getLong(offset + 8), // downloadTimeMillis
                cursor.getShort(offset + 9) != 0, // download
                cursor.getShort(offset + 10) != 0, // checked
                cursor.getShort(offset + 11) != 0, // showBox
                cursor.getInt(offset + 12) // pos
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AudioResource entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the constructor
        // form above, so the two readEntity methods must stay in step.
        entity.setId(cursor.getLong(offset + 0));
        entity.setAlbumId(cursor.getLong(offset + 1));
        entity.set_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCover(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShareImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocSaveUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDownloadTimeMillis(cursor.getLong(offset + 8));
        // Any nonzero stored value reads back as true.
        entity.setDownload(cursor.getShort(offset + 9) != 0);
        entity.setChecked(cursor.getShort(offset + 10) != 0);
        entity.setShowBox(cursor.getShort(offset + 11) != 0);
        entity.setPos(cursor.getInt(offset + 12));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(AudioResource entity, long rowId) {
        // Copies the SQLite row id into _id after an insert. Because _id is the INTEGER PRIMARY
        // KEY, the row id and the key are the same value.
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(AudioResource entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(AudioResource entity) {
        // entity must be non-null here, unlike in getKey.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity by key.
        return true;
    }

}
