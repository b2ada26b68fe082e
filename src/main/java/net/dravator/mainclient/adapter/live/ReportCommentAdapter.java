/*
 * Binds a list of ReportCommentEntity objects to an expandable list, where each top-level comment
 * is a group row and the entries of its getFloor() list become child rows drawn as a stacked reply
 * block. Group rows show the author, date and expandable text, an optional source-document card
 * and a like button. Child rows show either a nested reply or, for entries that are not
 * ReportCommentEntity, a "more" button. Both row kinds share setLoveBusiness, which flips the like
 * icon, reports the change through LoveClickListener and blocks repeat taps for one second. The
 * show* flags are read each time a row is bound, but showNewsSrc also decides at inflation whether
 * the source-card views are looked up, so it must be set before rows are first created.
 */
package net.dravator.mainclient.adapter.live;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyraren.help.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.live.ReportDetailActivity;
import net.dravator.mainclient.comm.AppConstant;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.widget.CircleImageView;
import net.dravator.mainclient.mvp.ui.widget.text.ExpandableTextView;
import net.dravator.mainclient.widget.text.FontTextView;

public class ReportCommentAdapter extends BaseExpandableListAdapter {
	
	private LayoutInflater inflater;
	private Context mContext;
	
	/**
	 * 点赞操作监听
	 */
	private LoveClickListener loveClickListener = null;
    
	private String userId;
	
	/**
	 * 点赞功能是否显示，默认显示
	 */
	private boolean showLove = true;

	/**
	 * 是否显示楼层，默认显示
	 */
	private boolean showFloors = true;
	/**
	 * 是否显示新闻详情，默认不显示
	 */
	private boolean showNewsSrc = false;

	/**
	 * When non-null, this turns on read statistics in getGroupView and is passed as the document
	 * to those reports.
	 */
	private NewsEntity newsEntity = null;

	//阅读提交标记，每条评论只提交一次
	private Set<String> readSubmitSet = null;

