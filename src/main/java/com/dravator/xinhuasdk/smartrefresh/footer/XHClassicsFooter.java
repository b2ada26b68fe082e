/*
 * Shows the load-more state of a SmartRefreshLayout list by reacting to its callbacks.
 * onStateChanged swaps the title text and the arrow for each pull or load state, onFinish shows
 * the success or failure text, and setNoMoreData switches to a fixed no-more state. The
 * mNoMoreData flag is shared by all three: while it is set, state changes and finishes leave the
 * no-more text and the side lines alone.
 */
package com.dravator.xinhuasdk.smartrefresh.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.binding.ClassicsFooterBinding;

/**
 * Load-more footer of the lists (layout srl_xh_classics_footer): arrow or spinner and a text
 * while loading; when the list has no more data, only the "no more" text between two lines.
 */
public class XHClassicsFooter extends ClassicsAbstract<XHClassicsFooter> implements RefreshFooter {
    /**
     * Texts for each state, assigned to the title in onStateChanged, onFinish and setNoMoreData.
     */
    protected String mTextPulling = "上拉加载更多";
    protected String mTextRelease = "释放立即加载";
    protected String mTextLoading = "正在加载...";
    protected String mTextRefreshing = "正在刷新...";
    protected String mTextFinish = "加载完成";
    protected String mTextFailed = "加载失败";
    protected String mTextNothing = "没有更多数据了";

    protected boolean mNoMoreData = false;
    private final ClassicsFooterBinding binding;

    public XHClassicsFooter(Context context) {
        this(context, null);
    }

    public XHClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflates the layout into this view and hands its title, arrow and progress views to the
        // inherited fields that ClassicsAbstract works with.
        binding = ClassicsFooterBinding.inflate(LayoutInflater.from(context), this);
        mTitleText = binding.srlClassicsTitle;
        mArrowView = binding.srlClassicsArrow;
        mProgressView = binding.srlClassicsProgress;
        mArrowDrawable = new ArrowDrawable();
        mArrowDrawable.setColor(0xff666666);
        mArrowView.setImageDrawable(mArrowDrawable);
        mProgressDrawable = new ProgressDrawable();
        mProgressDrawable.setColor(0xff666666);
        mProgressView.setImageDrawable(mProgressDrawable);
        // The layout editor preview shows the loading text; at run time the pulling text shows.
        mTitleText.setText(isInEditMode() ? mTextLoading : mTextPulling);
        // The side lines belong only to the no-more state, so they start hidden.
        showNoMoreLines(false);
    }

    private void showNoMoreLines(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        binding.srlClassicsNoMoreDataLineLeft.setVisibility(visibility);
        binding.srlClassicsNoMoreDataLineRight.setVisibility(visibility);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        super.onFinish(layout, success);
        // With no more data, onFinish returns 0 and leaves the no-more text in place. Otherwise it
        // shows the outcome text and asks the layout to wait mFinishDuration.
        if (!mNoMoreData) {
            mTitleText.setText(success ? mTextFinish : mTextFailed);
            return mFinishDuration;
        }
        return 0;
    }

    /**
     * 设置数据全部加载完成，将不能再次触发加载功能
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a change, so repeated calls do not reset the title. The method returns true
        // either way.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            final View arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(mTextNothing);
                // The arrow stays hidden while there is no more data and shows again once the
                // state is cleared.
                arrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(mTextPulling);
                arrowView.setVisibility(VISIBLE);
            }
            showNoMoreLines(noMoreData);
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        final View arrowView = mArrowView;
        // While there is no more data, every state is ignored, so the no-more text stays.
        if (!mNoMoreData) {
            switch (newState) {
                // None falls through to PullUpToLoad. It shows the arrow again after loading hid
                // it, then sets the pulling text and turns the arrow to 180 degrees.
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    mTitleText.setText(mTextPulling);
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    mTitleText.setText(mTextLoading);
                    break;
                case ReleaseToLoad:
                    mTitleText.setText(mTextRelease);
                    // Releasing turns the arrow back to 0 degrees, and pulling turns it to 180, so
                    // the arrow flips at the release point.
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    // A header refresh also gives the footer the refreshing text with no arrow.
                    mTitleText.setText(mTextRefreshing);
                    arrowView.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
    }
}
