/*
 * Keeps report drafts in the shared database under the _id column. save returns the insert result
 * so the caller can refer to the new draft. del and delMutiply delete by _id.
 */
package net.dravator.mainclient.web.sqldao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;

import java.util.List;

import net.dravator.mainclient.entity.live.ReportSaveEntity;

public class DraftReportDao extends AbDBDaoImpl<ReportSaveEntity> {

    public DraftReportDao(Context context) {
        super(new DbHelper(context));
    }

    /**
     * Returns the raw insert result rather than a boolean.
     */
    public long save(ReportSaveEntity reportSaveEntity) {
        startWritableDatabase(false);
        long newInsertID = insert(reportSaveEntity);
        closeDatabase(true);
        return newInsertID;
    }

    public List<ReportSaveEntity> findAll() {
        startReadableDatabase(false);
        List<ReportSaveEntity> reportSaveEntities = queryList(null, null, null, null, null, " _id desc", null);
        closeDatabase(false);
        return reportSaveEntities;
    }

    public boolean del(ReportSaveEntity liveSaveEntity) {
        startWritableDatabase(false);
        final long cond = delete(" _id = ?", new String[]{liveSaveEntity.getId() + ""});
        closeDatabase(true);
        return cond > 0;
    }

    /**
     * Returns false for a null or empty list. Otherwise it runs one delete per id inside a single
     * open session and returns true however many rows matched.
     */
    public boolean delMutiply(List<Integer> ids) {
        if (ids == null || ids.size() == 0) return false;
        startWritableDatabase(false);
        for (int id : ids)
            delete(" _id in (?)", new String[]{id + ""});
        closeDatabase(false);

        return true;
    }

    public boolean replace(ReportSaveEntity liveSaveEntity) {
        startWritableDatabase(false);
        final long long1 = update(liveSaveEntity);
        closeDatabase(false);
        return long1 > 0;
    }
}
