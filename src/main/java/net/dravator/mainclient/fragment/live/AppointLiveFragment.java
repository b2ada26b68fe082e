/*
 * Shows a pull-to-refresh list of upcoming live scenes and lets the user book or unbook each one
 * from its row button. One AppointmentLiveAction serves both the list request and the booking
 * request. Its single listener tells them apart by request type: it either fills the adapter or
 * flips the booked flag of the row saved in appointLivePos. The list first loads in onCreate and
 * reloads on pull-down. It also reloads on resume when a shared-preference flag is set. Cancelling
 * a booking goes through a confirm dialog first, while booking sends the request at once.
 */
package net.dravator.mainclient.fragment.live;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Live.AppointmentLiveAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.live.AppointBookReqParamter;
import net.dravator.mainclient.entity.live.LiveAppointmentBean;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.util.business.LiveUtils;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.v4video.base.XHBaseRecyclerViewFragment;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.DividerItemDecoration;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RecyclerViewHolder;
import net.dravator.mainclient.widget.TagTextView;
import net.dravator.mainclient.widget.diglog.WarmDialog;
import net.dravator.mainclient.widget.text.FontTextView;

/**
 * @Description : 现场预约列表
 */
public class AppointLiveFragment extends XHBaseRecyclerViewFragment<LiveAppointmentBean> {

    /**
     * Passed to the divider decoration as the spacing around each row.
     */
    public static final float ITEM_HOR_VRITCAL_SPACE = 1f;// 每个item的上下左右的间隔
    private static final String tag = AppointLiveFragment.class.getSimpleName();
    private List<LiveAppointmentBean> videoList = null;
    private String docid = "";

    private BaseRequestParamters requestParamters = null;
    private AppointmentLiveAction requestAction = null;
    /**
     * Only -1 means no booking is in flight; submitBook sets it, and the submit branch of the
     * listener reads it and resets it.
     */
    private int appointLivePos = -1; //当前操作预约的item索引

