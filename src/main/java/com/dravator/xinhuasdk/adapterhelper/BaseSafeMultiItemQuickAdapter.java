package com.dravator.xinhuasdk.adapterhelper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Multi-type list adapter that tolerates item types nobody registered with addItemType (for
 * instance a type the server added later): such an item gets an empty, zero-height row instead
 * of a crash. convert still sees the item and should skip types it does not know.
 */
public abstract class BaseSafeMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder>
        extends BaseMultiItemQuickAdapter<T, VH> {

    public BaseSafeMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseSafeMultiItemQuickAdapter() {
        this(null);
    }

    @NonNull
    @Override
    protected VH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return super.onCreateDefViewHolder(parent, viewType);
        } catch (IllegalArgumentException unknownType) {
            View empty = new View(parent.getContext());
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return createBaseViewHolder(empty);
        }
    }
}
