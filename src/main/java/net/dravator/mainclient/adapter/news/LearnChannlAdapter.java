/*
 * Lays out XxpdListEntity items two per list row: row p shows flat items 2p and 2p+1 side by side.
 * getCount returns the row count, which is the item count halved and rounded up. Each cell shows
 * the item's thumbnail when one is set, otherwise a text layout with the name. A tap hands the
 * bound entity to XcpdOnItemClickEventListener. A missing second item in the last row leaves its
 * cell invisible and not clickable.
 */
package net.dravator.mainclient.adapter.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.news.XxpdListEntity;

public class LearnChannlAdapter extends CommBaseAdapter {
    static class ViewHolder {
        TextView tvsubtitle;
        TextView tvsubtitle1;
        TextView tvsubtitlebig;
        TextView tvsubtitlebig1;
        RelativeLayout rlplanone;
        RelativeLayout rlplanone1;
        RelativeLayout rltextlayout;
        RelativeLayout rltextlayout1;
        ImageView ivlodingpic;
        ImageView ivlodingpic1;
    }

    private LayoutInflater inflater = null;
    /**
     * Null until set, in which case cell taps do nothing.
     */
    private XcpdOnItemClickEventListener xcpdOnItemClickEventListener = null;

    public LearnChannlAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    public XcpdOnItemClickEventListener getXcpdOnItemClickEventListener() {
        return xcpdOnItemClickEventListener;
    }

    public void setXcpdOnItemClickEventListener(
            XcpdOnItemClickEventListener xcpdOnItemClickEventListener) {
        this.xcpdOnItemClickEventListener = xcpdOnItemClickEventListener;
    }

    @Override
    public void setAbsListView(AbsListView absListView) {
        this.absListView = absListView;
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        alObjects.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // The holder caches both cells' containers, images, titles and text layouts for reuse by
        // recycled rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.learnchannel_item_layout, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.tvsubtitle = (TextView) convertView
                    .findViewById(R.id.tvsubtitle);
            viewHolder.rlplanone = (RelativeLayout) convertView.findViewById(R.id.rlplanone);
            viewHolder.rlplanone1 = (RelativeLayout) convertView.findViewById(R.id.rlplanone1);
            viewHolder.ivlodingpic = (ImageView) convertView.findViewById(R.id.ivlodingpic);
            viewHolder.ivlodingpic1 = (ImageView) convertView.findViewById(R.id.ivlodingpic1);

            viewHolder.tvsubtitle = (TextView) convertView
                    .findViewById(R.id.tvsubtitle);
            viewHolder.tvsubtitle1 = (TextView) convertView
                    .findViewById(R.id.tvsubtitle1);
            viewHolder.tvsubtitlebig1 = (TextView) convertView
                    .findViewById(R.id.tvsubtitlebig1);
            viewHolder.tvsubtitlebig = (TextView) convertView
                    .findViewById(R.id.tvsubtitlebig);
            viewHolder.rltextlayout = (RelativeLayout) convertView.findViewById(R.id.rltextlayout);
            viewHolder.rltextlayout1 = (RelativeLayout) convertView.findViewById(R.id.rltextlayout1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Maps a row to its two flat indices. Row 2, for example, shows items 4 and 5.
        int firstEntityposition = position * 2;
        int secEntityposition = position * 2 + 1;
        // With 5 items, row 2 gets index 4 here, while index 5 fails the second check and that
        // cell is hidden.
        if (firstEntityposition < alObjects.size()) {
            XxpdListEntity indexEntity = (XxpdListEntity) alObjects
                    .get(firstEntityposition);
            viewHolder.rlplanone.setVisibility(View.VISIBLE);
            // The name is written to both the small and the big title view, whichever layout is
            // visible.
            viewHolder.tvsubtitle.setText(indexEntity.getName());
            viewHolder.tvsubtitlebig.setText(indexEntity.getName());
            String img = indexEntity.getUnSelectThumb();
            // With a thumbnail URL the text layout is hidden and the image loads with the list
            // placeholder. Without one, the text layout is shown over the cell.
            if (!TextUtils.isEmpty(img)) {
                viewHolder.rltextlayout.setVisibility(View.GONE);
                MainApplication.getInstance().getImageLoaderUtils().display(indexEntity.getUnSelectThumb(), viewHolder.ivlodingpic, R.drawable.news_list_bg);
            } else {
                viewHolder.rltextlayout.setVisibility(View.VISIBLE);
            }
            viewHolder.rlplanone.setOnClickListener(new OnitemClickEvent(indexEntity));
        } else {
            // INVISIBLE keeps the cell's space in the row layout. Removing the listener stops a
            // recycled row from still opening the entity it showed before.
            viewHolder.rlplanone.setVisibility(View.INVISIBLE);
            viewHolder.rlplanone.setOnClickListener(null);
        }
        if (secEntityposition < alObjects.size()) {
            XxpdListEntity indexEntityTwo = (XxpdListEntity) alObjects
                    .get(secEntityposition);
            viewHolder.rlplanone1.setVisibility(View.VISIBLE);
            viewHolder.tvsubtitle1.setText(indexEntityTwo.getName());
            viewHolder.tvsubtitlebig1.setText(indexEntityTwo.getName());
            String img = indexEntityTwo.getUnSelectThumb();
            if (!TextUtils.isEmpty(img)) {
                viewHolder.rltextlayout1.setVisibility(View.GONE);
                MainApplication.getInstance().getImageLoaderUtils().display(indexEntityTwo.getUnSelectThumb(), viewHolder.ivlodingpic1, R.drawable.news_list_bg);
            } else {
                viewHolder.rltextlayout1.setVisibility(View.VISIBLE);
            }
            viewHolder.rlplanone1.setOnClickListener(new OnitemClickEvent(indexEntityTwo));
        } else {
            // Same treatment for an empty right cell, such as the last row when the item count is
            // odd.
            viewHolder.rlplanone1.setVisibility(View.INVISIBLE);
            viewHolder.rlplanone1.setOnClickListener(null);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Ceiling of size/2: 4 items give 2 rows and 5 items give 3. A null list gives 0 rows.
        return alObjects != null ? alObjects.size() % 2 == 0 ? alObjects
                .size() / 2 : alObjects.size() / 2 + 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return alObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Captures the entity at bind time, so the callback receives the item drawn in that cell.
     */
    public class OnitemClickEvent implements View.OnClickListener {
        XxpdListEntity _ChildListEntity;

        public OnitemClickEvent(XxpdListEntity childListEntity) {
            _ChildListEntity = childListEntity;
        }

        @Override
        public void onClick(View view) {
            if (xcpdOnItemClickEventListener != null) {
                xcpdOnItemClickEventListener.onclickCallBack(_ChildListEntity);
            }
        }

    }

    public interface XcpdOnItemClickEventListener {
        void onclickCallBack(XxpdListEntity listEntity);
    }
}
