/*
 * Stores chat messages in one database table and reads them back a page at a time. createTable
 * opens the database file through DBHelper, creates the table when it is missing and keeps the
 * helper in mDBHelper. insertNews, deleteAllHistory and queryHistory all reuse that helper,
 * opening the database before their work and closing it afterwards. They are synchronized on the
 * instance, so one call's open/close pair never interleaves with another's.
 */
package net.dravator.mainclient.v4assistant.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryDB {

    /** Table的名字 */
    private final String DATABASE_TABLE_NAME = "CHART_HISTORY";
    /**
     * 表ID列
     */
    private static final String CHART_HISTORY_COLUMN_ID = "ID";


    private static final String CHART_HISTORY_COLUMN_USERID = "UserID";

    private static final String CHART_HISTORY_COLUMN_TOID = "TOID";

    private static final String CHART_HISTORY_COLUMN_CONTENT = "Content";

    private static final String CHART_HISTORY_COLUMN_UPDATETIMESTAMP = "UpdateTimeStamp";

    /**
     * Assigned only in createTable, so createTable must run before insertNews, deleteAllHistory or
     * queryHistory; each createTable call replaces the helper.
     */
    private DBHelper mDBHelper;

    private Context mContext;

    public ChatHistoryDB(Context context) {
        this.mContext = context;
    }




    /**
     * 创建聊天历史表
     * 
     * @param dbHelper
     */
    private synchronized void createChartHistoryTable(DBHelper dbHelper) {
        // Identifiers are wrapped in double quotes, and IF NOT EXISTS makes a repeated call
        // harmless even without the isTableExist check in createTable.
        String strCreateSql = "            CREATE TABLE IF NOT EXISTS " + "\""
                + DATABASE_TABLE_NAME + "\" (\n"
                + "              \"" + CHART_HISTORY_COLUMN_ID
                + "\" INTEGER PRIMARY KEY NOT NULL DEFAULT"
                + " 0,\n" + "              \""
                + CHART_HISTORY_COLUMN_USERID + "\" TEXT NOT NULL DEFAULT 0,\n"
                + "              \"" + CHART_HISTORY_COLUMN_TOID
                + "\" TEXT NOT NULL DEFAULT 0,\n"
                + "              \"" + CHART_HISTORY_COLUMN_CONTENT + "\" TEXT NOT NULL DEFAULT '',\n"
                + "              \"" + CHART_HISTORY_COLUMN_UPDATETIMESTAMP + "\" INTEGER NOT NULL DEFAULT 0\n"
                + "            );";

        dbHelper.execSQL(strCreateSql);
    }



    /**
     * Returns -1 for a null message without touching the database, otherwise the row id from
     * dbHelper.insert; insertNews ignores this value. ID is never put, so the database assigns it.
     */
    private long handleInsertHistory(DBHelper dbHelper, ChartHistory news) {
        long rowId = -1;
        if (news == null) {
            return rowId;
        }

        // 插入相关操作
        ContentValues initialValues = new ContentValues();
        initialValues.put(CHART_HISTORY_COLUMN_USERID, news.getUserId());
        initialValues.put(CHART_HISTORY_COLUMN_TOID, news.toId);
        // A null content is stored as an empty string, because putting an explicit null would
        // break the NOT NULL rule, and the column default only applies when no value is given.
        if (news.getContent() != null) {
            initialValues.put(CHART_HISTORY_COLUMN_CONTENT,news.getContent());
        } else {
            initialValues.put(CHART_HISTORY_COLUMN_CONTENT, "");
        }
        initialValues.put(CHART_HISTORY_COLUMN_UPDATETIMESTAMP, news.getTimeStamp());
        rowId = dbHelper.insert(DATABASE_TABLE_NAME, initialValues);
        return rowId;
    }



    /**
     * Builds the file path from DBHelper.getDBPath plus ".db", then opens the database, checks the
     * table and closes it again. Returns true when the table already existed and false when it had
     * to be created here.
     */
    public boolean createTable() {
        boolean isExist = false;

        String dbPath = DBHelper.getDBPath(mContext, "XH_CHART_HISTORY_4_0_0");
        String path = dbPath + ".db";
        mDBHelper = new DBHelper(mContext, path);
        mDBHelper.openDB();
        isExist = mDBHelper.isTableExist(DATABASE_TABLE_NAME);
        if (! isExist) {
            createChartHistoryTable(mDBHelper);
        }
        mDBHelper.closeDB();
        return isExist;
    }


    /**
     * Opens and closes the database around every single insert, so each call is self-contained; a
     * null message is ignored.
     */
    public synchronized void insertNews(ChartHistory news)
            throws Exception {
        mDBHelper.openDB();
        handleInsertHistory(mDBHelper, news);
        mDBHelper.closeDB();
    }


    public synchronized boolean deleteAllHistory() throws Exception {
        mDBHelper.openDB();
        // A null where clause and null arguments remove every row in the table.
        boolean isDelSucc = mDBHelper.delete(DATABASE_TABLE_NAME, null, null);
        mDBHelper.closeDB();
        return isDelSucc;
    }

    /**
     * Pages are counted backwards from the newest rows by timestamp. tableCount is the size of the
     * whole table, so with 45 rows and count 20, page 1 gives offset 25 (rows 25 to 44) and page 2
     * gives offset 5 (rows 5 to 24).
     */
    public synchronized List<ChartHistory> queryHistory(String userId,String toId, int page,int count)
            throws Exception {
        mDBHelper.openDB();
        Cursor cursorRet = null;
        try {
        List<ChartHistory> newsLists = new ArrayList<ChartHistory>();
        int tableCount = mDBHelper.getTableCount(DATABASE_TABLE_NAME);
        String []args={userId,toId};
        // 按时间升序排列，从表尾往前按页计算偏移
        int offset = tableCount - (count*page);
        // Page 3 in that example gives 45 - 60 = -15, which is clamped to 0, so it returns rows 0
        // to 19.
        if(offset<0)offset = 0;
        // Limit and offset are appended to the order-by text, so rows are sorted by ascending
        // timestamp before the window is taken.
        cursorRet = mDBHelper.findList(DATABASE_TABLE_NAME, new String[] {
                CHART_HISTORY_COLUMN_USERID ,
                CHART_HISTORY_COLUMN_TOID,
                CHART_HISTORY_COLUMN_CONTENT,
                CHART_HISTORY_COLUMN_UPDATETIMESTAMP



        }, null, null, null, null, CHART_HISTORY_COLUMN_UPDATETIMESTAMP + " limit "
                + count+" offset "+ offset, null);
        // Each row is mapped by column name; getColumnIndexOrThrow throws if a column is missing
        // from the result.
        while (cursorRet.moveToNext()) {
            ChartHistory history = new ChartHistory();
            history.userId = cursorRet.getString(cursorRet
                    .getColumnIndexOrThrow(CHART_HISTORY_COLUMN_USERID));
            history.toId = cursorRet.getString(cursorRet
                    .getColumnIndexOrThrow(CHART_HISTORY_COLUMN_TOID));
            history.content = cursorRet.getString(cursorRet
                    .getColumnIndexOrThrow(CHART_HISTORY_COLUMN_CONTENT));
            history.timeStamp = cursorRet.getLong(cursorRet
                    .getColumnIndexOrThrow(CHART_HISTORY_COLUMN_UPDATETIMESTAMP));
            newsLists.add(history);
        }
        return newsLists;
        } finally {
            if (cursorRet != null) {
                cursorRet.close();
            }
            mDBHelper.closeDB();
        }
    }

}
