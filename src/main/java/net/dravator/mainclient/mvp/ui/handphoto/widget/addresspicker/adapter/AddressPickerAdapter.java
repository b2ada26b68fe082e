/*
 * Shows each ChannelNode of a shared list as a TextView row built in code and forwards taps
 * through a CompleteListener. The owner keeps the list and the expanded flags. The adapter reads
 * them when binding and reports the tapped node, leaving the change of selection to the owner.
 */
package net.dravator.mainclient.mvp.ui.handphoto.widget.addresspicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callback.CompleteListener;
import app.event.ChannelNode;

/**
 * Rows of one address level. A node's title is the area code and its link the area name; the
 * expanded node is the one picked and is highlighted.
 */
public class AddressPickerAdapter extends RecyclerView.Adapter<AddressPickerAdapter.AddressHolder> {

    /**
     * Red marks the expanded (picked) row; every other row is dark grey.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#E62129");

    private final Context context;
    /**
     * Held by reference: the owner refills this list and notifies.
     */
    private final List<ChannelNode> data;
    private CompleteListener onAddressClickListener;

    public AddressPickerAdapter(Context context, List<ChannelNode> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnAddressClickListener(CompleteListener listener) {
        this.onAddressClickListener = listener;
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 12dp in pixels; rows get twice that on the sides. At density 3 that is 36 px top and
        // bottom and 72 px left and right.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AddressHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, int position) {
        ChannelNode node = data.get(position);
        holder.textView.setText(node.getLink());
        holder.textView.setTextColor(node.isExpanded() ? COLOR_SELECTED : COLOR_NORMAL);
        holder.textView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, since rows may have
            // moved; NO_POSITION occurs while a row is being removed.
            int adapterPosition = holder.getAdapterPosition();
            if (onAddressClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                // Passes the node itself, taken from the shared list at the current position.
                onAddressClickListener.dispatch(data.get(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as no rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Holds the row TextView so binding needs no lookup or cast.
     */
    static class AddressHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        AddressHolder(TextView itemView) {
            super(itemView);
            this.textView = itemView;
        }
    }
}
