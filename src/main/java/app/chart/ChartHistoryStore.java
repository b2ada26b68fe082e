/*
 * Stores history items in a CHART_HISTORY table of a local SQLite file and reads them back one
 * page at a time. initialize must run first: it builds the helper, opens the file, creates the
 * table when it is missing, and closes again. Every later call opens the database, does its work
 * and closes it again. The public operations are synchronized on the store, so they run one at a
 * time per store, but the helper's handle is static and therefore shared across stores.
 */
package app.chart;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ChartHistoryStore {
    private ChartDatabaseHelper database;

    private static final String COLUMN_ID = "ID";

    private static final String COLUMN_USER_ID = "UserID";

    private static final String COLUMN_TO_ID = "TOID";

    private static final String COLUMN_CONTENT = "Content";

    private static final String COLUMN_UPDATE_TIME = "UpdateTimeStamp";

    private final String tableName = "CHART_HISTORY";

    private Context context;

    public ChartHistoryStore(Context context) {
        this.context = context;
    }

    private synchronized void createTable(ChartDatabaseHelper database) {
        // IF NOT EXISTS makes a repeated run do nothing instead of failing.
        database.execSql("            CREATE TABLE IF NOT EXISTS \"CHART_HISTORY\" (\n" +
                "              \"ID\" INTEGER PRIMARY KEY NOT NULL DEFAULT 0,\n              \"UserID\" TEXT NOT NULL DEFAULT 0,\n              \"TOID\" TEXT NOT NULL DEFAULT 0,\n" +
                "              \"Content\" TEXT NOT NULL DEFAULT '',\n" +
                "              \"UpdateTimeStamp\" INTEGER NOT NULL DEFAULT 0\n" +
                "            );");
    }

    private long insertItem(ChartDatabaseHelper database, ChartHistoryItem item) {
        if (item == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_USER_ID, item.getUserId());
        values.put(COLUMN_TO_ID, item.toId);
        // Content is NOT NULL in the schema, so null text is stored as an empty string; a null
        // item returns -1, the same value insert returns on failure.
        if (item.getContent() != null) {
            values.put(COLUMN_CONTENT, item.getContent());
        } else {
            values.put(COLUMN_CONTENT, "");
        }
        values.put(COLUMN_UPDATE_TIME, item.getTimeStamp());
        return database.insertRow(tableName, values);
    }

    public boolean initialize() {
        // The helper returns this name unchanged, so the file is this literal name plus ".db".
        String databaseName = ChartDatabaseHelper.getDatabaseFileName(context, "XH_" + "CHART" + "_HISTORY_" + 4 + "_" + 0 + "_" + 0);
        database = new ChartDatabaseHelper(context, databaseName + ".db");
        database.openDatabase();
        boolean exist = database.tableExists(tableName);
        if (!exist) {
            createTable(database);
        }
        database.closeDatabase();
        // Returns whether the table already existed, so true means nothing was created.
        return exist;
    }

    public synchronized boolean deleteAll() {
        database.openDatabase();
        boolean result = database.deleteRows(tableName, null, null);
        database.closeDatabase();
        return result;
    }

    public synchronized void save(ChartHistoryItem historyItem) {
        database.openDatabase();
        insertItem(database, historyItem);
        database.closeDatabase();
    }

    public synchronized List<ChartHistoryItem> queryPage(String currentId, String chartId, int pageNo, int pageSize) {
        try {
            // A failed open is ignored here, so the calls below run on whatever handle the helper
            // already holds.
            database.openDatabase();
        } catch (Exception e) {
        }
        int totals = database.countRows(tableName);
        // Pages count back from the newest end. With 25 rows, pageSize 10 and pageNo 1, the offset
        // is 15, which returns rows 16 to 25. With pageNo 3 the offset is -5, so the size shrinks
        // to 5 and the offset becomes 0, returning the oldest 5. With pageNo 4 the size clamps to
        // 0.
        int startIndex = totals - pageNo * pageSize;
        if (startIndex < 0) {
            pageSize = Math.max(0, pageSize + startIndex);
            startIndex = 0;
        }
        // The limit and offset ride inside the order-by text, which sorts ascending by time stamp;
        // the helper's own limit argument is null.
        Cursor cursor = database.query(
                tableName,
                new String[]{COLUMN_USER_ID, COLUMN_TO_ID, COLUMN_CONTENT, COLUMN_UPDATE_TIME},
                null, null, null, null, COLUMN_UPDATE_TIME
                        + " limit " + pageSize + " offset " + startIndex, null);
        List<ChartHistoryItem> result = new ArrayList<>();
        ChartHistoryItem item;
        while (cursor.moveToNext()) {
            item = new ChartHistoryItem();
            item.userId = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_USER_ID));
            item.toId = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TO_ID));
            item.content = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CONTENT));
            item.timeStamp = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_UPDATE_TIME));
            result.add(item);
        }
        cursor.close();
        database.closeDatabase();
        return result;
    }
}
