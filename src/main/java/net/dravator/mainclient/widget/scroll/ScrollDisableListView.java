/*
 * A ListView with a pull-up "load more" footer, where a parent decides when the list may scroll.
 * dispatchTouchEvent records the press position and Y on down. On each move, when the last row is
 * visible, the drag is upward and the footer is shown, it grows the footer's bottom margin through
 * updateFooterHeight; past a threshold that fires IParalaxDataListener.loadData(false) once until
 * stopLoading. Move events reach ListView scrolling only while isScrollable is true, and becoming
 * idle at the top clears that flag again. On release, resetFooterHeight starts a Scroller that
 * computeScroll replays frame by frame to shrink the margin back to zero.
 */
package net.dravator.mainclient.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

import com.cyraren.listviewrefresh.XListViewFooter;

import net.dravator.mainclient.adapter.news.NewsLiveBaseAdapter;

public class ScrollDisableListView extends ListView implements
		AbsListView.OnScrollListener {

    /**
     * Footer bottom margin, in pixels, that a drag must exceed before a load is started.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * While true, footer drags never start a load, and stopLoading clears this flag instead of
	 * resetting the footer.
	 */
	private boolean hasRefresh;
	/**
	 * Gates whether move events, and releases over a different row, reach the ListView's own
	 * scrolling.
	 */
	private boolean isScrollable = false;
    private boolean isFootShow = false;
	public void setBaseAdapter(NewsLiveBaseAdapter newsLiveAdapter) {
	    this.itemAdapter = newsLiveAdapter;
        setAdapter(newsLiveAdapter);
	}
	
    /**
     * Total drag from the press point; negative means the finger moved up.
     */
    private float moveDistance = 0.0F;// 滑动距离
    /**
     * Y of the previous event, used for per-event deltas.
     */
    private float lastY = 0.0F;
    private float startY = 0.0F;
	private boolean isLoading;
	
	private IParalaxDataListener iDataListener;
	
	private XListViewFooter mFooterView;
	private int mScrollBack;
	/**
	 * Animates the footer margin back to zero; its values are applied in computeScroll.
	 */
	private Scroller mScroller;

    private static final int SCROLL_DURATION = 300;
    /**
     * Row under the finger at press time, compared with the row at release.
     */
    private int mPosition;
    private NewsLiveBaseAdapter itemAdapter;
	

	public ScrollDisableListView(Context context) {
		super(context);
		initView();
	}

	public ScrollDisableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ScrollDisableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	/**
	 * Shared by all three constructors; the footer is added here so it sits after any rows the
	 * adapter supplies.
	 */
	private void initView() {
        mScroller = new Scroller(getContext(),
                new DecelerateInterpolator());
        setOnScrollListener(this);
        
        mFooterView = new XListViewFooter(getContext());
        mFooterView.setState(XListViewFooter.STATE_NORMAL);
        addFooterView(mFooterView);
	}

	public boolean isRefresh() {
		return hasRefresh;
	}

	public void setRefresh(boolean hasRefresh) {
		this.hasRefresh = hasRefresh;
	}
	
	/**
	 * Ends a refresh if one is flagged; otherwise ends a footer load and springs the footer back.
	 */
	public void stopLoading() {
		System.out.println("stoploading");
        if(hasRefresh){
        	hasRefresh = false;
        }else{
			isLoading = false;
	        resetFooterHeight();
        }
	}
	
	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}
        
    /**
     * Example: margin 40 plus a delta of 15 gives 55, which exceeds 50, so the footer shows
     * loading and loadData(false) runs; isLoading then blocks repeats on later moves.
     */
    private void updateFooterHeight(float delta) {
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (!hasRefresh) {
            if (height > PULL_LOAD_MORE_DELTA) {
                // height enough to invoke load more.
            	if (iDataListener != null&&!isLoading) {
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
    	return isLoading;
    }
    
    /**
     * The scroll runs from the current margin to 0 over SCROLL_DURATION ms; a margin of 0 or less
     * starts no animation.
     */
    private void resetFooterHeight() {
        int bottomMargin = mFooterView.getBottomMargin();
        if(isLoading){
            mFooterView.setState(XListViewFooter.STATE_LOADING);
        }else{
            mFooterView.setState(XListViewFooter.STATE_NORMAL);
        }
        // is there any need to reset the footer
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

    /**
     * Called each frame while the Scroller is active; posting another invalidate keeps frames
     * coming until it finishes.
     */
    public void computeScroll() {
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
	 * True when the event's X and Y fall inside the view's on-screen rectangle, edges included.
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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = true;
        switch (ev.getActionMasked() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
               if(itemAdapter != null) itemAdapter.setBackSelected(true, false);
                // Saved so the release can tell whether the finger ended on the same row.
                mPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                moveDistance = 0.0F;
                startY = ev.getY();
                lastY = ev.getY();
                handled = super.dispatchTouchEvent(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                moveDistance = ev.getY() - startY;
                float deltaY = ev.getY() - lastY;
                lastY = ev.getY();

                // Only an upward drag while the last row is visible and the footer is shown
                // resizes the footer.
                if (getLastVisiblePosition() == this.getAdapter()
                        .getCount() - 1 && moveDistance < 0.0F && isFootShow) {
                    // deltaY is negative when moving up, so the negation grows the margin;
                    // dividing by 1.2 makes a 12 px drag add 10 px.
                    updateFooterHeight(-deltaY / 1.2f);
                }
                // When not scrollable, the move is reported as handled without reaching the
                // ListView.
                if(isScrollable) {
                    handled = super.dispatchTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                this.resetFooterHeight();
                if(itemAdapter != null) itemAdapter.setBackSelected(false, false);
                // Released over a different row than pressed: the adapter is re-marked and the
                // method returns before the remaining release handling.
                if(pointToPosition((int) ev.getX(), (int) ev.getY()) != mPosition ) {
                    if(itemAdapter != null) itemAdapter.setBackSelected(true, false);
                    if(isScrollable) handled = super.dispatchTouchEvent(ev);
                    return handled;
                }
                // This branch is empty, so control falls into default, which also dispatches the
                // event.
                if (this.moveDistance > 3.0f) {

                } else {
                    handled = super.dispatchTouchEvent(ev);
                    break;
                }
            default:
                handled = super.dispatchTouchEvent(ev);
                break;
        }
        return handled;
    }
	
	/**
	 * Returns the gap between the list's top and its first child's top, scrolling back to the
	 * start when that gap is positive; returns -1 when the first row is not visible or any
	 * exception occurs.
	 */
	public int getFirstMargin(){
		try {
			if (getFirstVisiblePosition() == 0) {
				int[] locationParent = new int[2];
				int[] location = new int[2];
				View v = getChildAt(0);
				v.getLocationOnScreen(location);
				getLocationOnScreen(locationParent);
				int margin = location[1] - locationParent[1];
				if(margin > 0){
					this.scrollTo(0, 0);
					smoothScrollToPosition(0);
				}
				return margin;
			}
		} catch (Exception e) {
		}
		return -1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// Coming to rest at the top locks scrolling again until setScrollable(true) is called.
		case OnScrollListener.SCROLL_STATE_IDLE:
			if (getFirstVisiblePosition() == 0) {
				isScrollable = false;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	
	public void setiDataListener(IParalaxDataListener iDataListener) {
		this.iDataListener = iDataListener;
	}

	/**
	 * Receives load requests; the footer drag always passes false.
	 */
	public interface IParalaxDataListener {
		public void loadData(boolean isFoot);
	}

}
