/*
 * Shows saved live drafts as list rows. getView inflates a new row or reuses a recycled one,
 * caches its child views in a ViewHolder stored as the row's tag, and fills them from the
 * LiveSaveEntity at that position. The item list is inherited from CommBaseAdapter; clear and
 * remove change it and then redraw the list. A tap on a row's submit button goes, with that row's
 * entity, to the one listener set through setOnBtnClickListener, and is ignored when no listener
 * is set.
 */
package net.dravator.mainclient.adapter.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.mvp.model.entity.sqlite.LiveSaveEntity;

public class DraftLiveListAdapter extends CommBaseAdapter {

    private LayoutInflater inflater = null;

    private OnBtnClickListener onBtnClickListener;

    public DraftLiveListAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    /**
     * Stores the list view in the inherited field, then redraws so every visible row is bound
     * again.
     */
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

    /**
     * Removes the first element equal to the given object. The list redraws only when something
     * was removed, so an empty list or an absent object leaves the view as it is.
     */
    public void remove(Object object) {
        if (alObjects != null && alObjects.size() > 0) {
            if (alObjects.contains(object)) {
                alObjects.remove(object);
                notifyDataSetChanged();
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //必须加final才能在点击事件中使用


        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // child views are looked up once and cached in the tag; a recycled row reuses the cached
        // holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.draft_report_list_item_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvTopic = (TextView) convertView.findViewById(R.id.tvTopic);
            viewHolder.tvSummary = (TextView) convertView.findViewById(R.id.tvSummary);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            viewHolder.btnSubmit = (Button) convertView.findViewById(R.id.btnSubmit);
            viewHolder.ivType = (ImageView) convertView.findViewById(R.id.ivType);
            // The type icon is hidden when the row is inflated and is never shown again here, so
            // live draft rows never display it.
            viewHolder.ivType.setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ArrayList<LiveSaveEntity> tarrayList = (ArrayList<LiveSaveEntity>) alObjects;
        final LiveSaveEntity entity = (LiveSaveEntity) this.alObjects.get(position);

        if (entity != null) {
            // An empty or null topic shows the fixed placeholder text instead of a blank title.
            if (TextUtils.isEmpty(entity.getTopic())) {
                viewHolder.tvTopic.setText("未命名");
            } else {
                viewHolder.tvTopic.setText(entity.getTopic());
            }

            // Visibility is set in both branches because a recycled row may still have the summary
            // hidden from an earlier entry that had none.
            if (TextUtils.isEmpty(entity.getSummary())) {
                viewHolder.tvSummary.setVisibility(View.GONE);
            } else {
                viewHolder.tvSummary.setVisibility(View.VISIBLE);
                viewHolder.tvSummary.setText(entity.getSummary());
            }


            viewHolder.tvDate.setText(entity.getCreateTime());
            // A new listener is set on every bind, so a recycled row reports the entity it shows
            // now, not the one it was inflated for.
            viewHolder.btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.submit(entity);
                    }
                }
            });
            if (viewHolder.btnDelete != null) {
                viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onBtnClickListener != null) {
                            onBtnClickListener.delete(entity);
                        }
                    }
                });
            }
        }

        return convertView;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Callback for the row actions; submit receives the entity bound to the tapped row.
     */
    public interface OnBtnClickListener {
        public void submit(LiveSaveEntity liveSaveEntity);

        public void delete(LiveSaveEntity liveSaveEntity);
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
        // The id is the position itself, so ids shift when items are removed.
        return position;
    }

    static class ViewHolder {
        private TextView tvTopic;
        private TextView tvSummary;
        private TextView tvDate;
        private Button btnSubmit;
        private ImageView ivType;
        private Button btnDelete;
    }
}
