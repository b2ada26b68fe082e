/*
 * Keeps its own copy of one slice of a list and binds each entry into an inflated grid cell.
 * setList replaces the slice but does not tell the grid to refresh itself.
 */
package net.dravator.mainclient.widget.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.mvp.model.entity.news.NewsServiceEntity;

/**
 * One page of GroupGridPagesView: the service entries from start up to (not including) end of the
 * shared list, each shown as its icon over its name.
 */
public class IndexGridAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	/**
	 * Typed as Object, so any list can be passed; only NewsServiceEntity entries are bound.
	 */
	private final List<Object> items = new ArrayList<Object>();

	public IndexGridAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setList(List<?> list, int start, int end) {
		items.clear();
		if (list != null) {
			// Only end is clamped: a list of 10 with start 8 and end 16 keeps entries 8 and 9.
			items.addAll(list.subList(start, Math.min(end, list.size())));
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position within this page, not within the whole list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when there is no recycled cell to reuse.
			convertView = inflater.inflate(R.layout.index_gridview_item, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.ivItemImg);
		TextView title = (TextView) convertView.findViewById(R.id.txtTitle);
		Object item = items.get(position);
		// Only entries of this type get a title and an icon.
		if (item instanceof NewsServiceEntity) {
			NewsServiceEntity entity = (NewsServiceEntity) item;
			title.setText(entity.getName());
			// The icon is loaded through the application's image loader, with
			// R.drawable.news_list_bg passed along.
			MainApplication.getInstance().getImageLoaderUtils().display(entity.getIcon(), image, R.drawable.news_list_bg);
		}
		return convertView;
	}
}
