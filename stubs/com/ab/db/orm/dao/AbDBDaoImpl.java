// Stand-in for AbFrame/andbase (not served by any registry): generic DAO over an AbDBHelper
// for one @Table entity class. Callers open the database (optionally in a transaction), run
// inserts/queries/updates/deletes, mark the transaction successful and close it.
package com.ab.db.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ab.db.orm.TableHelper;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AbDBDaoImpl<T> {
    private final SQLiteOpenHelper dbHelper;
    private final Class<T> clazz;
    private final String tableName;
    private SQLiteDatabase db;

    public AbDBDaoImpl(SQLiteOpenHelper dbHelper, Class<T> clazz) {
        this.dbHelper = dbHelper;
        this.clazz = clazz;
        this.tableName = TableHelper.tableName(clazz);
    }

    /** The entity class is taken from the subclass's type argument. */
    @SuppressWarnings("unchecked")
    public AbDBDaoImpl(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
        Type type = getClass().getGenericSuperclass();
        this.clazz = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        this.tableName = TableHelper.tableName(clazz);
    }

    public void startReadableDatabase(boolean transaction) {
        db = dbHelper.getReadableDatabase();
        if (transaction) db.beginTransaction();
    }

    public void startWritableDatabase(boolean transaction) {
        db = dbHelper.getWritableDatabase();
        if (transaction) db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        if (db != null && db.inTransaction()) db.setTransactionSuccessful();
    }

    /** Ends the transaction if asked (committing it when marked successful). */
    public void closeDatabase(boolean endTransaction) {
        if (db != null && endTransaction && db.inTransaction()) {
            db.endTransaction();
        }
    }

    private SQLiteDatabase db() {
        if (db == null) db = dbHelper.getWritableDatabase();
        return db;
    }

    /** Row id of the new row, -1 on failure. */
    public long insert(T entity) {
        return db().insert(tableName, null, TableHelper.toValues(entity, true));
    }

    /** Number of rows inserted. */
    public long insertList(List<T> entities, boolean flag) {
        long count = 0;
        if (entities == null) return 0;
        for (T entity : entities) {
            if (insert(entity) != -1) count++;
        }
        return count;
    }

    public List<T> queryList() {
        return queryList(null, null, null, null, null, null, null);
    }

    public List<T> queryList(String selection, String[] selectionArgs) {
        return queryList(null, selection, selectionArgs, null, null, null, null);
    }

    public List<T> queryList(String[] columns, String selection, String[] selectionArgs, String groupBy,
                             String having, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        Cursor cursor = db().query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(TableHelper.fromCursor(cursor, clazz));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Updates the row with the entity's @Id; number of rows changed. */
    public long update(T entity) {
        Field id = TableHelper.idField(clazz);
        if (id == null) {
            throw new IllegalStateException(clazz.getName() + " has no @Id column to update by");
        }
        try {
            ContentValues values = TableHelper.toValues(entity, false);
            return db().update(tableName, values, TableHelper.columnName(id) + " = ?",
                    new String[]{String.valueOf(id.get(entity))});
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public long delete(String whereClause, String[] whereArgs) {
        return db().delete(tableName, whereClause, whereArgs);
    }

    public long deleteAll() {
        return db().delete(tableName, "1", null);
    }
}
