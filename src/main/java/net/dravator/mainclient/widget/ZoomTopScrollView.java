/*
 * Scroll container whose top image stretches when the user pulls down at the top and shrinks as
 * the content scrolls up, with an overlay view (vTopAlpha) kept at the same height as the image.
 * Touch handling takes the start Y from ACTION_DOWN in onInterceptTouchEvent, grows the image on
 * each ACTION_MOVE in onTouchEvent, and on ACTION_UP animates it back with ResetAnimimation.
 * onScrollChanged shrinks or restores the image and reports a title show/hide state through
 * IZoomTopTitleAlphaCallBack. Video views requested through IVideoAddCallBack are created or
 * cleared on a Handler and placed in rlContainer. setTopImg must be called before setTopHeight,
 * which dereferences the image.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.comm.IListViewScoll;
import net.dravator.mainclient.fragment.news.NewsDetailFragment;
import net.dravator.mainclient.util.device.ScreenSizeHelper;
import net.dravator.mainclient.widget.video.IVideoAddCallBack;
import net.dravator.mainclient.widget.video.VideoPlayEntity;
import net.dravator.mainclient.widget.video.VideoView;

/**
 * 可拉伸变焦距  TopImage
 *
 */
public class ZoomTopScrollView extends ScrollView implements IVideoAddCallBack, IListViewScoll {
    private View mainView;
    private ImageView ivTop;
    private RelativeLayout rlContainer;
    private RelativeLayout rlParent;

    private IZoomTopTitleAlphaCallBack iAlphaCallback;

    private LayoutInflater mInflater;

    /**
     * Read by onScrollChanged: while false, no title callbacks are sent.
     */
    private boolean isShowTop = true;


    //topImg高度，展开状态图片高度，默认状态图片图片高度
    int topImgHeight = -1;

    //记录是否横屏
    private boolean isFullScreen = false;


    //图片展开手势起始坐标 Y
    float startY = 0;

    /**
     * Status bar plus title height. onScrollChanged subtracts it from rlContainer's screen Y
     * before dividing by topImgHeight.
     */
    int rlContainerInitTopMargin = 0;

    //动画执行时间
    private int time = 300;

    /**
     * Video views created by the handler, kept so that message 0 can remove each one from its
     * parent.
     */
    private ArrayList<VideoView> addedViews = new ArrayList<VideoView>();

    /**
     * 纪录传递过来的 滑动距离 y
     */
    int lastT = 0;

    boolean isOverTop = false;

    /**
     * Last title state reported: 1 after titleAlphaCallBack(false, ...), 0 after (true, ...).
     * Because it starts at 1, the first call sent is always the show call.
     */
    private int alphaLog = 1;

    /**
     * Reused buffer for getLocationOnScreen, so no new array is allocated on each scroll.
     */
    private int[] location = new int[2];


