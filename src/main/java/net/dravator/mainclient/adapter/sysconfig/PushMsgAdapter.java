/*
 * Binds PushMsgChildEntity items from the inherited alObjects list into push_msg_list_item rows
 * that show each message's abstract and send time. The two TextViews are cached in a ViewHolder
 * stored in the row's tag.
 */
package net.dravator.mainclient.adapter.sysconfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.mvp.model.entity.user.PushMsgChildEntity;

public class PushMsgAdapter extends CommBaseAdapter {

    private LayoutInflater inflater = null;

    public PushMsgAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext=context;
    }

    @Override
    public void setAbsListView(AbsListView absListView) {
        this.absListView = absListView;
        // Redraws so the rows are bound again against the new list view.
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        // Empties the shared list and notifies, so the list shows no rows.
        alObjects.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Only a new row is inflated; recycled rows reuse the holder from their tag.
            convertView = inflater.inflate(R.layout.push_msg_list_item, null);
            viewHolder.tvpush_msg = (TextView) convertView.findViewById(R.id.tvpush_msg);
            viewHolder.tvpush_msg_time = (TextView) convertView.findViewById(R.id.tvpush_msg_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each element must be a PushMsgChildEntity, and unlike the news adapter there is no null
        // check before binding.
        final PushMsgChildEntity circleMainEntity = (PushMsgChildEntity) alObjects.get(position);
        viewHolder.tvpush_msg.setText(circleMainEntity.getAbs());
        viewHolder.tvpush_msg_time.setText(circleMainEntity.getSendTime());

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
        // The id is the position, so ids are not stable across data changes.
        return position;
        }


    /**
     * Cache for the two text views of a row.
     */
    public static class ViewHolder {
        TextView tvpush_msg_time;
        TextView tvpush_msg;
    }






}
