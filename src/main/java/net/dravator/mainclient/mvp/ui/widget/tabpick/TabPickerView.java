/*
 * Full-screen channel editor that keeps three lists: the subscribed channels for the upper grid,
 * the remaining channels for the lower grid, and the manager's full set. showPicker reloads them
 * through notifyChannelsChanged, leaves edit mode and slides the panel down. Clicks and drags then
 * edit the two grid lists in place, and each change is reported to OnTabPickingListener. dismiss
 * slides the panel back up and hands copies of the ordered and full lists to onPickingFinished.
 * Both adapters wrap the live lists, so every list change is followed by a notify call.
 */
package net.dravator.mainclient.mvp.ui.widget.tabpick;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 频道编辑面板：上方为已订阅频道（点击切换、编辑时点击移除、长按拖动排序），下方为未订阅频道（点击添加）。
 * Slides in over the page with showPicker and reports the result with onPickingFinished on dismiss.
 */
public class TabPickerView extends FrameLayout {

    /**
     * Supplies the channel data; both lists are read on every reload, and a null list leaves that
     * part empty.
     */
    public interface TabPickerManager {
        List<NavChildEntity> getOrderedChannels();

        List<NavChildEntity> getAllChannels();
    }

    /**
     * Callbacks for each edit; any position given is an index in the upper grid at the moment of
     * the change.
     */
    public interface OnTabPickingListener {
        void onPickingFinished(List<NavChildEntity> orderData, List<NavChildEntity> allData);

        void onRemove(int position, NavChildEntity channel);

        void onInsert(NavChildEntity channel);

        void onSelected(int newPos);

        /**
         * offset is the signed distance of the drag step, toPos minus fromPos, so a move from 2 to
         * 3 reports (2, 1).
         */
        void onMove(int fromPos, int offset);
    }

    /**
     * Receives the show or hide animator before it starts, so callers can add their own listeners
     * or change its timing.
     */
    public interface OnAnimatorListener {
        void onAnimator(ValueAnimator animator);
    }

    private static final int SPAN = 4;
    private static final long ANIM_DURATION = 250;

    private TabPickerManager manager;
    private OnTabPickingListener listener;
    private OnAnimatorListener showListener;
    private OnAnimatorListener hideListener;

    /**
     * ordered and unordered back the two grids and are edited in place; all holds the manager's
     * full list and is not changed by edits.
     */
    private final ArrayList<NavChildEntity> ordered = new ArrayList<>();
    private final ArrayList<NavChildEntity> unordered = new ArrayList<>();
    private final ArrayList<NavChildEntity> all = new ArrayList<>();

    private ChannelAdapter orderedAdapter;
    private ChannelAdapter unorderedAdapter;
    private TextView editButton;
    private boolean editing;
    /**
     * The upper-grid index highlighted in red when not editing; only showPicker sets it.
     */
    private int currentTab;

    public TabPickerView(@NonNull Context context) {
        this(context, null);
    }