    public ZoomTopScrollView(Context context, AttributeSet attr) {
        super(context, attr);

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
        setFadingEdgeLength(0); // 去掉ScrollView边缘的渐变阴影

        // Returning true consumes every touch before onTouchEvent runs. In landscape
        // (isFullScreen) the view therefore neither scrolls nor stretches the image.
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return isFullScreen;
            }
        });

        //容器初始位置为 标题+状态栏 的高度
        int zoomHeight = (int) getResources().getDimension(R.dimen.main_title_bg_hegiht);
        rlContainerInitTopMargin = ScreenSizeHelper.getStatusHeight(getContext()) + zoomHeight;

    }

    /**
     * Inflates the layout as the ScrollView's only child. vTopAlpha and rlContainer must exist in
     * it, because later methods use them without null checks.
     */
    private void initView() {
        mainView = mInflater.inflate(R.layout.layout_zoom_top_scrollview, null);
        addView(mainView);
        vTopAlpha = findViewById(R.id.vTopAlpha);
        rlContainer = (RelativeLayout) findViewById(R.id.rlContainer);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // -1 marks the resting height as unmeasured. The first layout after setTopImg takes the
        // image's laid-out height, unless setTopHeight has already set one.
        if (topImgHeight == -1 && ivTop != null) {
            topImgHeight = ivTop.getHeight();
            vTopAlpha.getLayoutParams().height = topImgHeight;
            vTopAlpha.requestLayout();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only these two orientations change the flag; any other value leaves isFullScreen
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
        }
    }

    /**
     * Forces the resting height of both the image and the overlay. ivTop must already be set, or
     * this throws NullPointerException.
     */
    public void setTopHeight(int height) {
        topImgHeight = height;
        vTopAlpha.getLayoutParams().height = height;
        vTopAlpha.requestLayout();

        ivTop.getLayoutParams().height = height;
        ivTop.requestLayout();
    }

    /**
     * 需要拉伸变焦的TopImage
     *
     * @param img
     */
    public void setTopImg(ImageView img) {
        this.ivTop = img;
    }

    /**
     * 是否显示顶部图片
     *
     * @param isShow
     */
    public void isTopShow(boolean isShow) {
        // Stored even when no image is set, because onScrollChanged reads it.
        isShowTop = isShow;
        if (ivTop != null && isShow) {
            ivTop.setVisibility(VISIBLE);
            vTopAlpha.setVisibility(VISIBLE);
        } else if (ivTop != null && !isShow) {
            ivTop.setVisibility(GONE);
            vTopAlpha.setVisibility(GONE);
        }
    }

    private onScrollChangedCallBack scrollChangedCallBack;

    private View vTopAlpha;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollChangedCallBack != null) {
            scrollChangedCallBack.onScrollDistance(t);
        }
        lastT = t;

        // While 0 < t < topImgHeight, the image shrinks by the scroll offset; for example, resting
        // height 600 and t 200 give 400. The inner check skips this while the image is stretched
        // above its resting height.
        if (ivTop != null && ivTop.getHeight() >= 0 && t < topImgHeight && t > 0) {//第一种状态，
            if (ivTop.getHeight() - 1 < topImgHeight) {
                ivTop.getLayoutParams().height = topImgHeight - lastT;
                ivTop.requestLayout();
            }
        } else if (t <= 0 && ivTop != null) {
            // A scroll position of zero or less restores the image and the overlay to the resting
            // height.
            ivTop.getLayoutParams().height = topImgHeight;
            vTopAlpha.getLayoutParams().height = topImgHeight;
            vTopAlpha.requestLayout();

            ivTop.requestLayout();
        }

        // The container's screen top minus the title offset, taken as a fraction of topImgHeight,
        // decides the title state. For example, screen Y 500, offset 200 and height 600 give 0.5.
        rlContainer.getLocationOnScreen(location);
        int realContainerTop = location[1] - rlContainerInitTopMargin;

        float alpha = realContainerTop * 1.0f / topImgHeight;
        if (iAlphaCallback != null && isShowTop) {
            // alphaLog makes each callback fire only when the state changes. Positive ratios are
            // handled first, so the show branch runs only for ratios of zero or below.
            if (alpha > 0) {
                if (alphaLog != 1) {
                    alphaLog = 1;
                    iAlphaCallback.titleAlphaCallBack(false, 150);
                }
            } else if (alpha < 0.1) {
                if (alphaLog != 0) {
                    alphaLog = 0;
                    iAlphaCallback.titleAlphaCallBack(true, time);
                }
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }


    float initY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a top image, the view scrolls normally.
        if (ivTop == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:

                // A startY of 0 means no start point has been recorded, so this move only records
                // one. A touch that really is at y 0 is treated the same way.
                if (startY == 0) {
                    startY = ev.getY();
                    break;
                }


                float currentY = ev.getY();

                // This is the delta since the previous move, not since the press, because startY
                // is advanced right after.
                float mmY = currentY - startY;

                startY = currentY;
                //根据滑动距离  得到 TopImageView 展开高度
                if (topImgHeight <= ivTop.getHeight() + mmY) {
                    // Pinned to the top so the growing image is not scrolled out of view.
                    this.scrollTo(0, 0);

                    int h = ivTop.getHeight();
                    ivTop.getLayoutParams().height = (int) mmY + h;
                    vTopAlpha.getLayoutParams().height = (int) mmY + h;
                    vTopAlpha.requestLayout();

                    ivTop.requestLayout();
                }


                break;
            case MotionEvent.ACTION_UP:

                // Clears the start point so the next gesture records a fresh one.
                startY = 0;

                // Only a stretched image is animated back, starting from its current height.
                if (topImgHeight < ivTop.getHeight()) {
                    ResetAnimimation animation = new ResetAnimimation(ivTop, topImgHeight);
                    animation.setDuration(300);
                    ivTop.startAnimation(animation);
                }

                break;
            default:
                break;
        }
        // Events still reach ScrollView, so normal scrolling continues alongside the stretch.
        return super.onTouchEvent(ev);
    }


    /**
     * Inner, non-static class, so it can resize the outer view's vTopAlpha in step with the image.
     */
    public class ResetAnimimation extends Animation {

        View mView;
        int targetHeight;
        int originalHeight;
        int extraHeight;

        protected ResetAnimimation(View view, int targetHeight) {
            this.mView = view;
            this.targetHeight = targetHeight;
            originalHeight = view.getHeight();
            extraHeight = this.targetHeight - originalHeight;

        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Interpolates from the height captured at construction to targetHeight. For example,
            // going from 750 to 600 gives extraHeight -150, so at time 0.5 the height is 675.
            int newHeight = (int) (targetHeight - extraHeight * (1 - interpolatedTime));
            mView.getLayoutParams().height = newHeight;
            vTopAlpha.getLayoutParams().height = newHeight;
            vTopAlpha.requestLayout();

            mView.requestLayout();
        }
    }

    /**
     * 更新图片背景
     */
    public void setTopZoomImg(Bitmap imgBp) {
        if (ivTop != null) {
            ivTop.setImageBitmap(imgBp);
        }
    }


    /**
     * 按下时记录手势起始坐标
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The press point becomes the start for the first ACTION_MOVE delta in onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * The context must be a FragmentActivity, or the cast throws. The fragment is registered for
     * video callbacks before it is placed into flZoomFragment.
     */
    public void setFragment(NewsDetailFragment fragment) {
        fragment.setIVideoAddCallBack(this);
        ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.flZoomFragment, fragment).commit();
    }

    /**
     * 标题透明度变化回调
     */
    public interface IZoomTopTitleAlphaCallBack {
        void titleAlphaCallBack(boolean isShow, long time);
    }


    @Override
    public void addVideo(VideoPlayEntity playEntity) {
        // Both messages go to the same handler in order, so existing videos are removed before the
        // new one is added.
        removeAllVideo();
        Message msg = handle.obtainMessage();
        msg.what = 1;
        msg.obj = playEntity;
        handle.sendMessage(msg);
    }



    @Override
    public void removeAllVideo() {
        handle.sendEmptyMessage(0);
    }

    /**
     * Runs on the looper of the thread that constructed the view, so view changes requested by
     * addVideo and removeAllVideo happen there. what 0 clears the videos; what 1 adds one.
     */
    Handler handle = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {

            if (msg.what == 0) {//清除
                for (int i = 0; i < addedViews.size(); i++) {
                    addedViews.get(i).removedFromParent();
                }
                addedViews.clear();
                // Only requests a collection after the views are dropped; the runtime may ignore
                // the request.
                System.gc();
            } else if (msg.what == 1) {
                final VideoPlayEntity playEntity = (VideoPlayEntity) msg.obj;

                final VideoView videoView = new VideoView(getContext(), playEntity);
                addedViews.add(videoView);
                // The entity's size and margins position the player inside rlContainer.
                RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(playEntity.getWidth(), playEntity.getHeight());
                vlp.topMargin = playEntity.getMarginTop();
                vlp.leftMargin = playEntity.getMarginLeft();
                videoView.initVideoPlayer(rlContainer, vlp);
                // The back-reference lets the video view scroll this container through scroll().
                videoView.setIScrollView(ZoomTopScrollView.this);

                videoView.start();
            }
        }
    };

    @Override
    public void scroll(int x, int y, boolean isFullScreen) {
        // The isFullScreen argument is not used here.
        scrollTo(x, y);
    }

    public void setIZoomTopTitleAlphaCallBack(IZoomTopTitleAlphaCallBack alphaCallBack) {
        iAlphaCallback = alphaCallBack;
    }


    public interface onScrollChangedCallBack {

        public void onScrollDistance(int distance);
    }


    public void setOnScrollChangedCallback(onScrollChangedCallBack callback) {
        scrollChangedCallBack = callback;
    }
}
