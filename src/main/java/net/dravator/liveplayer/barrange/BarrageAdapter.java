/*
 * Feeds barrage text items to a ListView, one TextView per row, and plays a fade animation the
 * first time each position is drawn. The animation resource depends on the display mode, and when
 * the animation ends the row is hidden, so messages appear briefly and then vanish. A map keyed by
 * position remembers which positions have already animated. clearAnimatedFlags empties it so
 * positions animate again after the list is trimmed or reset. Rows are neither clickable nor
 * selectable.
 */
package net.dravator.liveplayer.barrange;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dravator.push360.R;

/**
 * 弹幕适配器
 *
 */
public class BarrageAdapter extends BaseAdapter {

    private final String tag = "BarrageAdapter";
    /**
     * 循环集合
     */
    private List<BarrageItem> barrages;
    Context context;
    private LayoutInflater inflater;
    private int displayMode = 0;//0 小窗口 1 横向全屏 2 竖屏全屏

    /**
     * Called when list contents shift, so positions that already animated can run the animation
     * again for their new items.
     */
    public void clearAnimatedFlags() {
        animated.clear();
    }

    /**
     * Keys are list positions; false means that position already ran its animation, and a missing
     * key means it has not yet.
     */
    private Map<Integer, Boolean> animated;

    /**
     * 渐入渐出
     */
    private Animation animation;

    public BarrageAdapter(Context context, List<BarrageItem> barrages, int displayMode) {
        this.barrages = barrages;
        this.context = context;
        animation = AnimationUtils.loadAnimation(context, R.anim.barrage_gradually);
        inflater = LayoutInflater.from(context);
        animated = new HashMap<Integer, Boolean>();

        this.displayMode = displayMode;

    }

    // 当前列表项是否可用
    @Override
    public boolean areAllItemsEnabled() {
        // Together with isEnabled returning false, this makes every row non-clickable and
        // non-selectable.
        return false;
    }

    @Override
    public int getCount() {
        return barrages.size();
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {

        this.displayMode = displayMode;
    }

    @Override
    public Object getItem(int position) {
        return barrages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;

    }
    int position;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.position = position;
        BarrageItemHolder holder = null;
        if (convertView == null) {
            holder = new BarrageItemHolder();
            convertView = inflater.inflate(R.layout.item_lv_barrage, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (BarrageItemHolder) convertView.getTag();
        }
        // Guards against a position past the current list size; in that case the row keeps the
        // text it last had.
        if (position < barrages.size()) {
            holder.textView.setText(barrages.get(position).getText());
            // Placeholder items with empty text are INVISIBLE rather than GONE, so they still take
            // up space and push real messages toward the bottom.
            holder.textView.setVisibility(TextUtils.isEmpty(barrages.get(position).getText()) ? View.INVISIBLE : View.VISIBLE);
        }

        // Mode 0 (small window) and any unknown mode use the normal-window animation.
        int animationRecId = R.anim.barrage_gradually_normal_win;
        if (displayMode == 1){//横向全屏
            animationRecId = R.anim.barrage_gradually;
        }else if(displayMode == 2){
            animationRecId = R.anim.barrage_gradually_portriat_full;
        }
        // 渐显动画
        if (animated.get(position) == null || animated.get(position)) {
            final View finishedView = convertView;
            // A recycled view may have been hidden by an earlier animation's end, so it is made
            // visible again before animating.
            convertView.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(context, animationRecId);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hides the row once the fade finishes, so each message is seen only for the
                    // length of the animation.
                    finishedView.setVisibility(View.GONE);

                }
            });

                convertView.startAnimation(animation);

            animated.put(position, false);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    public final class BarrageItemHolder {
        public TextView textView;
    }

}
