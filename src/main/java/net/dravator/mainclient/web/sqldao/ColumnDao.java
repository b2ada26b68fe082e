/*
 * Persists column records in the shared database, passing ColumnModel.class to the base
 * constructor. Each write reports success by checking that the library's returned count is above
 * zero. saveEditAll replaces the whole table with a new list.
 */
package net.dravator.mainclient.web.sqldao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;

import java.util.List;

import net.dravator.mainclient.entity.user.ColumnModel;

public class ColumnDao extends AbDBDaoImpl<ColumnModel> {

    public ColumnDao(Context context) {
        super(new DbHelper(context), ColumnModel.class);
    }

    public boolean insertAll(List<ColumnModel> columnModel) {
        startWritableDatabase(true);
        long cond = insertList(columnModel, true);
        setTransactionSuccessful();
        closeDatabase(true);

        return cond > 0;
    }

    public boolean add(ColumnModel columnModel) {
        startWritableDatabase(true);
        final long cond = insert(columnModel);
        setTransactionSuccessful();
        closeDatabase(true);
        return cond > 0;
    }

    public List<ColumnModel> findAll() {
        startReadableDatabase(false);
        List<ColumnModel> columnEntities = queryList();
        closeDatabase(false);
        return columnEntities;
    }

    /**
     * Deletes every row and then inserts the list in one writable session. It returns true only
     * when both counts are above zero, so saving into an already empty table gives false even when
     * the insert worked.
     */
    public boolean saveEditAll(List<ColumnModel> columnModels) {
        startWritableDatabase(true);
        final long delCond = deleteAll();
        final long addCond = insertList(columnModels, true);
        setTransactionSuccessful();
        closeDatabase(true);

        return delCond > 0 && addCond > 0;
    }

    public boolean updateColumn(ColumnModel columnModel) {
        try {
            startWritableDatabase(false);
            final long updateCond = update(columnModel);
            closeDatabase(false);
            if (updateCond > 0) {
                return true;
            }
        } catch (Exception e) {
            closeDatabase(false);
            return false;
        }
        return false;
    }

}
