/*
 * Binds a list of LatticeChildListEntity rows, each showing a name, a parent name, an icon and a
 * subscribe toggle driven by the entity's hasorder flag. Tapping the toggle hides it, shows the
 * row's progress bar and passes the row position and entity id to IOrderCallBack: doOrder when the
 * flag is "0", deleteOrder otherwise. setOrderStatus writes the new flag back and redraws. Every
 * redraw hides the progress bar and shows the toggle again, so a tapped row keeps its spinner
 * until the next refresh of the adapter.
 */
package net.dravator.mainclient.adapter.news;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyraren.help.ImageLoaderUtil;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.news.LatticeChildListEntity;

public class DingyueChildListAdapter extends CommBaseAdapter {
    private LayoutInflater inflater = null;
    /**
     * Stays null until setIOrderCallBack is called. With no callback a tap still swaps the button
     * for the spinner but sends no request.
     */
    private IOrderCallBack callBack;
    static class ViewHolder {
        TextView tvtextShow;
        TextView tvOrder;
        TextView tvtextShowContent;
        ImageView ivimgicon = null;
        ProgressBar pbOrder;
    }


    /**
     * Receives the adapter position and the entity id of the tapped row, so the receiver can
     * report back through setOrderStatus with the same position.
     */
    public interface IOrderCallBack {
        void doOrder(int position, String id);

        void deleteOrder(int position, String id);
    }

    public DingyueChildListAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setAbsListView(AbsListView absListView) {
        this.absListView = absListView;
        notifyDataSetChanged();
    }

    public void clear() {
        alObjects.clear();
        notifyDataSetChanged();
    }

    /**
     * A position at or past the list size changes no flag, but notifyDataSetChanged still runs.
     * That still clears any visible spinner, because getView hides it on every bind.
     */
    public void setOrderStatus(int position, boolean isOrder) {
        if (position < alObjects.size()) {
            LatticeChildListEntity entity = (LatticeChildListEntity) alObjects
                    .get(position);
            if (isOrder) {
                entity.setHasorder("1");
            } else {
                entity.setHasorder("0");
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Views are inflated and looked up only for a new row. Recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.change_childcity_item,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvtextShow = (TextView) convertView
                    .findViewById(R.id.tvtextShow);
            viewHolder.tvOrder = (TextView) convertView.findViewById(R.id.tvdy);
            viewHolder.tvtextShowContent = (TextView) convertView
                    .findViewById(R.id.tvtextShowContent);
            viewHolder.pbOrder = (ProgressBar) convertView
                    .findViewById(R.id.pbOrder);
            viewHolder.ivimgicon = (ImageView) convertView
                    .findViewById(R.id.ivimgicon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LatticeChildListEntity changeCityEntity = (LatticeChildListEntity) alObjects
                .get(position);
        if (changeCityEntity != null) {
            // A null or empty flag is set to "0" on the entity itself. This makes the equals check
            // below safe and shows the row as not subscribed.
            if (TextUtils.isEmpty(changeCityEntity.getHasorder())) {
                changeCityEntity.setHasorder("0");
            }
            // Only the exact value "0" counts as not subscribed. Any other non-empty value draws
            // the subscribed style and label.
            if (changeCityEntity.getHasorder().equals("0")) {
                viewHolder.tvOrder.setVisibility(View.VISIBLE);
                viewHolder.tvOrder
                        .setBackgroundResource(R.drawable.column_item_unorder_bg);
                viewHolder.tvOrder.setText("订阅");
                viewHolder.tvOrder.setTextColor(Color.parseColor("#00a0e9"));
            } else {
                viewHolder.tvOrder.setVisibility(View.VISIBLE);
                viewHolder.tvOrder
                        .setBackgroundResource(R.drawable.column_item_ordered_bg);
                viewHolder.tvOrder.setText("已订阅");
                viewHolder.tvOrder.setTextColor(Color.parseColor("#adacac"));
            }
            // Hiding the spinner on each bind also clears one left on a recycled view by a tap on
            // another row.
            viewHolder.pbOrder.setVisibility(View.GONE);
            // A new listener is created on each bind, so a recycled button always acts on the
            // position and entity it currently shows.
            viewHolder.tvOrder.setOnClickListener(new OrderItemClick(position,
                    changeCityEntity, viewHolder.pbOrder));
            viewHolder.tvtextShow.setText(changeCityEntity.getName());
            viewHolder.tvtextShowContent.setText(changeCityEntity
                    .getParentname());
            // The icon loads from the unselected thumbnail, uses the launcher icon as the fallback
            // resource, and passes the application's flow-mode flag.
            ImageLoaderUtil.displayIsFlow(viewHolder.ivimgicon,
                    changeCityEntity.getUnselectThumb(),
                    R.drawable.ic_launcher, MainApplication.getInstance().isFlowMode());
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
        // The id is just the position, so ids are not stable when items are added or removed.
        return position;
    }

    /**
     * Holds the position, entity and spinner captured at bind time. A tap acts on that snapshot
     * even if the list has changed since.
     */
    public class OrderItemClick implements View.OnClickListener {
        private int position;
        private LatticeChildListEntity entity;
        private ProgressBar pb;

        public OrderItemClick(int position, LatticeChildListEntity entity,
                              ProgressBar pb) {
            this.position = position;
            this.entity = entity;
            this.pb = pb;
        }

        @Override
        public void onClick(View v) {
            // v is the toggle itself. Hiding it blocks a second tap until the next redraw brings
            // it back.
            v.setVisibility(View.GONE);
            // show progress while the order request runs
            pb.setVisibility(View.VISIBLE);
            // Same normalization as in getView, in case the flag was cleared after the row was
            // bound.
            if (TextUtils.isEmpty(entity.getHasorder())) {
                entity.setHasorder("0");
            }
            // The choice is made from the flag at tap time. A row bound as not subscribed but
            // changed since will use the current flag.
            if (entity.getHasorder().equals("0")) {
                if (callBack != null) {
                    callBack.doOrder(position, entity.getId());
                }
            } else {
                if (callBack != null) {
                    callBack.deleteOrder(position, entity.getId());
                }
            }
        }
    }

    public void setIOrderCallBack(IOrderCallBack callBack) {
        this.callBack = callBack;
    }
}
