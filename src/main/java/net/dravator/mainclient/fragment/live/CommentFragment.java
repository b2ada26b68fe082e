/*
 * Shows an expandable list of comments and their replies for one of five comment contexts, loads
 * it through ReportCommentAction and merges each reply into ReportCommentAdapter. The context is
 * read from the arguments in onCreate, which runs before onCreateView builds the list, so
 * initWidget can already use it. A pull-down refresh asks for entries newer than lastFirstCommid,
 * a load-more asks for entries older than lastLastCommid, and each non-empty batch moves those
 * cursors. In the TALK_AND_READ context a Timer keeps triggering refreshes through mHandler, and
 * each batch is also added to the host activity's barrage list and its player. Like and unlike
 * taps send a request, adjust the shown counts and store the state through LoveAction, and that
 * stored state is read back for each loaded batch.
 */
package net.dravator.mainclient.fragment.live;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.cyraren.listviewrefresh.XExpandableListView;
import net.dravator.mainclient.widget.UIAlertView;
import net.dravator.mainclient.widget.UINotDataView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.CommentcomplaintAction;
import net.dravator.mainclient.action.User.LoveAction;
import net.dravator.mainclient.action.User.ReportCommentAction;
import net.dravator.mainclient.action.video.AddSupportAction;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.live.CommentFragmentActivity;
import net.dravator.mainclient.activity.live.GaiLanActivity_Live_v400;
import net.dravator.mainclient.adapter.live.ReportCommentAdapter;
import net.dravator.mainclient.comm.AppConstant;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.live.CommentAddRequestParamter;
import net.dravator.mainclient.entity.live.CommentListRequestParamter;
import net.dravator.mainclient.entity.live.ComplaintRequestParamter;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.sqlite.LoveSqliteBean;
import net.dravator.mainclient.entity.user.MyCommentListRequestParamter;
import net.dravator.mainclient.entity.video.AddSupportRequestParameters;
import net.dravator.mainclient.util.business.CommentDataUtil;
import net.dravator.mainclient.util.business.LoginHelper;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.device.PhoneUtil;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.widget.ReportDetailOpratePopWindwo;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.diglog.ReportDialog;
import net.dravator.mainclient.widget.video.BarrageBean;
import net.dravator.mainclient.widget.video.VideoView;

/**
 * The popup calls reply and report on this instance, and the adapter calls addLove and cancelLove
 * on it.
 */
public class CommentFragment extends Fragment implements View.OnClickListener, ReportDetailOpratePopWindwo.ReportDetailOpratePopClick, ReportCommentAdapter.LoveClickListener {
    private static final String TAG = "GaiLanReportChat";
    /**
     * True while the pending request is a pull-down refresh and false for load-more. onLoadData
     * uses it to pick the cursor and page, and the reply handler reads its current value when the
     * reply arrives to decide between prepending and appending.
     */
    public boolean isRefresh = false;
    /**
     * After a reply it is shown with the empty-comment image and text only while the adapter holds
     * no groups. Tapping retry on it starts a new refresh.
     */
    public UINotDataView uiNotDataView;
    protected UIAlertView alertView;
    private CommentcomplaintAction commentcomplaintAction;

    //下拉刷新时使用的最新评论id
    private String lastFirstCommid = "0";
    //加载更多时使用的最早评论id
    private String lastLastCommid = "0";
    /**
     * Seconds between timer ticks. resetTimer multiplies it by 1000, so 5 gives a 5000 ms period.
     */
    private int refresh_comment_period = 5;
    /**
     * Only exists in TALK_AND_READ. onResume creates it and onPause cancels it.
     */
    private Timer barrangeTimer = null;
    /**
     * Upper bound for the host activity's barrage list. Once the list goes over it, it is cut down
     * to ten entries below the bound.
     */
    private static final int MAX_CACHE_BARRAGE_SIZE = 150;
    private ReportDetailOpratePopWindwo popWindwo;
    private XExpandableListView eListView;
    private ReportCommentAdapter reportCommentAdapter;
    private ReportCommentAction reportCommentAction;
    /**
     * True until the first reply that arrives while the network is up, and that reply clears it
     * whether it succeeded or not. While it is true, a successful batch replaces the adapter data
     * and sets both cursors.
     */
    private boolean isFirstLoadData = true;

