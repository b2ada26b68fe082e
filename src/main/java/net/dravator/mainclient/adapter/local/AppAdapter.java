/*
 * Shows a list of local apps, each row with a name and a logo, in an AbsListView. The list data
 * (alObjects), mContext and absListView come from CommBaseAdapter. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package net.dravator.mainclient.adapter.local;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.local.LocationAppEntity;

public class AppAdapter  extends CommBaseAdapter{

	private LayoutInflater inflater=null;
	/**
	 * Caches the row's child views so that a recycled row skips findViewById.
	 */
	static class ViewHolder{
		TextView tvappName;
		ImageView ivlodingpic=null;
	}
	
	public AppAdapter(Context context){
		inflater=LayoutInflater.from(context);
		this.mContext=context;
	}
	/**
	 * Stores the host list view and redraws; the adapter itself does not read absListView.
	 */
	public void setAbsListView(AbsListView absListView){
		this.absListView=absListView;
		notifyDataSetChanged();
	}
	public void clear(){
		this.alObjects.clear();
		notifyDataSetChanged();
	}
	public View getView(final int position,View convertView,ViewGroup parent){
		ViewHolder viewHolder;
		// A new row is inflated only when nothing is available to reuse. Passing parent with
		// attachToRoot false applies the parent's layout params but does not attach the row.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.app_list_item, parent,false);
			viewHolder=new ViewHolder();
			viewHolder.tvappName=(TextView) convertView.findViewById(R.id.tvappName);
			viewHolder.ivlodingpic=(ImageView) convertView.findViewById(R.id.ivlodingpic);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		LocationAppEntity circleMainEntity=(LocationAppEntity)alObjects.get(position);
		// A null entry is not bound, so the row keeps the content it was inflated with or last
		// bound to.
		if(circleMainEntity!=null){
			viewHolder.tvappName.setText(circleMainEntity.getAppName());
			// The logo loads through the application-wide image loader, which is also given the
			// news_list_bg drawable.
			MainApplication.getInstance().getImageLoaderUtils().display(circleMainEntity.getAppLogo(),viewHolder.ivlodingpic,R.drawable.news_list_bg);
		}
		return convertView;
	}
	@Override
	public int getCount() {
		return this.alObjects.size();
	}
	@Override
	public Object getItem(int position) {
		return this.alObjects.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so an id does not follow an item when the list changes.
		return position;
	}
}
