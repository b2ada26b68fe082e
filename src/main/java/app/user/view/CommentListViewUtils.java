/*
 * Groups static helpers that receive the comment-list contract view with either two int values or
 * a raw Map.
 */
package app.user.view;

import java.util.Map;

import net.dravator.mainclient.mvp.contract.user.CommentListContract;

public final class CommentListViewUtils {

    public static void showCommentPage(CommentListContract.View view, int disableCommentSupport, int supportType) {
    }

    public static void showCommentExtras(CommentListContract.View view, Map map) {
    }
}
