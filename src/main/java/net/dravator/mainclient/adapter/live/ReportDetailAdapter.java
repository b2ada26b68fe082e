/*
 * Flattens reporter questions and reader comments into one expandable list. setAskData and
 * setCommentData each rebuild a block made of a header row, the entries and an optional load-more
 * row, and group positions address the question block before the comment block. getGroupType picks
 * a row kind from the class of the group object, and getGroupView inflates and binds the matching
 * layout, reusing a ViewHolder kept in the view tag. Only comment rows have children, taken from
 * their floor list and drawn by getChildView as nested replies. Taps on a question's reply button
 * go to the AskUserClickListener given to setAskUserClickListener.
 */
package net.dravator.mainclient.adapter.live;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyraren.help.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.live.ReportAskItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.entity.live.ReportDetailLoadMoreEntity;
import net.dravator.mainclient.entity.live.ReportDetailTitleEntity;
import net.dravator.mainclient.widget.CircleImageView;

public class ReportDetailAdapter extends BaseExpandableListAdapter
{

    /**
     * Receives taps on the reply button of a question row; while it is null, taps are ignored.
     */
    public AskUserClickListener askUserClickListener;

    public interface AskUserClickListener
    {
        /**
         * The position passed is the flat group position, which also counts header and load-more
         * rows, not only questions.
         */
        void askUser(ReportAskItemEntity askItemEntity, int groupPosition);
    }

    /**
     * Returns the accumulated question list itself, so a caller sees every page added so far.
     */
    public List<ReportAskItemEntity> getAskData()
    {
        return reportAskItemEntities;
    }

    public List<ReportCommentEntity> getCommentData()
    {
        return reportCommentEntities;
    }

    /**
     * Row kinds returned by getGroupType; each value must stay inside 0 to getGroupTypeCount()
     * minus 1, because ExpandableListView recycles group views per type.
     */
    public final int TYPE_TITLE = 0; // 标题
    public final int TYPE_COMMENT = 1; // 评论
    public final int TYPE_ASK = 2; // 问记者
    public final int TYPE_LOADMORE = 3; // 加载更多
    private LayoutInflater mInflater;
    /**
     * Display rows for the question block: a ReportDetailTitleEntity header, the questions, then
     * possibly a ReportDetailLoadMoreEntity; empty when no questions are held.
     */
    private List<Object> askData = new ArrayList<Object>();
    /**
     * Display rows for the comment block, built the same way as askData.
     */
    private List<Object> commentData = new ArrayList<Object>();
    /**
     * Every question loaded so far across pages; askData is rebuilt from it on each setAskData
     * call.
     */
    private List<ReportAskItemEntity> reportAskItemEntities = new ArrayList<ReportAskItemEntity>();
    private List<ReportCommentEntity> reportCommentEntities = new ArrayList<ReportCommentEntity>();

    /**
     * Tags set on load-more rows so a row records which block it belongs to.
     */
    private int LOAD_ASK_JOURNALIST_TYPE = 1;
    private int LOAD_COMMENT_TYPE = 2;

