/*
 * Keeps drafts of live entries in the shared database. It lists them newest first and updates or
 * deletes a draft by its id. Each call opens and closes the database itself.
 */
package net.dravator.mainclient.web.sqldao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.sqlite.LiveSaveEntity;

public class DraftLiveDao extends AbDBDaoImpl<LiveSaveEntity> {

    public DraftLiveDao(Context context) {
        super(new DbHelper(context));
    }

    public boolean save(LiveSaveEntity liveSaveEntity) {
        boolean result = false;
        startWritableDatabase(false);
        long cond = insert(liveSaveEntity);
        if (cond > 0)
            result = true;
        closeDatabase(true);
        return result;
    }

    public List<LiveSaveEntity> findAll() {
        startReadableDatabase(false);
        // Sorting here uses the column named id, not _id.
        List<LiveSaveEntity> liveSaveEntities = queryList(null, null, null, null, null, "id desc", null);
        closeDatabase(false);

        return liveSaveEntities;
    }

    public boolean replace(LiveSaveEntity liveSaveEntity) {
        startWritableDatabase(false);
        final long long1 = update(liveSaveEntity);
        setTransactionSuccessful();
        closeDatabase(true);
        return long1 > 0;
    }

    public boolean del(LiveSaveEntity entity) {
        startWritableDatabase(false);
        // The entity's id is appended to an empty string because selection arguments must be
        // strings.
        final long cond = delete("id = ?", new String[]{entity.getId() + ""});
        setTransactionSuccessful();
        closeDatabase(true);
        return cond > 0;
    }
}
