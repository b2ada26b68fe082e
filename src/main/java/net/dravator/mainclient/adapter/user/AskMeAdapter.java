/*
 * Binds a list of asked questions: each MyQuestionChildEntity row shows the asker, the time, the
 * linked article's title and cover, the question text and a circle-cropped avatar. The mode given
 * to the constructor picks which read flag drives the unread dot, and whether a reply button
 * appears. Tapping the cover or title starts a background request that marks the row read for that
 * mode, then opens a live report or news page. When the request succeeds, the entity's flag
 * becomes 1 and the list redraws without the dot. The reply button hands its row's data to the
 * IReplyUser set through setIReplyUser.
 */
package net.dravator.mainclient.adapter.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyraren.action.BaseAction;
import com.cyraren.help.ImageLoaderUtil;
import com.cyraren.utils.App;
import com.cyraren.utils.ImageLoadCallback;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.live.ReportDetailActivity;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.user.MyQuestionChildEntity;
import net.dravator.mainclient.entity.user.UpdateUserStateRequestParamter;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.midea.BitMapCirUnits;
import net.dravator.mainclient.web.User.InterActResponse;
import net.dravator.mainclient.widget.RoundButton;
import net.dravator.mainclient.mvp.ui.widget.text.ExpandableTextView;
import net.dravator.mainclient.widget.text.FontTextView;

public class AskMeAdapter extends CommBaseAdapter<MyQuestionChildEntity> {
	/**
	 * Reassigned on every getView call, so the avatar load callback keeps its own row's image
	 * view instead of reading this field.
	 */
	ViewHolder holder;

	/**
	 * An Activity rather than a plain Context, because it supplies the layout inflater and is the
	 * launch context for both detail pages.
	 */
	private Activity context;
	
	private IReplyUser replyCall;
	
	private int mType;
	
