/*
 * Binds a list of BeautyItem entries to RecyclerView rows that show an icon and a label, and
 * tracks one selected row. Taps go to the adapter's own onClick, which gets the row's holder back
 * from the view tag set during binding and calls selectItem. selectItem puts the previous row's
 * normal icon back, gives the new row its selected icon and reports the item to the registered
 * OnBeautySelectListener. onBindViewHolder reads the selected position and holder to decide which
 * icon each rebound row gets.
 */
package net.dravator.liveplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.liveplayer.bean.BeautyItem;
import net.dravator.push360.R;

/**
 * 美颜列表适配器
 *
 */
public class BeautyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;


    /**
     * Holder that last received the selected icon, kept so its icon can be reset on the next
     * selection; recycling may rebind it to another row.
     */
    private BeautyViewHolder selectedHolder;
    /**
     * Starts at 0, so the first row is drawn selected until another position is set.
     */
    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void selectItem(BeautyViewHolder holder, int pos) {

        if (holder == null) return;
        if (selectedHolder != null) {
            // The old holder is only reset if it still shows the selected row; if it was recycled
            // to another position, onBindViewHolder already gave it the normal icon.
            if (selectedHolder.getAdapterPosition() == selectedPosition) {
                selectedHolder.icon.setImageResource(items.get(selectedPosition).getNormalIcon());
            }
            holder.icon.setImageResource(items.get(pos).getSelectedIcon());
        }
        selectedPosition = pos;
        selectedHolder = holder;
        setEffecteffective(pos);
    }

    /**
     * Reports the item at pos to the listener without touching any icons; the listener must be set
     * before this runs.
     */
    public void setEffecteffective(int pos) {
        BeautyItem item = items.get(pos);
        listener.onItemSelected(item, pos);
    }

    List<BeautyItem> items = new ArrayList<BeautyItem>();

    public static class BeautyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_beauty);
            label = (TextView) itemView.findViewById(R.id.tv_beauty);

        }
    }


    public BeautyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recycleview_item_beauty_type, parent, false);
        return new BeautyViewHolder(v);
    }

    public void setData(List<BeautyItem> items){
        // A null list is ignored and the old data kept; otherwise the given list is held by
        // reference.
        if(items == null)return;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BeautyViewHolder beautyHolder = (BeautyViewHolder) holder;
        getItemViewType(position);
        beautyHolder.itemView.setOnClickListener(this);
        if (selectedPosition == position) {
            beautyHolder.icon.setImageResource(items.get(position).getSelectedIcon());
            // Rebinding refreshes the selected holder reference so a later selection resets the
            // view that actually shows this row.
            selectedHolder = beautyHolder;
        } else {
            beautyHolder.icon.setImageResource(items.get(position).getNormalIcon());
        }
        beautyHolder.label.setText(items.get(position).getLabel());
        // onClick reads this tag to get back to the holder.
        beautyHolder.itemView.setTag(holder);
    }

    private OnBeautySelectListener listener;

    public void setOnBeautySelectListener(OnBeautySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            BeautyViewHolder beautyHolder = (BeautyViewHolder) holder;
            // getAdapterPosition gives the row's current position even if items moved since
            // binding.
            int pos = beautyHolder.getAdapterPosition();
            // Tapping the row that is already selected does nothing and does not notify the
            // listener again.
            if (selectedPosition != pos) {
                selectItem(beautyHolder, pos);
            }
        }
    }
    public interface OnBeautySelectListener {
        boolean onItemSelected(BeautyItem item, int position);
    }

    /**
     * Only stores the position; visible icons change when rows are next bound, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
