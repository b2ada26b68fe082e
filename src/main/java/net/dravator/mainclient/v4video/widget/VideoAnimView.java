/*
 * A full-size overlay that places a cover image at a given source rectangle and then scales and
 * moves it into a 16:9 box whose width is the shorter screen side. The constructor works out that
 * target size, inflates the layout, sizes the cover to the rectangle and, only for the two-picture
 * type, loads the image. The caller then adds the view and calls startAnimation, receiving start
 * and end callbacks.
 */
package net.dravator.mainclient.v4video.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.v4video.entity.RectEntity;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;

public class VideoAnimView extends LinearLayout {

    //单图
    public static final int TYPE_ONE_PIC = 1;
    //双图
    public static final int TYPE_TWO_PIC = 2;
    private Context mContext;
    private View mView;
    private SimpleDraweeView mCoverView;
    private RectEntity mRect;
    private int mDuration = 350;
    /**
     * Height-to-width ratio, so a target width of 1080 gives a height of 607 after the int cast
     * (1080 × 0.5625 = 607.5).
     */
    private float mAspectRatio = 9f / 16f;
    private int mWitdth, mHeight, mType;
    private String mUrl;

    public VideoAnimView(Context context, int videoType, RectEntity rect, String imageUrl) {
        super(context);
        mRect = rect;
        mContext = context;
        mUrl = imageUrl;
        mType = videoType;
        // 取屏幕宽高中较小的一边作为宽度
        mWitdth = getViewWidth();
        // 根据16:9的比例，拉伸高度
        mHeight = (int) (mWitdth * mAspectRatio);
        initView();
        loadImage();
    }


    private void initView() {
        mView = View.inflate(mContext, R.layout.layout_video_detail_anim, null);
        mCoverView = (SimpleDraweeView) mView.findViewById(R.id.iv_video_detail_anim);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(mView, params);
        // Before animating, the cover matches the source rectangle, so the animation starts from
        // the on-screen size of the source image.
        setLayoutParams(mCoverView, mRect.getWidth(), mRect.getHeight());
    }

    private void loadImage() {
        // Only the two-picture type loads the URL, with a 16:9 placeholder; for any other type the
        // cover shows whatever the layout defines.
        if (mType == TYPE_TWO_PIC)
            FrescoImageLoader.setFrescoImage(mCoverView, mUrl, R.drawable.bg_default_imageview_16_9);

    }

    public void startAnimation(final OnAnimationListener listener) {
        mCoverView.setX(mRect.getX());
        mCoverView.setY(mRect.getY());

        // 计算x方向和y方向的缩放比例
        float scaleX = mWitdth * 1.0f / mRect.getWidth();
        float scaleY = mHeight * 1.0f / mRect.getHeight();
        // 属性动画，缩放动画
        ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(mCoverView, "scaleX", 1f, scaleX);
        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(mCoverView, "scaleY", 1f, scaleY);
        // 属性动画，平移动画
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mCoverView,
                "translationX", mRect.getX(), (mWitdth - mRect.getWidth()) / 2);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mCoverView,
                "translationY", mRect.getY(),
                (mHeight - mRect.getHeight()) / 2);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(mDuration);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(scaleAnimX, scaleAnimY, animatorX, animatorY);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null)
                    listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so the end callback fires
                // whether the set finishes or is cancelled.
                if (listener != null)
                    listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Negative sizes leave that dimension unchanged, and the view's current params must be
     * MarginLayoutParams or the cast throws.
     */
    public void setLayoutParams(View view, int newWidth,
                                int newHeight) {

        MarginLayoutParams layoutParams = (MarginLayoutParams) view
                .getLayoutParams();
        if (newWidth >= 0) {
            layoutParams.width = newWidth;
        }
        if (newHeight >= 0) {
            layoutParams.height = newHeight;
        }
        view.setLayoutParams(layoutParams);

    }

    /**
     * Returns the smaller screen side in either orientation, so both 1080×1920 and 1920×1080 give
     * 1080.
     */
    private int getViewWidth() {
        int mWidthPixels = DensityUtil.getScreenWidth(mContext);
        int mHeightPixels = DensityUtil.getScreenHeight(mContext);
        if (mWidthPixels > mHeightPixels) {
            mWidthPixels = mHeightPixels;
        }
        return mWidthPixels;
    }

    public interface OnAnimationListener {

        void onAnimationStart();

        void onAnimationEnd();
    }

}