    public TabPickerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPickerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        setVisibility(GONE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initViews(Context context) {
        setBackgroundColor(Color.WHITE);
        // Clickable, so touches on empty areas are consumed by the panel rather than reaching
        // views beneath it.
        setClickable(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(12), dp(12), dp(12), dp(12));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText("我的频道");
        title.setTextColor(Color.BLACK);
        title.setTextSize(16);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        editButton = new TextView(context);
        editButton.setText("编辑");
        editButton.setTextColor(Color.RED);
        editButton.setPadding(dp(8), dp(4), dp(8), dp(4));
        editButton.setOnClickListener(v -> setEditing(!editing));
        header.addView(editButton);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(20);
        close.setTextColor(Color.DKGRAY);
        close.setPadding(dp(8), 0, dp(4), 0);
        close.setOnClickListener(v -> dismiss());
        header.addView(close);
        content.addView(header);

        RecyclerView orderedList = new RecyclerView(context);
        orderedList.setLayoutManager(new GridLayoutManager(context, SPAN));
        orderedAdapter = new ChannelAdapter(ordered, true);
        orderedList.setAdapter(orderedAdapter);
        content.addView(orderedList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Dragging in all four directions reorders the upper grid; the swipe flags are 0, so
        // swiping is disabled.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
                                  @NonNull RecyclerView.ViewHolder to) {
                int fromPos = from.getAdapterPosition();
                int toPos = to.getAdapterPosition();
                // A -1 position from a holder being rebound, or a fixed channel at either end,
                // refuses the move, so a fixed channel is never swapped by dragging.
                if (fromPos < 0 || toPos < 0 || ordered.get(toPos).isFixed() || ordered.get(fromPos).isFixed()) {
                    return false;
                }
                // The backing list is swapped before notifyItemMoved, so the adapter and the list
                // agree when the grid rebinds.
                Collections.swap(ordered, fromPos, toPos);
                orderedAdapter.notifyItemMoved(fromPos, toPos);
                if (listener != null) {
                    listener.onMove(fromPos, toPos - fromPos);
                }
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(orderedList);

        TextView moreTitle = new TextView(context);
        moreTitle.setText("更多频道");
        moreTitle.setTextColor(Color.BLACK);
        moreTitle.setTextSize(16);
        moreTitle.setPadding(0, dp(16), 0, dp(8));
        content.addView(moreTitle);

        RecyclerView unorderedList = new RecyclerView(context);
        unorderedList.setLayoutManager(new GridLayoutManager(context, SPAN));
        unorderedAdapter = new ChannelAdapter(unordered, false);
        unorderedList.setAdapter(unorderedAdapter);
        // Weight 1 with zero height gives the lower grid all the vertical space left below the
        // header, the upper grid and the title.
        content.addView(unorderedList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        editButton.setText(editing ? "完成" : "编辑");
        // Only the upper grid rebinds, because edit mode changes its labels and highlight; lower
        // rows do not depend on it.
        orderedAdapter.notifyDataSetChanged();
    }

    public void setTabPickerManager(TabPickerManager manager) {
        this.manager = manager;
        notifyChannelsChanged();
    }

    public void setOnTabPickingListener(OnTabPickingListener listener) {
        this.listener = listener;
    }

    public void setOnShowAnimation(OnAnimatorListener listener) {
        this.showListener = listener;
    }

    public void setOnHideAnimator(OnAnimatorListener listener) {
        this.hideListener = listener;
    }

    /**
     * Reloads both grids from the manager: ordered channels as given, the rest of all channels
     * (by id) below.
     */
    public void notifyChannelsChanged() {
        ordered.clear();
        unordered.clear();
        all.clear();
        if (manager != null) {
            List<NavChildEntity> orderedChannels = manager.getOrderedChannels();
            List<NavChildEntity> allChannels = manager.getAllChannels();
            if (orderedChannels != null) {
                ordered.addAll(orderedChannels);
            }
            if (allChannels != null) {
                all.addAll(allChannels);
                for (NavChildEntity channel : allChannels) {
                    // A channel goes to the lower grid only if neither the same object nor one
                    // with an equal non-null id is in the ordered list; null entries are skipped.
                    if (channel != null && indexOf(ordered, channel) < 0) {
                        unordered.add(channel);
                    }
                }
            }
        }
        orderedAdapter.notifyDataSetChanged();
        unorderedAdapter.notifyDataSetChanged();
    }

    private static int indexOf(List<NavChildEntity> list, NavChildEntity channel) {
        for (int i = 0; i < list.size(); i++) {
            NavChildEntity item = list.get(i);
            // Identity is checked first, so entries without an id match only as the same object.
            if (item == channel || (item != null && item.getId() != null && item.getId().equals(channel.getId()))) {
                return i;
            }
        }
        return -1;
    }

    public void showPicker(int currentTab) {
        this.currentTab = currentTab;
        // The panel always opens out of edit mode and with the manager's current lists.
        setEditing(false);
        notifyChannelsChanged();
        setVisibility(VISIBLE);
        // The panel starts one screen height above its place and slides to translation 0 over 250
        // ms.
        ValueAnimator animator = ValueAnimator.ofFloat(-getResources().getDisplayMetrics().heightPixels, 0);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(a -> setTranslationY((Float) a.getAnimatedValue()));
        if (showListener != null) {
            showListener.onAnimator(animator);
        }
        animator.start();
    }

    public void dismiss() {
        // A hidden panel is not animated again or reported twice.
        if (getVisibility() != VISIBLE) {
            return;
        }
        // Slides up by its own height from wherever it is now; on the last frame it becomes GONE,
        // and translation is reset to 0 for the next show.
        ValueAnimator animator = ValueAnimator.ofFloat(getTranslationY(), -getHeight());
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(a -> {
            setTranslationY((Float) a.getAnimatedValue());
            if (a.getAnimatedFraction() >= 1f) {
                setVisibility(GONE);
                setTranslationY(0);
            }
        });
        if (hideListener != null) {
            hideListener.onAnimator(animator);
        }
        animator.start();
        // The result is reported as the animation starts, not when it ends, and as copies of the
        // lists, so list changes on either side stay separate.
        if (listener != null) {
            listener.onPickingFinished(new ArrayList<>(ordered), new ArrayList<>(all));
        }
    }

    private void onOrderedClick(int position) {
        if (position < 0 || position >= ordered.size()) {
            return;
        }
        NavChildEntity channel = ordered.get(position);
        if (editing) {
            // In edit mode a click on a fixed channel is ignored, so it cannot be removed.
            if (channel.isFixed()) {
                return;
            }
            ordered.remove(position);
            // A removed channel goes to the front of the lower grid, and onRemove gets its old
            // index in the upper grid.
            unordered.add(0, channel);
            orderedAdapter.notifyDataSetChanged();
            unorderedAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onRemove(position, channel);
            }
        } else {
            // Outside edit mode a click selects that tab and closes the panel, which also fires
            // onPickingFinished.
            if (listener != null) {
                listener.onSelected(position);
            }
            dismiss();
        }
    }

    private void onUnorderedClick(int position) {
        if (position < 0 || position >= unordered.size()) {
            return;
        }
        // An added channel moves from the lower grid to the end of the upper grid.
        NavChildEntity channel = unordered.remove(position);
        ordered.add(channel);
        orderedAdapter.notifyDataSetChanged();
        unorderedAdapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onInsert(channel);
        }
    }

    /**
     * Shared adapter for both grids; isOrdered picks the label style and which click handler runs,
     * and data is the live list it reads.
     */
    private class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<NavChildEntity> data;
        private final boolean isOrdered;

        ChannelAdapter(List<NavChildEntity> data, boolean isOrdered) {
            this.data = data;
            this.isOrdered = isOrdered;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextSize(14);
            textView.setBackgroundColor(0xFFF2F2F2);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(36));
            params.setMargins(dp(4), dp(4), dp(4), dp(4));
            textView.setLayoutParams(params);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            NavChildEntity channel = data.get(position);
            String name = channel.getName() == null ? "" : channel.getName();
            if (isOrdered) {
                // The current tab is highlighted only outside edit mode; in edit mode, removable
                // channels show a trailing ×.
                boolean selected = !editing && position == currentTab;
                textView.setText(editing && !channel.isFixed() ? name + " ×" : name);
                textView.setTextColor(selected ? Color.RED : Color.BLACK);
            } else {
                textView.setText("+ " + name);
                textView.setTextColor(Color.BLACK);
            }
            textView.setOnClickListener(v -> {
                // The position is read at click time rather than captured at bind time, since rows
                // move and are removed without every holder rebinding; -1 is rejected by the click
                // handlers' range checks.
                int pos = holder.getAdapterPosition();
                if (isOrdered) {
                    onOrderedClick(pos);
                } else {
                    onUnorderedClick(pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
