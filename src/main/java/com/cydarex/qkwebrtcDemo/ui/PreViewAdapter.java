/*
 * Binds preview items into qk_item_review cells. A shown item's video view is moved into the cell,
 * with a loading overlay that follows isShowLoading. A hidden item leaves the cell empty with no
 * overlay. All state comes from each PreviewBean; there is no subscription logic.
 */
package com.cydarex.qkwebrtcDemo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cydarex.qkwebrtcDemo.R;
import com.cydarex.qkwebrtcDemo.bean.PreviewBean;

import java.util.List;

public class PreViewAdapter extends BaseQuickAdapter<PreviewBean, BaseViewHolder> {


    public PreViewAdapter(@Nullable List<PreviewBean> data) {
        super(R.layout.qk_item_review, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PreviewBean item) {
        holder.setText(R.id.tv_name, item.name);
        FrameLayout fl_view = (FrameLayout) holder.getView(R.id.fl_view);
        FrameLayout fl_loading = (FrameLayout) holder.getView(R.id.fl_loading);
        if (item.isShow) {
            item.rtcVideoView.setZOrderMediaOverlay(true);

            // The cell is emptied first because a recycled holder may hold another item's video,
            // and the view is detached from any earlier parent since a view can have only one.
            fl_view.removeAllViews();
            ViewGroup parent = (ViewGroup) item.rtcVideoView.getParent();
            if (parent != null)
                parent.removeView(item.rtcVideoView);
            fl_view.addView(item.rtcVideoView);

            if (item.isShowLoading) {
                fl_loading.setVisibility(View.VISIBLE);
            } else {
                fl_loading.setVisibility(View.GONE);
            }
        } else {
            // Hidden items leave the media overlay layer, and their cell is cleared with the
            // loading indicator hidden.
            item.rtcVideoView.setZOrderMediaOverlay(false);
            fl_view.removeAllViews();
            fl_loading.setVisibility(View.GONE);
        }
    }
}
