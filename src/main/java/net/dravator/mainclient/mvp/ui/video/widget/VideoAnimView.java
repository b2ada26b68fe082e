/*
 * A LinearLayout holding one image that animates from a source rectangle, given by a FrameInfo, to
 * a box as wide as the shorter screen side with a 16:9 shape. The constructor sizes the image to
 * the frame, then loads a thumbnail from the URL in network mode. startAnimation places the image
 * at the frame position. Over 350 ms with deceleration, it then scales and moves the image to fill
 * the target box, reporting start and end through AnimListener.
 */
package net.dravator.mainclient.mvp.ui.video.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import frame.FrameInfo;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import net.dravator.mainclient.R;

public class VideoAnimView extends LinearLayout {

    public interface AnimListener{
        void onAnimationEnd();
        void onAnimationStart2();
    }
    /**
     * 本地模式
     */
    public static final int MODE_LOCAL = 1;
    /**
     * 网络模式, 网络缩略图
     */
    public static final int MODE_NETWORK = 2;

    private int displayMode;
    private ImageView imageView;
    private int animDuration = 350;
    private int viewWidth;
    private int viewHeight;
    private float aspectRatio = 9.f / 16.f;
    private FrameInfo frameInfo;
    private View inflatedView;
    private Context context;
    private String imageUrl;

    public VideoAnimView(Context context, int displayMode, FrameInfo frameInfo, String netUrl) {
        super(context);
        this.frameInfo = frameInfo;
        this.context = context;
        this.imageUrl = netUrl;
        this.displayMode = displayMode;
        // The target size must be computed before initView and startAnimation use it. For example,
        // a 1080 by 2340 screen gives viewWidth 1080 and viewHeight 607 after the int cast.
        viewWidth = getViewWidth();
        viewHeight = (int) (aspectRatio * viewWidth);
        initView();
        loadImage();
    }

    private void initView() {
        inflatedView = View.inflate(context, R.layout.view_video_detail_anim, null);
        imageView = inflatedView.findViewById(R.id.iv_video_detail_anim);
        ViewGroup.LayoutParams vlps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(inflatedView, vlps);
        // The image starts at the frame's own size, so the animation begins at scale 1.
        resizeView(imageView, frameInfo.getWidth(), frameInfo.getHeight());
    }

    private void loadImage() {
        // In MODE_LOCAL nothing is loaded here, so the image keeps whatever the layout gives it.
        if (displayMode == MODE_NETWORK) {
            ImageLoader.with(context)
                    .load(imageUrl).placeholder(R.drawable.bg_common_default_16_9).into(imageView);
        }
    }

    private int getViewWidth() {
        int sw = (int) DensityUtils.getScreenWidth(context);
        int sh = (int) DensityUtils.getScreenHeight(context);
        return sw > sh ? sh : sw;
    }

    /**
     * 修改View的显示大小
     */
    public void resizeView(View view, int width, int height){
        // The cast requires the view's layout params to be MarginLayoutParams, or it throws
        // ClassCastException. A negative width or height leaves that dimension unchanged.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if(width >= 0){
            marginLayoutParams.width = width;
        }
        if(height >= 0){
            marginLayoutParams.height = height;
        }
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * 开始动画
     */
    public void startAnimation(final AnimListener listener) {
        // Placing the image at the frame position before the set starts makes the first frame
        // match the source rectangle.
        imageView.setX(frameInfo.getX());
        imageView.setY(frameInfo.getY());
        // For a frame 360 wide and a viewWidth of 1080, scaleX runs from 1 to 3.
        float toScaleX = viewWidth * 1.0f / frameInfo.getWidth();
        float toScaleY = viewHeight * 1.0f / frameInfo.getHeight();
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1, toScaleX);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1, toScaleY);
        // The end translation centres the unscaled image in the target box. Scaling pivots on the
        // view's centre by default, so (1080 - 360) / 2 = 360 puts the 360..720 box in place, and
        // the 3x scale grows it to 0..1080.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(imageView, "translationX", frameInfo.getX(), (viewWidth - frameInfo.getWidth()) / 2);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(imageView, "translationY", frameInfo.getY(), (viewHeight - frameInfo.getHeight()) / 2);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(animDuration);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(objectAnimatorScaleX, objectAnimatorScaleY, objectAnimatorX, objectAnimatorY);
        // An Animator that is cancelled still calls onAnimationEnd afterwards, so the listener's
        // end callback can also follow a cancel.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart2();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        //开始动画
        animatorSet.start();
    }
}
