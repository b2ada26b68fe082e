package reply;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;

import report.ChatNavigator;

/**
 * A reporter answering a user's question under a news item: the answer is a reply (盖楼) to the
 * asker, told to the behaviour service like the other comment actions.
 */
public class QuestionReplyHelper {

    private static volatile QuestionReplyHelper instance;

    private QuestionReplyHelper() {
    }

    public static QuestionReplyHelper getInstance() {
        if (instance == null) {
            synchronized (QuestionReplyHelper.class) {
                if (instance == null) {
                    instance = new QuestionReplyHelper();
                }
            }
        }
        return instance;
    }

    /**
     * @param news      the news the question was asked under (id and title)
     * @param askUserId the user who asked
     */
    public void onReplyQuestion(Context context, NewsEntity news, long askUserId) {
        ChatNavigator.getInstance().onCommentAction(context, news, 0L, 0L, askUserId,
                CommentEnums.CommentAction.REPLY.getCode(), null);
    }
}
