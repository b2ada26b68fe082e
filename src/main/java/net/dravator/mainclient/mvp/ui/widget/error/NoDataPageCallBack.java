/*
 * Manages an empty-page view that can also show a live appointment panel. The layout is supplied
 * by onCreateView, and its child views are looked up through obtainRootView each time a method
 * needs them. bindAppointView must run first: it stores the entity in mData, which
 * updateAppointState later changes and rebinds. Tapping the button does not change the button's
 * state. It posts an AppointEvent, and the button only changes when updateAppointState is called
 * with the new state.
 */
package net.dravator.mainclient.mvp.ui.widget.error;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback2;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.event.AppointEvent;
import net.dravator.mainclient.mvp.tools.business.LiveAppointmentHelper;

import org.greenrobot.eventbus.EventBus;

public class NoDataPageCallBack extends Callback2 {

    ImageView mImageView;

    /**
     * Last entity passed to bindAppointView; it stays null until that call and is modified in
     * place by updateAppointState.
     */
    LiveItemEntity mData;
    LinearLayout mLlAppointRoot;
    TextView mTvStartTime;
    TextView mTvAppointBtn;

    @Override
    protected int onCreateView() {
        return R.layout.empty_no_data_gailan_appoint;
    }

    @Override
    public void onAttach(Context context, View onCreateView) {
        super.onAttach(context, onCreateView);
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
    }

    public void setUpImgConfig(int width, int height) {
        // If either dimension is zero, the layout keeps its own size. The cast below throws a
        // ClassCastException unless the image's parent is a RelativeLayout.
        if (width != 0 && height != 0) {
            mImageView = (ImageView) obtainRootView().findViewById(R.id.ivEmptyNoData);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mImageView.requestLayout();
        }
    }

    public void bindAppointView(LiveItemEntity item) {

        // A null item leaves the view and mData untouched.
        if (null == item) {
            return;
        }
        this.mData = item;
        mLlAppointRoot = (LinearLayout) obtainRootView().findViewById(R.id.llAppointRoot);
        mLlAppointRoot.setVisibility(View.VISIBLE);
        bindAppoint(mData);

    }

    /**
     * 更新 预约 状态
     */
    public void updateAppointState(int state) {
        // Does nothing before bindAppointView has stored an entity. The same object the caller
        // passed in is mutated, so the caller sees the new appointState too.
        if (null == mData) {
            return;
        }
        mData.appointState = state;
        bindAppointView(mData);

    }

    /**
     * 绑定预约按钮
     */
    private void bindAppoint(final LiveItemEntity item) {
        mLlAppointRoot = (LinearLayout) obtainRootView().findViewById(R.id.llAppointRoot);
        mTvStartTime = (TextView) obtainRootView().findViewById(R.id.tv_live_begin);
        mTvAppointBtn = (TextView) obtainRootView().findViewById(R.id.tvAppointment);

        mTvStartTime.setText(LiveAppointmentHelper.buildStartText(item.sceneState, item.getReleasedate()));

        // Once the start time has passed, the button shows the started label and no new click
        // listener is attached here.
        if (LiveAppointmentHelper.isTimeExpired(item.getReleasedate())) {
            // 当前时间已经 超过 开始时间

            mTvAppointBtn.setBackgroundResource(R.drawable.draw_btn_appoint_done);
            mTvAppointBtn.setText(mTvAppointBtn.getContext().getResources().getString(R.string.appoint_started));

            mTvAppointBtn.setTextColor(Color.parseColor("#4A90E2"));
        } else {
            // Any value other than 1 is shown as not yet appointed.
            if (item.appointState == 1) {//1=已预约
                mTvAppointBtn.setBackgroundResource(R.drawable.draw_btn_appoint_done);
                mTvAppointBtn.setText(mTvAppointBtn.getContext().getResources().getString(R.string.appoint_done));
                mTvAppointBtn.setTextColor(Color.parseColor("#4A90E2"));

            } else {
                mTvAppointBtn.setBackgroundResource(R.drawable.draw_btn_appoint_un_done);
                mTvAppointBtn.setText(mTvAppointBtn.getContext().getResources().getString(R.string.appoint_un_done));
                mTvAppointBtn.setTextColor(mTvAppointBtn.getContext().getResources().getColor(R.color.white));
            }

            mTvAppointBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The last argument is true when the item is not yet appointed (state other
                    // than 1), so one tap asks for the opposite of the current state.
                    AppointEvent evnet = new AppointEvent(item.getId(), AppCacheUtils.getUserIdString(MainApplication.getInstance()), item.appointState != 1);
                    EventBus.getDefault().post(evnet);
                }
            });
        }


    }
}
