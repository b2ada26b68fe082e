/*
 * Shows a flat list of reporter questions, each with its answer once there is one. setAskData
 * appends a page, or replaces the list on refresh, and then redraws. getView reuses one layout per
 * row through a ViewHolder kept in the view tag and binds the question together with its answer,
 * or, for an unanswered question, a reply button for the user it is addressed to. Taps on that
 * button go to the AskUserClickListener.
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyraren.help.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.comm.AppConstant;
import net.dravator.mainclient.entity.live.ReportAskItemEntity;
import net.dravator.mainclient.widget.CircleImageView;
import net.dravator.mainclient.mvp.ui.widget.text.ExpandableTextView;
import net.dravator.mainclient.widget.text.FontTextView;

public class ReportDetailAdapter_v4_askJorner extends BaseAdapter
{

    /**
     * Receives reply-button taps; while it is null, taps are ignored.
     */
    public AskUserClickListener askUserClickListener;

    public interface AskUserClickListener
    {
        void askUser(ReportAskItemEntity askItemEntity, int groupPosition);
    }

    /**
     * Returns the held list itself, so the caller sees later appends.
     */
    public List<ReportAskItemEntity> getListData()
    {
        return mData;
    }

    private LayoutInflater mInflater;
    private List<ReportAskItemEntity> mData = new ArrayList<ReportAskItemEntity>();

    public ReportDetailAdapter_v4_askJorner(Context context)
    {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * When isRefresh is true, everything held is dropped before _mData is added; when false,
     * _mData is appended as the next page.
     */
    public void setAskData(List<ReportAskItemEntity> _mData, boolean isRefresh)
    {

        if (isRefresh)
        {
            mData.clear();
        }

        mData.addAll(_mData);

        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount()
    {
        // Every row uses the single ask layout, so one view type is enough.
        return 1;
    }

    @Override
    public int getCount()
    {
        return mData.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are just positions, so they shift whenever rows are inserted before them.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        ViewHolder viewHolder;

        getItemViewType(position);

        if (convertView == null)
        {

            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.report_detail_ask_layout, null);


            viewHolder.ivAskUserHead = (CircleImageView) convertView.findViewById(R.id.ivAskUserHead);
            viewHolder.tvAskUserName = (TextView) convertView.findViewById(R.id.tvAskUserName);

            viewHolder.ivAnswerUserHead = (CircleImageView) convertView.findViewById(R.id.ivAnswerUserHead);
            viewHolder.tvAnswerUserName = (TextView) convertView.findViewById(R.id.tvAnswerUserName);
            viewHolder.llAnswer = (LinearLayout) convertView.findViewById(R.id.llAnswer);

            // The reply button is found by the tvAskUser id and held as a FontTextView.
            viewHolder.tvReply = (FontTextView) convertView.findViewById(R.id.tvAskUser);
            viewHolder.lineAskInfo = (LinearLayout) convertView.findViewById(R.id.lineAskInfo);

            viewHolder.tvAskContent = (ExpandableTextView) convertView.findViewById(R.id.tvAskContent);
            viewHolder.tvAnswerContent = (ExpandableTextView) convertView.findViewById(R.id.tvAnswerContent);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        final ReportAskItemEntity askItemEntity = (ReportAskItemEntity) getItem(position);

        ImageLoaderUtil.display(viewHolder.ivAskUserHead, askItemEntity.getAskuserhead());

        viewHolder.tvAskContent.setText(askItemEntity.getAskcontent());
        viewHolder.tvAskUserName.setText(askItemEntity.getAskusername());

        // An unanswered question shows the reply button only when getUserId_2 is non-empty and
        // equals the question's answeruid; the answer info block stays hidden in that case.
        if (askItemEntity.getHasreply() == AppConstant.JORNERLIST_ANSWER_Q_STATUS.NOT.getValue())
        {

            if (!TextUtils.isEmpty(MainApplication.getInstance().getUserId_2()))
            {
                if (askItemEntity.getAnsweruid() != null && askItemEntity.getAnsweruid().equals(MainApplication.getInstance().getUserId_2()))
                {
                    viewHolder.tvReply.setVisibility(View.VISIBLE);

                    // The listener is attached only when the button is shown, and it captures this
                    // row's entity and position.
                    viewHolder.tvReply.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {

                            if (askUserClickListener != null)
                            {
                                askUserClickListener.askUser(askItemEntity, position);
                            }

                        }
                    });
                }
                else
                {
                    viewHolder.tvReply.setVisibility(View.GONE);
                }
            }
            else
            {
                viewHolder.tvReply.setVisibility(View.GONE);
            }

            viewHolder.lineAskInfo.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.lineAskInfo.setVisibility(View.VISIBLE);
            viewHolder.tvReply.setVisibility(View.GONE);

            ImageLoaderUtil.display(viewHolder.ivAnswerUserHead, askItemEntity.getAnsweruserhead());
            viewHolder.tvAnswerUserName.setText(askItemEntity.getAnswerusername());

            // A null answer becomes an empty string, so the text ends after the colon instead of
            // showing "null".
            String answerContent = "回复@" + askItemEntity.getAskusername() + "：" +(askItemEntity.getAnswercontent() == null?"":askItemEntity.getAnswercontent()) ;

            SpannableStringBuilder builder = new SpannableStringBuilder(answerContent);
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#ff9900"));
            
            // Unlike in ReportDetailAdapter, the span starts at 2 and so covers only the at sign
            // and the name; for "Tom" the end index 6, which is exclusive, covers "@Tom".
            builder.setSpan(yellowSpan, 2, askItemEntity.getAskusername().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvAnswerContent.setText(builder);
        }

        return convertView;
    }

    public void setAskUserClickListener(AskUserClickListener askUserClickListener)
    {
        this.askUserClickListener = askUserClickListener;
    }

    /**
     * Holds the views of the ask layout; both content fields are ExpandableTextView.
     */
    class ViewHolder
    {
        CircleImageView ivAskUserHead;
        ExpandableTextView tvAskContent;
        TextView tvAskUserName;

        CircleImageView ivAnswerUserHead;
        ExpandableTextView tvAnswerContent;
        TextView tvAnswerUserName;
        LinearLayout llAnswer;

        FontTextView tvReply;
        LinearLayout lineAskInfo;
    }
}