	public ReportCommentAdapter(Context context){
		userId = "0";
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	/**
	 * Each non-null call replaces readSubmitSet with a new empty set, so comments reported earlier
	 * are reported again under the new entity. A null call keeps the old set but turns reporting
	 * off.
	 */
	public void setNewsEntity(NewsEntity newsEntity){
		this.newsEntity = newsEntity;
		if(newsEntity != null){
			readSubmitSet = new HashSet<>();
		}
	}
	
	/**
	 * getListData returns this same instance, so a caller that edits it must call
	 * notifyDataSetChanged itself.
	 */
	public List<ReportCommentEntity> listData = new ArrayList<ReportCommentEntity>();
	
	/**
	 * Replaces the content only when the new list has items. Null or empty input leaves the
	 * current rows as they are instead of clearing them.
	 */
	public void setData(List<ReportCommentEntity> listData) {
		if(listData != null && listData.size() != 0){
			if (this.listData != null){
				this.listData.clear();
			}
			this.listData.addAll(listData);
			notifyDataSetChanged();
		}
	}
	
	public List<ReportCommentEntity> getListData(){
		return listData;
	}
	
	/**
	 * Prepends in the given order: existing [C] plus [A, B] gives [A, B, C].
	 */
	public void addHeaderData(List<ReportCommentEntity> listData) {
		if(listData != null && listData.size() != 0){
			this.listData.addAll(0, listData);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Appends after the existing rows; null or empty input is ignored.
	 */
	public void addFooterData(List<ReportCommentEntity> listData) {
		if(listData != null && listData.size() != 0){
			this.listData.addAll(listData);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 在第一个位置添加数据
	 */
	public void setData2FirstPosition(List<ReportCommentEntity> listData) {
		if(listData != null && listData.size() != 0){
			this.listData.addAll(0, listData);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getGroupCount() {
		return listData == null ? 0 : this.listData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose floor list is null has no child rows.
		return listData == null || listData.get(groupPosition).getFloor() == null ? 0
				: listData.get(groupPosition).getFloor().size();
	}

	@Override
	public ReportCommentEntity getGroup(int groupPosition) {
		return listData == null ? null : listData.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listData == null ? null
				: listData.get(groupPosition).getFloor().get(childPosition) == null ? null
						: listData.get(groupPosition).getFloor()
								.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which shift when rows are prepended, and child ids repeat
		// across groups, so they cannot be declared stable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder = null;
		final ReportCommentEntity bean = getGroup(groupPosition);
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.report_detail_comment_layout, null);
			groupViewHolder.ivCommentUserHead = (CircleImageView) convertView.findViewById(R.id.ivCommentUserHead);
			groupViewHolder.tvCommnetUserName = (FontTextView) convertView.findViewById(R.id.tvCommnetUserName);
			groupViewHolder.tvCommentDate = (FontTextView) convertView.findViewById(R.id.tvCommentDate);
			groupViewHolder.expandableTextView =  (ExpandableTextView) convertView.findViewById(R.id.tvCommentContent);

			// The source-card views are looked up only when showNewsSrc is true at inflation. A
			// recycled row keeps whatever holder fields were set when it was created.
			if(showNewsSrc){
				groupViewHolder.rlNewsSrc = (RelativeLayout) convertView.findViewById(R.id.rlNewsSrc);
				groupViewHolder.ivNewsSrc = (ImageView) convertView.findViewById(R.id.ivNewsSrc);
				groupViewHolder.tvNewsSrcTitle = (FontTextView) convertView.findViewById(R.id.tvNewsSrcTitile);
			}
			groupViewHolder.tvLove = (FontTextView) convertView.findViewById(R.id.tvLoveCount);
			groupViewHolder.ivLoveAdd = (ImageView) convertView.findViewById(R.id.ivLove);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}

		// Read statistics fire when a row is bound, at most once per comment id for the
		// adapter's lifetime; readSubmitSet exists only once setNewsEntity has received a
		// non-null entity, which this guard relies on.
		if(newsEntity != null){
			if(bean.getId() != null && !readSubmitSet.contains(bean.getId())){ //阅读提交
				// The comment id and user id are parsed with Long.valueOf, with a null user id
				// read as "0". An id that is not numeric throws NumberFormatException.
				MainApplication.application.getStatis().onCommentNews(mContext,newsEntity,
						Long.valueOf(bean.getId()),
						0L,
						Long.valueOf(MainApplication.application.getUserId_2()==null?"0":MainApplication.application.getUserId_2()),
						AppConstant.COMMENT_STATICS_ACTION.READ.getValue(),
						bean.getComment()
				);
				// The id is recorded after the report so that rebinding the same row while
				// scrolling does not report it again.
				readSubmitSet.add(bean.getId());
			}
		}
		
		if(bean != null){
			// A null or empty photo URL is passed to the loader as an empty string.
			ImageLoaderUtil.display(groupViewHolder.ivCommentUserHead, 
					bean.getPhotourl() != null && !TextUtils.isEmpty(bean.getPhotourl()) ? bean.getPhotourl(): "");
			groupViewHolder.ivCommentUserHead.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only authors with usertype 1 open a profile page; tapping any other avatar
					// does nothing.
					if(bean.getUsertype() == 1){
						NewsSkipUtils.skip2UserHomePage(mContext, bean.getUserid());
					}
				}
			});
			groupViewHolder.tvCommnetUserName.setText(bean.getNickname());
			groupViewHolder.tvCommentDate.setText(bean.getCommentdate());
			groupViewHolder.expandableTextView.setText(bean.getComment());

			if(showNewsSrc){
				groupViewHolder.rlNewsSrc.setVisibility(View.VISIBLE);
				ImageLoaderUtil.display(groupViewHolder.ivNewsSrc,bean.getDocimg());
				groupViewHolder.tvNewsSrcTitle.setText(bean.getDoctopic());
				groupViewHolder.rlNewsSrc.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A doctype equal to the REPORT value opens the report detail screen, with
						// docid sent as both reportId and docId. Any other doctype builds a
						// minimal NewsEntity holding the id, news type, share URL and, if present,
						// the single cover image.
						if(bean.getDoctype() == AppConstant.REQ_PARAMTER_DOC_TYPE.REPORT.getValue()){
							//直播详情
							Bundle bundle = new Bundle();
							bundle.putString("reportId", bean.getDocid());
							bundle.putString("docId", bean.getDocid());
							bundle.putString("doctype", bean.getDoctype()+"");
							bundle.putString("liveTitle",bean.getDoctopic());
							ReportDetailActivity.launcher(mContext, ReportDetailActivity.class, bundle);
						}else{
							//新闻详情
							NewsEntity newsEntity = new NewsEntity();
							newsEntity.setId(bean.getDocid());
							newsEntity.setNewstype(String.valueOf(bean.getDocnewstype()));
							newsEntity.setShareurl(bean.getDocshareurl());
							if(bean.getDocimg() != null){
								ArrayList<String> imgs = new ArrayList<String>();
								imgs.add(bean.getDocimg());
								newsEntity.setImglist(imgs);
							}
							// The cast requires the adapter's Context to be an Activity. The
							// constructor accepts any Context, so an application context here
							// throws ClassCastException.
							NewsSkipUtils.skipNews((Activity) mContext, newsEntity);
						}
					}
				});
			}
			setLoveBusiness(groupViewHolder.ivLoveAdd,groupViewHolder.tvLove,bean);
		}

