/*
 * Shows the report entries of one sub-live as a paged list and ties that list to the host
 * activity's video player, barrage and comment views. doInbackgroundCallBack fetches a page with
 * reportListRequestParamter, which carries the docid, page number and sort order. It remembers the
 * server's sort order and passes the result to baseAction.update. doHandelData turns each result
 * into list rows and refreshes the comment and barrage flags that the popup and player read later.
 * Item taps open a detail or news screen, long presses open an operation popup whose ask and
 * comment actions go to the host activity, and play requests rebuild the host's player. The sort
 * toggle reloads the list, and the last requested order is saved in onDestroy.
 */
package net.dravator.mainclient.fragment.live;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.NewsCommentAction;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.live.GaiLanActivity_ImgTxt_v400;
import net.dravator.mainclient.activity.live.GaiLanActivity_Live_v400;
import net.dravator.mainclient.activity.live.ReportDetailActivity;
import net.dravator.mainclient.adapter.live.ReportListAdapter;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;
import net.dravator.mainclient.entity.live.LiveItemEntity;
import net.dravator.mainclient.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.entity.live.ReportImgBean;
import net.dravator.mainclient.entity.live.ReportListRequestParamter;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.fragment.BaseListFragment;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.business.UmengShareUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.web.Live.LiveReportResponse;
import net.dravator.mainclient.widget.GaiLanOpratePopWindwo;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.UICommentInputView;
import net.dravator.mainclient.widget.diglog.VideoPlayNetWarmDialog;
import net.dravator.mainclient.widget.text.FontTextView;
import net.dravator.mainclient.widget.video.BarrageBean;
import net.dravator.mainclient.widget.video.IBarrageInputClickListener;
import net.dravator.mainclient.widget.video.IMutiVideoPlayNextListener;
import net.dravator.mainclient.widget.video.MediaVideoView;
import net.dravator.mainclient.widget.video.PlayerStateListener;
import net.dravator.mainclient.widget.video.VideoPlayEntity;
import net.dravator.mainclient.widget.video.VideoView;