    /**
     * Which list is shown. It decides the doc type used for likes, whether like buttons and the
     * group popup are offered, and how a refresh is merged into the list.
     */
    public enum ReferceBusiness {
        //节目评论
        TALK_AND_READ,
        //报道评论
        REPORT_COMMENT_LIST,
        //新闻评论
        NEWS_COMMENT_LIST,
        //我的评论
        MY_COMMENT_LIST,
        //图文直播评论
        LIVE_TXT_IMG_COMMENT_LIST
    }

    /**
     * onCreate sets this in every branch, so this initial value is never used after onCreate.
     */
    private ReferceBusiness referceBusiness = ReferceBusiness.TALK_AND_READ;

    /**
     * Same as the four-argument form with no news entity, so the like statistics in addLove are
     * skipped.
     */
    public static CommentFragment newInstance(CommentListRequestParamter requestParamter, int referenceType, String liveId) {
        return newInstance(requestParamter, referenceType, liveId, null);
    }

    /**
     * Only the keys read back in onCreate are stored. A null newsEntity is left out of the bundle,
     * so onCreate reads null for it.
     */
    public static CommentFragment newInstance(CommentListRequestParamter requestParamter, int referenceType, String liveId, NewsEntity newsEntity) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("commentListRequestParamter", requestParamter);
        if (newsEntity != null) {
            bundle.putSerializable("newsEntity", newsEntity);
        }
        bundle.putInt("referenceType", referenceType);
        bundle.putString("liveId", liveId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * This holds a CommentListRequestParamter when arguments were given and a
     * MyCommentListRequestParamter otherwise. Reply and report check the type before casting;
     * the barrage cast runs only in TALK_AND_READ, which has arguments.
     */
    MyCommentListRequestParamter commentListRequestParamter = null;
    /**
     * Sent as the live id when replying. It stays "0" when the arguments leave it out.
     */
    private String liveId = "0";
    /**
     * Page number sent as pn. A refresh resets it to 1 and each load-more adds one, so after a
     * refresh and two load-mores it is 3.
     */
    private int myCommentPage = 1;
    private NewsEntity newsEntity = null;

    /**
     * Builds the list before the empty-state views. Both rely on referceBusiness, which onCreate
     * has already set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_comment_v310, null);
        initWidget(view);
        initNotDataView(view);
        return view;
    }

    private void initNotDataView(View view) {
        uiNotDataView = (UINotDataView) view.findViewById(R.id.uiNotDataView);
        alertView = (UIAlertView) view.findViewById(R.id.alertView);
        uiNotDataView.setClickLoadListener(new UINotDataView.IClickLoadListener() {
            @Override
            public void load() {
                // The retry tap refreshes only when NetWork reports a connection. Otherwise it
                // shows the network error and keeps the empty view visible.
                if (NetWork.getNetworkStatus()) {
                    uiNotDataView.gone();
                    startRefresh();
                } else {
                    alertView.show(R.drawable.ic_req_data_emotion_failure, R.string.network_error);
                    uiNotDataView.show();
                }
            }
        });
    }

    /**
     * Reads the context from the arguments and wires the list and complaint actions. It runs
     * before onCreateView, where initWidget reads referceBusiness.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            commentListRequestParamter = (CommentListRequestParamter) bundle.getSerializable("commentListRequestParamter");
            newsEntity = (NewsEntity) bundle.getSerializable("newsEntity");
            liveId = bundle.getString("liveId", "0");
            // referenceType 1 or missing maps to TALK_AND_READ, 2 maps to REPORT_COMMENT_LIST, 3
            // maps to LIVE_TXT_IMG_COMMENT_LIST, and any other value maps to NEWS_COMMENT_LIST.
            // MY_COMMENT_LIST is only reached when there are no arguments at all.
            int referenceType = bundle.getInt("referenceType", 1);
            if (referenceType == 1) {
                referceBusiness = ReferceBusiness.TALK_AND_READ;
            } else if (referenceType == 2) {
                referceBusiness = ReferceBusiness.REPORT_COMMENT_LIST;
            } else if (referenceType == 3) {
                referceBusiness = ReferceBusiness.LIVE_TXT_IMG_COMMENT_LIST;
            } else {
                referceBusiness = ReferceBusiness.NEWS_COMMENT_LIST;
            }
        } else {
            // Without arguments the fragment lists the user's own comments, paged by pn starting
            // at 1.
            commentListRequestParamter = new MyCommentListRequestParamter("user/usercomment");
            commentListRequestParamter.pn = myCommentPage;
            referceBusiness = ReferceBusiness.MY_COMMENT_LIST;
        }
        // Every list request goes through this action, and its listener below merges each reply
        // into the adapter.
        reportCommentAction = new ReportCommentAction(getActivity());
        reportCommentAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                // Both the refresh and load-more indicators are stopped first, whatever the
                // outcome.
                stopRefresh();
                // With no connection the error alert is shown and the empty view is hidden.
                // isFirstLoadData stays true, so the next reply is still treated as the first.
                if (!NetWork.getNetworkStatus()) {
                    alertView.show(R.drawable.ic_req_data_emotion_failure, R.string.network_error);
                    uiNotDataView.setVisibility(View.GONE);
                } else {
                    ResultModelList<ReportCommentEntity> resultModelList = (ResultModelList<ReportCommentEntity>) reportCommentAction.getData();
                    // A null or failed reply keeps any rows already shown. It shows the empty view
                    // only if the adapter has no groups.
                    if (null == resultModelList || !resultModelList.isSuccState()) {
                        uiNotDataView.setNoDataImg(R.drawable.ic_comment_null);
                        uiNotDataView.setNodataTxt("还没有评论哦");
                        uiNotDataView.setVisibility(reportCommentAdapter.getGroupCount() <= 0 ? View.VISIBLE : View.GONE);
                    } else {
                        List<ReportCommentEntity> commentList = resultModelList.getData();
                        if (null != commentList && commentList.size() > 0) {
                            // The cursors are moved before isFirstLoadData is cleared below,
                            // because resetLoadFlag needs this reply's value of the flag.
                            resetLoadFlag(isFirstLoadData, isRefresh, commentList);
                            CommentDataUtil.getListData(commentList, null);
                            if (referceBusiness == ReferceBusiness.TALK_AND_READ) {
                                LogXhs.i(TAG, "请求数据加入本地弹幕池");
                                addComments2BarrageCache(commentList);
                            }
                            // The first batch replaces the adapter data. A later refresh in
                            // MY_COMMENT_LIST also replaces it, because that list is paged by
                            // number and a refresh asks for page 1. Other refreshes put the new
                            // entries above the old ones and leave the load-more footer as it was,
                            // and load-more appends entries below.
                            if (isFirstLoadData) {
                                reportCommentAdapter.setData(commentList);
                                showLoadMore(resultModelList.hasMoreDatas());
                            } else {
                                if (isRefresh) {
                                    if (referceBusiness == ReferceBusiness.MY_COMMENT_LIST) {
                                        reportCommentAdapter.setData(commentList);
                                        showLoadMore(resultModelList.hasMoreDatas());
                                    } else {
                                        reportCommentAdapter.addHeaderData(commentList);
                                    }
                                } else {
                                    reportCommentAdapter.addFooterData(commentList);
                                    showLoadMore(resultModelList.hasMoreDatas());
                                }
                            }
                            // Groups with replies are expanded, then the locally stored like
                            // states are applied across the whole list.
                            expandGroup();
                            getLocalLovedStatus(commentList);
                        }
                        // A successful but empty batch leaves the adapter unchanged, so the empty
                        // view depends only on whether earlier groups exist.
                        uiNotDataView.setNoDataImg(R.drawable.ic_comment_null);
                        uiNotDataView.setNodataTxt("还没有评论哦");
                        uiNotDataView.setVisibility(reportCommentAdapter.getGroupCount() <= 0 ? View.VISIBLE : View.GONE);
                    }
                    // Cleared after any reply received while the network is up, including failed
                    // ones.
                    if (isFirstLoadData) {
                        isFirstLoadData = false;
                    }
                }
            }
        });
        // A complaint reply only triggers the thank-you toast when it carries data.
        commentcomplaintAction = new CommentcomplaintAction(getActivity());
        commentcomplaintAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                Object object = commentcomplaintAction.getData();
                if (null != object) {
                    ToastView.showLong("感谢您的举报");
                }
            }
        });

    }

    /**
     * Moves the paging cursors from a non-empty batch, taking index 0 as the newest entry and the
     * last index as the oldest. A null or empty batch changes nothing. On the first load both
     * cursors move: ids 105 down to 90 give lastFirstCommid 105 and lastLastCommid 90. A later
     * refresh batch 110 to 106 moves only lastFirstCommid, to 110, and a load-more batch 89 to 75
     * moves only lastLastCommid, to 75.
     */
    private void resetLoadFlag(boolean _isFirstLoadData, boolean isRefresh, List<ReportCommentEntity> commentList) {
        if (_isFirstLoadData) {
            if (null != commentList && commentList.size() > 0) {
                lastFirstCommid = commentList.get(0).getId();
                lastLastCommid = commentList.get(commentList.size() - 1).getId();
                LogXhs.e(TAG, "max CommentId=" + lastFirstCommid + ";min Commid=" + lastLastCommid);
            }
        } else {
            if (isRefresh) {
                if (null != commentList && commentList.size() > 0) {
                    lastFirstCommid = commentList.get(0).getId();
                    LogXhs.e(TAG, "max CommentId=" + lastFirstCommid);
                }

            } else {
                if (null != commentList && commentList.size() > 0) {
                    lastLastCommid = commentList.get(commentList.size() - 1).getId();
                    LogXhs.e(TAG, "min CommentId=" + lastLastCommid);
                }
            }
        }
    }

    /**
     * The first refresh starts only once the host activity exists and the list view from
     * onCreateView is in place.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startRefresh();
    }

    /**
     * Only TALK_AND_READ polls. Any running timer is cancelled before the new one is made, so
     * repeated resumes never leave two timers ticking.
     */
    private void resetTimer() {
        if (referceBusiness == ReferceBusiness.TALK_AND_READ) {
            if (null != barrangeTimer) {
                barrangeTimer.cancel();
                barrangeTimer = null;
            }
            barrangeTimer = new Timer();
            // The first tick comes 5000 ms after the schedule starts, then ticks repeat every
            // refresh_comment_period seconds at a fixed rate.
            barrangeTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's own thread. The cast requires TALK_AND_READ to be
                    // hosted by GaiLanActivity_Live_v400.
                    VideoView player = ((GaiLanActivity_Live_v400) getActivity()).qihooPlay;
                    // A tick asks for a refresh only when all of these hold: the list is at its
                    // top, a first batch has set lastFirstCommid, and the player exists with
                    // barrage turned on. The request is posted to mHandler rather than sent from
                    // the timer thread.
                    if (isScroll2Top() && !lastFirstCommid.equals("0") && player != null && player.isOpenBarrage()) {
                        mHandler.sendEmptyMessage(MSG_WHAT_GET_NEW_COMMENT);
                        LogXhs.i(TAG, "定时刷新开始,lastcommid_pull_down=" + lastFirstCommid);
                    }
                }
            }, 5000, refresh_comment_period * 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resetTimer();
    }