		return convertView;
	}

	/**
	 * A click changes only the view's tag and icon, not bean. The count text therefore stays the
	 * same, and a later rebind shows bean.getTag() again unless the listener updates the entity.
	 */
	private void setLoveBusiness(final ImageView ivLove, final TextView tvLoveCount,final ReportCommentEntity bean){
		if(showLove){ //点赞
			tvLoveCount.setText(bean.getGood()+"");
			ivLove.setImageResource(bean.getTag() == AppConstant.LOVE_STATE.DONE.getValue() ? R.mipmap.ic_love_pressed : R.mipmap.ic_love_normal);
			ivLove.setTag(bean.getTag());
			ivLove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final View itemView = v;
					// The tag first holds bean.getTag() and later holds the toggled value, so
					// toString then parsing reads either form.
					int loveStatus = Integer.valueOf(itemView.getTag().toString());
					// Toggles the state. For example, a DONE tag becomes NOT, the normal icon is
					// shown and cancelLove is called. Any other value becomes DONE and calls
					// addLove.
					if(loveStatus == AppConstant.LOVE_STATE.DONE.getValue()){
						loveStatus = AppConstant.LOVE_STATE.NOT.getValue();
					}else{
						loveStatus = AppConstant.LOVE_STATE.DONE.getValue();
					}
					((ImageView)itemView).setImageResource(loveStatus == AppConstant.LOVE_STATE.DONE.getValue() ? R.mipmap.ic_love_pressed : R.mipmap.ic_love_normal);

					if(loveStatus == AppConstant.LOVE_STATE.DONE.getValue()){
						if(null != loveClickListener){
							loveClickListener.addLove(bean.getId(), bean.getDocid(),bean.getComment());
						}
					}else{
						if(null != loveClickListener){
							loveClickListener.cancelLove(bean.getId(), bean.getDocid());
						}
					}
					itemView.setTag(loveStatus);
					//防连续点击
					itemView.setClickable(false);
					// The Handler posts to the current thread's looper. ivLove is the same view as
					// itemView, so this re-enables the button after 1000 ms.
					Handler handler = new Handler();
					Runnable r=new Runnable() {
						@Override
						public void run() {
							ivLove.setClickable(true);
						}
					};
					handler.postDelayed(r,1000);
				}
			});

		}else{ //不点赞业务
			tvLoveCount.setVisibility(View.GONE);
			ivLove.setVisibility(View.GONE);
		}
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ChildViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.report_detail_child_item_layout, null);

			viewHolder.tvReplyContent = (TextView) convertView.findViewById(R.id.tvReplyContent);
			viewHolder.tvReplyUserName = (TextView) convertView.findViewById(R.id.tvReplyUserName);
			viewHolder.tvFloor = (TextView) convertView.findViewById(R.id.tvFloor);
			viewHolder.llLine = convertView.findViewById(R.id.llLine);
			viewHolder.line_comment_bg = (RelativeLayout) convertView.findViewById(R.id.line_comment_bg);
			viewHolder.rlBtnMore = (RelativeLayout) convertView.findViewById(R.id.rlBtnMore);
			viewHolder.tvLove = (FontTextView) convertView.findViewById(R.id.tvLoveCount);
			viewHolder.ivLoveAdd = (ImageView) convertView.findViewById(R.id.ivLove);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChildViewHolder) convertView.getTag();
		}

		Object object = getChild(groupPosition, childPosition);
		// With one child, the reply block uses the standalone background and no divider. With more
		// children, the first row gets the top background with a divider, the last row gets the
		// bottom background without one, and middle rows get the center background. For three
		// children, positions 0, 1 and 2 map to top, center and bottom.
		if (getChildrenCount(groupPosition) <=1) {
			viewHolder.llLine.setVisibility(View.GONE);
			viewHolder.line_comment_bg.setBackgroundResource(R.drawable.comment_child_item_bg);
		} else {
			if (childPosition == 0) {
				viewHolder.llLine.setVisibility(View.VISIBLE);
				viewHolder.line_comment_bg.setBackgroundResource(R.drawable.comment_top_item_bg);
			} else if (childPosition == getChildrenCount(groupPosition) - 1) {
				viewHolder.llLine.setVisibility(View.GONE);
				viewHolder.line_comment_bg.setBackgroundResource(R.drawable.comment_button_item_bg);
			} else {
				viewHolder.llLine.setVisibility(View.VISIBLE);
				viewHolder.line_comment_bg.setBackgroundResource(R.drawable.comment_center_item_bg);
				if (object instanceof ReportCommentEntity) {
					// A middle reply can hide its divider through isMissFloorDivider.
					if (((ReportCommentEntity) object).isMissFloorDivider()) {
						viewHolder.llLine.setVisibility(View.GONE);
					} else {
						viewHolder.llLine.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		// Entries that are not ReportCommentEntity are drawn as a "more" button, and the reply
		// block is hidden.
		if (object instanceof ReportCommentEntity) {// 评论
			ReportCommentEntity reportCommentEntity = (ReportCommentEntity) object;
			viewHolder.tvReplyUserName.setText(reportCommentEntity.getNickname());
			viewHolder.tvReplyContent.setText(reportCommentEntity.getComment());
			// The floor number is shown followed by the character 楼, for example "3楼".
			viewHolder.tvFloor.setText(reportCommentEntity.getFloorNumber()+"楼");
			viewHolder.tvFloor.setVisibility(showFloors ? View.VISIBLE : View.GONE);
			viewHolder.rlBtnMore.setVisibility(View.GONE);
			viewHolder.line_comment_bg.setVisibility(View.VISIBLE);
			setLoveBusiness(viewHolder.ivLoveAdd,viewHolder.tvLove, reportCommentEntity);
		} else {// 查看更多...
			viewHolder.rlBtnMore.setVisibility(View.VISIBLE);
			viewHolder.line_comment_bg.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row, including "more" rows, is selectable, so taps on it reach the list's
		// child click handling.
		return true;
	}

	/**
	 * One instance is stored in each child row view's tag so that a recycled row skips the
	 * findViewById calls.
	 */
	private final class ChildViewHolder {
		private View llLine;
		private TextView tvFloor;
		private TextView tvReplyContent;
		private TextView tvReplyUserName;
		private RelativeLayout line_comment_bg;
		private RelativeLayout rlBtnMore;
		FontTextView tvLove;
		ImageView ivLoveAdd;
	}
	
	/**
	 * One instance is stored in each group row view's tag. The source-card fields stay null when
	 * the row was inflated with showNewsSrc false.
	 */
	class GroupViewHolder {
		CircleImageView ivCommentUserHead;
		FontTextView tvCommnetUserName;
		FontTextView tvCommentDate;
		ExpandableTextView expandableTextView;
		FontTextView tvCommentContent;
		FontTextView tvLove;
		ImageView ivLoveAdd;
		RelativeLayout rlNewsSrc;
		ImageView ivNewsSrc;
		FontTextView tvNewsSrcTitle;
	}
	
	public LoveClickListener getLoveClickListener() {
		return loveClickListener;
	}

	/**
	 * The listener is ignored while showLove is false, so setShowLove(true) must come before this
	 * call for like clicks to reach it.
	 */
	public void setLoveClickListener(LoveClickListener loveClickListener) {
		if(showLove) {
			this.loveClickListener = loveClickListener;
		}
	}
	
	//点赞操作监听接口
	public interface LoveClickListener{
		/**
		 * Receives the comment id, its document id and the comment text; cancelLove receives the
		 * same ids without the text.
		 */
		public void addLove(String replyFloorId, String newsID,String content);
		public void cancelLove(String replyFloorId, String newsID);
	}

	public boolean isShowLove() {
		return showLove;
	}

	/**
	 * Takes effect only on the next bind, because no notify is issued here. It also gates
	 * setLoveClickListener.
	 */
	public void setShowLove(boolean showLove) {
		this.showLove = showLove;
	}

	public boolean isShowFloors() {
		return showFloors;
	}

	public void setShowFloors(boolean showFloors) {
		this.showFloors = showFloors;
	}

	public boolean isShowNewsSrc() {
		return showNewsSrc;
	}

	/**
	 * Must be set before rows are inflated, because the card views are looked up only at
	 * inflation.
	 */
	public void setShowNewsSrc(boolean showNewsSrc) {
		this.showNewsSrc = showNewsSrc;
	}
}
