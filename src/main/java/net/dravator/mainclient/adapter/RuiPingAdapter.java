/*
 * Binds MainJiaoDianChildListEntity rows from the base adapter's list into an AbsListView, showing
 * the topic, category name, comment count and either a release time or an attention button. A tap
 * on the button is forwarded to an IAttentionListener set by the owner, with the row's category
 * id, current attention state and position. When that state changes, updateAtion writes the new
 * value into the same entity and refreshes, so getView redraws the row from it. Rows reuse their
 * views through a ViewHolder kept in the view's tag.
 */
package net.dravator.mainclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import net.dravator.inter.comm.IAttentionListener;
import net.dravator.mainclient.R;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.MainJiaoDianChildListEntity;

public class RuiPingAdapter extends CommBaseAdapter {
	private LayoutInflater inflater = null;
	private IAttentionListener attentionListener = null;
	public IAttentionListener getAttentionListener() {
		return attentionListener;
	}

	public void setAttentionListener(IAttentionListener attentionListener) {
		this.attentionListener = attentionListener;
	}
	
	public RuiPingAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
		this.mContext=context;
		
		
	}
	@Override
	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}
	public void clear(){
		
		alObjects.clear();
		notifyDataSetChanged();
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The holder is built only on first inflation; recycled views hand it back through getTag,
		// which avoids repeated lookups.
		if (convertView==null) {
			convertView = inflater.inflate(R.layout.ruiping_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvsubtitle=(TextView) convertView.findViewById(R.id.tvsubtitle);
			viewHolder.tvxcortt=(TextView) convertView.findViewById(R.id.tvxcortt);
			viewHolder.tvrighttext=(TextView) convertView.findViewById(R.id.tvrighttext);
			viewHolder.tvguanz=(TextView) convertView.findViewById(R.id.tvguanz);
			viewHolder.ivlodingpic=(ImageView) convertView.findViewById(R.id.ivlodingpic);
			viewHolder.tvrighttime=(TextView) convertView.findViewById(R.id.tvrighttime);
			
			convertView.setTag(viewHolder);
		} else {
			
			viewHolder = (ViewHolder) convertView.getTag();
			
		}
		MainJiaoDianChildListEntity circleMainEntity =(MainJiaoDianChildListEntity) alObjects.get(position);
		if(circleMainEntity!=null){
			viewHolder.tvsubtitle.setText(circleMainEntity.getTopic());
			viewHolder.tvxcortt.setText(circleMainEntity.getGroupedCategoryName());
			viewHolder.tvrighttext.setText(circleMainEntity.getCommentCount());
			viewHolder.tvrighttime.setText(circleMainEntity.getReleaseDate());
			
			// "0": show release time instead of the attention button
			if(circleMainEntity.getIsAttention().equals("0")){
				// Each branch sets the visibility of both views because a recycled row may still
				// show the opposite state from its previous item.
				viewHolder.tvrighttime.setVisibility(View.VISIBLE);
				viewHolder.tvguanz.setVisibility(View.GONE);	
			}else{
				viewHolder.tvguanz.setVisibility(View.VISIBLE);
				viewHolder.tvrighttime.setVisibility(View.GONE);	
				// Values "1" and "2" choose between the button's two labels.
				if(	circleMainEntity.getIsAttention().equals("1")){
					viewHolder.tvguanz.setText("+关注");
				}else if(circleMainEntity.getIsAttention().equals("2")){
					viewHolder.tvguanz.setText("已关注");
				}
				
			}
			String img=circleMainEntity.getSmallImageHref();
			// An empty or null href hides the image. Otherwise the image is shown and loaded with
			// news_list_bg as the placeholder.
			if(TextUtils.isEmpty(img)){
				viewHolder.ivlodingpic.setVisibility(View.GONE);
			  }else{
				  viewHolder.ivlodingpic.setVisibility(View.VISIBLE);
			  MainApplication.getInstance_2().getImageLoaderUtils().display(circleMainEntity.getSmallImageHref(), viewHolder.ivlodingpic, R.drawable.news_list_bg);
			  
			  }
			// The listener is replaced on every bind, so a recycled button reports the entity and
			// position of its current row rather than an earlier one.
			viewHolder.tvguanz.setOnClickListener(new OnclickEvent(circleMainEntity, position));  
		}
	
		return convertView;
	}

	@Override
	public int getCount() {

		 return alObjects.size();	
	}

	@Override
	public Object getItem(int position) {
		
		return alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	static class ViewHolder {
		TextView tvsubtitle;
		TextView tvxcortt;
		TextView tvrighttext;
		TextView tvrighttime;
		
		TextView tvguanz;
		ImageView ivlodingpic=null;
		
	}

	/**
	 * Keeps the entity and position captured at bind time. A click does nothing when no attention
	 * listener is set.
	 */
	public class OnclickEvent implements View.OnClickListener{
		MainJiaoDianChildListEntity childListEntity = null;
		int position = 0;
		public OnclickEvent(MainJiaoDianChildListEntity childListEntity,int position){
			this.childListEntity = childListEntity;
			this.position=position;
		}
		@Override
		public void onClick(View v) {
			if (attentionListener!=null) {
				attentionListener.attention(childListEntity.getGroupedCategoryId(),childListEntity.getIsAttention(),position);
			}
			
		}

	}
	/**
	 * The position must index the current list, for example the one handed to attention(). The
	 * entity is changed in place and the refresh redraws its row, so a value of "2" then shows the
	 * second label.
	 */
	public void updateAtion(int position,String isattentnumber){
       MainJiaoDianChildListEntity newEntity=(MainJiaoDianChildListEntity)alObjects.get(position);
       newEntity.setIsAttention(isattentnumber);;
       notifyDataSetChanged();
	}
	
}