public class GaiLanReportFragment extends BaseListFragment implements
        GaiLanOpratePopWindwo.GaiLanOpratePopClick<LiveItemEntity>, AdapterView.OnItemLongClickListener, ReportListAdapter.VideoPlayListener, View.OnClickListener, ReportListAdapter.GaiLanListAskJornerlist {
    public static final int LIVE_SENCE_APPOINT_NOTIFY = 1;
    /**
     * 子直播Id,通过参数传入
     */
    private String subLiveId = "0";
    /**
     * 视频直播,直播间传过来的标志
     */
    private boolean isVideoLive = false;
    /**
     * 是否是消极事件
     */
    private boolean isNegitiveReport = false;
    /**
     * 列表中视频播放标志
     */
    private boolean isListItemVideoPlaying = false;
    /**
     * 允许评论,接口请求到的
     */
    private boolean allowComment = false;
    /**
     * Returned by getLiveBlockSubheader_img_url, but only for video lives.
     */
    private String[] blockArray = null;
    private int commentNum4Live = 0;
    /**
     * 评论接口
     */
    private NewsCommentAction commentAction = null;
    /**
     * 是否允许弹幕显示,接口请求到的内容
     */
    private boolean allowBarrange = false;
    /**
     * 第一次请求数据
     */
    private boolean first = false;
    /**
     * 当前列表顺序
     */
    private int sorttype;

    /**
     * Data of the most recent response, replaced by doHandelData on every page load, so after
     * paging it reflects the last page fetched. It supplies the detail screen's title and is
     * exposed through getMainEntity.
     */
    private LiveMainEntity mainEntity;

    /**
     * Long-press menu; its ask, share and comment clicks come back to this fragment through the
     * GaiLanOpratePopClick callbacks.
     */
    private GaiLanOpratePopWindwo pop;


    /**
     * Created in onActivityCreatedCallBack without a looper argument, so it posts to the looper of
     * the thread that ran that method; doInbackgroundCallBack uses it to reach that thread for
     * toasts and label changes.
     */
    private Handler handler;

    /**
     * Sort toggle; onPreExecuteCallBack makes it unclickable and stopRefresh restores it, so the
     * order cannot be switched while a request is running.
     */
    private FontTextView ivOrderBy;
    /**
     * Container of the sort toggle; doHandelData hides it when the first page has no reports.
     */
    public RelativeLayout rlOrderBy;

    /**
     * One parameter object is reused for every page request, so the page number and sort order set
     * on it persist between loads. onDestroy saves its sort type and then sets it to null.
     */
    private ReportListRequestParamter reportListRequestParamter = null;

    //多路视频用到的参数
    private List<LiveBlockEntity> mutilVideoList = null;

    /**
     * Inflates the list layout without a parent and lets the base class bind its list and
     * empty-state views before the sort toggle is looked up and wired to onClick.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_report_live_v400, null);
        super.initXListView(view);
        super.initNotDataView(view);
        rlOrderBy = (RelativeLayout) view.findViewById(R.id.rlOrderBy);
        ivOrderBy = (FontTextView) view.findViewById(R.id.ivOrderBy);
        ivOrderBy.setOnClickListener(this);
        return view;
    }

    /**
     * Packs the arguments into a Bundle for onActivityCreatedCallBack to read back. The
     * multi-video list is stored only when non-empty, so null and an empty list both arrive as
     * null. The cast requires the list object itself to be Serializable.
     */
    public static GaiLanReportFragment newInstance(boolean isVideoLive, String _subLiveId,
                                                   boolean _isNegitiveReport, List<LiveBlockEntity> mutilVideoList) {
        GaiLanReportFragment fragment = new GaiLanReportFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isVideoLive", isVideoLive);
        bundle.putString("subLiveId", _subLiveId);
        bundle.putBoolean("isNegitiveReport", _isNegitiveReport);

        if (null != mutilVideoList && mutilVideoList.size() > 0) {
            bundle.putSerializable("mutilVideoList", (Serializable) mutilVideoList);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreatedCallBack() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            isVideoLive = bundle.getBoolean("isVideoLive");
            // Falls back to an empty string when the key is missing, not to the field's initial
            // "0".
            subLiveId = bundle.getString("subLiveId", "");
            isNegitiveReport = bundle.getBoolean("isNegitiveReport");
            if (bundle.containsKey("mutilVideoList")) {
                mutilVideoList = (List<LiveBlockEntity>) bundle.getSerializable("mutilVideoList");
            }
        }

        uiNotDataView.setNodataTxt("");
        uiNotDataView.setNoDataImg(R.mipmap.no_content);
        // -1 表示尚未从接口获取排序方式
        sorttype = -1;
        // Built once with the sub-live id as docid and paging turned on; later requests only
        // change its page number and sort type.
        reportListRequestParamter = new ReportListRequestParamter("live/reportlist");
        reportListRequestParamter.setDocid(subLiveId);
        reportListRequestParamter.setPage(true);
        reportListRequestParamter.setSorttype(sorttype);
        // With sorttype still -1 this shows the positive_order label, because only mode 1 selects
        // reverse_order.
        initViewMode(reportListRequestParamter.getSorttype());
        handler = new Handler();
        appAdapter = new ReportListAdapter(getActivity(), isVideoLive);

        ((ReportListAdapter) appAdapter).setLiveSummary(true);

        ((ReportListAdapter) appAdapter).setIsNegitiveReport(isNegitiveReport);
        ((ReportListAdapter) appAdapter).setGaiLanListAskJornerlist(this);
        listView.setAdapter(appAdapter);
        listView.setOnItemLongClickListener(this);
        // Passes the visible range to the adapter, shifted by the header count, but only while the
        // list is moving.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            int currentScrollState = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                currentScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // currentScrollState starts at 0, which is SCROLL_STATE_IDLE, so onScroll calls
                // made before any scrolling, such as during first layout, are skipped too.
                if (currentScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    return;
                }
                if (appAdapter != null) {
                    ((ReportListAdapter) appAdapter).setPositionArr(
                            listView.getFirstVisiblePosition() + listView.getHeaderViewsCount(),
                            listView.getLastVisiblePosition() + listView.getHeaderViewsCount());
                }
            }
        });


        ((ReportListAdapter) appAdapter).setSayMoreListener(this);
        // Video lives route play requests (playLive) to this fragment; other lives route list
        // scrolling (scroll) here instead.
        if (isVideoLive) {
            ((ReportListAdapter) appAdapter).setVideoListener(this);
        } else {
            ((ReportListAdapter) appAdapter).setListViewScroll(this);
        }

        pop = new GaiLanOpratePopWindwo<LiveItemEntity>(getActivity());
        pop.setClickLisener(this);

        initCommentAction();
    }




    /**
     * True when the adapter is missing or empty. Otherwise it is true only when the first visible
     * position is 0, which is the first header row if the list has one.
     */
    public boolean isScroll2Top() {
        boolean istop = true;
        if (appAdapter != null && appAdapter.getCount() != 0) {
            LogXhs.i("GaiLanReportFragment", "listView.getFirstVisiblePosition()=" + listView.getFirstVisiblePosition());
            LogXhs.i("GaiLanReportFragment", "headerCount=" + listView.getHeaderViewsCount());
            istop = listView.getFirstVisiblePosition() == 0;
        }
        return istop;
    }


    /**
     * Requests the page that the base action reports as current, records the sort order the server
     * returned and hands the raw result to baseAction.update, even when that result is null.
     */
    @Override
    public void doInbackgroundCallBack() {
        reportListRequestParamter.setPn(baseAction.getCurrentPage());

        ResultModel<LiveMainEntity> resultModel = (ResultModel<LiveMainEntity>) new LiveReportResponse().requestGaiLan(reportListRequestParamter);
        // -1 exists only until the first response with data, so the order toast and label update
        // happen once per fragment.
        boolean hasData = resultModel != null && resultModel.getData() != null;
        // Example: on a new fragment sorttype is -1, so a response with data sets first to true.
        // sorttype then takes the server value, say 2, and the posted runnable shows the
        // descending toast and label. Later responses find sorttype no longer -1, so first stays
        // false. A response without data keeps -1 and leaves the check for the next one.
        first = sorttype == -1 && hasData;
        if (hasData) {
            sorttype = resultModel.getData().getSorttype();
            reportListRequestParamter.setSorttype(sorttype);
        }
        // The request is made in this method, so the toast and label change are posted through
        // handler rather than made inline.
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (first){

                    // Only 2 gets the descending toast; every other value, including 1, gets the
                    // ascending one.
                    if (sorttype ==2){
                        ToastView.showShort("按时间倒序排列");
                    }else {
                        ToastView.showShort("按时间正序排列");
                    }
                    initViewMode(sorttype);

                }
            }
        });
        baseAction.update(resultModel);
    }

    /**
     * Together with stopRefresh, this keeps the sort toggle disabled for the length of each
     * request.
     */
    @Override
    public void onPreExecuteCallBack() {
        ivOrderBy.setClickable(false);
    }


    @Override
    public void stopRefresh() {
        super.stopRefresh();
        ivOrderBy.setClickable(true);
    }

    /**
     * Subtracts the header count to turn the list position into an adapter index. Livetype 6007
     * opens the entry's link as a news item of type "100401", 6006 does nothing, and every other
     * type opens the report detail screen. Summary and LiveMainEntity rows do nothing. Any
     * exception raised while resolving the row is caught and printed.
     */
    @Override
    public void onItemClickCallBack(AdapterView parent, View view, int position, long id) {
        try {
            int count = listView.getHeaderViewsCount();
            if (appAdapter.getItem(position - count) instanceof LiveItemEntity) {

                LiveItemEntity liveItemEntity = (LiveItemEntity) appAdapter.getItem(position - count);
                if (liveItemEntity != null) {
                    if (liveItemEntity.getLivetype() == 6007) {
                        NewsEntity newsBean = new NewsEntity();
                        newsBean.setNewstype("100401");
                        newsBean.setTopic(liveItemEntity.getSubheading());
                        newsBean.setLinkurl(liveItemEntity.getLinkurl());
                        NewsSkipUtils.skipNews(getActivity(), newsBean);
                    } else if (liveItemEntity.getLivetype() != 6006) {
                        Bundle extras = new Bundle();
                        extras.putString("reportId", ((LiveItemEntity) appAdapter.getItem(position - 1)).getId());
                        extras.putString("docId", subLiveId);
                        extras.putString("doctype", String.valueOf(1));
                        if (mainEntity != null) {
                            extras.putString("liveTitle", mainEntity.getTopic());
                        }
                        ReportDetailActivity.launcher(getActivity(), ReportDetailActivity.class, extras);
                    }
                }

            } else if (appAdapter.getItem(position - count) instanceof LiveMainEntity) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the rows for one response and returns an empty list when the object is not a
     * ResultModel. It also updates mainEntity, the comment and barrage flags and hasMore as side
     * effects.
     */
    @Override
    public ArrayList doHandelData(Object object) {
        ArrayList<Object> all = new ArrayList<Object>();
        if (object != null && object instanceof ResultModel<?>) {
            ResultModel<LiveMainEntity> resultModel = (ResultModel<LiveMainEntity>) object;
            mainEntity = resultModel.getData();

            if (mainEntity != null) {
                // Comments are allowed only when commentstatus is exactly "1", and barrages only
                // when isopendanm is exactly "0"; a null value gives false. When mainEntity is
                // null, both flags keep their previous values.
                allowComment = mainEntity.getCommentstatus() != null && mainEntity.getCommentstatus().equals("1") ? true : false;
                allowBarrange = mainEntity.getIsopendanm() != null && mainEntity.getIsopendanm().equals("0") ? true : false;
            }

            // Only a hasmore value of 1 allows another page.
            hasMore = resultModel.getHasmore() == 1;
            // Header rows are added only on page 1 of a non-video live. They are the summary text
            // when it is non-empty, then the main entity when it has an essence id above 0 or
            // scenestate 1, so they sit above the first page's reports.
            if (reportListRequestParamter.getPn() == 1 && !all.contains(mainEntity) && !isVideoLive) {
                // 放入头部展现
                // 文字新闻直播,导语
                if (mainEntity != null && !TextUtils.isEmpty(mainEntity.getSummary())) {
                    all.add(mainEntity.getSummary());
                }
                if (mainEntity != null && (mainEntity.getEssenceid() > 0 || mainEntity.getScenestate() == 1)) {
                    all.add(mainEntity);
                }
            }
            if (mainEntity != null && mainEntity.getReportlist() != null && mainEntity.getReportlist().size() > 0) {
                all.addAll(mainEntity.getReportlist());
            }

            // The toggle is hidden only when page 1 has no reports. Later pages and a null
            // mainEntity both leave it visible.
            if (reportListRequestParamter.getPn() == 1 && mainEntity != null && (mainEntity.getReportlist() == null || mainEntity.getReportlist().size() == 0)) {
                rlOrderBy.setVisibility(View.GONE);
            } else {
                rlOrderBy.setVisibility(View.VISIBLE);
            }

        }
        return all;
    }

    @Override
    public View getHeadview() {
        return null;
    }

    @Override
    protected String getColumnName() {
        return null;
    }

    /**
     * Hands the entry to the host activity with action 2, where comment passes 1. Any host that is
     * not the live activity is treated as the image-text activity.
     */
    @Override
    public void ask(LiveItemEntity entity) {
        if (getActivity() instanceof GaiLanActivity_Live_v400) {
            ((GaiLanActivity_Live_v400) getActivity()).subChildListItemLongAction(entity, 2, subLiveId);
        } else {
            ((GaiLanActivity_ImgTxt_v400) getActivity()).subChildListItemLongAction(entity, 2, subLiveId);
        }
    }

    /**
     * Builds a share entity from the report: its content becomes the topic, its first image the
     * picture, and its livetype the news type string. The cast assumes imglist holds ReportImgBean
     * objects.
     */
    @Override
    public void share(LiveItemEntity entity) {
        NewsDetailEntity shareEntity = new NewsDetailEntity();
        shareEntity.setTopic(entity.getContent());
        shareEntity.setShareurl(entity.getShareurl());
        if (entity.getImglist() != null && entity.getImglist().size() > 0) {
            shareEntity.setDetailImg(((ReportImgBean) entity.getImglist().get(0)).getSrc());
        }

        shareEntity.setId(entity.getId());
        shareEntity.setNewstype(entity.getLivetype() + "");

        UmengShareUtil.getStance(getActivity()).shareNews(shareEntity, 2);

    }

    /**
     * Unlike ask, this does nothing when the host is neither activity.
     */
    @Override
    public void comment(LiveItemEntity entity) {
        if (getActivity() instanceof GaiLanActivity_Live_v400) {
            ((GaiLanActivity_Live_v400) getActivity()).subChildListItemLongAction(entity, 1, subLiveId);
        } else if (getActivity() instanceof GaiLanActivity_ImgTxt_v400) {
            ((GaiLanActivity_ImgTxt_v400) getActivity()).subChildListItemLongAction(entity, 1, subLiveId);
        }
    }


    /**
     * Opens the popup anchored on the row's tvContent for any report row except livetype 6006. It
     * always returns true, so the long press is consumed. Rows without tvContent show nothing, and
     * exceptions are swallowed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            if (appAdapter.getItem(position - 1) instanceof LiveItemEntity) {
                final LiveItemEntity entity = (LiveItemEntity) appAdapter.getItem(position - 1);
                if (entity.getLivetype() != 6006) {
                    pop.setParams(entity);
                    View v = view.findViewById(R.id.tvContent);
                    if (v != null) {
                        // The popup's third argument is true only when externalsource is exactly
                        // "0" and the report's author differs from the current user id.
                        if (!TextUtils.isEmpty(entity.getExternalsource()) && entity.getExternalsource().equals("0") && !TextUtils.equals(entity.getUserid(), MainApplication.getInstance().getUserId_2())) {
                            pop.show(v, allowComment, true);
                        } else {
                            pop.show(v, allowComment, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return true;
    }


    /**
     * Playback always waits for the network warning dialog; only onSure starts it, and cancelling
     * just logs.
     */
    @Override
    public void playLive(final String url, final boolean isListItemVideoPlay, final int videoPalyPosition, final String videoTitle) {
        VideoPlayNetWarmDialog dialog = new VideoPlayNetWarmDialog(getActivity());
        dialog.setActionBtnClickListener(new VideoPlayNetWarmDialog.OnActionBtnClickListener() {
            @Override
            public void onSure() {
                continePlayVideo(url, isListItemVideoPlay, videoPalyPosition, videoTitle);
            }

            @Override
            public void onCancel() {
                LogXhs.i("show3gPlayVideoDig", "user 不播放了");

            }
        });
        dialog.show();
    }

    /**
     * Reads the player, video wrapper and comment view from the host by casting to
     * GaiLanActivity_Live_v400. It replaces any existing player with a new one attached to the
     * wrapper and marks the playing position in the adapter. An empty url only shows a toast and
     * changes nothing.
     */
    private void continePlayVideo(String url, final boolean isListItemVideoPlay, final int videoPalyPosition, String videoTitle) {
        if (TextUtils.isEmpty(url)) {
            ToastView.showShort(getResources().getString(R.string.err_video_url_addr));
        } else {
            isListItemVideoPlaying = isListItemVideoPlay;
            ((ReportListAdapter) appAdapter).setPositionPlayer(videoPalyPosition, isListItemVideoPlaying);
            VideoView oldPlayer = ((GaiLanActivity_Live_v400) getActivity()).qihooPlay;
            RelativeLayout rlVideoWrapper = ((GaiLanActivity_Live_v400) getActivity()).rlVideoWrapper;
            int width = ScreenSize.getDisplay(getActivity()).getWidth();
            // Keeps a 16:9 frame at full screen width. Example: width 1080 gives 1080 * 9 / 16 =
            // 607.5, which is truncated to 607.
            int height = (int) (width * (9.0 / 16.0d));
            // The previous player is detached and destroyed first, so the wrapper holds at most one player.
            if (oldPlayer != null) {
                oldPlayer.removedFromParent();
                oldPlayer.destoryVideo();
            }
            VideoPlayEntity playEntity = new VideoPlayEntity();
            playEntity.setHeight(height);
            playEntity.setWidth(width);
            playEntity.setMarginTop(0);
            playEntity.setMarginLeft(0);
            playEntity.setVideoUrl(url);
            VideoView qihooPlay = new VideoView(getActivity(), playEntity);

            qihooPlay.setShowBarrageTaggle(allowBarrange);
            qihooPlay.setShowTitleToggle(true);
            qihooPlay.setVideoTitle(videoTitle == null ? "" : videoTitle);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            qihooPlay.initVideoPlayer(rlVideoWrapper, params);

            //配置多路视频参数
            if (null != mutilVideoList && mutilVideoList.size() > 1) {
                qihooPlay.setMultiIconVisable(true);
                qihooPlay.addMultiVideos(true, mutilVideoList);
                qihooPlay.setMutiListViewCheckPos(isListItemVideoPlay ? -1 : videoPalyPosition);
                qihooPlay.setMultiVideoListVisiable(View.GONE);
                // Switching streams goes through the same warning dialog and re-enters this method
                // with isListItemVideoPlay false. Because of that, the current player is torn down
                // as the old player.
                qihooPlay.setMutiVideoPlayNextListener(new IMutiVideoPlayNextListener() {
                    @Override
                    public void playNext(final int position, final String videoUrl, final String videoTitle, final MediaVideoView.WIN_PLAY_STYLE winPlayStyle) {
                        VideoPlayNetWarmDialog dialog = new VideoPlayNetWarmDialog(getActivity());
                        dialog.setActionBtnClickListener(new VideoPlayNetWarmDialog.OnActionBtnClickListener() {
                            @Override
                            public void onSure() {
                                continePlayVideo(videoUrl, false, position, videoTitle);
                            }

                            @Override
                            public void onCancel() {
                                LogXhs.i("show3gPlayVideoDig", "user 不播放了");

                            }
                        });
                        dialog.show();
                    }
                });
            }

            qihooPlay.start();
            // On completion, the adapter's marked position is reset to -1 and the host's player
            // reference is cleared, so the next play has nothing to destroy.
            qihooPlay.setPlayerStateListener(new PlayerStateListener() {
                @Override
                public void updateUi(int current) {

                }

                @Override
                public void complete() {
                    ((ReportListAdapter) appAdapter).setPositionPlayer(-1, isListItemVideoPlaying);
                    ((GaiLanActivity_Live_v400) getActivity()).qihooPlay = null;
                }

                @Override
                public void stop() {

                }

                @Override
                public void videoSizeAdapter(int videoWidth, int videoHeight) {

                }

                @Override
                public void fullScreenState() {
                }

                @Override
                public void unFullScreenState(boolean isComplete) {
                }
            });

            // uiCommentView is read from the host once, when this listener is created. Showing the
            // input sets its edit height to 48dp, and resetInputViewHeight sets it to 150dp.
            qihooPlay.setBarrageInputClickListener(new IBarrageInputClickListener() {
                UICommentInputView uiCommentView = ((GaiLanActivity_Live_v400) getActivity()).uiCommentView;

                @Override
                public void showInputView() {
                    if (uiCommentView != null) {
                        uiCommentView.setInputEditTextHeight(DensityUtil.dip2px(getActivity(), 48));
                        uiCommentView.show();
                    }
                }

                @Override
                public void resetInputViewHeight() {
                    if (uiCommentView != null) {
                        uiCommentView.setInputEditTextHeight(DensityUtil.dip2px(getActivity(), 150));
                    }
                }
            });
            // At most five barrages are added to the player at once. Example: with 8 barrages the
            // first 5 are added and message 3001 is sent to the host's mHandler with a 10000 ms
            // delay; with exactly 5, all are added directly. The new player is then stored on the
            // host, which lets the next call destroy it.
            if (getActivity() instanceof GaiLanActivity_Live_v400) {
                List<BarrageBean> barrageBeanList = ((GaiLanActivity_Live_v400) getActivity()).barrages;
                if (barrageBeanList.size() > 5) {
                    ArrayList<BarrageBean> barrageList = new ArrayList<BarrageBean>(5);
                    for (int i = 0; i < 5; i++) {
                        barrageList.add(barrageBeanList.get(i));
                    }
                    qihooPlay.addBarrages(barrageList);
                    // 延迟发送剩余弹幕
                    ((GaiLanActivity_Live_v400) getActivity()).mHandler.sendEmptyMessageDelayed(3001, 10000);
                } else {
                    qihooPlay.addBarrages(barrageBeanList);
                }
                ((GaiLanActivity_Live_v400) getActivity()).qihooPlay = qihooPlay;
            }

        }
    }


    /**
     * 列表滚动回调
     */
    @Override
    public void scroll(int x, int y, boolean isFullScreen) {

        // In full screen the long-press listener is removed, so the popup cannot open. For
        // non-video lives y is also reduced by the host's full-screen scroll distance before the
        // base class handles it. Leaving full screen reattaches the listener.
        if (isFullScreen) {
            LogXhs.i("GaiLanActivity_V2", "全屏后图,listView scroll事件开始执行");
            // 全屏的话，屏蔽列表长按事件
            listView.setOnItemLongClickListener(null);

            // 竖图全屏
            if (!isVideoLive) {
                int size = ((GaiLanActivity_ImgTxt_v400) getActivity()).getFullScreenScrollYDis();
                y -= size;
            }
        } else {
            // 退出全屏恢复长按事件
            listView.setOnItemLongClickListener(this);
        }
        super.scroll(x, y, isFullScreen);

    }


    public void fullScreen() {

    }

    public void unfullScreen() {

    }

    /**
     * @return the subLiveId
     */
    public String getSubLiveId() {
        return subLiveId;
    }

    /**
     * @return the isVideoLive
     */
    public boolean isVideoLive() {
        return isVideoLive;
    }

    /**
     * @param isVideoLive the isVideoLive to set
     */
    public void setIsVideoLive(boolean isVideoLive) {
        this.isVideoLive = isVideoLive;
    }

    /**
     * @return blockArray
     */
    public String[] getLiveBlockSubheader_img_url() {
        // Returns null for non-video lives whatever blockArray holds.
        return !isVideoLive ? null : blockArray;
    }


    /**
     * The adapter is paused after the fragment itself.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((ReportListAdapter) appAdapter).onPause();
    }

    @Override
    public void onStop() {

        super.onStop();
        ((ReportListAdapter) appAdapter).onStop();
    }

    /**
     * Picks the new order from sorttype, the order the last response returned, not from the
     * parameter. Example: sorttype 1 requests 2 and shows positive_order; sorttype 2 or -1
     * requests 1 and shows reverse_order. It then reloads with isRefresh true. sorttype itself
     * changes only when that response arrives.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivOrderBy) {
            if (sorttype == 1) {
                reportListRequestParamter.setSorttype(2);
                ivOrderBy.setText(R.string.positive_order);
                ToastView.showShort("按时间倒序排列");
            } else {
                reportListRequestParamter.setSorttype(1);
                ivOrderBy.setText(R.string.reverse_order);
                ToastView.showShort( "按时间正序排列");
            }
            initViewMode(reportListRequestParamter.getSorttype());
            isRefresh = true;
            baseAction.execute(isRefresh);
        }
    }

    /**
     * Mode 1 shows reverse_order; every other mode, including 2 and -1, shows positive_order.
     */
    private void initViewMode(int mode) {
        ivOrderBy.setText(mode == 1 ? R.string.reverse_order : R.string.positive_order);
    }

    /**
     * Builds an item holding only the report id, jornerId and jornerName, then reuses
     * ask(LiveItemEntity), so the host receives action 2 for it.
     */
    @Override
    public void ask(String reportId, String jornerId, String jornerName) {
        LiveItemEntity item = new LiveItemEntity();
        item.setId(reportId);
        item.setUserid(jornerId);
        item.setNickname(jornerName);
        ask(item);
    }

    /**
     * 初始化评论接口
     */
    private void initCommentAction() {
        if (commentAction == null) {
            commentAction = new NewsCommentAction(getActivity());
            commentAction.setTaskListener(new BaseAction.TaskListener() {

                @Override
                public void onPreExecute() {

                }

                @Override
                public void onPostExecute() {

                    Object object = commentAction.getData();
                    if (object != null) {
                        BaseElementEntity<ReportCommentEntity> statusModel = (BaseElementEntity<ReportCommentEntity>) object;
                        if (statusModel.isSuccState()) {
                            ToastView.showShort("弹幕发送成功");

                        } else {
                            ToastView.showShort(statusModel.getMessage());
                        }
                    } else {
                        ToastView.showShort("弹幕提交失败");
                    }

                }
            });
        }
    }


    /**
     * Null until doHandelData has handled a response, and after that whatever the latest response
     * held.
     */
    public LiveMainEntity getMainEntity() {
        return mainEntity;
    }

    /**
     * Saves the last requested sort type under "gailanViewMode", which after a toggle can differ
     * from sorttype, then drops the parameter object.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SharedPreferencesBase.getInstance(getActivity()).saveParams("gailanViewMode", reportListRequestParamter.getSorttype());
        reportListRequestParamter = null;
    }
}
