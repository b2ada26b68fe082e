package net.dravator.mainclient.util.business;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.tools.business.ReportCommentHelper;

/**
 * ClassName: CommentHelper
 * Description: 点评帮助类
 */
public class CommentHelper {

    /**
     * 把给定的点评id列表中包含的点评数据进行剔除
     * 
     * @param ids
     * @param reportCommentEntityList
     */
    public static void filterCommentsByIds(final String ids, List<ReportCommentEntity> reportCommentEntityList) {
        // Removes the comments whose id is a whole id of the comma-separated ids.
        ReportCommentHelper.removeMatching(ids, reportCommentEntityList);
    }

    /**
     * @param activity
     * @param addCommentCount 新增点评数
     */
    public static void setCommentListResult(BaseActivity activity, int addCommentCount) {
        setCommentListResult(activity, addCommentCount, false);
    }

    /**
     * @param activity
     * @param addCommentCount
     */
    public static void setCommentListResult(BaseActivity activity, int addCommentCount, boolean execLove) {
        // The result is set only when comments were added or a like changed; otherwise the
        // activity's result is left as it was. The caller reads the extras "addCommentCount" and
        // "execLove".
        if (addCommentCount > 0 || execLove) {
            Intent data = new Intent();
            data.putExtra("addCommentCount", addCommentCount);
            data.putExtra("execLove", execLove);
            activity.setResult(Activity.RESULT_OK, data);
        }
    }
}
