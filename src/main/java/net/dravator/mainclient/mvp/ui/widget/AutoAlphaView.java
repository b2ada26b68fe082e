/*
 * Image view that keeps fading itself in from fully transparent to opaque. It can be hidden, then
 * shown again with the fade restarted.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class AutoAlphaView extends ImageView {


    public AutoAlphaView(Context context) {
        super(context);
        startBlinking();
    }

    public AutoAlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startBlinking();
    }

    public AutoAlphaView(Context context, AttributeSet attrs, int defStyle) {
        // This constructor does not start the fade; it begins only after show() is called.
        super(context, attrs, defStyle);
    }

    /**
     * Each cycle lasts 1000 ms and restarts from transparent, and 43200 repeats come to about 12
     * hours. fillAfter leaves the view opaque after the last cycle, and a new call replaces the
     * running animation.
     */
    private void startBlinking() {
        Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);//设置动画
        alphaAnim.setDuration(1000);//设置动画持续时间
        alphaAnim.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        alphaAnim.setRepeatCount(43200);//设置动画重复次数
        this.startAnimation(alphaAnim);//执行动画
    }

    /**
     * Changes only the visibility; the animation is not cancelled.
     */
    public void hide() {

        this.setVisibility(GONE);

    }

    /**
     * Requests focus before making the view visible, then restarts the fade from transparent.
     */
    public void show() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.requestFocus();
        this.setVisibility(VISIBLE);
        startBlinking();

    }
}
