/*
 * Extends the news list adapter with one extra row type: any String item is shown as a single
 * subtitle row, while every other item is laid out by the parent class.
 */
package net.dravator.mainclient.adapter.news;

import android.view.View;
import android.view.ViewGroup;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.widget.text.FontTextView;

public class SubItemAdapter extends NewsItemAdapter {

	public static final int SHOWSUB = 7;
	public SubItemAdapter(BaseActivity baseActivity) {
		super(baseActivity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		View view = null;
		NewsItemBaseAdapter.NewsHolder holder = null;
		// Subtitle rows ignore convertView and inflate a new row on each bind; other types go
		// through the parent's getView.
		if (type == SHOWSUB) {
			view = initConvertView(type);
			holder = (NewsItemBaseAdapter.NewsHolder) view.getTag();
			itemNewsSubTitleView(getItem(position), holder);
		} else {
			view = super.getView(position, convertView, parent);
		}
		
		return view;
	}
	@Override
	protected View initConvertView(int type) {
		View view = null;
		if(type==SHOWSUB){
			view = mInflater.inflate(R.layout.list_item_sub_one_title_layout, null);
			NewsItemBaseAdapter.NewsHolder holder = new NewsItemBaseAdapter.NewsHolder();
			holder.title = (FontTextView) view.findViewById(R.id.tvSubTitle);
			view.setTag(holder);
		}else{
			view=super.initConvertView(type);
		}
		return view;
	}
	/**
	 * Callers must pass a String, which getItemViewType guarantees for SHOWSUB rows.
	 */
	protected void itemNewsSubTitleView(Object item, NewsItemBaseAdapter.NewsHolder holder) {
		String entity = (String) item;
		holder.title.setText(entity);
	}
	@Override
	public int getItemViewType(int position) {
		int type = -1;
		if(getItem(position) instanceof String){
			type= SHOWSUB;
		}else{
			type = super.getItemViewType(position);
		}
		return type;
	}
	/**
	 * ListView needs every type id below this count, so SHOWSUB+1 lets type 7 be returned.
	 */
	@Override
	public int getViewTypeCount() {
		return SHOWSUB+1;
	}

}
