/*
 * Builds the vertical divider decorations used between list items, each tied to an adapter and
 * drawn in the channel background color; the two factories differ only in divider height.
 */
package net.dravator.mainclient.app.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.mainclient.R;

public class DividerFactory {
    @NonNull
    public static net.dravator.mainclient.mvp.ui.widget.divider.newsdivider.NewsDividerDecoration createLargeDivider(Context context, BaseQuickAdapter baseQuickAdapter) {
        // dp2px converts to pixels for the screen density, so the gap keeps its physical size
        // across devices: at density 3, 12dp becomes 36 px.
        int dividerHeight = SizeUtils.dp2px(12f);
        int dividerColor = context.getResources().getColor(R.color.channel_bg_color);
        return new net.dravator.mainclient.mvp.ui.widget.divider.newsdivider.NewsDividerDecoration(baseQuickAdapter, DividerItemDecoration.VERTICAL, dividerHeight, dividerColor);
    }

    @NonNull
    public static net.dravator.mainclient.mvp.ui.widget.divider.newsdivider.NewsDividerDecoration createSmallDivider(Context context, BaseQuickAdapter baseQuickAdapter) {
        // An 8dp gap, or 24 px at density 3. Each call builds a new decoration instance rather
        // than sharing one.
        int dividerHeight = SizeUtils.dp2px(8f);
        int dividerColor = context.getResources().getColor(R.color.channel_bg_color);
        return new net.dravator.mainclient.mvp.ui.widget.divider.newsdivider.NewsDividerDecoration(baseQuickAdapter, DividerItemDecoration.VERTICAL, dividerHeight, dividerColor);
    }

}
