/*
 * Wraps one SQLite database file at a fixed path. openDB must run before any query or statement,
 * since every other method uses the shared db field. closeDB closes it and clears the field, so a
 * later openDB opens the file again.
 */
package net.dravator.mainclient.v4assistant.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * A small SQLite database in one file: open it, run statements on its tables, close it.
 */
public class DBHelper {

    private final String path;
    private SQLiteDatabase db;

    public DBHelper(Context context, String path) {
        this.path = path;
    }

    /** The path of the app's database called name, without extension. */
    public static String getDBPath(Context context, String name) {
        return context.getDatabasePath(name).getAbsolutePath();
    }

    /**
     * Opens only when there is no open handle, so repeated calls reuse the same database.
     */
    public void openDB() {
        if (db == null || !db.isOpen()) {
            java.io.File file = new java.io.File(path);
            // Creates the missing parent directories first, so the database file can be created at
            // a new path.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            db = SQLiteDatabase.openOrCreateDatabase(path, null);
        }
    }

    public void closeDB() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        db = null;
    }

    /**
     * sqlite_master lists the database's tables; the name is bound as a parameter, and COUNT(*)
     * always yields one row.
     */
    public boolean isTableExist(String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public long insert(String table, ContentValues values) {
        // Returns the new row id, or -1 when the insert fails.
        return db.insert(table, null, values);
    }

    /**
     * Compares the count of removed rows with zero, so a delete that matches no row still returns
     * true.
     */
    public boolean delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs) >= 0;
    }

    public int getTableCount(String table) {
        // The table name is wrapped in double quotes, so names that are keywords or contain spaces
        // still work.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM \"" + table + "\"", null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The caller must close the returned cursor and read it only while the database stays open.
     */
    public Cursor findList(String table, String[] columns, String selection, String[] selectionArgs,
                           String groupBy, String having, String orderBy, String limit) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }
}
