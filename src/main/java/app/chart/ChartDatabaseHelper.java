/*
 * Wraps an SQLite file opened through SQLiteOpenHelper and offers thin helpers for raw SQL,
 * queries, counts, existence checks, inserts, updates and deletes. Every helper works on one
 * static SQLiteDatabase field shared by all instances, which openDatabase sets from
 * getWritableDatabase, so openDatabase must run before any helper and closeDatabase ends that
 * session. onCreate and onUpgrade are empty, so callers create their own tables. The count and
 * existence helpers catch any exception, print it, and then report 0 or false.
 */
package app.chart;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class ChartDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "p8.c";

    /**
     * Passed to SQLiteOpenHelper as the schema version; since onUpgrade is empty, raising it runs
     * no migration.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Static, so it is shared by every instance; only openDatabase assigns it, and every helper
     * below reads it.
     */
    private static SQLiteDatabase database;

    public ChartDatabaseHelper(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
    }

    /**
     * Builds the storage root path plus "/" plus the package name, and creates those folders when
     * autoCreate is true; the result is null when storage is unavailable or context is null.
     */
    private static String getExternalPath(Context context, boolean autoCreate) {
        if (!isExternalStorageAvailable() || context == null) {
            return null;
        }
        String storagePath = Environment.getExternalStorageDirectory().getPath();
        String fullPath = storagePath + "/" + context.getPackageName();
        if (autoCreate) {
            File file = new File(fullPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return fullPath;
    }

    /**
     * Returns appFileName unchanged, or null when it is null; context is never read.
     */
    public static String getDatabaseFileName(Context context, String appFileName) {
        if (appFileName == null) {
            return null;
        }
        return appFileName;
    }

    /**
     * Mounted storage counts only when its root is readable and writable; otherwise non-removable
     * storage is still reported as available, and an exception from that check yields false.
     */
    private static boolean isExternalStorageAvailable() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalDirectory = Environment.getExternalStorageDirectory();
            return !(externalDirectory == null || !externalDirectory.canRead() || !externalDirectory.canWrite());
        }
        try {
            return !Environment.isExternalStorageRemovable();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return false;
    }

    public void closeDatabase() throws SQLException {
        // The shared handle is closed before the helper itself, so any later helper call needs
        // openDatabase first.
        database.close();
        close();
    }

    public boolean deleteRows(String tableName, String where, String[] whereArgs) {
        // A null where removes every row; the result is true when at least one row was removed.
        return database.delete(tableName, where, whereArgs) > 0;
    }

    public void execSql(String sql) {
        database.execSQL(sql);
    }

    public Cursor queryDistinct(String table, String[] columns, String where,
                                String[] args, String groupBy, String having, String orderBy, String limitLi,boolean distinct) throws SQLException {
        // The returned cursor is already on its first row, so read that row before calling
        // moveToNext.
        Cursor cursor = database.query(distinct,table,columns,where,args,groupBy,having,orderBy,limitLi);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor query(String table, String[] columns, String where,
                        String[] args, String column, String having,
                        String order, String limitLi) {
        // Here column maps to SQLite's group-by argument and limitLi to its limit argument.
        return database.query(table, columns, where, args, column, having, order, limitLi);
    }

    public int countRows(String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            return 0;
        } else {
            try {
                // The table name is joined into the SQL as is; the result is the first column of
                // the single row, or 0 when there is no row or anything throws.
                String sql = "select count(*) from " + tableName;
                Cursor cursor = database.rawQuery(sql, null);
                if (cursor.moveToNext()) {
                    int rows = cursor.getInt(0);
                    cursor.close();
                    return rows;
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return 0;
    }

    public long insertRow(String table, ContentValues values) {
        return database.insert(table, null, values);
    }

    public boolean tableExistsWithSql(String tableName, String sqlString) {
        boolean exist = false;
        if (tableName == null) {
            return false;
        } else {
            try {
                // Matches the table by name in sqlite_master and also requires its CREATE text to
                // contain sqlString; for example, name CHART_HISTORY with sqlString "TOID" is true
                // only if that text appears in the stored schema. A null sqlString throws inside
                // the try and yields false.
                String sql = "select count(1) as c from sqlite_master where type ='table' and name = ? and sql like ?";
                Cursor cursor = database.rawQuery(sql, new String[]{tableName.trim(), "%" + sqlString.trim() + "%"});
                if (cursor.moveToNext() && cursor.getInt(0) > 0) {
                    exist = true;
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return exist;
        }
    }

    public boolean rowExists(String table, String columnName, Object value) {
        boolean exist = false;
        if (table == null) {
            return false;
        } else {
            try {
                // Table and column are joined as is, while the value is bound as text through
                // String.valueOf, so a null value is matched as the string "null".
                String sql = "select count(*) from " + table + " where " + columnName + " = ?";
                Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(value)});
                if (cursor.moveToNext() && cursor.getInt(0) > 0) {
                    exist = true;
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return exist;
        }
    }

    public boolean rawQueryExists(String rawQuery, String[] params) {
        boolean exist = false;
        try {
            // True only when the first row's first column is above 0, so rawQuery should be a
            // count-style select.
            Cursor cursor = database.rawQuery(rawQuery, params);
            if (cursor.moveToNext() && cursor.getInt(0) > 0) {
                exist = true;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exist;
    }

    public boolean tableExists(String tableName) {
        boolean exist = false;
        if (tableName == null) {
            return false;
        } else {
            try {
                String sql = "select count(1) as c from sqlite_master where type ='table' and name = ? ";
                // The name is trimmed before matching, so " CHART_HISTORY " finds CHART_HISTORY.
                Cursor cursor = database.rawQuery(sql, new String[]{tableName.trim()});
                if (cursor.moveToNext() && cursor.getInt(0) > 0) {
                    exist = true;
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return exist;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDatabase() throws SQLException {
        // Replaces the shared static handle; getWritableDatabase opens or creates the file named
        // in the constructor.
        database = getWritableDatabase();
    }

    public boolean updateRows(String tableName, ContentValues values, String where, String[] whereArgs) {
        // A null where updates every row; the result is true when at least one row changed.
        return database.update(tableName, values, where, whereArgs) > 0;
    }
}
