package net.dravator.mainclient.mvp.ui.main.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * BaseViewHolder of the news list adapters, also handing out its item view.
 * Must keep the public (View) constructor: the adapter creates holders of this type by reflection.
 */
public class BaseViewHolderEx extends BaseViewHolder {

    public BaseViewHolderEx(@NonNull View view) {
        super(view);
    }

    public View getItemView() {
        return itemView;
    }
}
