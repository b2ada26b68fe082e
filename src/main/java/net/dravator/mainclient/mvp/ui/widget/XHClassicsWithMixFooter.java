/*
 * A load-more footer built on ClassicsFooter that shows a GIF in place of the progress view. Its
 * arrow is shrunk to zero size. Once the list has no more data, it shows a bottom line instead of
 * text. The noMoreData flag gates the finish text, state texts and start animation: while it is
 * set, all three are skipped. mixMode only changes the text shown while loading.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;

/**
 * 经典加载底部
 *
 */
public class XHClassicsWithMixFooter extends ClassicsFooter {



    /**
     * Shared gate for onFinish, onStateChanged and onStartAnimator.
     */
    protected boolean noMoreData = false;

    /**
     * Set through setMix and read on the next Loading or LoadReleased state.
     */
    boolean mixMode = false;

    protected View bottomLine;

    public XHClassicsWithMixFooter(Context context) {
        super(context , null);
        initView(context);
    }

    public XHClassicsWithMixFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        View.inflate(context, R.layout.srl_classics_footer, this);
        bottomLine = findViewById(R.id.cl_bottom_line);
        // The drawable size is in dp, applied to the arrow and progress images.
        setDrawableSize(35f);
        // Loads the loading image as a GIF into the base class progress view.
        ImageLoader.with(context)
                .load(R.mipmap.list_head_loading)
                .asGif(true)
                .into(mProgressView);
        // The arrow is shrunk to 0x0 so it takes no space. The visibility and rotation calls in onStateChanged
        // still run on it.
        mArrowView = (ImageView) findViewById(R.id.srl_classics_arrow);
        ViewGroup.LayoutParams params = mArrowView.getLayoutParams();
        params.height = 0;
        params.width = 0;
        mArrowView.setLayoutParams(params);
    }

    /**
     * 设置底部横线的可见性
     */
    protected void setBottomLineVisible(boolean visible) {
        if (bottomLine == null) return;
        if (visible) {
            // The title is cleared so that only the line is visible.
            mTitleText.setText("");
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * 是否没有更多数据
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Runs only when the flag actually changes. Clearing it hides the line, and the arrow
        // comes back on the next None state.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            View arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(mTextNothing);
                arrowView.setVisibility(GONE);
            }
            setBottomLineVisible(noMoreData);
        }
        return true;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // A zero duration skips the base finish handling, so no finish text or delay follows the
        // last page.
        if (noMoreData) {
            return 0;//全部加载结束
        } else {
            mTitleText.setText(success ? mTextFinish : mTextFailed);
        }
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = mArrowView;
        // Every state change is ignored while there is no more data, so the no-more text and
        // bottom line stay as they are.
        if (!noMoreData) {
            switch (newState) {
                // None has no break and falls through, so it also sets the pulling text and turns
                // the arrow to 180 degrees.
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    mTitleText.setText(mTextPulling);
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    // In mix mode a fixed text replaces mTextLoading while loading.
                    if(mixMode){
                        mTitleText.setText("推荐中…");
                    }else{
                        mTitleText.setText(mTextLoading);
                    }
                    break;
                case ReleaseToLoad:
                    mTitleText.setText(mTextRelease);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    mTitleText.setText(mTextRefreshing);
                    arrowView.setVisibility(GONE);
                    break;
                case RefreshFinish:
                    // Clears the title once a refresh finishes.
                    mTitleText.setText("");
                    arrowView.setVisibility(GONE);
                    break;
            }
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // No animation starts when there is no more data.
        if (!noMoreData) {
            super.onStartAnimator(refreshLayout, height, maxDragHeight);
        }
    }

    public void setMix(boolean mixMode){
        this.mixMode = mixMode;
    }
}
