/*
 * Stores and looks up collected news records in the shared database that DbHelper defines, keyed
 * by the pair of newsId and newsType. Each method opens the database, runs one insert, query or
 * delete, and closes it before returning. Lookups and deletes match on that same two-column key.
 */
package net.dravator.mainclient.web.sqldao;

import android.content.Context;
import android.text.TextUtils;

import com.ab.db.orm.dao.AbDBDaoImpl;

import java.util.List;

import net.dravator.mainclient.entity.user.CollectionNewsModel;

public class CollecitonDao extends AbDBDaoImpl<CollectionNewsModel> {

    public CollecitonDao(Context context) {
        super(new DbHelper(context));
    }

    public boolean save(CollectionNewsModel alNewsEntity) {
        boolean result = false;
        startWritableDatabase(false);
        long cond = insert(alNewsEntity);
        if (cond > 0)
            result = true;
        closeDatabase(true);

        return result;
    }

    /**
     * Returns false without opening the database when either the id or the type is empty;
     * otherwise it returns true only when at least one row matches both columns.
     */
    public boolean findById(String newsId, String newsType) {
        boolean result = true;
        if (TextUtils.isEmpty(newsId) || TextUtils.isEmpty(newsType))
            return false;
        startWritableDatabase(false);
        List<CollectionNewsModel> alNewsEntity = queryList(
                "newsId = ? and newsType = ?", new String[]{
                        newsId, newsType
                });
        closeDatabase(true);
        if (alNewsEntity == null || alNewsEntity.size() <= 0)
            result = false;

        return result;
    }

    public List<CollectionNewsModel> findAll() {
        startReadableDatabase(false);
        // The newest rows come first because results are ordered by _id descending.
        List<CollectionNewsModel> collectionNewsEntities = queryList(null, null, null, null, null, "_id desc", null);
        closeDatabase(false);

        return collectionNewsEntities;
    }

    public boolean del(String newsId, String newsType) {
        startWritableDatabase(false);
        final long cond = delete("newsId = ? and newsType = ?", new String[]{
                newsId, newsType});
        setTransactionSuccessful();
        closeDatabase(true);
        return cond > 0;
    }
}
