/*
 * Channel picker panel for ordering subscribed local channels and subscribing to the city and area
 * channels of the currently chosen province. A TabPickerManager supplies three lists that the
 * three adapters hold by reference, so every add, remove or drag done through an adapter edits the
 * manager's lists directly, and hide() later hands those same lists to the OnTabPickingListener.
 * Tapping a city or area channel moves it to the end of the subscribed list; deleting and
 * long-press dragging go through the inner ChannelAdapter and its DragCallback, which also keep
 * selectedIndex on the same channel. setTabPickerManager must run before the methods that use the
 * adapters, because they are only created there.
 */
package net.dravator.mainclient.mvp.ui.widget.tabview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;
import net.dravator.mainclient.mvp.model.entity.news.ProvinceBean;
import net.dravator.mainclient.mvp.model.event.SearchFilterEvent;

public class LocalTabView extends FrameLayout {
    private TextView areaNameText;
    private TextView moreButton;
    private LinearLayout topLayout;
    private TextView doneButton;
    private TextView hintText;

    private RecyclerView subscribeRecycler;
    private RecyclerView cityRecycler;
    private View cityLine;
    private RecyclerView areaRecycler;
    private View emptyView;


    /**
     * Attached to the subscribed grid in setupSubscribeList; DragCallback also uses it to restart
     * a drag after entering edit mode.
     */
    private ItemTouchHelper itemTouchHelper;
    private TabPickerManager tabPickerManager;
    /**
     * The three adapters are created in setupLists, so they stay null until a non-null manager has
     * been set.
     */
    private ChannelAdapter<ChannelAdapter.ChannelViewHolder> subscribeAdapter;
    private ChannelAdapter<ChannelAdapter.ChannelViewHolder> cityAdapter;
    private ChannelAdapter<ChannelAdapter.ChannelViewHolder> areaAdapter;

    /**
     * Position of the highlighted subscribed channel, or -1 for none. It is package-private
     * because SubscribedChannelAdapter reads it while binding, and the delete callback and
     * DragCallback rewrite it as items move.
     */
    int selectedIndex = 0;
    private OnTabPickingListener tabPickingListener;

    private Callback2<ViewPropertyAnimator> showAnimation;
    private Callback2<ViewPropertyAnimator> hideAnimation;
    /**
     * Its sort key is compared with a channel's province id in onChannelAdded, and its keyword is
     * shown as the area name.
     */
    private SearchFilterEvent currentSelectModel;


    public LocalTabView(Context context) {
        this(context, null);
    }

    public LocalTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here: initView builds the views, while the grids stay empty until
     * setTabPickerManager supplies the lists.
     */
    public LocalTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * The empty view is shown unless a manager exists and its city or area list holds at least one
     * channel; the subscribed list does not count.
     */
    private void updateEmptyView() {
        boolean hasChannels = tabPickerManager != null
                && (tabPickerManager.getCityChannels() != null || tabPickerManager.getAreaChannels() != null)
                && (tabPickerManager.getCityChannels().size() > 0 || tabPickerManager.getAreaChannels().size() > 0);
        emptyView.setVisibility(hasChannels ? GONE : VISIBLE);
    }