    /**
     * Copied from shared preferences on every resume and cleared again after one reload.
     */
    private boolean appointLiveInDetail = false; //详情页中是否改动过预约, 改动过则刷新列表
    /**
     * Created on the first cancel prompt and reused for every later one.
     */
    private WarmDialog warmDialog = null; //关闭预约提示

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_video_review;
    }

    public static AppointLiveFragment newInstance(String docId) {
        AppointLiveFragment appointLiveFragment = new AppointLiveFragment();
        return appointLiveFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoList = new ArrayList<>();
        // The same parameter object is reused by every pull-down, so the list endpoint is fixed
        // here.
        requestParamters = new BaseRequestParamters("news/sceneorderlist");

        // The listener is attached before the onPullDown call at the end of onCreate, so the first
        // response is handled.
        requestAction = new AppointmentLiveAction(getActivity(), requestParamters);
        requestAction.setTaskListener(new BaseAction.TaskListener() {


            @Override
            public void onPreExecute() {
                // Only request type 1 shows the progress view; a list load shows none.
                if (requestAction.getRequestType() == 1) {
                    alertView.showProgress(R.string.status_sending);
                }
            }

            @Override
            public void onPostExecute() {
                // Type 0 is handled as a list response; any other type is handled as a booking
                // response, which first hides the progress view.
                if (requestAction.getRequestType() == 0) {
                    mRefreshView.onRefreshCompleted();

                    // The unchecked cast assumes the action stores a ResultModelList after a list
                    // request.
                    ResultModelList<LiveAppointmentBean> resultModel = (ResultModelList<LiveAppointmentBean>) requestAction.getData();
                    onErrorTips(null, resultModel);

                    // A successful empty page clears the list and shows the no-data view. A failed
                    // or missing page leaves the adapter and the no-data view as they were.
                    if (resultModel == null || resultModel.getData() == null || resultModel.getData().size() <= 0) {
                        if (resultModel != null && resultModel.isSuccState()) {
                            mAdapter.clear();
                            uiNotDataView.setVisibility(View.VISIBLE);
                        }
                        return;
                    }

                    // Reached only with a non-empty page.
                    mAdapter.addList(true, resultModel.getData());
                    uiNotDataView.setVisibility(View.GONE);

                } else {
                    alertView.hiden();

                    ResultModel<String> resultModel = (ResultModel<String>) requestAction.getData();
                    onErrorTips(resultModel, null);
                    // Only a successful booking response changes a row; a failed one leaves the
                    // button as it was.
                    if (resultModel != null && resultModel.isSuccState()) {
                        //提交预约的结果
                        alertView.show(R.drawable.ic_req_data_emotion_succ, resultModel.getMessage());
                        //取消预约后修改数据显示数据
                        List<LiveAppointmentBean> listData = mAdapter.getDataList();
                        // The bound check keeps a list that shrank, for example through a reload,
                        // between the click and the response from causing an out-of-range get.
                        if (appointLivePos != -1 && appointLivePos < listData.size()) {
                            // Flips isorder between 0 and 1. A row with 0 that was just booked
                            // becomes 1 and redraws with the booked style, and a cancelled row
                            // goes from 1 back to 0; the full notify redraws every row.
                            mAdapter.getDataList().get(appointLivePos).setIsorder(mAdapter.getDataList().get(appointLivePos).getIsorder() == 0 ? 1 : 0);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    // Reset on success and on failure alike, so a later response cannot flip a row
                    // from an earlier click.
                    appointLivePos = -1;
                }
            }
        });

        // Initial load, run once each time the fragment is created.
        onPullDown();
    }

    @Override
    protected void initView() {
        super.initView();
        initNotDataView(mRootView);

    }


    @Override
    protected String getColumnName() {
        return "现场预约";
    }

    @Override
    protected void initBundle(Bundle bundle) {


    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected DividerItemDecoration getDividerItemDecoration() {
        return new DividerItemDecoration(getActivity(), 1, getResources().getColor(R.color
                .user_center_linecolor), ITEM_HOR_VRITCAL_SPACE);
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        // videoList only seeds the adapter; rows arrive later through mAdapter in the list
        // response.
        return new BaseRecyclerAdapter(getActivity(), videoList) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.list_item_live_appointment;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, Object item) {
                final LiveAppointmentBean bean = (LiveAppointmentBean) item;
                FontTextView tvTitle = (FontTextView) holder.getView(R.id.tvTitle);
                tvTitle.setText(bean.getTopic());

                FontTextView tvTime = (FontTextView) holder.getView(R.id.tvTime);
                tvTime.setText(bean.getScenestartdate());

                FontTextView tvType = (FontTextView) holder.getView(R.id.tvType);
                // Scene type 1009 picks the first label and the live icon; every other type picks
                // the second label and the text-and-image icon.
                tvType.setText(bean.getScenetype() == 1009 ? "视频直播" : "多媒体直播");
                Drawable drawLeft = null;
                if (bean.getScenetype() == 1009) {
                    drawLeft = mContext.getResources().getDrawable(R.mipmap.ic_appoint_live);
                } else {
                    drawLeft = mContext.getResources().getDrawable(R.mipmap.ic_appoint_txt_img);
                }
                // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
                // own minimum width and height before it is placed left of the text.
                drawLeft.setBounds(0, 0, drawLeft.getMinimumWidth(), drawLeft.getMinimumHeight());
                tvType.setCompoundDrawables(drawLeft, null, null, null);

                final TagTextView tvAppointment = (TagTextView) holder.getView(R.id.tvAppointment);

                // A row whose live has not started gets a button styled by isorder with a click
                // handler; a started row gets the timed-out style.
                if (!bean.isLiveStart()) {
                    LiveUtils.changeApponitStyle4List(tvAppointment, bean.getIsorder() == 0 ? LiveUtils.APPOINTMENT_STATE.WAIT : LiveUtils
                            .APPOINTMENT_STATE.HAVEDONE, bean.getIsorder() == 0 ? "预 约" : "已预约");
                    tvAppointment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isorder 0 sends the request at once; any other value first shows the
                            // confirm dialog, which then sends the same request.
                            if (bean.getIsorder() == 0) {//预约
                                submitBook(position, bean);
                            } else {//取消预约
                                showCloseDig(position, bean);
                            }
                        }
                    });
                } else {
                    LiveUtils.changeApponitStyle4List(tvAppointment, LiveUtils.APPOINTMENT_STATE.TIME_OUT, "已开始");
                }
            }


        };
    }

    //取消预约时的提示框
    private void showCloseDig(final int appointPos, final LiveAppointmentBean appointBean) {
        if (warmDialog == null) {
            warmDialog = new WarmDialog(getActivity());
        }
        // Texts and colours are set again on every call, so the reused dialog always shows this
        // prompt.
        warmDialog.setDigViewTxt("关闭直播提醒", "", "确定", "取消");
        warmDialog.setDialogTxtColor(R.color.v4_main_text_content_black, R.color.v4_main_blue, R.color.v4_main_text_content_black, R.color
                .v4_main_text_content_black);
        // A new listener on every call binds the dialog to the row just tapped; onCancel only lets
        // the dialog close.
        warmDialog.setActionBtnClickListener(new WarmDialog.OnActionBtnClickListener() {
            @Override
            public void onSure() {
                submitBook(appointPos, appointBean);
            }

            @Override
            public void onCancel() {

            }
        });
        warmDialog.show();
    }

    private void submitBook(int appointPos, final LiveAppointmentBean appointBean) {
        // Stored before sending, so the response branch knows which row to flip.
        appointLivePos = appointPos;

        // Booking and cancelling send this same request; nothing here chooses between them.
        AppointBookReqParamter requestParamter = new AppointBookReqParamter("live/OrderScene");
        requestParamter.setSceneId(appointBean.getSceneid());
        requestParamter.setSceneName(appointBean.getTopic());
        requestParamter.setSceneStartDate(appointBean.getReleasedate());

        requestAction.submitAppointment(requestParamter);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        LogXhs.i(tag, "position=" + position + "item点击了");
        // Builds a minimal news entity from the scene id and scene type as strings and lets
        // NewsSkipUtils pick the screen to open.
        LiveAppointmentBean mainBean = mAdapter.getItemAtPosition(position);
        NewsEntity newsBean = new NewsEntity();
        newsBean.setId(mainBean.getSceneid() + "");
        newsBean.setNewstype(mainBean.getScenetype() + "");
        NewsSkipUtils.skipNews(getActivity(), newsBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A flag set elsewhere triggers one reload here, and the flag is then cleared in both the
        // field and the preferences.
        appointLiveInDetail = SharedPreferencesBase.getInstance(getActivity()).getBooleanParams("appointLiveInDetail");
        if (appointLiveInDetail) {
            onPullDown();
            appointLiveInDetail = false;
            SharedPreferencesBase.getInstance(getActivity()).saveParams("appointLiveInDetail", false);
        }
    }

    @Override
    public void onPullDown() {
        // Requests the first page with the shared parameter object.
        requestAction.getList(requestParamters);
    }

    @Override
    public void onLoadMore() {
        // Runs the action again; the page it fetches depends on the action's own state.
        requestAction.execute(true);
    }

    @Override
    protected RecyclerMode getMode() {
        // Enables both pull-down refresh and load-more.
        return RecyclerMode.BOTH;
    }


}