    public ReportDetailAdapter(Context context)
    {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Adds a page of questions, or replaces all held questions when isRefresh is true, then
     * rebuilds the question block; askNumber is the total shown in the header and compared with
     * the loaded count.
     */
    public void setAskData(List<ReportAskItemEntity> _reportAskItemEntities, boolean isRefresh, int askNumber, boolean isShowLoadMore)
    {
        // Cleared first so the block is rebuilt from scratch rather than appended to the previous
        // rows.
        askData.clear();

        if(isRefresh)
        {
            reportAskItemEntities.clear();
        }

        reportAskItemEntities.addAll(_reportAskItemEntities);

        if (reportAskItemEntities != null && reportAskItemEntities.size() > 0)
        {
            // A load-more row is added only while fewer questions are loaded than the total; e.g.
            // 10 loaded with askNumber 25 adds the row, 25 of 25 does not.
            boolean hasMore = (reportAskItemEntities.size() < askNumber);

            ReportDetailTitleEntity entity = new ReportDetailTitleEntity();
            entity.setTitle("问记者");
            entity.setNum(askNumber);
            askData.add(entity);
            askData.addAll(reportAskItemEntities);

            if (hasMore)
            {
                // 添加加载更多
                ReportDetailLoadMoreEntity loadMoreEntity = new ReportDetailLoadMoreEntity();
                loadMoreEntity.setType(LOAD_ASK_JOURNALIST_TYPE);
                askData.add(loadMoreEntity);
            }
        }

        // Makes the list query group counts and views again for both blocks.
        notifyDataSetChanged();
    }

    /**
     * Works like setAskData, except that on refresh the new comments are placed before the ones
     * already held instead of replacing them.
     */
    public void setCommentData(List<ReportCommentEntity> _reportCommentEntities, boolean isRefresh, int commentNumber, boolean isShowLoadMore)
    {
        commentData.clear();

        if(isRefresh)
        {
            // 刷新时新评论放在已有评论之前
            List<ReportCommentEntity> oldCommentEntities = new ArrayList<ReportCommentEntity>();
            oldCommentEntities.addAll(reportCommentEntities);
            reportCommentEntities.clear();
            reportCommentEntities.addAll(_reportCommentEntities);
            reportCommentEntities.addAll(oldCommentEntities);
        }
        else
        {
            reportCommentEntities.addAll(_reportCommentEntities);
        }

        if (reportCommentEntities != null && reportCommentEntities.size() > 0)
        {
            // Same paging rule as the question block, compared against commentNumber.
            boolean hasMore = (reportCommentEntities.size() < commentNumber);

            ReportDetailTitleEntity entity = new ReportDetailTitleEntity();
            entity.setTitle("评论");
            entity.setNum(commentNumber);
            commentData.add(entity);
            commentData.addAll(reportCommentEntities);

            if (hasMore)
            {
                // 添加加载更多
                ReportDetailLoadMoreEntity loadMoreEntity = new ReportDetailLoadMoreEntity();
                loadMoreEntity.setType(LOAD_COMMENT_TYPE);
                commentData.add(loadMoreEntity);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount()
    {

        // Groups are the question rows followed by the comment rows, so positions 0 to
        // askData.size() minus 1 address the question block.
        return askData.size() + commentData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Only comment rows expand; their children are the replies in the floor list, and a null
        // floor counts as no children.
        if (getGroupType(groupPosition) == TYPE_COMMENT)
        {
            List<ReportCommentEntity> floor = ((ReportCommentEntity) getGroup(groupPosition)).getFloor();
            return floor == null ? 0 : floor.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        // Maps a flat position onto one of the two blocks; e.g. with 4 question rows, position 5
        // returns commentData.get(1).
        return groupPosition < askData.size() ? askData.get(groupPosition) : commentData.get(groupPosition - askData.size());
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        if (getGroupType(groupPosition) == TYPE_COMMENT)
        {
            List<ReportCommentEntity> floor = ((ReportCommentEntity) getGroup(groupPosition)).getFloor();
            // Returns null only when floor is null, and getChildrenCount reports 0 in that case.
            return floor == null ? null : floor.get(childPosition);
        }
        return null;
    }

    /**
     * Every group and child shares id 0, which matches hasStableIds returning false.
     */
    @Override
    public long getGroupId(int groupPosition)
    {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return 0;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;

        // The type is worked out before inflating because ExpandableListView hands back a
        // convertView from the same type's recycle pool, so a reused holder already has this
        // type's fields set.
        int type = getGroupType(groupPosition);

        if (convertView == null)
        {

            viewHolder = new ViewHolder();

            switch (type)
            {
                case TYPE_ASK:
                    convertView = initAskView(convertView, viewHolder);

                    break;
                case TYPE_LOADMORE:
                    convertView = initLoadMoreView(convertView, viewHolder);

                    break;
                case TYPE_TITLE:
                    convertView = initTitleView(convertView, viewHolder);

                    break;
                case TYPE_COMMENT:
                    convertView = initCommentView(convertView, viewHolder);

                    break;

            }

            // The holder is stored in the tag so a recycled view skips the findViewById lookups.
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        final Object group = getGroup(groupPosition);

        if (group != null)
        {
            switch (type)
            {
                case TYPE_ASK:
                    try
                    {
                        final ReportAskItemEntity askItemEntity = (ReportAskItemEntity) group;

                        ImageLoaderUtil.display(viewHolder.ivAskUserHead, askItemEntity.getAskuserhead());

                        viewHolder.tvAskContent.setText(askItemEntity.getAskcontent());
                        viewHolder.tvAskUserName.setText(askItemEntity.getAskusername());

                        // A hasreply of "0" marks an unanswered question: the answer area is
                        // hidden, and the reply button appears only when getUserId_2 is non-empty
                        // and equals the question's answeruid.
                        if ("0".equals(askItemEntity.getHasreply()))
                        {

                            if(!TextUtils.isEmpty(MainApplication.getInstance().getUserId_2()))
                            {
                                if (askItemEntity.getAnsweruid() != null && askItemEntity.getAnsweruid().equals(MainApplication.getInstance().getUserId_2()))
                                {
                                    viewHolder.tvAskUser.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    viewHolder.tvAskUser.setVisibility(View.GONE);
                                }
                            }
                            else
                            {
                                viewHolder.tvAskUser.setVisibility(View.GONE);
                            }

                            viewHolder.llAnswer.setVisibility(View.GONE);
                            viewHolder.lineAskInfo.setVisibility(View.GONE);
                        }
                        else
                        {
                            viewHolder.lineAskInfo.setVisibility(View.VISIBLE);
                            viewHolder.tvAskUser.setVisibility(View.GONE);

                            viewHolder.llAnswer.setVisibility(View.VISIBLE);

                            ImageLoaderUtil.display(viewHolder.ivAnswerUserHead, askItemEntity.getAnsweruserhead());
                            viewHolder.tvAnswerUserName.setText(askItemEntity.getAnswerusername());

                            // The text is the reply prefix, the asker's name, a full-width colon
                            // and then the answer; e.g. the name "Tom" gives "回复@Tom：" followed by
                            // the answer.
                            String answerContent = "回复@" + askItemEntity.getAskusername() + "：" + askItemEntity.getAnswercontent();
                            SpannableStringBuilder builder = new SpannableStringBuilder(answerContent);
                            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#ff9900"));
                            // The span runs from 0 to the name length plus 4, covering the
                            // 3-character prefix, the name and the colon; for "Tom" that is
                            // indices 0 up to 7. If length() throws on a null name, the catch
                            // below stops the rest of the binding.
                            builder.setSpan(yellowSpan, 0, askItemEntity.getAskusername().length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            viewHolder.tvAnswerContent.setText(builder);

                        }

                        // The listener is replaced on every bind so that a recycled view reports
                        // this row's question and position.
                        viewHolder.tvAskUser.setOnClickListener(new View.OnClickListener()
                        {

                            @Override
                            public void onClick(View v)
                            {

                                if (askUserClickListener != null)
                                {
                                    askUserClickListener.askUser(askItemEntity, groupPosition);
                                }

                            }
                        });
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();

                    }

                    break;
                // Load-more rows bind no data; their layout is shown as inflated.
                case TYPE_LOADMORE:

                    break;
                case TYPE_TITLE:
                    try
                    {
                        ReportDetailTitleEntity titleEntity = (ReportDetailTitleEntity) group;

                        viewHolder.tvTitle.setText(titleEntity.getTitle());
                        // The count is joined to an empty string so setText gets text and not an
                        // int, which setText would treat as a string resource id.
                        viewHolder.tvNum.setText(titleEntity.getNum() + "");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();

                    }

                    break;
                case TYPE_COMMENT:
                    try
                    {
                        ReportCommentEntity commentEntity = (ReportCommentEntity) group;

                        ImageLoaderUtil.display(viewHolder.ivCommentUserHead, commentEntity.getPhotourl());
                        viewHolder.tvCommnetUserName.setText(commentEntity.getNickname());
                        viewHolder.tvCommentDate.setText(commentEntity.getCommentdate());
                        viewHolder.tvCommentContent.setText(commentEntity.getComment());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();

                    }

                    break;

            }

        }

        return convertView;
    }

    public void setAskUserClickListener(AskUserClickListener askUserClickListener)
    {
        this.askUserClickListener = askUserClickListener;
    }

    /**
     * Each init method inflates one row layout with no parent and fills only the holder fields
     * that layout has, leaving the other fields null.
     */
    private View initTitleView(View convertView, ViewHolder viewHolder)
    {
        convertView = mInflater.inflate(R.layout.report_detail_title_layout, null);
        viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
        return convertView;
    }

    private View initCommentView(View convertView, ViewHolder viewHolder)
    {
        convertView = mInflater.inflate(R.layout.report_detail_comment_layout, null);
        viewHolder.ivCommentUserHead = (CircleImageView) convertView.findViewById(R.id.ivCommentUserHead);
        viewHolder.tvCommnetUserName = (TextView) convertView.findViewById(R.id.tvCommnetUserName);
        viewHolder.tvCommentDate = (TextView) convertView.findViewById(R.id.tvCommentDate);
        viewHolder.tvCommentContent = (TextView) convertView.findViewById(R.id.tvCommentContent);
        return convertView;
    }

    /**
     * Load-more rows need no holder fields, but the empty holder is still stored as the tag.
     */
    private View initLoadMoreView(View convertView, ViewHolder viewHolder)
    {
        convertView = mInflater.inflate(R.layout.report_detail_loadmore_layout, null);
        return convertView;
    }

    private View initAskView(View convertView, ViewHolder viewHolder)
    {
        convertView = mInflater.inflate(R.layout.report_detail_ask_layout, null);
        viewHolder.ivAskUserHead = (CircleImageView) convertView.findViewById(R.id.ivAskUserHead);
        viewHolder.tvAskContent = (TextView) convertView.findViewById(R.id.tvAskContent);
        viewHolder.tvAskUserName = (TextView) convertView.findViewById(R.id.tvAskUserName);

        viewHolder.ivAnswerUserHead = (CircleImageView) convertView.findViewById(R.id.ivAnswerUserHead);
        viewHolder.tvAnswerContent = (TextView) convertView.findViewById(R.id.tvAnswerContent);
        viewHolder.tvAnswerUserName = (TextView) convertView.findViewById(R.id.tvAnswerUserName);
        viewHolder.llAnswer = (LinearLayout) convertView.findViewById(R.id.llAnswer);

        viewHolder.tvAskUser = (TextView) convertView.findViewById(R.id.tvAskUser);
        viewHolder.lineAskInfo = (LinearLayout) convertView.findViewById(R.id.lineAskInfo);
        return convertView;
    }

    /**
     * Draws one reply from a comment's floor list; every child uses the same layout and holder
     * fields.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;

        if (convertView == null)
        {

            viewHolder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.report_detail_child_item_layout_v300, null);

            viewHolder.tvReplyContent = (TextView) convertView.findViewById(R.id.tvReplyContent);
            viewHolder.tvReplyUserName = (TextView) convertView.findViewById(R.id.tvReplyUserName);
            viewHolder.tvFloor = (TextView) convertView.findViewById(R.id.tvFloor);
            viewHolder.lineContent = (LinearLayout) convertView.findViewById(R.id.lineContent);
            viewHolder.lineMore = (LinearLayout) convertView.findViewById(R.id.lineMore);
            viewHolder.llLine = (View) convertView.findViewById(R.id.llLine);
            viewHolder.line_comment_bg = (LinearLayout) convertView.findViewById(R.id.line_comment_bg);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        Object child = getChild(groupPosition, childPosition);

        // The background depends on the child's place: a lone child gets the standalone background
        // and no divider, otherwise the first, last and middle children get the top, bottom and
        // center backgrounds; e.g. with 3 children, child 0 is top, 2 is bottom and 1 is center.
        if (getChildrenCount(groupPosition) <= 1)
        {
            viewHolder.llLine.setVisibility(View.GONE);
            viewHolder.line_comment_bg.setBackgroundResource(R.drawable.comment_child_item_bg);
        }
        else
        {
            viewHolder.llLine.setVisibility(View.VISIBLE);
            
            if (childPosition == 0)
            {

                viewHolder.line_comment_bg.setBackgroundResource(R.drawable.comment_top_item_bg);
            }
            else if (childPosition == getChildrenCount(groupPosition) - 1)
            {
                viewHolder.line_comment_bg.setBackgroundResource(R.drawable.comment_button_item_bg);
            }
            else
            {
                viewHolder.line_comment_bg.setBackgroundResource(R.drawable.comment_center_item_bg);
            }
        }

        // A null child switches the row to its more state in place of the reply content.
        if (child != null)
        {
            viewHolder.lineContent.setVisibility(View.VISIBLE);
            viewHolder.lineMore.setVisibility(View.GONE);

            try
            {
                ReportCommentEntity reportCommentEntity = (ReportCommentEntity) child;

                viewHolder.tvReplyUserName.setText(reportCommentEntity.getNickname());
                viewHolder.tvReplyContent.setText(reportCommentEntity.getComment());
                // Shows the reply's floor number followed by the floor suffix.
                viewHolder.tvFloor.setText(reportCommentEntity.getFloorNumber() + "楼");

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        else
        {
            viewHolder.lineContent.setVisibility(View.GONE);
            viewHolder.lineMore.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    @Override
    public void onGroupCollapsed(int groupPosition)
    {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public int getGroupTypeCount()
    {
        // Must cover every value getGroupType returns, 0 to 3, so that each row kind keeps its own
        // recycle pool.
        return 4; // 0.标题 1.评论， 2.问记者 3.加载更多
    }

    @Override
    public int getGroupType(int groupPosition)
    {
        // Starts at 0, which is TYPE_TITLE, so a group of any other class is treated as a header
        // row.
        int type = 0;

        Object group = getGroup(groupPosition);
        if (group instanceof ReportDetailTitleEntity)
        {
            type = TYPE_TITLE;
        }
        else if (group instanceof ReportAskItemEntity)
        {
            type = TYPE_ASK;
        }
        else if (group instanceof ReportCommentEntity)
        {
            type = TYPE_COMMENT;
        }
        else if (group instanceof ReportDetailLoadMoreEntity)
        {
            type = TYPE_LOADMORE;
        }

        return type;
    }

    /**
     * One holder class serves every row kind; each init method and getChildView fill only their
     * own subset of these fields.
     */
    class ViewHolder
    {
        CircleImageView ivCommentUserHead;
        TextView tvCommnetUserName;
        TextView tvCommentDate;
        TextView tvCommentContent;

        TextView tvReplyContent;
        TextView tvReplyUserName;
        TextView tvFloor;

        LinearLayout lineContent, lineMore,line_comment_bg;
        View llLine;

        TextView tvTitle;
        TextView tvNum;

        CircleImageView ivAskUserHead;
        TextView tvAskContent;
        TextView tvAskUserName;

        CircleImageView ivAnswerUserHead;
        TextView tvAnswerContent;
        TextView tvAnswerUserName;
        LinearLayout llAnswer;
        TextView tvAskUser;

        LinearLayout lineAskInfo;
    }
}
