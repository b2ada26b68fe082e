/*
 * Shows chat messages in two layouts: entries whose sender name equals "贝贝" use the left-hand
 * layout, and all others use the right-hand one. getItemViewType picks the layout, getView
 * inflates it only for a new row, and only the message text is bound.
 */
package net.dravator.mainclient.adapter.user;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.user.MessageEntity;

public class ContactEditorAdapter extends CommBaseAdapter {
	ViewHolder holder;
	private Activity context;
	private static final int	VIEW_TYPE_MINE = 0x00;
	private static final int VIEW_TYPE_OTHER = 0x01;

	public ContactEditorAdapter(Activity context) {
		this.context=context;
	}
	
	/**
	 * Must match the two values getItemViewType returns, so the list keeps a separate recycle pool
	 * per layout and a reused row already has the right one.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		MessageEntity entity = (MessageEntity) alObjects.get(position);
		// Null entries count as the user's own messages.
		return entity != null && entity.getSendname().equals("贝贝") ? VIEW_TYPE_OTHER : VIEW_TYPE_MINE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			holder=new ViewHolder();
			// The layout is chosen only on creation; recycling by view type keeps it matching
			// later items.
			if (getItemViewType(position) == VIEW_TYPE_MINE) {
				convertView=context.getLayoutInflater().inflate(R.layout.layout_chat_text_right,null);
			} else if (getItemViewType(position) == VIEW_TYPE_OTHER) {
				convertView=context.getLayoutInflater().inflate(R.layout.layout_chat_text_left, null);
			}
			holder.tvContent = (TextView) convertView.findViewById(R.id.content);
			holder.userAvatar = (SimpleDraweeView) convertView.findViewById(R.id.user_avatar);

			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		MessageEntity entity = (MessageEntity) alObjects.get(position);
		if (entity != null) {
			holder.tvContent.setText(entity.getMessage());
		}

		return convertView;
	}

	public class ViewHolder{
		TextView tvContent;

		SimpleDraweeView userAvatar;
	}
}
