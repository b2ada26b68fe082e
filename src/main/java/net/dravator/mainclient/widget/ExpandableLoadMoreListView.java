/*
 * Expandable list that turns an upward drag at the end of the list into a load-more request.
 * Dragging grows the footer's bottom margin. Once the margin passes a threshold, the footer shows
 * its loading state and the data listener is asked for more. On release, a Scroller animates the
 * margin back to zero, frame by frame, through computeScroll. The isLoading flag, shared by touch
 * handling, stopLoading and setLoading, keeps one request outstanding at a time, while hasRefresh
 * suppresses load-more as long as it is set. Touches also tell the adapter when to show or clear a
 * pressed background.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.Scroller;

import com.cyraren.listviewrefresh.XListViewFooter;

import net.dravator.mainclient.adapter.news.NewsLiveBaseAdapter;

public class ExpandableLoadMoreListView extends ExpandableListView implements
        AbsListView.OnScrollListener {

    /**
     * Footer margin, in pixels, above which a drag starts loading.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;

    /**
     * 滚动时长
     */
    private static final int SCROLL_DURATION = 300;

    /**
     * 数据加载接口
     */
    private IParalaxDataListener iDataListener;

    /**
     * 当前的Position
     */
    private int mPosition;
    /**
     * 是否正在加载
     */
    private boolean isLoading;
    /**
     * 页脚View
     */
    private XListViewFooter mFooterView;
    /**
     * While false, MOVE events never reach the list, so it does not scroll by dragging. It is set
     * back to false when scrolling settles with row 0 first.
     */
    private boolean isScrollable = false;
    /**
     * 滚动变量
     */
    private Scroller mScroller;
    private boolean isFootShow = false;
    /**
     * moveDistance is the total drag since DOWN, positive downward. lastY gives the step per event
     * that grows the footer.
     */
    private float moveDistance = 0, startY = 0, lastY = 0;


    /**
     * adapter
     */
    private NewsLiveBaseAdapter itemAdapter;
    /**
     * 是否有刷新功能
     */
    private boolean hasRefresh;

    private int mScrollBack;


    public ExpandableLoadMoreListView(Context context) {
        super(context);
        initView();
    }

    public ExpandableLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExpandableLoadMoreListView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        mScroller = new Scroller(getContext(), new DecelerateInterpolator());
        setOnScrollListener(this);
        mFooterView = new XListViewFooter(getContext());
        mFooterView.setState(XListViewFooter.STATE_NORMAL);
        addFooterView(mFooterView);
    }

    /**
     * 设置adapter
     */
    public void setBaseAdapter(NewsLiveBaseAdapter adapter) {
        this.itemAdapter = adapter;
        setAdapter(itemAdapter);
    }


    /**
     * 是否有刷新功能
     */
    public boolean isRefresh() {
        return hasRefresh;
    }

    /**
     * 设置是否有刷新功能
     */
    public void setRefresh(boolean isRefresh) {
        this.hasRefresh = isRefresh;
    }

    /**
     * 加载完毕
     */
    public void stopLoading() {
        System.out.println("stoploading");
        // While the refresh flag is set, this call only clears it and leaves the footer alone.
        // Otherwise it ends loading and animates the footer back.
        if (hasRefresh) {
            hasRefresh = false;
        } else {
            isLoading = false;
            resetFooterHeight();
        }
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    /**
     * 更新页脚的高度
     */
    private void updateFooterHeight(float delta) {
        // Adds the drag step to the current margin. For example, margin 40 plus delta 15 gives 55,
        // which is above 50. With a listener set and no load running, the footer then switches to
        // loading and loadData(false) is called once. isLoading blocks further calls until
        // stopLoading or setLoading(false).
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (!hasRefresh) {
            if (height > PULL_LOAD_MORE_DELTA) {
                if (iDataListener != null && !isLoading) {
                    mFooterView.setState(XListViewFooter.STATE_LOADING);
                    isLoading = true;
                    iDataListener.loadData(false);
                }
            } else {
                mFooterView.setState(XListViewFooter.STATE_NORMAL);
            }
        }
        mFooterView.setBottomMargin(height);

    }

    public boolean isLoading() {
        return this.isLoading;
    }

    /**
     * 重置Footer的高度
     */
    private void resetFooterHeight() {

        // The footer state is refreshed first so it keeps showing loading while a request is
        // outstanding. Then the margin is animated from its current value down to zero over
        // SCROLL_DURATION.
        int bottomMargin = mFooterView.getBottomMargin();
        if (isLoading) {
            mFooterView.setState(XListViewFooter.STATE_LOADING);
        } else {
            mFooterView.setState(XListViewFooter.STATE_NORMAL);
        }
        if (bottomMargin > 0) {
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin,
                    SCROLL_DURATION);
            invalidate();
        }
    }

    public void showLoadMore(boolean isShow) {
        isFootShow = isShow;
        if (isShow) {
            mFooterView.show();
        } else {
            mFooterView.hide();
        }
    }

    @Override
    public void computeScroll() {
        // On each frame, the Scroller's current value is copied into the footer margin and another
        // draw is requested until the animation ends.
        if (mScroller.computeScrollOffset()) {
            mFooterView.setBottomMargin(mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    public void setScrollable(boolean isScrollable) {
        this.isScrollable = isScrollable;
    }

    public boolean isScrollable() {
        return isScrollable;
    }

    /**
     * True when the event's x and y lie inside the view's on-screen rectangle, edges included.
     */
    public boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (ev.getX() < x || ev.getX() > (x + view.getWidth())
                || ev.getY() < y || ev.getY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag = true;
        int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                // On DOWN, the adapter shows the pressed background, the touched row is recorded
                // and drag tracking is reset before the list handles the event.
                if (itemAdapter != null) {
                    itemAdapter.setBackSelected(true, false);
                }
                mPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                moveDistance = 0;
                startY = ev.getY();
                lastY = ev.getY();
                flag = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                moveDistance = ev.getY() - startY;
                float deltaY = ev.getY() - lastY;

                lastY = ev.getY();
                // The footer grows only when the last adapter position is visible, the drag is
                // upward overall and load-more is shown. Dividing by 1.2 damps the pull, so
                // dragging up 12 pixels adds 10 to the margin.
                if (getLastVisiblePosition() == getAdapter().getCount() - 1
                        && moveDistance < 0 && isFootShow) {
                    updateFooterHeight(-deltaY / 1.2f);
                }
                if (isScrollable) {
                    flag = super.onTouchEvent(ev);
                }
                break;

            case MotionEvent.ACTION_UP:
                // Release starts the footer retraction first, then clears the pressed background.
                resetFooterHeight();
                if (itemAdapter != null) {
                    itemAdapter.setBackSelected(false, false);
                }
                // If the finger ends on a different row than it went down on, the pressed
                // background is shown again. The list receives UP only when scrolling is enabled,
                // so it does not act on that release otherwise.
                if (pointToPosition((int) ev.getX(), (int) ev.getY()) != mPosition) {
                    if (itemAdapter != null) {
                        itemAdapter.setBackSelected(true, false);
                    }
                    if (isScrollable) {
                         flag = super.onTouchEvent(ev);
                    }
                    break;
                }
                // Unless the finger moved more than 3 pixels down, UP is dispatched here; otherwise
                // it is dispatched once in the fall-through below.
                if (!(moveDistance > 3)) {
                    flag = super.onTouchEvent(ev);
                    break;
                }
                // fall through
            default:
                flag = super.onTouchEvent(ev);
                break;
        }
        return flag;
    }

    /**
     * 获取当前距离屏幕顶部的高度
     */
    public int getFirstMargin() {
        // When row 0 is first visible, returns the first child's offset below the list's top and
        // scrolls back to the top if that offset is positive. Returns -1 when row 0 is not first,
        // or on any exception such as having no children.
        try {
            if (getFirstVisiblePosition() == 0) {
                int itemY = 0;
                int[] locationParent = new int[2];
                int[] locationItem = new int[2];
                View view = getChildAt(0);
                view.getLocationOnScreen(locationItem);
                getLocationOnScreen(locationParent);
                itemY = locationItem[1] - locationParent[1];
                if (itemY > 0) {
                    scrollTo(0, 0);
                    smoothScrollToPosition(0);
                }
                return itemY;
            }
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                // Settling with row 0 first turns drag scrolling off until setScrollable(true) is
                // called again.
                if (getFirstVisiblePosition() == 0) {
                    isScrollable = false;
                }
                break;
            case SCROLL_STATE_FLING:
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    /**
     * 设置加载数据接口
     */
    public void setiDataListener(IParalaxDataListener l) {
        this.iDataListener = l;
    }

    /***
     * 加载数据接口
     */
    public interface IParalaxDataListener {
        public void loadData(boolean isRefresh);
    }


}
