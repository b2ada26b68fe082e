/*
 * Lists the user's questions with the asker's name, text and avatar. When hasreply is "1" it adds
 * an answer block naming the answerer and asker, with the answer text and the answerer's avatar.
 * getView rebinds every field on each call and attaches an ItemClick to the answerer avatar, which
 * opens the reporter page for that row's answeruid. Count, item and id read the inherited
 * alObjects list directly.
 */
package net.dravator.mainclient.adapter.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyraren.help.ImageLoaderUtil;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.entity.user.MyQuestionChildEntity;

public class MyQuestionAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;

	public class ViewHolder {
		TextView tvasknickname;
		TextView tvaskcontent;
		ImageView ivheadimg = null;

		TextView tvansinfo;
		TextView tvanscontent;
		ImageView ivansheadview = null;
		RelativeLayout rlanslayout = null;
	}

	/**
	 * A shared holder field, reassigned on every getView call; only the current call uses it.
	 */
	private ViewHolder viewHolder = null;

	public MyQuestionAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated with a null parent, so layout_ attributes on the item root are not applied.
			convertView = inflater.inflate(R.layout.myquest_list_item, null);
			viewHolder.tvasknickname = (TextView) convertView.findViewById(R.id.tvasknickname);
			viewHolder.tvaskcontent = (TextView) convertView.findViewById(R.id.tvaskcontent);
			viewHolder.ivheadimg = (ImageView) convertView.findViewById(R.id.ivheadimg);
			viewHolder.rlanslayout = (RelativeLayout) convertView.findViewById(R.id.rlanslayout);
			viewHolder.tvansinfo = (TextView) convertView.findViewById(R.id.tvansinfo);
			viewHolder.tvanscontent = (TextView) convertView.findViewById(R.id.tvanscontent);
			viewHolder.ivansheadview = (ImageView) convertView.findViewById(R.id.ivansheadview);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every entry must be a MyQuestionChildEntity; any other type fails this cast.
		MyQuestionChildEntity circleMainEntity = (MyQuestionChildEntity) alObjects.get(position);
		viewHolder.tvasknickname.setText(circleMainEntity.getAskusername());
		viewHolder.tvaskcontent.setText(circleMainEntity.getAskcontent());

		// Comparing from the literal means a null hasreply hides the answer block instead of
		// throwing.
		if ("1".equals(circleMainEntity.getHasreply())) {
			viewHolder.rlanslayout.setVisibility(View.VISIBLE);
			// Both names are HTML-escaped before being placed inside the font tags; String.valueOf
			// turns a null name into the text null.
			viewHolder.tvansinfo.setText(Html.fromHtml("<font color='#ababab'>记者</font><font color='#00A0E9'>"+TextUtils.htmlEncode(String.valueOf(circleMainEntity.getAnswerusername()))+"</font><font color='#ababab'>回复"+TextUtils.htmlEncode(String.valueOf(circleMainEntity.getAskusername()))+"</font>"));
			viewHolder.tvanscontent.setText(circleMainEntity.getAnswercontent());
			ImageLoaderUtil.display(viewHolder.ivansheadview, circleMainEntity.getAnsweruserhead(),
					R.drawable.list_item_big_head_default);
		}else{
			viewHolder.rlanslayout.setVisibility(View.GONE);
		}
		// The default head shows until the asker avatar loads.
		ImageLoaderUtil.display(viewHolder.ivheadimg, circleMainEntity.getAskuserhead(),
				R.drawable.list_item_big_head_default);
		// The listener is set on every bind, even when the answer block is hidden, so it holds the
		// entity the row now shows.
		viewHolder.ivansheadview.setOnClickListener(new ItemClick(circleMainEntity));
		return convertView;
	}

	/**
	 * Opens FrameActivity titled "记者中心" with a type-4 FragmentParamEntity, passing the entity's
	 * answeruid as its id and the answerer name as its entity.
	 */
	public class ItemClick implements View.OnClickListener {
		MyQuestionChildEntity entity;

		public ItemClick(MyQuestionChildEntity entity) {
			this.entity = entity;
		}

		@Override
		public void onClick(View v) {
			String id = entity.getAnsweruid();
			String name = entity.getAnswerusername();
			Bundle extraspush = new Bundle();
			extraspush.putString("title", "记者中心");
			FragmentParamEntity valuepush = new FragmentParamEntity();
			valuepush.setType(4);
			valuepush.setId(id);
			valuepush.setEntity(name);
			// The whole FragmentParamEntity travels in the bundle under the entity key, next to
			// the page title.
			extraspush.putSerializable("entity", valuepush);
			FrameActivity.launcher(mContext, extraspush);
		}

	}

	@Override
	public int getCount() {
		return alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return alObjects.get(position);
	}

	/**
	 * Ids are positions, so they shift when items are added or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
}
