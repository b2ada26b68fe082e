package net.dravator.mainclient.widget.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import net.dravator.mainclient.adapter.news.ManagerDragAdapter;

/**
 * Grid of the user's channels that can be reordered: a long press (or, in edit mode, a press)
 * picks a channel up, moving the finger carries it, and lifting drops it at the channel under
 * the finger (ManagerDragAdapter.exchange). Unless setFirstItemMove(true), the first channel stays
 * in place.
 */
public class DragGrid extends GridView {

	private boolean localEdit;
	private boolean firstItemMove;
	private IOnItemLongClickListener itemLongClickListener;
	private int dragPosition = INVALID_POSITION;
	private View dragView;

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (itemLongClickListener != null) {
					itemLongClickListener.onItemLongClick();
					itemLongClickListener.onitemlong();
				}
				startDrag(position);
				return true;
			}
		});
	}

	public void setLocalEdit(boolean localEdit) {
		this.localEdit = localEdit;
	}

	public void setFirstItemMove(boolean firstItemMove) {
		this.firstItemMove = firstItemMove;
	}

	public void setItemLongClickListener(IOnItemLongClickListener listener) {
		itemLongClickListener = listener;
	}

	private boolean movable(int position) {
		return position != INVALID_POSITION && (firstItemMove || position != 0);
	}

	private void startDrag(int position) {
		if (!movable(position)) {
			return;
		}
		dragPosition = position;
		dragView = getChildAt(position - getFirstVisiblePosition());
		if (dragView != null) {
			dragView.setAlpha(0.5f);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (localEdit) {
					startDrag(pointToPosition((int) ev.getX(), (int) ev.getY()));
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (dragPosition != INVALID_POSITION) {
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragPosition != INVALID_POSITION) {
					int dropPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
					if (dragView != null) {
						dragView.setAlpha(1f);
					}
					int from = dragPosition;
					dragPosition = INVALID_POSITION;
					dragView = null;
					if (ev.getActionMasked() == MotionEvent.ACTION_UP && movable(dropPosition)
							&& dropPosition != from && getAdapter() instanceof ManagerDragAdapter) {
						((ManagerDragAdapter) getAdapter()).exchange(from, dropPosition);
						return true;
					}
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Told when a channel is long-pressed: onItemLongClick to enter edit mode, onitemlong that the
	 * order may change.
	 */
	public interface IOnItemLongClickListener {
		void onitemlong();

		void onItemLongClick();
	}
}