    private void setupAreaList() {
        // A null list is replaced with an empty one so the adapter always has a list to add to and
        // count.
        if (tabPickerManager.areaChannels == null) {
            tabPickerManager.areaChannels = new ArrayList<>();
        }
        areaRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter and the manager share this list object, so removing through areaAdapter also
        // changes tabPickerManager.areaChannels.
        areaAdapter = new AreaChannelAdapter(this, tabPickerManager.areaChannels);
        areaAdapter.setOnItemClickCallback(new Callback2<Integer>() {
            @Override
            public void call(Integer integer) {
                // Subscriptions are capped at 30: with 30 or more subscribed channels a toast is
                // shown and nothing moves.
                if (subscribeAdapter.getItemCount() >= 30) {
                    HToast.show("已达到最大订阅数");
                    return;
                }
                // The position comes from getAdapterPosition and can be NO_POSITION (-1) while the
                // layout changes, hence the range check before removing.
                if (integer >= 0 && integer < areaAdapter.getItemCount()) {
                    // The channel leaves the area list, is flagged as edited and is appended to
                    // the end of the subscribed list.
                    final LocalChannelBean removedItem = areaAdapter.removeItem(integer);
                    if (!removedItem.isEdited()) removedItem.setEdited(true);
                    subscribeAdapter.addItem(removedItem);
                    if (tabPickingListener != null) {
                        tabPickingListener.onChannelAdded(removedItem);
                    }

                    // The area list may now be empty, so the empty view is re-evaluated.
                    updateEmptyView();
                }
            }
        });
        areaRecycler.setAdapter(areaAdapter);
    }

    private void setupCityList() {
        if (tabPickerManager.cityChannels == null) {
            tabPickerManager.cityChannels = new ArrayList<>();
        }
        cityRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        cityAdapter = new CityChannelAdapter(this, tabPickerManager.cityChannels);
        cityAdapter.setOnItemClickCallback(new Callback2<Integer>() {
            @Override
            public void call(Integer integer) {
                if (subscribeAdapter.getItemCount() >= 30) {
                    HToast.show("已达到最大订阅数");
                    return;
                }
                if (integer >= 0 && integer < cityAdapter.getItemCount()) {
                    // Same move as in the area grid: remove from the city list, flag as edited,
                    // append to subscribed.
                    final LocalChannelBean removedItem = cityAdapter.removeItem(integer);
                    if (!removedItem.isEdited()) removedItem.setEdited(true);
                    subscribeAdapter.addItem(removedItem);
                    if (tabPickingListener != null) {
                        tabPickingListener.onChannelAdded(removedItem);
                    }
                    // The city grid and its divider hide once the last city channel has been
                    // taken.
                    updateCityVisibility();
                    updateEmptyView();
                }
            }
        });
        cityRecycler.setAdapter(cityAdapter);
        // Sets the initial visibility for the list just supplied by the manager.
        updateCityVisibility();
    }

    /**
     * The city and area click callbacks append to subscribeAdapter, so all three are built
     * together; each new manager replaces all three adapters.
     */
    private void setupLists() {
        setupSubscribeList();
        setupCityList();
        setupAreaList();
    }

    private void initView() {
        // Inflated without attaching and then added with addView, so the inflated root becomes a
        // child of this FrameLayout.
        View inflate = LayoutInflater.from(getContext()).inflate(net.dravator.mainclient.R.layout.view_local_tab, this, false);
        emptyView = inflate.findViewById(R.id.emptyView);
        moreButton = inflate.findViewById(R.id.tv_channel_more);
        areaNameText = inflate.findViewById(R.id.tv_current_area_name);
        subscribeRecycler = inflate.findViewById(R.id.view_recycler_subscribe);
        cityRecycler = inflate.findViewById(R.id.view_recycler_city);
        cityLine = inflate.findViewById(R.id.view_city_line);
        areaRecycler = inflate.findViewById(R.id.view_recycler_area);
        topLayout = inflate.findViewById(R.id.layout_top);
        doneButton = inflate.findViewById(R.id.tv_done);
        hintText = inflate.findViewById(R.id.tv_columnOperationHint);
        // The done button toggles the subscribed adapter between edit and normal mode, and does
        // nothing until a manager has been set.
        doneButton.setOnClickListener(this::onDoneClick);
        if (currentSelectModel != null) {
            areaNameText.setText(currentSelectModel.getKeyword());
        }
        addView(inflate);
    }

