/*
 * setAdapter wraps the adapter so that each row is a SwipeMenuLayout. onTouchEvent follows the row
 * under the press; a move past the touch slop that is more sideways than vertical becomes a swipe,
 * which drags that row and is kept from the list. On release the row opens if it was dragged left
 * past half its menu width, and closes otherwise. A press on another row closes the one that is
 * open, and taps on menu buttons come back through onMenuItemClick with the row's position.
 */
package net.dravator.mainclient.widget.swipemenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows reveal a menu (made by the SwipeMenuCreator) when swiped to the left; a tap
 * on a menu button is told to the OnMenuItemClickListener. setScrollable(false) stops the list
 * from scrolling.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private boolean scrollable = true;
    /**
     * Where the press landed; all distances are measured from here, not from the previous event.
     */
    private float downX, downY;
    /**
     * The row under the last press, or null when the press missed every row.
     */
    private SwipeMenuLayout touchedRow;
    /**
     * Once true, the rest of the gesture's moves never reach ListView.
     */
    private boolean swiping;
    private final int touchSlop;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Package-private: called by the menu buttons of SwipeMenuLayout.
     */
    void onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (onMenuItemClickListener != null) {
            onMenuItemClickListener.onMenuItemClick(position, menu, index);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // getAdapter then returns the wrapper; the caller's adapter is reached through
        // getWrappedAdapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // A press outside every row gives INVALID_POSITION, for which getChildAt returns
                // null, so row becomes null.
                int position = pointToPosition((int) downX, (int) downY);
                View child = getChildAt(position - getFirstVisiblePosition());
                SwipeMenuLayout row = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
                // Closes the previously touched row if it is open and another row is pressed.
                if (touchedRow != null && touchedRow != row && touchedRow.isOpen()) {
                    touchedRow.close();
                }
                touchedRow = row;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // With a slop of 16, dx -30 and dy 10 starts a swipe, while dx -30 and dy 40 is
                // left to the list to scroll.
                if (!swiping && touchedRow != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                }
                if (swiping) {
                    // The translation comes from the total distance since the press, clamped by
                    // swipe to between minus the menu width and 0.
                    touchedRow.swipe(dx);
                    return true;
                }
                // Moves are consumed so the list cannot scroll, while presses and releases still
                // reach ListView.
                if (!scrollable) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // With a menu 200 wide, the row opens when the finger ends more than 100 px
                    // left of the press.
                    if (ev.getX() - downX < -touchedRow.getMenuWidth() / 2f) {
                        touchedRow.open();
                    } else {
                        touchedRow.close();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        // Events other than a swipe reach ListView for scrolling and item clicks.
        return super.onTouchEvent(ev);
    }

    /**
     * Told of a tap on button index of the menu of the row at itemPosition.
     */
    public interface OnMenuItemClickListener {
        /**
         * The boolean returned is not read by this class.
         */
        boolean onMenuItemClick(int itemPosition, SwipeMenu menu, int index);
    }

    /** Wraps each row of the list's adapter in a SwipeMenuLayout. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled wrapper is reused only if the adapter returns the same content view;
            // otherwise a new wrapper and a new menu are built around the view returned.
            SwipeMenuLayout layout = null;
            View content;
            if (convertView instanceof SwipeMenuLayout) {
                // Passes the inner view as convertView so the wrapped adapter can recycle its own
                // row.
                content = adapter.getView(position, ((SwipeMenuLayout) convertView).getContentView(), parent);
                if (content == ((SwipeMenuLayout) convertView).getContentView()) {
                    layout = (SwipeMenuLayout) convertView;
                }
            } else {
                content = adapter.getView(position, null, parent);
            }
            if (layout == null) {
                // The creator runs once per new wrapper, not on each bind.
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                layout = new SwipeMenuLayout(content, menu, SwipeMenuListView.this);
            }
            // setPosition also closes the row, so a recycled row never appears already open.
            layout.setPosition(position);
            return layout;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered on the wrapped adapter so its change notifications reach
            // the list.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // Forwarding the view types keeps the wrapped adapter's types for recycling, so a
            // recycled wrapper holds a row of the same type.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
