/*
 * Shows a paged, pull-to-refresh list of comments with their nested replies, and lets the user
 * post a comment, reply to one, or report one. onCreate reads the request parameters from the
 * intent and wires two actions whose onPostExecute callbacks feed the ReportCommentAdapter; the
 * list view's refresh and load-more callbacks set isRefresh and call onLoadData, which pages by
 * the id of the first or last loaded comment. Each loaded or sent comment's replies go through
 * getReplyData twice, keeping a full reversed list in floorAll and a possibly collapsed list in
 * floor. Group and child taps open a popup whose reply and report callbacks come back to this
 * activity, and finishing returns the number of comments sent.
 */
package net.dravator.mainclient.activity.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cyraren.listviewrefresh.XExpandableListView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.CommentcomplaintAction;
import net.dravator.mainclient.action.User.ReportCommentAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.adapter.live.ReportCommentAdapter;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.live.CommentListRequestParamter;
import net.dravator.mainclient.entity.live.ComplaintRequestParamter;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.util.business.CommentHelper;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.business.LoginHelper;
import net.dravator.mainclient.widget.ReportDetailOpratePopWindwo;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.UICommentInputView;
import net.dravator.mainclient.widget.diglog.ReportDialog;

/**
 * Acts as the popup's click target, so reply and report below are called with the entity that was
 * passed to popWindwo.setParams on the last tap.
 */