    private void setupSubscribeList() {
        if (tabPickerManager.subscribedChannels == null) {
            tabPickerManager.subscribedChannels = new ArrayList<>();
        }
        subscribeAdapter = new SubscribedChannelAdapter(this, tabPickerManager.subscribedChannels);
        subscribeAdapter.setOnItemClickCallback(new Callback2<Integer>() {
            @Override
            public void call(Integer integer) {
                // Both the old and the new position are redrawn so the highlight moves, and the
                // listener is told the new index right away.
                int lastSelectedIndex = selectedIndex;
                selectedIndex = integer;
                subscribeAdapter.notifyItemChanged(lastSelectedIndex);
                subscribeAdapter.notifyItemChanged(selectedIndex);
                tabPickingListener.onSelectedIndexChanged(selectedIndex);
            }
        });
        subscribeAdapter.setOnDeleteCallback(new Callback2<Integer>() {
            @Override
            public void call(Integer integer) {
                // getItem returns null for out-of-range positions such as NO_POSITION, and fixed
                // channels cannot be deleted.
                LocalChannelBean item = subscribeAdapter.getItem(integer);
                if (item == null || item.isFixed()) {
                    return;
                }
                subscribeAdapter.getItemCount();
                final LocalChannelBean removedChannel = subscribeAdapter.removeItem(integer);
                if (!removedChannel.isEdited()) removedChannel.setEdited(true);
                // Selection follows the deleted item: deleting the selected channel sets it to -1,
                // and deleting one before it shifts it down, e.g. selected 4 with position 2
                // deleted becomes 3.
                if (selectedIndex == integer) {
                    selectedIndex = -1;
                    subscribeAdapter.notifyItemChanged(selectedIndex);
                } else if (selectedIndex > integer) {
                    selectedIndex--;
                    subscribeAdapter.notifyItemChanged(selectedIndex);
                }
                // This callback does not put the channel back into the city or area list;
                // onChannelAdded is the method that does that.
                if (tabPickingListener != null) {
                    tabPickingListener.onChannelRemoved(integer, removedChannel);
                }
            }
        });
        subscribeRecycler.setAdapter(subscribeAdapter);
        // Dragging is attached only to the subscribed grid, and the drag callback comes from the
        // same adapter so it reorders that adapter's items.
        itemTouchHelper = new ItemTouchHelper(subscribeAdapter.createDragCallback());
        itemTouchHelper.attachToRecyclerView(subscribeRecycler);
        subscribeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    private void onDoneClick(View view) {
        if (subscribeAdapter == null) {
            return;
        }
        if (!subscribeAdapter.isEditing()) {
            subscribeAdapter.enterEditMode();
        } else {
            subscribeAdapter.exitEditMode();
        }
    }

    /**
     * The city grid and its divider line are visible only while the city adapter holds at least
     * one channel.
     */
    private void updateCityVisibility() {
        final boolean visibility = cityAdapter.getItemCount() > 0;
        cityLine.setVisibility(visibility ? VISIBLE : GONE);
        cityRecycler.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Removes the channel from the subscribed list and, when it belongs to the province currently
     * shown, puts it back at the top of the city or area grid.
     */
    public void onChannelAdded(LocalChannelBean channel) {
        if (subscribeAdapter != null) {
            subscribeAdapter.removeChannel(channel);

        }
        // The province match compares the sort key with the province id as text, e.g. id 12
        // matches sort key "12"; level 3 goes to the area grid and every other level to the city
        // grid. Both adapters are used without null checks here.
        if (currentSelectModel != null && currentSelectModel.getSortKey().equals(channel.getProvinceId() + "")) {
            if (channel.getLevel() == 3) {
                areaAdapter.insertItem(channel, 0);
            } else {
                cityAdapter.insertItem(channel, 0);
                updateCityVisibility();
            }
        }
        updateEmptyView();
    }

    public void checkSubscribeList() {
        if (tabPickerManager != null && tabPickerManager.subscribedChannels != null) {
            List<LocalChannelBean> cityChannels = tabPickerManager.cityChannels;
        }
    }

    /**
     * The new index is stored even when no adapter or no items exist yet, so it applies on the
     * next bind; only the redraw is skipped.
     */
    public void selectTab(int index) {
        final int lastSelected = selectedIndex;
        selectedIndex = index;
        if (subscribeAdapter == null || subscribeAdapter.getItemCount() <= 0) {
            return;
        }
        subscribeAdapter.notifyItemChanged(lastSelected);
        subscribeAdapter.notifyItemChanged(selectedIndex);
    }

    public SearchFilterEvent getCurrentSelectModel() {
        return currentSelectModel;
    }

    public TabPickerManager getTabPickerManager() {
        return tabPickerManager;
    }

    public int getmSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Appends the channel to the subscribed list and drops it from the city and area lists; an
     * adapter that does not exist yet is skipped, and removeChannel ignores a channel that is not
     * in its list.
     */
    public void removeChannel(LocalChannelBean channel) {
        if (subscribeAdapter != null) {
            subscribeAdapter.addItem(channel);
        }
        if (cityAdapter != null) {
            cityAdapter.removeChannel(channel);
        }
        if (areaAdapter != null) {
            areaAdapter.removeChannel(channel);
        }
        updateEmptyView();
    }

    /**
     * Clears the highlight by setting -1 and redrawing the previously selected position;
     * subscribeAdapter must already exist.
     */
    public void clearSelection() {
        int tempSelection = selectedIndex;
        selectedIndex = -1;
        subscribeAdapter.notifyItemChanged(tempSelection);
    }

    /**
     * The listener receives the subscribed and city lists and then the current selected index
     * before anything fades; after a 300 ms fade of the top layout the whole view becomes GONE.
     */
    public void hide() {
        if (tabPickingListener != null) {
            tabPickingListener.onChannelsSaved(tabPickerManager.subscribedChannels, tabPickerManager.cityChannels);
            tabPickingListener.onSelectedIndexChanged(selectedIndex);
        }
        if (hideAnimation != null) {
            hideAnimation.call(null);
        }

        topLayout.animate().alpha(0).setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        setVisibility(GONE);
                    }
                });
    }

    /**
     * The model is always stored; the area name label is updated only when it exists and the model
     * is non-null.
     */
    public void setCurrentSelectModel(SearchFilterEvent currentSelectModel) {
        this.currentSelectModel = currentSelectModel;
        if (areaNameText != null && currentSelectModel != null) {
            areaNameText.setText(currentSelectModel.getKeyword());
        }
    }

    public void setOnHideAnimator(Callback2<ViewPropertyAnimator> animator) {
        hideAnimation = animator;
    }

    /**
     * The more button is found in initView, which runs in every constructor, so the listener
     * attaches once the view has been built.
     */
    public void setOnMoreClickListener(OnClickListener listener) {
        if (moreButton != null) {
            moreButton.setOnClickListener(listener);
        }
    }

    public void setOnShowAnimation(Callback2<ViewPropertyAnimator> animator) {
        this.showAnimation = animator;
    }

    public void setOnTabPickingListener(OnTabPickingListener tabPickingListener) {
        this.tabPickingListener = tabPickingListener;
    }

    /**
     * A null manager is ignored and the current lists stay; a non-null one rebuilds all three
     * adapters around its lists.
     */
    public void setTabPickerManager(TabPickerManager tabPickerManager) {
        if (tabPickerManager == null) {
            return;
        }
        this.tabPickerManager = tabPickerManager;
        setupLists();
        updateEmptyView();
    }

    /**
     * 用省份下的城市栏目替换未订阅城市列表
     */
    public void setUnSubscribeList(ProvinceBean provinceBean) {
        if (provinceBean != null) {
            List<LocalChannelBean> cityColumns = provinceBean.getCityColumns();
            List<LocalChannelBean> districtColumns = provinceBean.getDistrictColumns();
            // After this the city adapter and the manager's cityChannels share the province's
            // list.
            if (cityColumns == null) {
                cityColumns = new ArrayList<>();
            }
            // The manager's field is replaced as well as the adapter's data because
            // updateEmptyView reads the city list from the manager.
            tabPickerManager.cityChannels = cityColumns;
            cityAdapter.setData(cityColumns);
            updateCityVisibility();
            updateEmptyView();
        }
    }

    /**
     * Stores the index without any redraw, unlike selectTab.
     */
    public void setmSelectedIndex(int mSelectedIndex) {
        this.selectedIndex = mSelectedIndex;
    }

    /**
     * Rebinds every subscribed and city row; the area grid is not refreshed here.
     */
    public void notifyDataChanged() {
        if (subscribeAdapter != null) {
            subscribeAdapter.notifyDataSetChanged();
        }
        if (cityAdapter != null) {
            cityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Back first leaves edit mode, then hides a visible panel; it returns true when it handled the
     * press and false when the panel is not visible.
     */
    public boolean onBackPressed() {
        if (subscribeAdapter != null && subscribeAdapter.isEditing()) {
            subscribeAdapter.exitEditMode();
            return true;
        } else {
            if (getVisibility() == VISIBLE) {
                hide();
                return true;
            }
        }
        return false;
    }

    /**
     * A city or area tap reports onChannelAdded, a delete reports onChannelRemoved with the old
     * position, each drag step reports onMove, and hide reports onChannelsSaved followed by
     * onSelectedIndexChanged.
     */
    public interface OnTabPickingListener {
        void onChannelAdded(LocalChannelBean channel);

        void onChannelRemoved(int position, LocalChannelBean channel);

        void onChannelsSaved(List<LocalChannelBean> mSubscribedList, List<LocalChannelBean> mUnSubscribeListMain);

        void onMove(int fromPosition, int toPosition);

        void onSelectedIndexChanged(int newIndex);
    }

    /**
     * Single-argument callback used for click positions, drag restarts and animator hooks.
     */
    public interface Callback2<T> {
        void call(T t);
    }

    /**
     * The fields are public and are replaced in place by the setup methods and setUnSubscribeList,
     * so the getters return whatever list the view is currently using.
     */
    public static abstract class TabPickerManager {
        public List<LocalChannelBean> subscribedChannels;
        public List<LocalChannelBean> cityChannels;
        public List<LocalChannelBean> areaChannels;

        /**
         * The create methods run from this constructor, before a subclass's own field initializers
         * and constructor body, so they cannot rely on subclass fields.
         */
        public TabPickerManager() {
            subscribedChannels = createSubscribedChannels();
            cityChannels = createCityChannels();
            areaChannels = createAreaChannels();
        }

        public List<LocalChannelBean> getAreaChannels() {
            return areaChannels;
        }

        public List<LocalChannelBean> getCityChannels() {
            return cityChannels;
        }

        public List<LocalChannelBean> getSubscribedChannels() {
            return subscribedChannels;
        }

        public abstract List<LocalChannelBean> createAreaChannels();

        public abstract List<LocalChannelBean> createCityChannels();

        public abstract List<LocalChannelBean> createSubscribedChannels();
    }

    /**
     * A non-static inner class, so each adapter reaches the outer view's buttons, hint text,
     * selectedIndex, itemTouchHelper and listener. It edits the list it was given and reports each
     * single change to RecyclerView so the row animations match the edits.
     */
    abstract class ChannelAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        List<LocalChannelBean> items;
        private boolean editing = false;
        /**
         * Set only while a drag is waiting to restart after edit mode begins;
         * SubscribedChannelAdapter hands it each holder from onBindViewHolder.
         */
        Callback2<ChannelViewHolder> dragStarter;
        private Callback2<Integer> onItemClickCallback;
        private View.OnClickListener itemClickListener;
        private View.OnClickListener deleteClickListener;
        private Callback2<Integer> onDeleteCallback;

        ChannelAdapter(List<LocalChannelBean> items) {
            this.items = items;
        }

        /**
         * The new item's index is the old size, e.g. with 5 items it is inserted and notified at
         * index 5.
         */
        public void addItem(LocalChannelBean item) {
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }

        void insertItem(LocalChannelBean item, int index) {
            items.add(index, item);
            notifyItemInserted(index);
        }

        /**
         * Switches the done button and hint text and rebinds every row so delete icons appear;
         * that full rebind is also what lets a pending dragStarter find its holder.
         */
        void enterEditMode() {
            doneButton.setText(R.string.done);
            hintText.setText(R.string.subscribe_mamager_categery_info_3);
            editing = true;
            notifyDataSetChanged();
        }

        void exitEditMode() {
            doneButton.setText(R.string.edit);
            hintText.setText(R.string.subscribe_manager_category_info_2);
            editing = false;
            notifyDataSetChanged();
        }

        /**
         * Created once and shared by every holder; the holder is recovered from the view tag that
         * ChannelViewHolder sets.
         */
        View.OnClickListener getItemClickListener() {
            if (itemClickListener == null) {
                itemClickListener = this::onItemClick;
            }
            return itemClickListener;
        }

        View.OnClickListener getDeleteClickListener() {
            if (deleteClickListener == null) {
                deleteClickListener = this::onDeleteClick;
            }
            return deleteClickListener;
        }

        private void onItemClick(View view) {
            // Positions come from getAdapterPosition and may be NO_POSITION; the callbacks receive
            // the value as it is.
            ChannelViewHolder holder = (ChannelViewHolder) view.getTag();
            if (holder == null) return;
            // in edit mode a tap on the item deletes it
            if (editing) {
                if (onDeleteCallback != null) {
                    onDeleteCallback.call(holder.getAdapterPosition());
                }
            } else if (onItemClickCallback != null) {
                onItemClickCallback.call(holder.getAdapterPosition());
            }
        }

        private void onDeleteClick(View view) {
            ChannelViewHolder holder = (ChannelViewHolder) view.getTag();
            if (holder == null) return;
            if (onDeleteCallback != null) {
                onDeleteCallback.call(holder.getAdapterPosition());
            }
        }

        /**
         * Returns null instead of throwing for any out-of-range position, including -1.
         */
        LocalChannelBean getItem(int position) {
            if (position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        boolean isEditing() {
            return editing;
        }

        DragCallback createDragCallback() {
            return new DragCallback();
        }

        void setDragStarter(Callback2<ChannelViewHolder> dragStarter) {
            this.dragStarter = dragStarter;
        }

        /**
         * List.remove throws for an index outside the list, so callers check the range before
         * calling.
         */
        public LocalChannelBean removeItem(int index) {
            LocalChannelBean removedItem = items.remove(index);
            notifyItemRemoved(index);
            return removedItem;
        }

        /**
         * Finds the first element equal to the channel, removes it and notifies its old index; a
         * channel not in the list is ignored.
         */
        public void removeChannel(LocalChannelBean channel) {
            final int index = items.indexOf(channel);
            if (index != -1) {
                items.remove(channel);
                notifyItemRemoved(index);
            }
        }

        void setOnItemClickCallback(Callback2<Integer> callback) {
            this.onItemClickCallback = callback;
        }

        void setOnDeleteCallback(Callback2<Integer> onDeleteCallback) {
            this.onDeleteCallback = onDeleteCallback;
        }

        /**
         * Only the adapter's list reference changes, so later adds and removes go to the new list;
         * a caller that also keeps the list elsewhere has to swap it there too, as
         * setUnSubscribeList does.
         */
        public void setData(List<LocalChannelBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Each holder tags its title and delete views with itself, so the shared click listeners
         * can recover the holder and its current position.
         */
        class ChannelViewHolder extends RecyclerView.ViewHolder {
            FrameLayout contentLayout;
            TextView titleText;
            TextView bubbleText;
            ImageView deleteIcon;

            ChannelViewHolder(View itemView) {
                super(itemView);
                contentLayout = itemView.findViewById(R.id.fl_content);
                titleText = itemView.findViewById(R.id.tv_content);
                bubbleText = itemView.findViewById(R.id.tv_bubble);
                deleteIcon = itemView.findViewById(R.id.iv_delete);
                titleText.setActivated(true);
                titleText.setTag(this);
                deleteIcon.setTag(this);
                deleteIcon.setOnClickListener(getDeleteClickListener());
                titleText.setOnClickListener(getItemClickListener());
            }
        }

        class DragCallback extends ItemTouchHelper.Callback {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final int position = viewHolder.getAdapterPosition();
                // Fixed channels cannot be picked up; other channels drag in all four grid
                // directions, and swiping is disabled by the zero swipe flags.
                final boolean draggable = position != RecyclerView.NO_POSITION && position < items.size() && !items.get(position).isFixed();
                final int dragFlags = draggable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                final int fromPosition = viewHolder.getAdapterPosition();
                final int targetPosition = target.getAdapterPosition();
                // Dropping onto a fixed channel returns true without moving anything, so fixed
                // channels keep their positions.
                if (fromPosition == targetPosition) return true;
                if (items.get(targetPosition).isFixed()) return true;
                if (fromPosition == items.size()) return true;
                // The moved channel is removed and reinserted at the target index and flagged as
                // edited.
                final LocalChannelBean fromItem = items.remove(fromPosition);
                fromItem.setEdited(true);
                items.add(targetPosition, fromItem);
                // keep the selected index pointing at the same channel after the move
                if (selectedIndex == fromPosition) {
                    selectedIndex = targetPosition;
                } else if (selectedIndex == targetPosition) {
                    // When the moved item lands on the selected slot, the selected channel is
                    // pushed one step toward the vacated position.
                    selectedIndex = (fromPosition > targetPosition) ? selectedIndex + 1 : selectedIndex - 1;
                } else if (targetPosition <= selectedIndex && selectedIndex < fromPosition) {
                    selectedIndex += 1;
                } else if (fromPosition < selectedIndex && selectedIndex < targetPosition) {
                    selectedIndex -= 1;
                }
                notifyItemMoved(fromPosition, targetPosition);
                // The listener is told about every single step of a drag, not only the final drop.
                if (tabPickingListener != null) {
                    tabPickingListener.onMove(fromPosition, targetPosition);
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // When a drag ends, unselected rows get the normal text color back, while the
                // selected row keeps its highlight color.
                super.clearView(recyclerView, viewHolder);
                if (selectedIndex == viewHolder.getAdapterPosition()) {
                    return;
                }
                ((ChannelViewHolder) viewHolder).titleText.setTextColor(getResources().getColor(R.color.black_common_color));
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return super.isLongPressDragEnabled();
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (viewHolder == null) {
                    return;
                }
                // In edit mode the drag simply proceeds; only a pick-up in normal mode goes
                // through the restart below.
                if (isEditing()) {
                    return;
                }
                // The position is captured before enterEditMode rebinds the rows, so the starter
                // can match the holder later bound at that same position.
                final int position = viewHolder.getAdapterPosition();
                // restart the drag on the rebound holder once edit mode has refreshed the list
                setDragStarter(new Callback2<ChannelViewHolder>() {
                    @Override
                    public void call(ChannelViewHolder t) {
                        if (t.getAdapterPosition() != position) {
                            return;
                        }
                        // The drag starts 500 ms later through the outer view's postDelayed, and
                        // the starter is cleared so later binds do not start it again.
                        postDelayed(() -> startDrag(t), 500);
                        clearDragStarter();
                    }

                    private void startDrag(ChannelViewHolder holder) {
                        itemTouchHelper.startDrag(holder);
                    }
                });
                enterEditMode();
            }
        }

        void clearDragStarter() {
            dragStarter = null;
        }
    }
}
