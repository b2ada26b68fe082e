/*
 * Pages through a fixed list of boot banner ads, with one pre-inflated view per entry, and loads
 * each image when its page is instantiated. A touch listener on each page turns gestures into
 * callbacks on the registered BannerItemListener. A tap becomes onBannerClick, and, only when the
 * jump mode is 2, a long enough upward swipe becomes onBannerSwipeUp. Data and views are copied in
 * the constructor and this class does not change them afterwards.
 */
package net.dravator.mainclient.mvp.ui.splash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.SubQuickAdverEntity;

import timber.log.Timber;

/**
 * banner viewPager的适配器，继承PagerAdapter
 */

public class BootBannerPagerAdapter extends PagerAdapter {

    List<SubQuickAdverEntity> mData = new ArrayList<>();
    /**
     * One view per entry, inflated once and indexed by position; pages reuse these views instead
     * of inflating new ones.
     */
    List<View> mViews = new ArrayList<>();
    private Context mContext;
    private int mCurrentJumpMode;
    private BannerItemListener bannerItemListener;


    public BootBannerPagerAdapter(Context mContext, List<SubQuickAdverEntity> mData, int mCurrentJumpMode) {
        this.mContext = mContext;
        this.mCurrentJumpMode = mCurrentJumpMode;
        // Null or empty data leaves both lists empty, so getCount returns 0.
        if (mData != null && mData.size() > 0) {
            this.mData.addAll(mData);
            for (int i = 0; i < mData.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_pager_banner_item, null);
                mViews.add(view);
            }
        }
    }


    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;    //来源相同
    }


    /**
     * 初始化条目对象
     */
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {

        View view = mViews.get(position);


        ImageView imgPage = view.findViewById(R.id.simpleDraweeView);

        // The image is requested each time the page is instantiated, including when a reused view
        // comes back into range.
        ImageLoader.with(mContext).scaleType(1).load(mData.get(position).getAdvImageUrl()).into(imgPage);

        Timber.i("图片开始加载,pos=" + position + ",url==" + mData.get(position).getAdvImageUrl());

        //设置点击监听
        view.setOnTouchListener(new View.OnTouchListener() {


            float mTouchStartY = 0;
            float mTouchStartX = 0;
            // Set once a gesture has fired a swipe-up, so the same gesture sends no second swipe
            // and no click; reset on each ACTION_DOWN.
            private boolean isActionMoveTriggered = false;


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();

                if (action == MotionEvent.ACTION_DOWN) {
                    mTouchStartY = motionEvent.getRawY();
                    mTouchStartX = motionEvent.getRawX();
                    isActionMoveTriggered = false;
                } else if (action == MotionEvent.ACTION_MOVE && !isActionMoveTriggered) {
                    // Positive when the finger moved up. The threshold is 50dp in pixels with
                    // rounding, e.g. 150.5 px at density 3, and the upward distance must also
                    // exceed the horizontal one.
                    float yDistance = mTouchStartY - motionEvent.getRawY();
                    float mTouchSlopY = mContext.getResources().getDisplayMetrics().density * 50 + 0.5f;
                    float mTouchSlopX = Math.abs(mTouchStartX - motionEvent.getRawX());

                    if ((mCurrentJumpMode == 2) && yDistance > mTouchSlopY && yDistance > mTouchSlopX) {
                        isActionMoveTriggered = true;
                        if (bannerItemListener != null) {
                            bannerItemListener.onBannerSwipeUp(position, mData.get(position));
                        }
                    }
                } else if (action == MotionEvent.ACTION_UP && !isActionMoveTriggered) {
                    float curTouchY = motionEvent.getRawY();
                    float curTouchX = motionEvent.getRawX();

                    // A tap is a release within 10dp of the press on both axes, e.g. 30.5 px at
                    // density 3; anything farther is a drag and is ignored.
                    float mTouchSlop = mContext.getResources().getDisplayMetrics().density * 10 + 0.5f;

                    float disY = Math.abs(mTouchStartY - curTouchY);
                    float disX = Math.abs(mTouchStartX - curTouchX);
                    if (disY <= mTouchSlop && disX <= mTouchSlop) {

                        if (bannerItemListener != null) {
                            bannerItemListener.onBannerClick(position, mData.get(position));
                        }
                    }
                }


                // Consumes every event so this listener keeps receiving the rest of the gesture
                // after ACTION_DOWN.
                return true;
            }
        });


        container.addView(view);
        return view;
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager drop and re-create every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    /**
     * 销毁条目对象
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Timber.i("视图开始销毁,pos=" + position);

        // Only detaches the cached view; it stays in mViews for the next instantiateItem at this
        // position.
        container.removeView(mViews.get(position));   //移除指定条目
    }


    public BannerItemListener getBannerItemListener() {
        return bannerItemListener;
    }


    public void setBannerItemListener(BannerItemListener mBannerItemListener) {
        this.bannerItemListener = mBannerItemListener;
    }

    public interface BannerItemListener {

        /**
         * 点击事件
         *
         * @param position
         */
        void onBannerClick(int position, SubQuickAdverEntity subQuickAdverEntity);

        /**
         * 上滑事件
         *
         * @param position
         */
        void onBannerSwipeUp(int position, SubQuickAdverEntity subQuickAdverEntity);

    }
}
