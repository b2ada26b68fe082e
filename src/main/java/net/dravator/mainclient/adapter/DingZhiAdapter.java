/*
 * Shows MainJiaoDianChildListEntity rows with the topic, category name, comment count, source, an
 * optional small image and a follow button. The button's visibility and text come from the
 * entity's isAttention string. Taps on the category label and the follow button are handled by one
 * OnclickEvent class. It tells them apart by view id and passes them to IAttentionListener as
 * column or attention. After the listener has done its work, the caller is expected to call
 * updateAtion with the new attention value so the row redraws with it.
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

public class DingZhiAdapter extends CommBaseAdapter {
    private LayoutInflater inflater = null;

    private IAttentionListener attentionListener = null;

    public IAttentionListener getAttentionListener() {
        return attentionListener;
    }

    public void setAttentionListener(IAttentionListener attentionListener) {
        this.attentionListener = attentionListener;
    }

    public DingZhiAdapter(Context context) {

        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public void setAbsListView(AbsListView absListView) {
        this.absListView = absListView;
    }

    public void clear() {
        alObjects.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = (View) inflater.inflate(R.layout.dingzhi_list_item, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.tvsubtitle = (TextView) convertView.findViewById(R.id.tvsubtitle);
            viewHolder.tvxcortt = (TextView) convertView.findViewById(R.id.tvxcortt);
            viewHolder.tvrighttext = (TextView) convertView.findViewById(R.id.tvrighttext);
            viewHolder.tvguanz = (TextView) convertView.findViewById(R.id.tvguanz);
            viewHolder.ivlodingpic = (ImageView) convertView.findViewById(R.id.ivlodingpic);

            viewHolder.tvdocsource = (TextView) convertView.findViewById(R.id.tvdocsource);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast assumes every element of alObjects is a MainJiaoDianChildListEntity.
        MainJiaoDianChildListEntity circleMainEntity = (MainJiaoDianChildListEntity) alObjects.get(position);

        if (circleMainEntity != null) {
            viewHolder.tvsubtitle.setText(circleMainEntity.getTopic());
            viewHolder.tvxcortt.setText(circleMainEntity.getGroupedCategoryName());
            // The listener captures this entity and position at bind time, so a reused row reports
            // the item it shows now.
            viewHolder.tvxcortt.setOnClickListener(new OnclickEvent(circleMainEntity, position));

            // Builds the label by joining text and count, e.g. a count of 12 gives "跟帖 12".
            viewHolder.tvrighttext.setText("跟帖 " + circleMainEntity.getCommentCount());

            viewHolder.tvdocsource.setText(circleMainEntity.getDocSource());

            // getIsAttention must be non-null. For "0" the follow button is hidden.
            // "1" shows "+关注" and "2" shows "已关注". Any other value
            // makes the button visible with its old text.
            if (!circleMainEntity.getIsAttention().equals("0")) {
                viewHolder.tvguanz.setVisibility(View.VISIBLE);

                if (circleMainEntity.getIsAttention().equals("1")) {
                    viewHolder.tvguanz.setText("+关注");
                } else if (circleMainEntity.getIsAttention().equals("2")) {
                    viewHolder.tvguanz.setText("已关注");

                }
            } else {
                viewHolder.tvguanz.setVisibility(View.GONE);
            }
            String img = circleMainEntity.getSmallImageHref();
            // A null or empty URL hides the image; otherwise the image is shown and loaded with
            // news_list_bg as the placeholder.
            if (TextUtils.isEmpty(img)) {
                viewHolder.ivlodingpic.setVisibility(View.GONE);
                // 文章配图
            } else {
                viewHolder.ivlodingpic.setVisibility(View.VISIBLE);
                MainApplication.getInstance().getImageLoaderUtils().display(circleMainEntity.getSmallImageHref(), viewHolder.ivlodingpic,
                        R.drawable.news_list_bg);
            }
            // The follow button gets its own listener instance even when it is hidden; onClick
            // decides what to do from the view id.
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

        TextView tvguanz;

        ImageView ivlodingpic = null;
        TextView tvdocsource;
    }

    /**
     * One click handler shared by the category label and the follow button; the entity and
     * position are fixed when the row is bound.
     */
    public class OnclickEvent implements View.OnClickListener {
        MainJiaoDianChildListEntity childListEntity = null;
        int position = 0;

        public OnclickEvent(MainJiaoDianChildListEntity childListEntity, int position) {
            this.childListEntity = childListEntity;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only the two ids bound in getView are handled; clicks do nothing while no listener
            // is set.
            if (v.getId() == R.id.tvguanz) {
                if (attentionListener != null) {
                    // Sends the category id, the current attention string and the row position, so
                    // the caller can later call updateAtion with that position.
                    attentionListener.attention(childListEntity.getGroupedCategoryId(), childListEntity.getIsAttention(), position);
                }

            } else if (v.getId() == R.id.tvxcortt) {
                if (attentionListener != null) {
                    attentionListener.column(childListEntity.getGroupedCategoryName(), childListEntity.getShowUrl());
                }
            }
        }
    }

    /**
     * Writes a new attention string into the entity at position and redraws. "0", "1" and "2" are
     * the values getView tells apart, and position must be inside alObjects.
     */
    public void updateAtion(int position, String isattentnumber) {

        MainJiaoDianChildListEntity newEntity = (MainJiaoDianChildListEntity) alObjects.get(position);
        newEntity.setIsAttention(isattentnumber);
        notifyDataSetChanged();

    }

}
