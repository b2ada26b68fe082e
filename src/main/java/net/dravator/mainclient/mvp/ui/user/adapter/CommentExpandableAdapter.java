/*
 * Renders a news comment list as expandable groups: each group is a top-level comment or a section
 * header ("-1" hot, "-2" total, "-3" divider), and its children are the comment's reply floors.
 * Data enters through setComments, addComments or prependComments. The counts in goodCounts
 * override a comment's own like count. expandStates, keyed by group position, remembers which long
 * texts are expanded, and the group view and the last-child view share it. Set setListType and
 * setLoveVisible before setLoveListener, because the listener is only stored while likes are
 * visible. Groups seen for the first time after setNews are reported as read.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import report.ChatNavigator;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.event.ReportCommentEvent;
import net.dravator.mainclient.mvp.tools.string.NumberFormatter;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.DoubleCommaTextView;
import net.dravator.mainclient.mvp.ui.widget.OperatePopup;
import net.dravator.mainclient.mvp.ui.widget.text.ExpandableTextView;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class CommentExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * 点赞事件回调
     */
    public interface LoveListener {
        void addLove(String commentId, String newsId, String commentContent);
    }

    /**
     * Receives like taps. It stays null unless loveVisible was true when setLoveListener was
     * called.
     */
    private LoveListener          loveListener = null;

    /**
     * Like counts keyed by comment id. When present, they take precedence over
     * ReportCommentEntity.getGood() in bindLoveButton.
     */
    protected Map<String, Long>                   goodCounts;
    private   String                defaultId = "0";
    // 是否有点赞维度，默认有
    private boolean loveVisible = true;
    // 是否是回复维度，需要显示当前楼层
    private boolean floorVisible = true;
    // 是否显示热门和筛选分割线
    private boolean hotEndVisible = false;
    private NewsEntity news = null;
    /**
     * Ids already reported as read. It is created only by setNews with a non-null news, which is
     * also the condition checked before it is used.
     */
    private Set<String> viewedIds = null;

    public List<ReportCommentEntity> comments = new ArrayList<>();

    private Context context;

    private LayoutInflater     inflater;
    //点赞样式1：新闻祈祷样式   2：媒体评论点赞样式
    protected int likeStyle;
    //评论列表类型 0：新闻评论类型 1：无点赞评论类型
    protected int listType;


    public CommentExpandableAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
        this.context = mContext;
        expandStates = new SparseBooleanArray();
    }

    /**
     * Fills a normal comment row. When the comment has reply floors, its own text is hidden here
     * and shown instead under its last floor by getChildView.
     */
    private void bindComment(ReportCommentEntity itemComment, GroupViewHolder holder, int position) {

        holder.hotDivider.setVisibility(View.GONE);
        holder.commaText.setVisibility(View.GONE);
        holder.mainInfo.setVisibility(View.VISIBLE);
        ImageView userHeadImage = holder.headImage;
        // 加载头像
        ImageLoader.with(context).options()
                .url(itemComment.getPhotourl())
                .placeholder(R.mipmap.main_ic_connect_head_default)
                .circle(true)
                .into(userHeadImage);
        userHeadImage.setOnClickListener((v) -> onUserClicked(itemComment, v));

        holder.userName.setText(itemComment.getNickname());

        holder.dateText.setText(itemComment.getCommentdate());

        if (itemComment.getFloor() != null && itemComment.getFloor().size() != 0) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            // 绑定文本内容
            holder.contentText.setVisibility(View.VISIBLE);
            // The expand state is read and written under this group position in expandStates.
            holder.contentText.bindTextWithState(itemComment.getComment(),expandStates,position);
            holder.contentText.setOnClickListener(new CommentClickListener(itemComment));
        }
        // 绑定点赞区域
        bindLoveButton(holder.supportRoot, holder.loveIcon, holder.loveCount, itemComment);
    }

    /**
     * Whether the id is one of the header row ids "-1", "-2" or "-3". A null id is not a header.
     */
    private static boolean isHeaderRow(String id) {
        // The first two ids are written as "-1".equals(id), so a null id returns false instead of
        // throwing.
        return "-1".equals(id) || "-2".equals(id) || "-3".equals(id);
    }

    private void bindSpecialHeader(ReportCommentEntity itemComment, GroupViewHolder holder) {
        if (itemComment == null) {
            return;
        }
        holder.mainInfo.setVisibility(View.GONE);
        holder.commaText.setVisibility(View.GONE);
        holder.hotDivider.setVisibility(View.GONE);
        // getId() must be non-null here. Callers reach this only after isHeaderRow returned true,
        // so the id is one of the three header ids.
        switch (itemComment.getId()) {
            case "-1"://热门评论
                holder.commaText.setVisibility(View.VISIBLE);
                holder.commaText.setText(context.getResources().getString(R.string.commentClassifyHot));
                break;
            case "-2"://总评论
                holder.commaText.setVisibility(View.VISIBLE);
                holder.commaText.setText(context.getResources().getString(R.string.commentClassifyTotal));
                break;
            case "-3"://分割线
                holder.hotDivider.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * A null child ("parent") shows only the floors container. A real reply shows its name, text,
     * floor number and like widgets.
     */
    private void setChildViewVisibility(ChildViewHolder holder, boolean isParent) {
        if (isParent) {
            holder.floorsLayout.setVisibility(View.VISIBLE);
            holder.replyUserName.setVisibility(View.GONE);
            holder.replyContent.setVisibility(View.GONE);
            holder.floorText.setVisibility(View.GONE);
            holder.loveCount.setVisibility(View.GONE);
            holder.loveIcon.setVisibility(View.GONE);
        } else {
            holder.floorsLayout.setVisibility(View.GONE);
            holder.replyUserName.setVisibility(View.VISIBLE);
            holder.replyContent.setVisibility(View.VISIBLE);
            holder.floorText.setVisibility(View.VISIBLE);
            holder.loveCount.setVisibility(View.VISIBLE);
            holder.loveIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置评论楼层背景
     * @param rlFloor 楼层
     * @param childPosition 楼层下标
     * @param isLastChild 是否是该父评论下最后一个楼层
     */
    private void setFloorBackground(RelativeLayout rlFloor, int childPosition, boolean isLastChild) {
        if (rlFloor == null) {
            return;
        }
        // Worked cases: a single floor gets all corners rounded; three floors get top, none, then
        // bottom. The floors then draw as one rounded block.
        if (childPosition == 0) {
            if (isLastChild) {
                rlFloor.setBackgroundResource(R.drawable.comment_floor_bg_radius_all);
            } else {
                rlFloor.setBackgroundResource(R.drawable.comment_floor_bg_radius_top);
            }
        } else {
            if (isLastChild) {
                rlFloor.setBackgroundResource(R.drawable.comment_floor_bg_radius_bottom);
            } else {
                rlFloor.setBackgroundResource(R.drawable.comment_floor_bg_radius_none);
            }
        }
    }

    private void onReset() {

    }

    /**
     * Maps a group position to whether its text is expanded. prependComments shifts the keys so
     * they follow their comments.
     */
    private SparseBooleanArray expandStates;
    /**
     * 折叠回调事件
     * @param groupPosition
     * @param view
     * @param isExpand
     */
    private void onChildExpandChanged(int groupPosition,TextView view, boolean isExpand) {
        // Group positions are used as keys, so the last floor's text and the group's own text
        // share one state.
        expandStates.append(groupPosition,isExpand);
    }

    /**
     * 折叠回调事件
     * @param groupPosition
     * @param view
     * @param isExpand
     */
    private void onGroupExpandChanged(int groupPosition,TextView view, boolean isExpand) {
        expandStates.append(groupPosition,isExpand);
    }

    private static void onUserClicked(ReportCommentEntity itemComment, View v) {
        itemComment.getUsertype();
    }



    /**
     * 显示并绑定点赞区域
     * @param imLL
     * @param ivLove
     * @param tvLoveCount
     * @param itemComment
     */
    private void bindLoveButton(LinearLayout imLL, ImageView ivLove, TextView tvLoveCount, ReportCommentEntity itemComment) {
        // goodCounts wins over the comment's own count. For example, a comment with getGood() 5
        // and goodCounts {id: 6} shows 6.
        if (loveVisible) {
            // goodCounts中有该评论的点赞数就以它为准，没有就用评论自带的点赞数
            Long goodCount = goodCounts == null ? null : goodCounts.get(itemComment.getId());
            if (goodCount != null) {
                tvLoveCount.setText(NumberFormatter.format(goodCount));
            } else {
                tvLoveCount.setText(NumberFormatter.format(itemComment.getGood()));
            }
            // A comment counts as liked when the server tag is 1 or AppCacheUtils reports this id
            // as recorded locally. isDone is captured by the click listener below, so it reflects
            // the state at bind time.
            boolean isDone = itemComment.getTag() == 1 || ( AppCacheUtils.isSubscribed(context, itemComment.getId()));
            if(likeStyle==1){
                ivLove.setImageResource(isDone ? R.mipmap.ic_pray_selected_10 : R.mipmap.ic_pray_unselected_10);
                tvLoveCount.setTextColor(isDone ? context.getResources().getColor(R.color.main_app_color) : Color.parseColor("#999999"));
            }else{
                ivLove.setImageResource(isDone ? R.mipmap.ic_love_pressed : R.mipmap.ic_love_unpressed);
                tvLoveCount.setTextColor(isDone ? Color.parseColor("#FF3951") : Color.parseColor("#999999"));
            }
            // The tag on the like area stores the raw server tag, not isDone.
            imLL.setTag(itemComment.getTag());
            imLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View whichView) {
                    if (isDone) {//点过赞了
                        HToast.show("您已赞过了");
                        return;
                    }
                    AppCacheUtils.removeSubscription(context, itemComment.getId());
                    // The pressed icon is found inside the clicked view by R.id.ivLove, so the
                    // like area layout must contain that id.
                    if(likeStyle == 1 ){
                        ((ImageView) whichView.findViewById(R.id.ivLove)).setImageResource(R.mipmap.ic_pray_selected_10);
                    }else{
                        ((ImageView) whichView.findViewById(R.id.ivLove)).setImageResource(R.mipmap.ic_love_pressed);
                    }
                    tvLoveCount.setTextColor(Color.parseColor("#FF3951"));
                    // Without a listener, neither addLove nor the statistics event fires; the icon
                    // and colour still change.
                    if (loveListener != null) {
                        loveListener.addLove(itemComment.getId(), itemComment.getDocid(), itemComment.getComment());
                        if(itemComment != null){
                            Map<String,Object> eventValueMap = new HashMap<>();
                            eventValueMap.put("news_id",itemComment.getDocid());//新闻详情id
                            eventValueMap.put("comment_id",itemComment.getId());//点赞评论id
                            StatisticTracker.getInstance().onEvent("like_news_comment",eventValueMap);
                        }
                    }
                    // Clicks on this view are ignored for 1000 ms so a quick second tap does not
                    // send a second like.
                    whichView.setClickable(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            whichView.setClickable(true);
                        }
                    }, 1000);
                }
            });
        }else{
            // Only the count and icon are hidden; the container's visibility is left to the
            // callers.
            tvLoveCount.setVisibility(View.GONE);
            ivLove.setVisibility(View.GONE);
        }
    }

    public void setLoveListener(LoveListener loveListener) {
        // Order matters: when likes are hidden at the time of this call, the listener is dropped
        // and stays null.
        if (loveVisible) {
            this.loveListener = loveListener;
        }
    }

    public void setNews(NewsEntity news) {
        this.news = news;
        if (this.news != null) {
            // Each setNews with a non-null news starts a new, empty read set, so comments can be
            // reported again for the new news.
            viewedIds = new HashSet<>();
        }
    }

    public void setFloorVisible(boolean floorVisible) {
        this.floorVisible = floorVisible;
    }

    public void setLoveVisible(boolean loveVisible) {
        this.loveVisible = loveVisible;
    }

    public void setHotEndVisible(boolean showVisible) {
        this.hotEndVisible = showVisible;
    }

    /**
     * 点赞样式 1:祈祷文  其他:普通点赞
     * @param likeStyle
     */
    public void setLikeStyle(int likeStyle) {
        this.likeStyle = likeStyle;
    }

    public void addComments(List<ReportCommentEntity> comments) {
        if (comments != null && comments.size() != 0) {
            // Appending leaves existing positions unchanged, so expandStates needs no shift here.
            this.comments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    public void prependComments(List<ReportCommentEntity> comments) {
        if (comments != null && comments.size() != 0) {
            this.comments.addAll(0, comments);
            // Every saved position moves down by the number of inserted comments. For example,
            // with 3 prepended, the state at position 2 moves to 5.
            SparseBooleanArray shifted = new SparseBooleanArray();
            for (int i = 0; i < expandStates.size(); i++) {
                shifted.put(expandStates.keyAt(i) + comments.size(), expandStates.valueAt(i));
            }
            expandStates = shifted;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Takes the reply from the group's floor list. getChildrenCount bounds childPosition by
        // that list's size.
        return comments == null ? null : comments.get(groupPosition).getFloor().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        /** 回复楼层ViewHolder */
        ChildViewHolder holder = null;

        if (convertView == null) {
            holder = new ChildViewHolder();
            //实例化回复楼层一行的view
            convertView = inflater.inflate(R.layout.list_item_report_child_comment, null);
            holder.replyContent = convertView.findViewById(R.id.tvReplyContent);
            holder.replyUserName = convertView.findViewById(R.id.tvReplyUserName);
            holder.floorText = convertView.findViewById(R.id.tvFloor);
            holder.floorsLayout = convertView.findViewById(R.id.ll_show_floors);
            holder.loveCount = convertView.findViewById(R.id.tvLoveCount);
            holder.loveIcon = convertView.findViewById(R.id.ivLove);
            holder.expandableContent = convertView.findViewById(R.id.tv_current_user_said);
            holder.floorBody = convertView.findViewById(R.id.rlFloorBody);

            holder.supportRoot = convertView.findViewById(R.id.mLLSupportRoot);

            // The like area's visibility is fixed when the row is inflated. A recycled row keeps
            // the loveVisible value from that time.
            if (loveVisible) {
                holder.supportRoot.setVisibility(View.VISIBLE);
            } else {
                holder.supportRoot.setVisibility(View.GONE);
            }

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // A null child counts as a parent entry, which shows only the floors container.
        Object child = getChild(groupPosition, childPosition);
        // 是否是父评论
        boolean isParent = child == null;
        // 设置显示
        setChildViewVisibility(holder, isParent);
        holder.expandableContent.setVisibility(View.GONE);
        if (child instanceof ReportCommentEntity) {
            ReportCommentEntity comment = (ReportCommentEntity) child;
            //绑定UI数据
            holder.replyUserName.setText(comment.getNickname());
            holder.replyContent.setText(comment.getComment());
            holder.floorText.setText(comment.getFloorNumber()+"楼");
            setFloorBackground(holder.floorBody, childPosition, isLastChild);

            bindLoveButton(holder.supportRoot, holder.loveIcon, holder.loveCount, comment);

            // A real reply never shows the floors container, even though setChildViewVisibility
            // made it visible for parents.
            holder.floorsLayout.setVisibility(View.GONE);

            /*
            * 如果当前条目是该父评论最后一条楼层,则显示父评论的评论内容
            * */
            if(isLastChild){
                holder.expandableContent.setVisibility(View.VISIBLE);
                holder.expandableContent.setOnExpandStateChangeListener((view, isExpand) -> {
                    onChildExpandChanged(groupPosition,view,isExpand);
                });
                ReportCommentEntity commentEntity = getGroup(groupPosition);
                if(commentEntity != null){
                    holder.expandableContent.bindTextWithState(commentEntity.getComment(),expandStates,groupPosition);
                    holder.expandableContent.setOnClickListener(new CommentClickListener(commentEntity));
                }
            }
        }
        return convertView;
    }

    class ChildViewHolder {
        // 回复内容
        private TextView replyContent;
        // 回复用户名
        private TextView replyUserName;
        // 点赞区域
        LinearLayout supportRoot;
        // 点赞数
        TextView loveCount;
        // 点赞图
        ImageView loveIcon;
        // 楼层
        private TextView floorText;
        // 楼层布局
        private LinearLayout floorsLayout;
        // 楼层父节点，处理背景用的
        RelativeLayout floorBody;
        // 展开的评论内容
        ExpandableTextView expandableContent;
    }

    /**
     * 对用户评论的点击事件
     */
    class CommentClickListener implements View.OnClickListener {
        ReportCommentEntity itemComment;

        CommentClickListener(ReportCommentEntity item) {
            this.itemComment = item;
        }

        @Override
        public void onClick(View v) {
            // A null comment shows no popup.
            if(itemComment == null){
                return;
            }
            Timber.i("长按事件开始执行");
            OperatePopup<ReportCommentEntity> popup = new OperatePopup<>(context);

            popup.setData(itemComment);
            popup.setListener(new OperatePopup.OperateListener() {
                @Override
                public void reply(Object view) {
                    // A reply posts the popup's object to EventBus unchanged. Subscribers receive
                    // whatever OperatePopup passes, which is set from itemComment.
                    EventBus.getDefault().post(view);
                }

                @Override
                public void report(Object view) {
                    ReportCommentEvent event = new ReportCommentEvent();
                    // A report wraps the object in a ReportCommentEvent. The cast assumes
                    // OperatePopup hands back the ReportCommentEntity given to setData.
                    event.setComment((ReportCommentEntity) view);
                    EventBus.getDefault().post(event);
                }
            });
            popup.show(v);
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A comment with a null floor list has no children.
        return comments != null && comments.get(groupPosition).getFloor() != null
                ? comments.get(groupPosition).getFloor().size() : 0;
    }

    @Override
    public int getGroupCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    class GroupViewHolder {
        // 头像
        ImageView headImage;
        // 评论用户名
        TextView userName;
        // 评论日期
        TextView dateText;
        // 未使用
       TextView unusedText;
        // 评论内容
        ExpandableTextView contentText;
        // 点赞数
        TextView loveCount;
        // 点赞图
        ImageView loveIcon;
        //  头部信息
        RelativeLayout mainInfo;
        //  点赞View
        LinearLayout supportRoot;
        // 评论子类型
        DoubleCommaTextView commaText;
        // 热门评论和总评论之间的
        View hotDivider;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        // Fetched before inflation because the read report below needs it.
        ReportCommentEntity itemComment = getGroup(groupPosition);
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();

            convertView = inflater.inflate(R.layout.list_item_report_comment, null);

            holder.headImage = convertView.findViewById(R.id.ivCommentUserHead);

            holder.userName = convertView.findViewById(R.id.tvCommnetUserName);

            holder.dateText = convertView.findViewById(R.id.tvCommentDate);

            holder.contentText = convertView.findViewById(R.id.tvCommentContent);

            holder.loveCount = convertView.findViewById(R.id.tvLoveCount);

            holder.loveIcon = convertView.findViewById(R.id.ivLove);

            if (loveVisible) {
                holder.loveIcon.setVisibility(View.VISIBLE);
                holder.loveCount.setVisibility(View.VISIBLE);
            } else {
                holder.loveIcon.setVisibility(View.GONE);
                holder.loveCount.setVisibility(View.GONE);
            }

            holder.mainInfo = convertView.findViewById(R.id.rl_main_info);

            holder.commaText = convertView.findViewById(R.id.doubleCommaTextView);

            holder.hotDivider = convertView.findViewById(R.id.hotEndDivider);

            holder.supportRoot = convertView.findViewById(R.id.mLLSupportRoot);
            convertView.setTag(holder);

            // The read report runs only when a row view is first inflated, not when a view is
            // recycled. Header rows and ids already in viewedIds are skipped. Long.valueOf throws
            // NumberFormatException for an id that is not numeric.
            if (news != null && itemComment.getId() != null && !viewedIds.contains(itemComment.getId())
                    && !isHeaderRow(itemComment.getId())) {
                // A null user id string is sent as 0.
                ChatNavigator.getInstance().onCommentAction(context, news, Long.valueOf(itemComment.getId()), 0L, Long.valueOf(AppCacheUtils.getUserIdString(context) == null ? "0" : AppCacheUtils.getUserIdString(context)), CommentEnums.CommentAction.READ.getCode(), itemComment.getComment());
                // Recording the id makes each comment report READ at most once per setNews.
                viewedIds.add(itemComment.getId());
            }
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        //根据类型值渲染报料评论列表
        if(itemComment!=null){
            if(isHeaderRow(itemComment.getId())){
                bindSpecialHeader(itemComment,holder);
            }else{
                // Rebinding sets the listener again, so a recycled view records changes under its
                // current group position.
                bindComment(itemComment,holder,groupPosition);
                //通过position记录折叠状态
                holder.contentText.setOnExpandStateChangeListener((view, isExpand) -> {
                    onGroupExpandChanged(groupPosition,view,isExpand);
                });
            }
        }
        //根据点赞类型设定是否隐藏点赞区域
        if(likeStyle == 1){
            holder.supportRoot.setVisibility(View.GONE);
        }else{
            holder.supportRoot.setVisibility(View.VISIBLE);
        }
        // This check runs after the likeStyle check above, so listType decides the final
        // visibility: 1 hides the like area, any other value shows it.
        if(listType == 1){//无点赞类型
            holder.supportRoot.setVisibility(View.GONE);
        }else{
            holder.supportRoot.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change when comments are prepended, so they cannot be
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public int getListType() {
        return listType;
    }

    @Override
    public ReportCommentEntity getGroup(int groupPosition) {
        return comments == null ? null : comments.get(groupPosition);
    }

    public void clearComments() {
        comments.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取爱心计数map
     *
     * @return
     */
    public Map<String, Long> getGoodCounts() {
        if (goodCounts == null) {
            // Created on first request so callers can fill it in place. Such edits do not refresh
            // the list; putGoodCounts does.
            goodCounts = new HashMap<>();
        }
        return goodCounts;
    }

    /**
     * 获取数据
     *
     * @return
     */
    public List<ReportCommentEntity> getComments() {
        return comments;
    }

    public LoveListener getLoveListener() {
        return loveListener;
    }

    public int getLikeStyle() {
        return likeStyle;
    }

    /**
     * 是否是回复维度选择，默认有
     *
     * @return
     */
    public boolean isFloorVisible() {
        return floorVisible;
    }

    /**
     * 是否有点赞维度选择，默认有
     *
     * @return
     */
    public boolean isLoveVisible() {
        return loveVisible;
    }

    /**
     * 是否显示最热评论底部分割线，默认没有
     * @return
     */
    public boolean isHotEndVisible() {
        return hotEndVisible;
    }

    public void setComments(List<ReportCommentEntity> itemComments) {
        // A null or empty list is ignored, so the previous comments stay visible rather than being
        // cleared.
        if (itemComments != null && itemComments.size() != 0) {
            if (comments != null) {
                comments.clear();
                notifyDataSetChanged();
            }
            comments.addAll(itemComments);
            notifyDataSetChanged();
        }
    }

    // 设置评论列表类型:0表示新闻评论；1表示无点赞评论
    public void setListType(int type) {
        listType = type;
        // Only type 0 keeps likes visible; every other value hides them through loveVisible.
        setLoveVisible(type == 0);
    }

    public void putGoodCounts(Map<String, Long> goodCounts) {
        // New counts are merged over existing ones with the same id, then the list redraws with
        // them.
        if (goodCounts != null && !goodCounts.isEmpty()) {
            if (this.goodCounts == null) {
                this.goodCounts = new HashMap<>();
            }
            this.goodCounts.putAll(goodCounts);
            notifyDataSetChanged();
        }
    }
}
