/*
 * Shows a paged list of questions in one of two modes read from the intent, and lets the user
 * answer a question in place. askAction loads each page with the mode as ctype; its listener
 * clears the list on refresh, appends rows, and toggles load-more and the empty view. Answering
 * takes three steps. The adapter calls reply, which records the row position and a new request.
 * The input view's submit then adds the text and sends it through askReplyAction. That action's
 * listener copies the returned answer into the row and redraws it.
 */
package net.dravator.mainclient.activity.user;

import android.os.Bundle;

import com.cyraren.action.BaseAction;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.User.AskReplyAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.adapter.user.AskMeAdapter;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.user.AskJornerListRequestParm;
import net.dravator.mainclient.entity.user.AskReplyDetailEntity;
import net.dravator.mainclient.entity.user.MyProblemListRequestParamter;
import net.dravator.mainclient.entity.user.MyQuestionChildEntity;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.web.User.InterActResponse;
import net.dravator.mainclient.widget.UIAskReplyView;
import net.dravator.mainclient.widget.UICommentInputView;

/**
 * description: 提问 mode= 0 我的提问  1 提问我的
 */

public class AskMeActivity extends BaseActivity implements AskMeAdapter.IReplyUser {
    /**
     * Intent extra key for the mode; a missing extra reads as 0, which is TYPE_MY_PROBLEM.
     */
    public static final String TYPE_ACTIVITY = "TYPE_ACTIVITY";
    public static final int TYPE_MY_PROBLEM = 0;
    public static final int TYPE_ASK_ME_PROBLEM = 1;
    private UIAskReplyView uiAskView;
    private AskReplyAction askReplyAction;
    private AskMeAdapter adapter;
    private int mFlag;
    /**
     * -1 means no row has been picked for a reply, and it blocks the in-place update after an
     * answer.
     */
    private int position = -1;
    /** The answer to the question that reply() chose; submit adds the typed content. */
    private AskJornerListRequestParm replyParamter;
    private BaseAction askAction;
    private int doctype = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_me);
        // Any value other than 0 gets the "asked of me" title; for example, 2 is titled like 1.
        // mFlag is also passed to the adapter and sent as ctype.
        mFlag = getIntent().getIntExtra(TYPE_ACTIVITY, 0);
        if (mFlag == TYPE_MY_PROBLEM) {
            showLeftButton("我的提问", R.drawable.white_back_click);

        } else {
            showLeftButton("提问我的", R.drawable.white_back_click);
        }
        // initWidget ends by calling loadData, so the list and the empty-state view are set up
        // before it.
        initXListView();
        initNotDataView();
        uiNotDataView.setNodataTxt("暂无内容");

        initWidget();
    }


    private void initWidget() {
        uiAskView = (UIAskReplyView) findViewById(R.id.uiAskView);
        uiAskView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {
            @Override
            public void showState(boolean isShow) {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void submit(String content) {
                // replyParamter is only set by reply, so submit relies on reply having run first
                // for this answer.
                replyParamter.setAnswercontent(content);
                askReplyAction.answer(replyParamter);
            }
        });

        askReplyAction = new AskReplyAction(this);
        askReplyAction.setTaskListener(new net.dravator.mainclient.action.BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                // The offline alert does not stop processing; whatever result the action holds is
                // still read below.
                if (!NetWork.getNetworkStatus()) {
                    alertView.show(R.drawable.ic_req_data_emotion_failure,
                            R.string.network_error);
                }
                // A null result means the submit failed. A non-null one first closes the input
                // view, whether or not the server reports success.
                Object object = askReplyAction.getData();
                if (object != null) {
                    uiAskView.submitFinish();
                    ResultModelList<AskReplyDetailEntity> askEntity = (ResultModelList<AskReplyDetailEntity>) object;
                    if (askEntity.isSuccState()) {
                        if (askEntity.getData() != null && askEntity.getData().size() > 0) {
                            // Only the first returned answer is used. Its content, time, avatar
                            // and name are copied into the row saved by reply, which is marked as
                            // replied with "1".
                            AskReplyDetailEntity rentity = askEntity.getData().get(0);
                            if (position != -1) {
                                ((MyQuestionChildEntity) adapter.getItem(position)).setAnswercontent(rentity.getAnswercontent());
                                ((MyQuestionChildEntity) adapter.getItem(position)).setAnswertime(rentity.getAnswertime());
                                ((MyQuestionChildEntity) adapter.getItem(position)).setAnsweruserhead(rentity.getAnsweruserhead());
                                ((MyQuestionChildEntity) adapter.getItem(position)).setAnswerusername(rentity.getAnswerusername());
                                ((MyQuestionChildEntity) adapter.getItem(position)).setHasreply("1");
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        alertView.show(R.drawable.network_error, askEntity
                                .getMessage());
                    }
                } else {
                    alertView.show(R.drawable.network_error, "提交失败!");
                }
            }
        });

        adapter = new AskMeAdapter(this, mFlag);
        adapter.setIReplyUser(this);
        setAdater(adapter);
        askAction = new BaseAction(this) {
            // One request object is built per activity and reused for every page; each run
            // rewrites its paging flag, mode and page number.
            MyProblemListRequestParamter paramter = new MyProblemListRequestParamter("user/askuser");

            @Override
            protected void doInbackground() {
                paramter.setPage(true);
                paramter.setCtype(mFlag);
                paramter.setPn(getCurrentPage());
                ResultModelList<MyQuestionChildEntity> ble = new InterActResponse().
                        getUserAskList(paramter);
                // update stores the result so that getData can return it in onPostExecute.
                update(ble);
            }
        };
        askAction.setTaskListener(new BaseAction.TaskListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onPreExecute() {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute() {
                // When offline, no result is read and only the refresh indicator is stopped.
                if (!NetWork.getNetworkStatus()) {
                    alertView.show(R.drawable.ic_req_data_emotion_failure,
                            R.string.network_error);
                    // When offline, no result is read and only the refresh indicator is stopped.
                    stopRefresh();
                } else {
                    Object object = askAction.getData();
                    if (object != null) {
                        ResultModelList<MyQuestionChildEntity> ble = (ResultModelList<MyQuestionChildEntity>) object;
                        if (ble.isSuccState()) {
                            // A refresh replaces the list, while a load-more keeps the existing
                            // rows and appends the new ones.
                            if (isRefresh) {// 判断是否是刷新
                                adapter.clear();
                            }
                            showLoadMore(ble.hasMoreDatas());
                            List<MyQuestionChildEntity> childEntitys = ble.getData();
                            if (childEntitys != null && childEntitys.size() > 0) {
                                adapter.setList(childEntitys, true);
                            }
                            // The empty view is hidden on any successful response, even an empty
                            // page.
                            uiNotDataView.gone();
                        }
                        stopRefresh();
                    } else {
                        stopRefresh();
                    }
                    if (isRefresh && hasData(adapter)) {
                        uiNotDataView.show();
                    }
                }
            }
        });

        loadData(adapter);
    }

    @Override
    protected void onLoadData() {
        // The empty view is hidden before each load and is shown again only by the listener's
        // check; isRefresh tells the action whether this is a refresh or a next page.
        uiNotDataView.gone();
        askAction.execute(isRefresh);
    }


    @Override
    public void reply(String askId, String name, String reporetId, String docid,
                      int position, int doctype) {
        // The position is kept so the answer can be written back to this row once the server
        // replies.
        this.position = position;
        // A fresh request is created for each reply, so an earlier unsent answer text is not
        // carried over.
        replyParamter = new AskJornerListRequestParm("user/updateAsk");
        replyParamter.setId(askId);
        replyParamter.setType("0");
        uiAskView.setName("@ " + name);
        uiAskView.show();
    }
}