    /**
     * Cancels the polling timer so no ticks fire while the fragment is paused. onResume starts a
     * fresh one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != barrangeTimer) {
            barrangeTimer.cancel();
            barrangeTimer = null;
            LogXhs.i(TAG, "定时刷新任务取消");
        }
    }

    /**
     * Message code a timer tick uses to ask mHandler for a refresh.
     */
    private static final int MSG_WHAT_GET_NEW_COMMENT = 2001;

    /**
     * Bound to the looper of the thread that creates the fragment. Each refresh message marks a
     * pull-down refresh and reuses onLoadData, so a tick follows the same cursor path as a refresh
     * the user pulls.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_WHAT_GET_NEW_COMMENT) {
                isRefresh = true;
                onLoadData();
            }
        }
    };

    /**
     * 向弹幕池中添加数据
     *
     * @param commentList
     */
    private void addComments2BarrageCache(List<ReportCommentEntity> commentList) {
        // Feeds a batch only when the request has a non-empty docid, the batch has entries and the
        // host is GaiLanActivity_Live_v400. The activity's barrages list is shared with the player
        // hand-over step below.
        if (!TextUtils.isEmpty(((CommentListRequestParamter) commentListRequestParamter).getDocid()) && null != commentList && commentList.size() != 0 && getActivity() instanceof GaiLanActivity_Live_v400) {
            List<BarrageBean> barrageBeanList = ((GaiLanActivity_Live_v400) getActivity()).barrages;
            if (barrageBeanList != null) {
                for (ReportCommentEntity rce : commentList) {
                    if (null == rce) {
                        continue;
                    }
                    BarrageBean bb = new BarrageBean();
                    // A comment whose id is not a decimal long throws before the add, so that
                    // comment is skipped.
                    try {
                        bb.setId(Long.valueOf(rce.getId()));
                        bb.setBarrageText(rce.getComment());
                        barrageBeanList.add(bb);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                LogXhs.i(TAG, "弹幕数据添加成功");
                int cacheSize = barrageBeanList.size();
                // Trims from the oldest end. For example, at 160 entries, 20 are removed and 140
                // remain.
                if (cacheSize > MAX_CACHE_BARRAGE_SIZE) {
                    LogXhs.i(TAG, "弹幕数据超过了最大上限制，MAX_CACHE_BARRAGE_SIZE=" + MAX_CACHE_BARRAGE_SIZE + "准备删除部分弹幕数据");
                    while (cacheSize > MAX_CACHE_BARRAGE_SIZE - 10) {
                        barrageBeanList.remove(0);
                        cacheSize = barrageBeanList.size();
                    }
                    LogXhs.i(TAG, "弹幕数据超过了最大上限制，list中弹幕数据剩下=" + cacheSize + "条");
                }
                // Only entries beyond what the player already holds are handed over. If the player
                // holds 130 texts and the pool holds 140, indices 130 to 139 (ten entries) are
                // added to the player.
                if (((GaiLanActivity_Live_v400) getActivity()).qihooPlay != null && ((GaiLanActivity_Live_v400) getActivity()).qihooPlay.getBarrageTxtSize() < cacheSize) {
                    int beginIndex = ((GaiLanActivity_Live_v400) getActivity()).qihooPlay.getBarrageTxtSize();
                    List<BarrageBean> newBarrageList = new ArrayList<BarrageBean>();
                    for (int i = beginIndex; i < cacheSize; i++) {
                        newBarrageList.add(barrageBeanList.get(i));
                    }
                    ((GaiLanActivity_Live_v400) getActivity()).qihooPlay.addBarrages(newBarrageList);
                    LogXhs.i(TAG, "评论刷新后，新增弹幕条数为" + newBarrageList.size());
                }
            }
        }
    }

    /**
     * Expands every group whose floor list of replies is non-empty. The instanceof check also
     * skips null groups.
     */
    private void expandGroup() {
        for (int i = 0; i < reportCommentAdapter.getGroupCount(); i++) {
            if (reportCommentAdapter.getGroup(i) instanceof ReportCommentEntity) {
                if (reportCommentAdapter.getGroup(i).getFloor() != null && reportCommentAdapter.getGroup(i).getFloor().size() != 0)
                    eListView.expandGroup(i);
            }
        }
    }

    public void onLoadData() {
        // The caller sets isRefresh first. A refresh sends lastFirstCommid with loadtype 0, and a
        // load-more sends lastLastCommid with loadtype 1. Both cursors are "0" until the first
        // batch arrives.
        commentListRequestParamter.setLastcommid(isRefresh ? lastFirstCommid : lastLastCommid);
        commentListRequestParamter.setLoadtype(isRefresh ? 0 : 1);
        // The page number travels in the same request, so the cursor-paged lists and the
        // page-paged MY_COMMENT_LIST share this path.
        if (isRefresh) {
            myCommentPage = 1;
        } else {
            myCommentPage += 1;
        }
        commentListRequestParamter.pn = myCommentPage;
        reportCommentAction.getCommentList(commentListRequestParamter);
    }

    private void initWidget(View root) {
        eListView = (XExpandableListView) root.findViewById(R.id.eListView);
        eListView.setDivider(null);
        reportCommentAdapter = new ReportCommentAdapter(getActivity());
        // The news source is shown only in MY_COMMENT_LIST, and like buttons are shown in every
        // other context.
        reportCommentAdapter.setShowNewsSrc(referceBusiness == ReferceBusiness.MY_COMMENT_LIST);
        reportCommentAdapter.setShowLove(referceBusiness == ReferceBusiness.MY_COMMENT_LIST ? false : true);
        reportCommentAdapter.setLoveClickListener(this);
        eListView.setAdapter(reportCommentAdapter);
        // Both pull gestures only set isRefresh and then share onLoadData.
        eListView.setXListViewListener(new XExpandableListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                onLoadData();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                onLoadData();
            }
        });
        popWindwo = new ReportDetailOpratePopWindwo(getActivity());
        popWindwo.setClickLisener(this);
        // The popup for tapping a top-level comment is not offered in MY_COMMENT_LIST.
        if (referceBusiness != ReferceBusiness.MY_COMMENT_LIST) {
            eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    ReportCommentEntity reportCommentEntity = reportCommentAdapter.getGroup(groupPosition);
                    if (reportCommentEntity != null) {
                        popWindwo.setParams(reportCommentEntity);
                        View view = v.findViewById(R.id.tvCommentContent);
                        if (null != view) {
                            popWindwo.show(view);
                        }
                    }
                    // Returning true marks the click as handled, so tapping a group neither
                    // collapses nor expands it.
                    return true;
                }
            });
        }
        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ReportCommentEntity reportCommentEntity = (ReportCommentEntity) reportCommentAdapter.getChild(groupPosition, childPosition);
                // When the adapter has no entity at that child position, the child is removed from
                // the group's floor list. The floor is then replaced with getFloorAll, and the
                // groups are re-expanded after the redraw.
                if (reportCommentEntity == null) {
                    reportCommentAdapter.getGroup(groupPosition).getFloor().remove(childPosition);
                    reportCommentAdapter.getGroup(groupPosition).setFloor(reportCommentAdapter.getGroup(groupPosition).getFloorAll());
                    reportCommentAdapter.notifyDataSetChanged();
                    expandGroup();
                } else {
                    popWindwo.setParams(reportCommentEntity);
                    View view = v.findViewById(R.id.tvReplyContent);
                    if (null != view) {
                        popWindwo.show(view);
                    }
                }
                // Returning false leaves the child click to the list's default handling.
                return false;
            }
        });
    }

    /**
     * Puts the list into its pull-refresh state. Used for the first load and for the empty-view
     * retry.
     */
    public void startRefresh() {
        eListView.startPullRefresh();
    }

    public void stopRefresh() {
        eListView.stopRefresh();
        eListView.stopLoadMore();
    }

    /**
     * Shows the load-more footer only when the reply says more data exists.
     */
    public void showLoadMore(boolean hasLoadMore) {
        if (hasLoadMore) {
            eListView.showLoadMore();
        } else {
            eListView.hideLoadMore();
        }
    }

    /**
     * Builds an add-comment request that names the tapped entry as its parent. The TALK_AND_READ
     * context passes the whole request to GaiLanActivity_Live_v400, and any other context passes
     * only the comment id to CommentFragmentActivity, so each context needs that host.
     */
    @Override
    public void reply(Object entity) {
        if (entity instanceof ReportCommentEntity) {
            ReportCommentEntity reportCommentEntity = (ReportCommentEntity) entity;
            CommentAddRequestParamter commentAddRequestParamter = new CommentAddRequestParamter("comment/addComment");
            // In MY_COMMENT_LIST the field is not a CommentListRequestParamter, so no doc id is
            // set.
            if (commentListRequestParamter instanceof CommentListRequestParamter) {
                commentAddRequestParamter.setDocId(((CommentListRequestParamter) commentListRequestParamter).getDocid());
            }
            commentAddRequestParamter.setLiveId(liveId);
            commentAddRequestParamter.setDocType(commentAddRequestParamter.getDocType());
            // A non-numeric comment id leaves the parent id unset, but the request is still handed
            // on.
            try {
                commentAddRequestParamter.setPcomId(Long.valueOf(reportCommentEntity.getId()));
                LogXhs.i(TAG, "p commentId=" + commentAddRequestParamter.getPcomId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (referceBusiness == ReferceBusiness.TALK_AND_READ) {
                ((GaiLanActivity_Live_v400) getActivity()).coverFloor(commentAddRequestParamter);
            } else {
                ((CommentFragmentActivity) getActivity()).coverFloor(reportCommentEntity.getId());
            }
        }
    }

    /**
     * Opens the reason dialog. The chosen reason is sent as a type 1 complaint about the tapped
     * comment, carrying the doc id only when the list request has one.
     */
    @Override
    public void report(final Object entity) {
        final ReportDialog reportDialog = new ReportDialog(getActivity());
        reportDialog.show();
        reportDialog.setOnBtnClickListener(new ReportDialog.OnBtnClickListener() {
            @Override
            public void onItem(String content) {
                // If the login check returns false the dialog stays open. It closes only after a
                // pick made while logged in, or on cancel.
                if (LoginHelper.login(getActivity(), true)) {
                    if (entity instanceof ReportCommentEntity) {
                        ReportCommentEntity reportCommentEntity = (ReportCommentEntity) entity;
                        ComplaintRequestParamter complaintRequestParamter = new ComplaintRequestParamter("comment/addCommentInform");
                        if (commentListRequestParamter instanceof CommentListRequestParamter) {
                            complaintRequestParamter.setDocId(((CommentListRequestParamter) commentListRequestParamter).getDocid());
                        }
                        complaintRequestParamter.setCommentId(reportCommentEntity.getId());
                        complaintRequestParamter.setInformContent(content);
                        complaintRequestParamter.setType(1);
                        commentcomplaintAction.commentcomplaint(complaintRequestParamter);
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
    public void onClick(View v) {

    }

    /**
     * An empty or missing adapter counts as being at the top. Otherwise it is at the top only when
     * the list's first visible position is 0.
     */
    public boolean isScroll2Top() {
        boolean isScrollTo0 = true;
        if (null != reportCommentAdapter && reportCommentAdapter.getGroupCount() != 0) {
            LogXhs.i("GaiLanReportFragment", "listView.getFirstVisiblePosition()=" + eListView.getFirstVisiblePosition());
            LogXhs.i("GaiLanReportFragment", "headerCount=" + eListView.getHeaderViewsCount());
            isScrollTo0 = 0 == eListView.getFirstVisiblePosition();
        }
        return isScrollTo0;
    }

    /**
     * Returns the adapter that holds every shown comment.
     */
    public ReportCommentAdapter getReportCommentAdapter() {
        return reportCommentAdapter;
    }

    /**
     * Ignores an empty comment id. The statistics call runs only for news lists and parses both
     * commentId and the user id as longs.
     */
    @Override
    public void addLove(String commentId, String docid, String content) {
        if (!TextUtils.isEmpty(commentId)) {
            sendLoveAction(commentId, docid, true);
            if (newsEntity != null) {
                MainApplication.application.getStatis().onCommentNews(getActivity(), newsEntity, Long.valueOf(commentId), 0l, Long.valueOf(MainApplication.application.getUserId_2()), AppConstant.COMMENT_STATICS_ACTION.LOVE.getValue(), content);
            }
        }
    }

    /**
     * Sends the unlike request. No statistics are recorded for it.
     */
    @Override
    public void cancelLove(String commentId, String docid) {
        sendLoveAction(commentId, docid, false);
    }

    /**
     * 发送点赞或取消点赞请求
     *
     * @param commId
     */
    private void sendLoveAction(final String commId, final String docid, final boolean isAddLove) {
        AddSupportRequestParameters requestParamters = new AddSupportRequestParameters("comment/addSupport");
        // Both ids must be decimal ints, because Integer.valueOf throws for anything else and
        // nothing here catches it.
        requestParamters.setDocId(Integer.valueOf(docid));
        requestParamters.setCommentId(Integer.valueOf(commId));
        final AddSupportAction mRequestAction = new AddSupportAction(getActivity(), requestParamters);
        mRequestAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                // The local counts and stored state change only after the server confirms. A
                // failure only shows the failure alert.
                ResultModel<Integer> resultModel = (ResultModel<Integer>) mRequestAction.getData();
                if (resultModel != null && resultModel.isSuccState()) {
                    alertView.show(R.drawable.ic_req_data_emotion_succ, isAddLove ? getString(R.string.love_add_succ) : getString(R.string.love_del_succ));
                    addCountByLoveAction(commId, isAddLove);
                    //将状态保存到本地数据库
                    saveLoveState2Sqlite("" + docid, commId, isAddLove);
                } else {
                    alertView.show(R.drawable.ic_req_data_emotion_failure, isAddLove ? getString(R.string.love_add_fail) : getString(R.string.love_del_fail));
                }
            }
        });
        mRequestAction.execute(true);
        // The host's execLove flag is set as soon as the request starts, before its outcome is
        // known.
        if (getActivity() instanceof CommentFragmentActivity) {
            ((CommentFragmentActivity) getActivity()).execLove = true;
        }
    }

    /**
     * 根据点赞操作修改点赞数量
     *
     * @param commentid
     */
    private void addCountByLoveAction(final String commentid, final boolean isAddLove) {
        // Passes every top-level entry to CommentDataUtil with the comment id and the direction,
        // then redraws once.
        List<ReportCommentEntity> mData = reportCommentAdapter.getListData();
        for (ReportCommentEntity rce : mData) {
            CommentDataUtil.modidfiyLoveInfo(rce, commentid, isAddLove);
        }
        reportCommentAdapter.notifyDataSetChanged();
    }

    /**
     * commentIds is the comma-separated string with a trailing comma, such as "12,15,", built in
     * getLocalLovedStatus. Each top-level entry is checked against it, followed by a single
     * redraw.
     */
    private void readSqlDBLoveStatus(String commentIds) {
        LogXhs.i(TAG, "本地sqlite库读取的点赞;commentIds=" + commentIds);
        List<ReportCommentEntity> mData = reportCommentAdapter.getListData();
        for (ReportCommentEntity rce : mData) {
            CommentDataUtil.changeLovedStatusBysqlDB(rce, commentIds);
        }
        reportCommentAdapter.notifyDataSetChanged();
    }

    private void saveLoveState2Sqlite(String docId, String commentId, boolean isAddLove) {
        final LoveAction loveAction = new LoveAction(getActivity());
        LoveSqliteBean loveSqliteBean = new LoveSqliteBean();
        loveSqliteBean.setDocId(docId);
        loveSqliteBean.setDeviceId(PhoneUtil.getIMEI(getActivity()));
        // The doc type follows the context: both live contexts use LIVE, REPORT_COMMENT_LIST uses
        // REPORT, and the news and my-comment lists use NEWS.
        if (referceBusiness == ReferceBusiness.TALK_AND_READ || referceBusiness == ReferceBusiness.LIVE_TXT_IMG_COMMENT_LIST) {
            loveSqliteBean.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.LIVE.getValue());
        } else if (referceBusiness == ReferceBusiness.REPORT_COMMENT_LIST) {
            loveSqliteBean.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.REPORT.getValue());
        } else {
            loveSqliteBean.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.NEWS.getValue());
        }
        // Both parses share one try, so a non-numeric comment id also leaves the user id unset.
        // The row is saved either way.
        try {
            loveSqliteBean.setCommentId(Long.valueOf(commentId));
            loveSqliteBean.setUserId(Long.valueOf(MainApplication.application.getUserId_2()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        loveAction.saveLove(loveSqliteBean, isAddLove);
    }

    /**
     * 获取用户点赞状态
     *
     * @param reportCommentEntityList
     */
    private void getLocalLovedStatus(List<ReportCommentEntity> reportCommentEntityList) {
        // The stored-state query is skipped for an empty batch.
        if (null == reportCommentEntityList || reportCommentEntityList.size() == 0) {
            return;
        }
        final LoveAction loveAction = new LoveAction(getActivity());
        LoveSqliteBean loveSqliteBean = new LoveSqliteBean();
        // Uses the same doc type mapping as saveLoveState2Sqlite, so rows saved in a context are
        // queried back under the same type.
        if (referceBusiness == ReferceBusiness.TALK_AND_READ || referceBusiness == ReferceBusiness.LIVE_TXT_IMG_COMMENT_LIST) {
            loveSqliteBean.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.LIVE.getValue());
        } else if (referceBusiness == ReferceBusiness.REPORT_COMMENT_LIST) {
            loveSqliteBean.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.REPORT.getValue());
        } else {
            loveSqliteBean.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.NEWS.getValue());
        }
        try {
            // Only news lists get a doc id here. The query bean carries no ids from the batch, so
            // the stored likes for this doc type, device and user are read and matched against the
            // whole list.
            if (newsEntity != null) {
                loveSqliteBean.setDocId(newsEntity.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loveSqliteBean.setDeviceId(PhoneUtil.getIMEI(getActivity()));
        try {
            loveSqliteBean.setUserId(Long.valueOf(MainApplication.application.getUserId_2()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The listener is attached after the query is started and reads its result when the action
        // reports completion.
        loveAction.queryLoveStateByIds(loveSqliteBean);
        loveAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                List<LoveSqliteBean> loveSqliteBeanList = (List<LoveSqliteBean>) loveAction.getData();
                if (loveSqliteBeanList != null && loveSqliteBeanList.size() > 0) {
                    // Joins the liked ids into one string, so ids 12 and 15 become "12,15,".
                    String lovedIds = "";
                    for (LoveSqliteBean lsb : loveSqliteBeanList) {
                        lovedIds = lovedIds + lsb.getCommentId() + ",";
                    }
                    readSqlDBLoveStatus(lovedIds);
                }
            }
        });
    }

}
