/*
 * Shows a comment list fragment and a comment input box, and posts new comments or floor replies
 * through a ReportCommentAction. onCreate creates the action and its listener before reading the
 * intent extras, which build the fragment and the add-comment parameters from the list parameters.
 * Each submit reuses one CommentAddRequestParamter, whose pcomId decides between reply and
 * top-level comment and is reset to 0 after a success, a cancel or a tap on the wrapper. On back,
 * the count of successful posts and execLove go to CommentHelper before the activity finishes.
 */
package net.dravator.mainclient.activity.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.ReportCommentAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.comm.AppConstant;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.live.CommentAddRequestParamter;
import net.dravator.mainclient.entity.live.CommentListRequestParamter;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.fragment.live.CommentFragment;
import net.dravator.mainclient.util.business.CommentHelper;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.UICommentInputView;

public class CommentFragmentActivity extends BaseActivity implements
        View.OnClickListener {
    private ImageButton ivLeftBack;
    private LinearLayout llCommentsWrapper;
    CommentListRequestParamter commentListRequestParamter = null;
    private String liveId = "0";
    CommentAddRequestParamter commentAddRequestParamter = null;
    private ReportCommentAction reportCommentAction;
    /**
     * Incremented once per successful post and returned through CommentHelper.setCommentListResult
     * when the user leaves.
     */
    private int addCommentCount = 0;
    private NewsEntity newsEntity = null;
    private UICommentInputView uiCommentInputView;
    CommentFragment chatFragment = null;
    /**
     * Passed unchanged to CommentHelper on back; nothing in this class assigns it.
     */
    public boolean execLove = false;
		
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_public_v4);
		initNotDataView();
		// initActions runs before initBundleDatas, so reportCommentAction already exists when
		// initView wires the submit callback that uses it.
		initActions();
		initBundleDatas();
	}

	
	private void initBundleDatas() {
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            commentListRequestParamter = (CommentListRequestParamter) bundle.getSerializable("commentListRequestParamter");
            newsEntity = (NewsEntity) bundle.getSerializable("newsEntity");
            // Falls back to "0" when the extra is absent, the same as the field's initial value.
            liveId = bundle.getString("liveId", "0");

            // Only this branch adds the fragment, binds the views and creates
            // commentAddRequestParamter; the else branch leaves all of them null.
            if (commentListRequestParamter != null) {
                // referenceType defaults to 4 when the extra is missing.
                chatFragment = CommentFragment.newInstance(commentListRequestParamter, bundle.getInt("referenceType", 4),liveId,newsEntity);
                getSupportFragmentManager().beginTransaction().add(R.id.rlCommentBody, chatFragment).commit();
                initView();
                // docId, liveId and docType are copied from the list parameters, so new comments
                // are posted against the same document the fragment lists.
                commentAddRequestParamter = new CommentAddRequestParamter("comment/addComment");
                commentAddRequestParamter.setDocId(commentListRequestParamter.getDocid());
                commentAddRequestParamter.setLiveId(liveId);
                commentAddRequestParamter.setDocType(commentListRequestParamter.getDoctype());
            } else {
                ToastView.showShort("输入参数为空");
            }
        }
    }
	
	private void initView() {
        ivLeftBack = (ImageButton) findViewById(R.id.ivLeftBack);
        ivLeftBack.setOnClickListener(this);
        llCommentsWrapper = (LinearLayout) findViewById(R.id.llCommentsWrapper);
        llCommentsWrapper.setOnClickListener(this);
        uiCommentInputView = (UICommentInputView) findViewById(R.id.uiCommentView);
        uiCommentInputView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {
            @Override
            public void showState(boolean isShow) {
            }

            @Override
            public void submit(String content) {
                alertView.showProgress(R.string.status_sending);
                commentAddRequestParamter.setContent(content);
                reportCommentAction.sendComment(commentAddRequestParamter);
                EventStatistics.comment("ReportCommentActivity", "report comment list", commentListRequestParamter.getDocid(), 0);

                if (newsEntity != null) {
                    // The statistics action is REPLY when pcomId is above 0 and ADD otherwise; for
                    // example, coverFloor("123") sets pcomId to 123 and gives REPLY, while a
                    // wrapper tap resets it to 0 and gives ADD.
                    MainApplication.application.getStatis().onCommentNews(CommentFragmentActivity.this, newsEntity, 0L, commentAddRequestParamter.getPcomId(), Long.valueOf(MainApplication.application.getUserId_2()),
                            commentAddRequestParamter.getPcomId() > 0L ? AppConstant.COMMENT_STATICS_ACTION.REPLY.getValue() : AppConstant.COMMENT_STATICS_ACTION.ADD.getValue(), content);
                }
            }

            @Override
            public void cancel() {
                // Clears the reply target and the text, so the next submit starts as a top-level
                // comment.
                commentAddRequestParamter.setPcomId(0L);
                commentAddRequestParamter.setContent("");
            }

        });
    }

	/**
	 * 点中评论内容进行楼中楼回复
	 * @param replyCommentId 待回复ID
	 */
	public void coverFloor(String replyCommentId) {
        // A null or empty id is ignored; a non-numeric id makes Long.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(replyCommentId)) {
            commentAddRequestParamter.setPcomId(Long.valueOf(replyCommentId));
            uiCommentInputView.show();
        }
    }
	
	private void initActions() {
        reportCommentAction = new ReportCommentAction(this);
        reportCommentAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                // getData is cast unchecked to the comment result type.
                ResultModel<ReportCommentEntity> resultModel = (ResultModel<ReportCommentEntity>) reportCommentAction.getData();
                // onErrorTips runs before the null check, so it also receives a null result.
                onErrorTips(resultModel, null);
                if (null == resultModel)
                    return;

                if (resultModel.isSuccState()) {
                    alertView.show(R.drawable.ic_req_data_emotion_succ, resultModel.getMessage());
                    // Only the reply target is reset here, so the next post is top-level; the
                    // content is replaced on the next submit.
                    commentAddRequestParamter.setPcomId(0L);
                    addCommentCount++;
                    if(chatFragment != null){
                        // The refresh flag is set before onLoadData, so the fragment loads its
                        // list again.
                        chatFragment.isRefresh = true;
                        chatFragment.onLoadData();
                    }
                    uiCommentInputView.submitFinish();
                }

            }
        });
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivLeftBack:
	            CommentHelper.setCommentListResult(this, addCommentCount, execLove);
	            finishactivity(this);
				break;
			case R.id.llCommentsWrapper:
				// 调起评论输入框
	            uiCommentInputView.show();
	            // pcomId is cleared after show, so a wrapper tap always starts a top-level comment
	            // even after a floor reply was chosen.
	            commentAddRequestParamter.setPcomId(0L);
				break;
			default:
				break;
		}
	}
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
         // The result is set and the activity finished, and the key is still passed on to super.
         if (keyCode == KeyEvent.KEYCODE_BACK) {
        	 CommentHelper.setCommentListResult(this, addCommentCount, execLove);
             finishactivity(this);
         }
         return super.onKeyDown(keyCode, event);
     }
}
