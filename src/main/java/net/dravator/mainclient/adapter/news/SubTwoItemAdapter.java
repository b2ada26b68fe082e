/*
 * Extends the live news adapter with two row types: a SubTitleEntity item becomes a subtitle row,
 * and an ArrayList at position 0 becomes a grid of titles driven by SubTitleAdapter. Other items
 * fall through to the parent class. Grid taps reach the SubTitleClickListener given to
 * setTitleClickListener, which is handed to each grid when that grid is built.
 */
package net.dravator.mainclient.adapter.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.entity.news.SubTitleEntity;
import net.dravator.mainclient.widget.text.FontTextView;

public class SubTwoItemAdapter extends NewsLiveBaseAdapter {

	public static final int SHOWSUB = 21;
	public static final int TITLE_GRID = 22;
	private SubTitleClickListener titleClick;

	public SubTwoItemAdapter(BaseActivity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		View view = null;

		// Both extra types inflate a new row on every bind, so the grid and its adapter are
		// rebuilt each time position 0 is shown.
		if (type == SHOWSUB || type == TITLE_GRID) {
			view = initConvertView(type);
			if (type == SHOWSUB) {
				NewsItemBaseAdapter.NewsHolder holder = (NewsItemBaseAdapter.NewsHolder) view.getTag();
				itemNewsSubTitleView(getItem(position), holder);
			}
		} else {
			view = super.getView(position, convertView, parent);
		}

		return view;
	}

	@Override
	protected View initConvertView(int type) {
		View view = null;
		if (type == SHOWSUB) {
			view = mInflater.inflate(R.layout.list_item_sub_title_layout, null);
			NewsItemBaseAdapter.NewsHolder holder = new NewsItemBaseAdapter.NewsHolder();
			holder.title = (FontTextView) view.findViewById(R.id.tvSubTitle);
			view.setTag(holder);
		} else if (type == TITLE_GRID) {
			view = mInflater.inflate(R.layout.sub_item_title_grid_layout, null);
			GridView sv = (GridView) view
					.findViewById(R.id.gvTitle);
			SubTitleAdapter titleAdapter = new SubTitleAdapter(mContext);
			// The grid reads item 0 directly and takes the listener held at this moment, so
			// setTitleClickListener must run before the grid row is built.
			titleAdapter.setData((ArrayList<SubTitleEntity>) getItem(0));
			titleAdapter.setListener(titleClick);
			sv.setAdapter(titleAdapter);
		} else {
			view = super.initConvertView(type);
		}
		return view;
	}

	protected void itemNewsSubTitleView(Object item, NewsItemBaseAdapter.NewsHolder holder) {
		SubTitleEntity entity = (SubTitleEntity) item;
		// Title is set only when the holder and its title view exist.
		if (holder != null && holder.title != null) {
			holder.title.setText(entity.getTitle());
		}

	}

	@Override
	public int getItemViewType(int position) {
		int type = -1;
		getItem(position);
		// SubTitleEntity is checked first; an ArrayList becomes the grid only at position 0 and
		// anywhere else falls to the parent.
		if (getItem(position) instanceof SubTitleEntity) {
			type = SHOWSUB;
		} else if (position == 0 && getItem(position) instanceof ArrayList<?>) {
			type = TITLE_GRID;
		} else {
			type = super.getItemViewType(position);
		}
		return type;
	}

	/**
	 * Type ids must lie below this count, so 23 admits TITLE_GRID (22).
	 */
	@Override
	public int getViewTypeCount() {
		return TITLE_GRID + 1;
	}

	public void setTitleClickListener(SubTitleClickListener titleClickListener) {
		this.titleClick = titleClickListener;
	}

	public interface SubTitleClickListener {
		void titleClick(int position);
	}
}
