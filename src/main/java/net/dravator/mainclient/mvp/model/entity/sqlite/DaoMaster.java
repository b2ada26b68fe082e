/*
 * Ties the schema's five DAOs together. Static helpers create or drop every table, and the open
 * helpers apply them when the database is created or upgraded. A DaoMaster instance registers each
 * DAO class so it can hand out DaoSession objects that share the same Database and DAO
 * configurations.
 */
package net.dravator.mainclient.mvp.model.entity.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 13): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both OpenHelper constructors; when a stored database has an older version, the
     * platform calls onUpgrade.
     */
    public static final int SCHEMA_VERSION = 13;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE, so a table added to the schema needs a line here
        // and in dropAllTables.
        CollectionNewsEntityDao.createTable(db, ifNotExists);
        LiveSaveEntityDao.createTable(db, ifNotExists);
        LoveSqliteBeanDao.createTable(db, ifNotExists);
        ReportSaveEntityDao.createTable(db, ifNotExists);
        AudioResourceDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CollectionNewsEntityDao.dropTable(db, ifExists);
        LiveSaveEntityDao.dropTable(db, ifExists);
        LoveSqliteBeanDao.dropTable(db, ifExists);
        ReportSaveEntityDao.dropTable(db, ifExists);
        AudioResourceDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because onCreate only runs for a new, empty database.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Every upgrade drops all five tables and recreates them empty, so stored rows are lost
         * whatever the old and new versions are.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            StringBuilder append = new StringBuilder().append("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion).append(" by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * registerDaoClass puts a DaoConfig for each DAO into daoConfigMap. DaoSession later looks
     * each one up by class, so every DAO it uses must be registered here.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CollectionNewsEntityDao.class);
        registerDaoClass(LiveSaveEntityDao.class);
        registerDaoClass(LoveSqliteBeanDao.class);
        registerDaoClass(ReportSaveEntityDao.class);
        registerDaoClass(AudioResourceDao.class);
    }

    /**
     * Defaults to a session-wide identity scope, so repeated loads of one key within that session
     * return the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens a writable database through DevOpenHelper on each call and returns a session on it.
     */
    public static DaoSession newDevSession(Context context,String name) {
        Database db = new DevOpenHelper(context,name).getWritableDb();
        return new DaoMaster(db).newSession();
    }
 
}