	public AskMeAdapter(Activity context, int type) {
		this.context=context;
		this.mType = type;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			holder=new ViewHolder();
			convertView=context.getLayoutInflater().inflate(R.layout.ask_me_item_layout,null);
			holder.tvAskUser=(TextView) convertView.findViewById(R.id.tvAskUser);
			holder.tvAskTime=(TextView) convertView.findViewById(R.id.tvAskTime);
			holder.ivAskHead=(ImageView) convertView.findViewById(R.id.ivAskHead);
			holder.ivCover = (ImageView) convertView.findViewById(R.id.ivNewsSrc);
			holder.tvNewContent=(FontTextView) convertView.findViewById(R.id.tvNewsSrcTitile);
			
			holder.tvReplyUser=(TextView) convertView.findViewById(R.id.tvReplyUser);
			holder.tvReplyTime=(TextView) convertView.findViewById(R.id.tvReplyTime);
			holder.ivReplyHead=(ImageView) convertView.findViewById(R.id.ivReplyHead);
			holder.tvReplyContent=(TextView) convertView.findViewById(R.id.tvReplyContent);
			
			holder.rlReply=(RelativeLayout)convertView.findViewById(R.id.rlReply);
			holder.rbReply=(RoundButton)convertView.findViewById(R.id.rbReply);
			holder.rbReply.changeWholeColorByResId(R.color.v4_main_blue
					, R.dimen.v4_btn_border_width_normal
					, R.color.v4_main_blue
					, R.dimen.v4_btn_corner_radius_2dp
					, R.color.v4_main_white);
			holder.rbReply.update();
			holder.line = convertView.findViewById(R.id.vAskLine);
			holder.tvRedDot = (TextView) convertView.findViewById(R.id.tvRedDot);
			holder.expTextView = (ExpandableTextView) convertView.findViewById(R.id.expand_text_view);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Every listener below captures this final entity, so a click acts on the item bound now,
		// not on whatever the recycled row showed before.
		final MyQuestionChildEntity entity=(MyQuestionChildEntity) getItem(position);
		
		holder.tvAskUser.setText(entity.getAskusername());
		holder.tvAskTime.setText(entity.getAsktime());
		holder.tvNewContent.setText(entity.getTitle());
		holder.expTextView.setText(entity.getAskcontent());
		// 用户头像
		final ImageView ivAskHead = holder.ivAskHead;
		// The default head shows until loading finishes. A non-null bitmap is swapped for a
		// circular copy on the captured ivAskHead, while a null bitmap leaves the image as display
		// set it.
		App.getInstance().getImageLoaderUtils()
				.display(entity.getAskuserhead(), holder.ivAskHead, R.drawable.list_item_big_head_default,
				new ImageLoadCallback() {
					@Override
					public void imageLoadFinish(ImageView imageView, Bitmap bitmap, String imagePath) {
						if (bitmap != null) {
							Bitmap circleBitmap = BitMapCirUnits.getIns().doHandle(bitmap);
							ivAskHead.setImageBitmap(circleBitmap);
						}
					}
				});
		//封面
		ImageLoaderUtil.display(holder.ivCover, entity.getSmallImageHref());
		holder.ivCover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onClickCover(entity);
			}
		});
		holder.tvNewContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onClickCover(entity);
			}
		});
		if(mType==0){
			// The answerer name is HTML-escaped before going into the orange font tag;
			// String.valueOf turns a null name into the text null, giving @null.
			String questioncontent="<font color='#ff750e'>@"
					+TextUtils.htmlEncode(String.valueOf(entity.getAnswerusername())) +" </font>"
					+"<font color='#1a1a1a'>"
					+entity.getAskcontent()
					+"</font>";
			Spanned sp=Html.fromHtml(questioncontent);
			holder.expTextView.setText(sp);
			// An askReadState of 0 shows the dot; any other value hides it.
			holder.tvRedDot.setVisibility(entity.getAskReadState()==0?View.VISIBLE:View.GONE);
			// The button is shown only when hasreply is exactly "1" and is hidden otherwise, so a
			// recycled row never keeps an earlier row's button.
			if(entity.getHasreply().equals("1")){
				holder.rbReply.setVisibility(View.VISIBLE);
				holder.rbReply.setOnClickListener(new ReplyClick(entity, position));
			}else{
				holder.rbReply.setVisibility(View.GONE);
			}
		}else{
			holder.expTextView.setText(entity.getAskcontent());
			// Modes other than 0 show plain text, read the answer-side flag and hide the reply
			// button.
			holder.tvRedDot.setVisibility(entity.getAnswerReadState()==0?View.VISIBLE:View.GONE);
			holder.rbReply.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * The read-state request starts first but runs in the background, so the new page opens
	 * without waiting for it. A doctype of 1 goes to the live report page; any other value goes to
	 * the news page.
	 */
	private void onClickCover(MyQuestionChildEntity entity) {
		requestUpdateUserState(entity);
		if (entity.getDoctype() == 1) {
			// 跳转到直播详情页面
			Bundle extras = new Bundle();
			extras.putString("id", entity.getDocid());
			// The same docid is supplied under both the id and reportId keys.
			extras.putString("reportId", entity.getDocid());
			ReportDetailActivity.launcher(context, ReportDetailActivity.class, extras);
		} else {
			NewsEntity newsEntity = new NewsEntity();
			newsEntity.setId(entity.getDocid());
			// Only the id comes from the entity; newstype is fixed.
			newsEntity.setNewstype("1001");
			NewsSkipUtils.skipNews(context, newsEntity);
		}
	}

	public class ViewHolder{
		TextView tvAskUser;
		TextView tvAskTime;
		ImageView ivAskHead=null;
		ExpandableTextView expTextView;
		
		ImageView ivReplyHead=null;
		TextView tvAskContent;
		
		ImageView ivCover = null;
		TextView tvNewContent;
		
		TextView tvReplyUser;
		TextView tvReplyTime;
		TextView tvReplyContent;
		
		RelativeLayout rlReply=null;
		RoundButton rbReply;
		View line;
		TextView tvRedDot;
	}
	
	/**
	 * Captures the entity and its position at bind time; taps do nothing until setIReplyUser has
	 * supplied a listener.
	 */
	public class ReplyClick implements android.view.View.OnClickListener{
		private MyQuestionChildEntity entity;
		private int position;
		
		public ReplyClick(MyQuestionChildEntity _entity, int position){
			this.entity=_entity;
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			if (replyCall != null) {
				// Passes the question id, asker name, current user id, docid, row position and
				// doctype, in the order IReplyUser.reply declares them.
				replyCall.reply(entity.getId(), entity.getAskusername(), MainApplication.getInstance().getUserId_2(), entity.getDocid(), position, entity.getDoctype());
			}
		}
		
	}
	
	public interface IReplyUser {
		void reply(String psid, String askUsername, String userId, String docid, int position, int type);
	}
	
	//点击封面跳转时，请求更新用户查看状态
	private void requestUpdateUserState(final MyQuestionChildEntity entity) {
		//未进行查看时，才进行更新操作
		if ((mType == 0 && entity.getAskReadState() == 1) ||
				(mType == 1 && entity.getAnswerReadState() == 1)) {
			// A row already flagged 1 for the current mode sends nothing; a mode other than 0 or 1
			// never returns here.
			return;
		}
		final BaseAction updateAction = new BaseAction(context) {
			
			// Created once per action with the endpoint path; ctype and id are filled in on the
			// background thread.
			UpdateUserStateRequestParamter paramter = new UpdateUserStateRequestParamter("user/upAskUserState");
			@Override
			protected void doInbackground() {
				paramter.setCtype(mType);
				// TextUtils.isEmpty is true for both null and empty strings, so a missing id is
				// sent as 0.
				paramter.setId(Integer.valueOf(TextUtils.isEmpty(entity.getId()) ? "0" : entity.getId()));
				ResultModel<String> resultModel = new InterActResponse().requestUserAskState(paramter);
				update(resultModel);
			}
		};
		updateAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onPostExecute() {
				ResultModel<String> resultModel = (ResultModel<String>) updateAction.getData();
				// A null result or a failed state leaves the flag unchanged, so the next cover tap
				// sends the request again.
				if (resultModel != null && resultModel.isSuccState()) {
					if (mType == 0) {
						entity.setAskReadState(1);
					} else {
						entity.setAnswerReadState(1);
					}
					// Rebinding all rows hides the dot for the entity just updated.
					notifyDataSetChanged();
				}
			}
		});
		updateAction.execute(true);
	}
	
	public void setIReplyUser(IReplyUser call) {
		this.replyCall = call;
	}
}
