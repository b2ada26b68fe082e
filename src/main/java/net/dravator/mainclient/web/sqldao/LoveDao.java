/*
 * Records "love" marks on documents and comments. A person is identified by userId when it is
 * non-zero and by deviceId when it is zero.
 */
package net.dravator.mainclient.web.sqldao;

import android.content.Context;
import android.text.TextUtils;

import com.ab.db.orm.dao.AbDBDaoImpl;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.sqlite.LoveSqliteBean;

public class LoveDao extends AbDBDaoImpl<LoveSqliteBean> {

    public LoveDao(Context context) {
        super(new DbHelper(context));
    }

    public boolean save(LoveSqliteBean loveSqliteBean) {
        startWritableDatabase(false);
        long cond = insert(loveSqliteBean);
        boolean result = cond > 0;
        closeDatabase(false);
        return result;
    }

    /**
     * Returns null when the bean has no docId. A userId of zero selects the deviceId filter, and
     * any other userId filters by userId. For example, userId 0 with deviceId "d1" matches only
     * rows with that docId, that docType and device "d1".
     */
    public List<LoveSqliteBean> findLovedIds(LoveSqliteBean loveBean) {
        if (TextUtils.isEmpty(loveBean.getDocId())) {
            return null;
        }
        startWritableDatabase(false);
        List<LoveSqliteBean> loves = null;
        if (loveBean.getUserId() == 0) {
            loves = queryList(" docId=? and docType=? and deviceId=? ", new String[]{loveBean.getDocId(), loveBean.getDocType() + "", loveBean.getDeviceId()});
        } else {
            loves = queryList(" docId=? and docType=? and userId=? ", new String[]{loveBean.getDocId(), loveBean.getDocType() + "", loveBean.getUserId() + ""});
        }
        closeDatabase(false);
        return loves;
    }

    public List<LoveSqliteBean> findAll() {
        startReadableDatabase(false);
        List<LoveSqliteBean> collectionNewsEntities = queryList(null, null, null, null, null, "_id desc", null);
        closeDatabase(false);
        return collectionNewsEntities;
    }

    /**
     * Matching either userId or deviceId is enough. So a bean with userId 0 also matches other
     * rows for that comment that were stored with userId 0.
     */
    public boolean del(LoveSqliteBean loveBean) {
        startWritableDatabase(false);
        long cond = delete("(userId = ? or deviceId = ? ) and commentId=? ",
                new String[]{loveBean.getUserId() + "", loveBean.getDeviceId(), loveBean.getCommentId() + ""});
        setTransactionSuccessful();
        closeDatabase(false);
        return cond > 0;
    }


}