public class ReportCommentActivity extends BaseActivity implements
        View.OnClickListener,
        ReportDetailOpratePopWindwo.ReportDetailOpratePopClick {

    private ImageButton ivLeftBack;
    private LinearLayout llCommentsWrapper;
    private UICommentInputView uiCommentInputView;
    private XExpandableListView eListView;

    /**
     * Id of the comment being replied to; set in reply() and sent as pcomid when isComment is
     * false.
     */
    private String commentId = "";

    private ReportDetailOpratePopWindwo popWindwo;
    private ReportCommentAdapter reportCommentAdapter;
    private ReportCommentAction reportCommentAction;
    private CommentcomplaintAction commentcomplaintAction;
    /**
     * Paging cursors, "0" until the first page arrives; updateCommentId moves them and onLoadData
     * sends one of them as lastcommid.
     */
    private String lastFirstCommid = "0";
    private String lastLastCommid = "0";
    /**
     * True when the input was opened from llCommentsWrapper (new top-level comment), false when
     * opened through reply().
     */
    private boolean isComment = false;
    /**
     * Incremented once per successful send and returned to the caller under "count" in
     * finishactivity.
     */
    private int count = 0;
    /**
     * Records whether the last tap was on a reply row, and in which group, set by both click
     * listeners.
     */
    private boolean isChild = false;
    private int selectGroup = 0;
    /**
     * Falls back to 2 when the intent has no extra; only passed on to EventStatistics.
     */
    private int from_column_type = 2;
    /**
     * The first list response replaces the adapter data; it is cleared after that response even if
     * it held no comments.
     */
    private boolean isFirstLoadData = true;
    /**
     * Comma-joined ids of comments sent here, e.g. "12" then "12,15"; getListData hands them to
     * CommentHelper.filterCommentsByIds with the next page and then resets them to "".
     */
    private String myPubCommentIds = "";

    /**
     * Stays null unless the intent carries it, yet onLoadData, submit and report dereference it,
     * so callers must supply it.
     */
    CommentListRequestParamter commentListRequestParamter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden at start and resizes the layout when the comment input opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_report_comment);
        initNotDataView();
        // The list view must exist before the click listeners below are attached to eListView.
        initWidget();
        initXListView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            commentListRequestParamter = (CommentListRequestParamter) bundle
                    .getSerializable("commentListRequestParamter");
        }
        from_column_type = getIntent().getIntExtra("from_column_type", 2);

        reportCommentAction = new ReportCommentAction(this);
        reportCommentAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute() {
                // The same action serves list and send requests, so getDoType decides how the
                // result is read.
                Object object = reportCommentAction.getData();
                if (reportCommentAction.getDoType() == reportCommentAction.COMMON_LIST_TYPE) {
                    // Both the header and footer loading states are stopped, whichever request
                    // ran.
                    stopRefresh();
                    if (object != null) {
                        ResultModelList<ReportCommentEntity> commentData = (ResultModelList<ReportCommentEntity>) object;
                        if (commentData != null
                                && commentData.getData() != null
                                && commentData.getData().size() > 0) {
                            List<ReportCommentEntity> reportCommentList = commentData
                                    .getData();
                            // Cursors move before the adapter changes, using the raw page order.
                            updateCommentId(isFirstLoadData, isRefresh,
                                    reportCommentList);
                            // First load replaces all groups, refresh prepends without touching
                            // the load-more footer, and load-more appends and updates the footer
                            // from hasMoreDatas.
                            if (isFirstLoadData) {
                                reportCommentAdapter
                                        .setData(getListData(reportCommentList));
                                showLoadMore(commentData.hasMoreDatas());
                            } else {
                                if (isRefresh) {
                                    reportCommentAdapter
                                            .addHeaderData(getListData(reportCommentList));
                                } else {
                                    reportCommentAdapter
                                            .addFooterData(getListData(reportCommentList));
                                    showLoadMore(commentData.hasMoreDatas());
                                }
                            }
                            expandGroup();
                        }
                    }
                    // The empty view follows the adapter's group count, so an empty refresh keeps
                    // existing groups visible.
                    if (reportCommentAdapter.getGroupCount() > 0) {
                        uiNotDataView.setVisibility(View.GONE);
                    } else {
                        uiNotDataView.setVisibility(View.VISIBLE);
                    }
                    if (isFirstLoadData) {
                        isFirstLoadData = false;
                    }
                } else if (reportCommentAction.getDoType() == reportCommentAction.COMMON_SEND_TYPE) {
                    // Send result: on success the new comment goes to the top of the list without
                    // reloading.
                    BaseElementEntity<ReportCommentEntity> baseEntity = (BaseElementEntity<ReportCommentEntity>) object;
                    if (baseEntity.isSuccState()) {
                        count++;
                        alertView.show(R.drawable.ic_req_data_emotion_succ,
                                baseEntity.getMessage());
                        uiCommentInputView.setContent("");
                        ReportCommentEntity reportCommentEntity = baseEntity
                                .getData();

                        // floorAll is built before floor is replaced, since the collapsed pass
                        // also removes null entries from the list getFloor returns; both lists
                        // hold the same entity objects, so the numbers and divider flags set by
                        // the second call are what both show.
                        reportCommentEntity.setFloorAll(getReplyData(
                                reportCommentEntity.getFloor(), false));
                        reportCommentEntity.setFloor(getReplyData(
                                reportCommentEntity.getFloor(), true));

                        // Inserted straight into the adapter's listData, so notifyDataSetChanged
                        // below is needed to redraw.
                        reportCommentAdapter.listData.add(0,
                                reportCommentEntity);

                        if (reportCommentAdapter.getGroupCount() > 0) {
                            uiNotDataView.setVisibility(View.GONE);
                        } else {
                            uiNotDataView.setVisibility(View.VISIBLE);
                        }
                        reportCommentAdapter.notifyDataSetChanged();
                        expandGroup();
                        if (reportCommentEntity != null) {
                            // The first id is stored alone and later ones are comma-appended, e.g.
                            // "12" then "12,15".
                            if (myPubCommentIds.equals("")) {
                                myPubCommentIds = reportCommentEntity.getId();
                            } else {
                                myPubCommentIds = myPubCommentIds + ","
                                        + reportCommentEntity.getId();
                            }
                        }
                    } else {
                        alertView
                                .show(R.drawable.ic_req_data_emotion_failure,
                                        baseEntity.getMessage());
                    }
                }
            }

        });

        // Returning true consumes the tap, so group rows never collapse or expand by tap;
        // expansion is left to expandGroup.
        eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                isChild = false;
                selectGroup = groupPosition;
                ReportCommentEntity reportCommentEntity = reportCommentAdapter
                        .getGroup(groupPosition);
                if (reportCommentEntity != null) {
                    popWindwo.setParams(reportCommentEntity);
                    // The popup is anchored on the comment text view; if the row has none, nothing
                    // is shown.
                    v = v.findViewById(R.id.tvCommentContent);
                    if (v != null) {
                        popWindwo.show(v);
                    }
                }
                return true;
            }
        });
        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                isChild = true;
                selectGroup = groupPosition;
                ReportCommentEntity reportCommentEntity = (ReportCommentEntity) reportCommentAdapter
                        .getChild(groupPosition, childPosition);
                // A null child is the placeholder getReplyData inserts when collapsing; tapping it
                // drops the placeholder and swaps floor for floorAll, showing every reply.
                if (reportCommentEntity == null) {// 展开全部楼层
                    reportCommentAdapter.getGroup(groupPosition).getFloor()
                            .remove(childPosition);
                    reportCommentAdapter.getGroup(groupPosition).setFloor(
                            reportCommentAdapter.getGroup(groupPosition)
                                    .getFloorAll());
                    reportCommentAdapter.notifyDataSetChanged();
                    expandGroup();
                } else {
                    popWindwo.setParams(reportCommentEntity);
                    v = v.findViewById(R.id.tvReplyContent);
                    if (v != null) {
                        popWindwo.show(v);
                    }
                }
                // Returning false leaves the tap to the list view's default child handling.
                return false;
            }
        });

        // Any non-null complaint response shows the thank-you toast; the response content is not
        // checked.
        commentcomplaintAction = new CommentcomplaintAction(this);
        commentcomplaintAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                Object object = commentcomplaintAction.getData();
                if (object != null) {
                    ToastView.showLong("感谢您的举报");
                }
            }
        });
        // Started last, once both actions and their listeners exist.
        startRefresh();
    }

    /**
     * Example: a first page with ids [30, 29, 28] sets first to 30 and last to 28; a later refresh
     * moves only the first cursor and a load-more only the last. Null or empty lists change
     * nothing.
     */
    private void updateCommentId(boolean _isFirstLoadData, boolean isRefresh,
                                 List<ReportCommentEntity> commentList) {
        if (commentList == null || commentList.size() == 0) {
            return;
        }
        if (_isFirstLoadData) {
            lastFirstCommid = commentList.get(0).getId();
            lastLastCommid = commentList.get(commentList.size() - 1).getId();
        } else {
            if (isRefresh) {
                lastFirstCommid = commentList.get(0).getId();
            } else {
                lastLastCommid = commentList.get(commentList.size() - 1)
                        .getId();
            }
        }
    }

    /**
     * Returns the same entity objects in page order, each with floor and floorAll rebuilt; returns
     * null for a null list.
     */
    private List<ReportCommentEntity> getListData(
            List<ReportCommentEntity> listData) {
        if (listData == null) {
            return null;
        }
        List<ReportCommentEntity> tempList = null;
        // The pending sent ids are used for this one page only and then cleared.
        CommentHelper.filterCommentsByIds(myPubCommentIds, listData);
        myPubCommentIds = "";
        tempList = new ArrayList<ReportCommentEntity>();
        for (int i = 0; i < listData.size(); i++) {
            ReportCommentEntity reportCommentEntity = listData.get(i);
            reportCommentEntity.setFloorAll(getReplyData(
                    reportCommentEntity.getFloor(), false));
            reportCommentEntity.setFloor(getReplyData(
                    reportCommentEntity.getFloor(), true));
            tempList.add(reportCommentEntity);
        }
        return tempList;
    }




    /**
     * Same as the three-argument form with the divider flag cleared.
     */
    public ReportCommentEntity setReportNumber(ReportCommentEntity data,
                                               int number) {
        return setReportNumber(data, number, false);
    }

    /**
     * Mutates and returns the same object, so the result can be added straight to a list; null
     * passes through unchanged.
     */
    public ReportCommentEntity setReportNumber(ReportCommentEntity data,
                                               int number, boolean missFloors) {
        if (data != null) {
            data.setFloorNumber(number);
            data.setMissFloorDivider(missFloors);
        }
        return data;
    }

    /**
     * Builds the reply list shown under a comment, newest first. With collapsed false it returns
     * every reply reversed, numbered by position, e.g. 3 replies give data[2] as 1, data[1] as 2,
     * data[0] as 3. With collapsed true it first drops null entries from data itself, then
     * returns the same reversed list when under 10 replies are left. From 10 up it returns a
     * collapsed form: the last two replies, a null placeholder, then the first reply. For 12
     * replies that is data[11] as 1, data[10] as 2, null, data[0] as 12.
     */
    public List<ReportCommentEntity> getReplyData(
            List<ReportCommentEntity> data, boolean collapsed) {
        List<ReportCommentEntity> listData = new ArrayList<ReportCommentEntity>();
        if (data != null) {
            if (collapsed) {
                // 移除作为分割线的空数据
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) == null) {
                        data.remove(i);
                    }
                }
                // 删除全部数据中的分割线后的数据大小
                if (data.size() < 10) {
                    for (int i = data.size() - 1; i >= 0; i--) {
                        listData.add(setReportNumber(data.get(i), data.size()
                                - i));
                    }
                } else {
                    listData.add(setReportNumber(data.get(data.size() - 1), 1));
                    // The second-newest reply is flagged with missFloorDivider, marking the gap
                    // before the placeholder.
                    listData.add(setReportNumber(data.get(data.size() - 2), 2,
                            true));
                    listData.add(null);
                    listData.add(setReportNumber(data.get(0), data.size()));
                }
            } else {
                // 倒序
                for (int i = data.size() - 1; i >= 0; i--) {
                    listData.add(setReportNumber(data.get(i), data.size() - i));
                }
            }
        }
        return listData;
    }

    /**
     * 展开评论列表
     */
    private void expandGroup() {
        // Called after each data change so that groups with at least one reply are open; groups
        // with null or empty floors are left as they are.
        for (int i = 0; i < reportCommentAdapter.getGroupCount(); i++) {
            if (reportCommentAdapter.getGroup(i) instanceof ReportCommentEntity) {
                if (reportCommentAdapter.getGroup(i).getFloor() != null
                        && reportCommentAdapter.getGroup(i).getFloor().size() != 0)
                    eListView.expandGroup(i);
            }
        }
    }

    @Override
    public void onLoadData() {
        // Hides the empty view while a request is in flight; onPostExecute decides again.
        if (uiNotDataView != null) {
            uiNotDataView.setVisibility(View.GONE);
        }
        // Refresh sends lastFirstCommid with loadtype 0, load-more sends lastLastCommid with
        // loadtype 1; before any data both cursors are "0".
        commentListRequestParamter
                .setLastcommid(isRefresh ? lastFirstCommid : lastLastCommid);
        commentListRequestParamter.setLoadtype(isRefresh ? 0 : 1);
        reportCommentAction.getCommentList(commentListRequestParamter);
    }

    private void initWidget() {
        // Popup clicks come back to this activity's reply and report methods.
        popWindwo = new ReportDetailOpratePopWindwo(this);
        popWindwo.setClickLisener(this);
        ivLeftBack = (ImageButton) findViewById(R.id.ivLeftBack);
        ivLeftBack.setOnClickListener(this);
        llCommentsWrapper = (LinearLayout) findViewById(R.id.llCommentsWrapper);
        llCommentsWrapper.setOnClickListener(this);
        uiCommentInputView = (UICommentInputView) findViewById(R.id.uiCommentView);
        uiCommentInputView
                .setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {
                    @Override
                    public void showState(boolean isShow) {

                    }

                    @Override
                    public void submit(String content) {
                        // Progress is shown before the request; both branches log the same comment
                        // event with the doc id and from_column_type.
                        alertView.showProgress(R.string.status_sending);

                        // isComment picks between a new top-level comment and a reply, which adds
                        // pcomid from commentId; doc id is used for both id and liveid.
                        if (isComment) {
                            String param = "id="
                                    + commentListRequestParamter.getDocid()
                                    + "&doctype="
                                    + commentListRequestParamter.getDoctype()
                                    + "&liveid="
                                    + commentListRequestParamter.getDocid()
                                    + "&content=" + content;
                            EventStatistics.comment("ReportCommentActivity",
                                    "report comment list",
                                    commentListRequestParamter.getDocid(),
                                    from_column_type);
                        } else {
                            String param = "id="
                                    + commentListRequestParamter.getDocid()
                                    + "&pcomid="
                                    + commentId
                                    + "&doctype="
                                    + commentListRequestParamter.getDoctype()
                                    + "&liveid="
                                    + commentListRequestParamter.getDocid()
                                    + "&content=" + content;
                            EventStatistics.comment("ReportCommentActivity",
                                    "report comment list",
                                    commentListRequestParamter.getDocid(),
                                    from_column_type);
                        }

                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    @Override
    public void initXListView() {
        eListView = (XExpandableListView) findViewById(R.id.eListView);
        eListView.setDivider(null);
        // The adapter is created here, so this must run before any listener or callback that reads
        // reportCommentAdapter.
        reportCommentAdapter = new ReportCommentAdapter(this);
        reportCommentAdapter.setShowLove(true);
        reportCommentAdapter.setShowNewsSrc(false);
        eListView.setAdapter(reportCommentAdapter);
        eListView.setXListViewListener(new XExpandableListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // isRefresh is read by onLoadData to choose the cursor and load type.
                isRefresh = true;
                onLoadData();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                onLoadData();
            }
        });
    }

    @Override
    public void startRefresh() {
        eListView.startPullRefresh();
    }

    @Override
    public void stopRefresh() {
        // Both header and footer are stopped because callers do not track which one is running.
        eListView.stopRefresh();
        eListView.stopLoadMore();
    }

    @Override
    public void showLoadMore(boolean hasLoadMore) {
        if (hasLoadMore) {
            eListView.showLoadMore();
        } else {
            eListView.hideLoadMore();
        }
    }

    @Override
    public void reply(final Object entity) {
        // A non-entity argument leaves commentId at its previous value while the input still opens
        // in reply mode.
        isComment = false;
        if (entity instanceof ReportCommentEntity) {
            ReportCommentEntity reportCommentEntity = (ReportCommentEntity) entity;
            commentId = reportCommentEntity.getId();
        }
        uiCommentInputView.show();
    }

    @Override
    public void report(final Object entity) {
        // The dialog is shown before its listener is set; the chosen reason text comes back
        // through onItem.
        final ReportDialog reportDialog = new ReportDialog(
                ReportCommentActivity.this);
        reportDialog.show();
        reportDialog.setOnBtnClickListener(new ReportDialog.OnBtnClickListener() {

            @Override
            public void onItem(String content) {
                // If the login check fails the dialog stays open and no complaint is sent.
                if (LoginHelper.login(ReportCommentActivity.this, true)) {
                    if (entity instanceof ReportCommentEntity) {
                        ReportCommentEntity reportCommentEntity = (ReportCommentEntity) entity;
                        ComplaintRequestParamter complaintRequestParamter = new ComplaintRequestParamter(
                                "comment/addCommentInform");
                        complaintRequestParamter
                                .setDocId(commentListRequestParamter.getDocid());
                        complaintRequestParamter
                                .setCommentId(reportCommentEntity.getId());
                        complaintRequestParamter.setInformContent(content);
                        // Sent with type 1 to the comment/addCommentInform endpoint, carrying the
                        // doc id, comment id and chosen reason.
                        complaintRequestParamter.setType(1);

                        commentcomplaintAction
                                .commentcomplaint(complaintRequestParamter);
                    }
                    reportDialog.dismiss();
                }
            }

            @Override
            public void cancel() {
                reportDialog.dismiss();
            }
        });
    }

    @Override
    public void finishactivity(Context context) {
        // Reports how many comments were sent here so the caller can update its own count.
        Intent intent = new Intent();
        intent.putExtra("count", count);
        setResult(RESULT_OK, intent);
        super.finishactivity(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftBack:
                finishactivity(this);
                break;
            case R.id.llCommentsWrapper:
                // Opens the input for a new top-level comment rather than a reply.
                isComment = true;
                uiCommentInputView.show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        boolean onReturn = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onReturn = true;
                if (uiCommentInputView.isShow()) {
                    uiCommentInputView.hiden();
                } else {
                    finishactivity(this);
                }
                break;
            default:
                onReturn = super.onKeyBack(keyCode, event);
                break;
        }
        return onReturn;
    }

}
