/*
 * Shows the user's saved news as a selectable list: each row wraps a news item drawn by the parent
 * list adapter inside a save layout that carries a checkbox image. Edit mode, switched by
 * setEditState, shows the checkboxes. Tapping one flips the item's select flag and updates two
 * parallel selection lists, one of ids and one of entities, then reports the id count to
 * SelectNewsSizeListener. removeSelectData drops the flagged items and leaves edit mode.
 * EditStatusListener hears each edit-mode change this class makes, since every such change goes
 * through setListEditState.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.util.AdapterUtilsKt;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.NewsContinuousTypeUtils;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.SaveNewEntity;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseViewHolderEx;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthListAdapter;

public class CollectionAdapter extends YouthListAdapter {

    /**
     * Told of each edit-mode change made through setListEditState.
     */
    private EditStatusListener onListEditStatusListener;
    /**
     * Told of the current number of selected ids whenever the selection changes or is cleared.
     */
    private SelectNewsSizeListener onSelectNewsSize;

    /**
     * Layout that wraps every row except the deadline row. The constructor sets it to
     * item_save_list, and it is read when each view holder is created, so changing it later
     * affects only holders made afterwards.
     */
    private int savelayoutId;
    /**
     * Selected ids, kept in step with selectNews: recordNewsData adds or removes an entry in both
     * lists together and adds an id only if it is absent.
     */
    private List<String> selectNewsIds = new ArrayList<>();
    private List<NewsEntity> selectNews = new ArrayList<>();

    /**
     * Adds or removes one item in both selection lists, keyed by id so a repeated check adds
     * nothing, then reports the id count. With a null item nothing changes, but the count is still
     * reported.
     */
    private void recordNewsData(boolean isChecked, NewsEntity item) {
        if (isChecked) {
            if (item != null) {
                String newsID = item.getId();
                if (!selectNewsIds.contains(newsID)) {
                    selectNewsIds.add(newsID);
                    selectNews.add(item);
                }

            }
        } else {
            if (item != null) {
                String newsID = item.getId();
                if (selectNewsIds.contains(newsID)) {
                    // On a List<String>, remove with a String argument removes that id value, not
                    // an index.
                    selectNewsIds.remove(item.getId());
                    selectNews.remove(item);
                }
            }
        }


        if (selectNewsIds != null && onSelectNewsSize != null) {
            onSelectNewsSize.onSelectNewsSizeChanged(selectNewsIds.size());
        }
    }

    public CollectionAdapter(Context mContext) {
        super(mContext);
        isUserForSave = true;
        setSavelayoutId(R.layout.item_save_list);
    }

    public int getSavelayoutId() {
        return savelayoutId;
    }

    public void setSavelayoutId(int savelayoutId) {
        this.savelayoutId = savelayoutId;
    }

    @Override
    public void convert(BaseViewHolderEx helper, MultiItemEntity item) {
        // Only SaveNewEntity rows are drawn, and any other item is left unbound. The wrapped
        // NewsEntity is drawn by the parent first, then the checkbox overlay is set from the
        // item's select flag.
        if (item instanceof SaveNewEntity) {
            SaveNewEntity newEntity = (SaveNewEntity) item;
            NewsEntity entity = newEntity.getSaveNewsEntity();
            boolean isChecked = newEntity.isSelectByUser();
            super.convert(helper, entity);
            actionSaveIcon(helper, isChecked);
        }
    }

    private void actionSaveIcon(BaseViewHolderEx holder,
                                final boolean isChecked) {
        // Rows whose layout lacks the checkbox view get no overlay and no click handling.
        ImageView submitImg = holder.getView(R.id.img_save_select);
        if (submitImg != null) {
            submitImg.setVisibility(View.GONE);
            submitImg.setImageResource(R.mipmap.ic_checkbox_no_check);
            // In edit mode the row gets a right padding of minus 44dp, converted to pixels by
            // DensityUtils.dpToPx, and the checkbox is shown; otherwise the padding is zero and
            // the checkbox is hidden. Both branches set the padding because holders are recycled
            // between modes.
            if (isEditState) {
                holder.itemView.setPadding(0,
                        0, -(int) DensityUtils.dpToPx(mContext, 44.0F), 0);
                submitImg.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setPadding(0,
                        0, 0, 0);
                submitImg.setVisibility(View.GONE);
            }
            if (isChecked) {
                submitImg.setImageResource(R.mipmap.ic_checkbox_blue);

            } else {
                submitImg.setImageResource(R.mipmap.ic_checkbox_no_check);
            }

            // The click reads the row's current layout position and flips the flag from the
            // isChecked value captured at bind time, and notifyItemChanged rebinds the row so the
            // icon matches. Example: tapping an unchecked row sets its flag to true, adds its id
            // and reports a count one higher.
            submitImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int pos = holder.getLayoutPosition();
                    SaveNewEntity newEntity = (SaveNewEntity) getData().get(pos);
                    newEntity.setSelectByUser(!isChecked);
                    recordNewsData(newEntity.isSelectByUser(), newEntity.getSaveNewsEntity());
                    notifyItemChanged(pos);
                }
            });
        }

    }


    /**
     * Clears both selection lists and reports 0 whatever isAll is, then sets every item's flag to
     * isAll and swaps the data in so all rows redraw.
     */
    public void resetAllDataState(boolean isAll) {
        selectNewsIds.clear();
        selectNews.clear();
        if (selectNewsIds != null && onSelectNewsSize != null) {
            onSelectNewsSize.onSelectNewsSizeChanged(0);
        }
        List<SaveNewEntity> newEntities = new ArrayList<>();
        // Every item in getData() must be a SaveNewEntity, or the cast throws ClassCastException.
        for (MultiItemEntity newEntity : getData()) {
            SaveNewEntity dateEntity = (SaveNewEntity) newEntity;
            dateEntity.setSelectByUser(isAll);
            newEntities.add(dateEntity);
        }
        replaceData(newEntities);
    }

    @Override
    @Nullable
    protected Collection<? extends MultiItemEntity> processNewsList(@NonNull Collection<? extends MultiItemEntity> data) {
        // Saved lists are reshaped by NewsContinuousTypeUtils.processSavedNewsList, which replaces
        // the parent's handling here.
        return NewsContinuousTypeUtils.processSavedNewsList(data);
    }

    /**
     * Keeps only unselected items and leaves edit mode before replacing the data, so the rebound
     * rows draw without checkboxes. It then clears the selection and reports 0.
     */
    public void removeSelectData() {
        List<SaveNewEntity> newEntities = new ArrayList<>();
        for (MultiItemEntity newEntity : getData()) {
            SaveNewEntity dateEntity = (SaveNewEntity) newEntity;
            if (!dateEntity.isSelectByUser()) {
                newEntities.add(dateEntity);
            }
        }
        setListEditState(false);
        replaceData(newEntities);
        selectNewsIds.clear();
        selectNews.clear();
        if (onSelectNewsSize != null)
            onSelectNewsSize.onSelectNewsSizeChanged(0);
    }


    /**
     * Switches edit mode and tells EditStatusListener. Leaving edit mode also unflags every item,
     * clears the selection and reports 0, while entering it keeps existing flags.
     * notifyDataSetChanged then redraws all rows so the checkboxes appear or vanish.
     */
    public void setEditState(boolean isEditState) {
        setListEditState(isEditState);
        if (!isEditState) {
            for (int i = 0; i < getData().size(); i++) {
                ((SaveNewEntity) getData().get(i)).setSelectByUser(false);
            }
            selectNewsIds.clear();
            selectNews.clear();
            if (onSelectNewsSize != null)
                onSelectNewsSize.onSelectNewsSizeChanged(0);
        }
        notifyDataSetChanged();
    }

    public boolean isEditState() {
        return isEditState;
    }

    /**
     * Every edit-mode change in this class goes through here, so EditStatusListener is told each
     * time.
     */
    private void setListEditState(boolean state) {
        isEditState = state;
        if (onListEditStatusListener != null) {
            onListEditStatusListener.onEditStatusChanged(state);
        }
    }

    // Wraps each item in the save layout, except the deadline row
    @Override
    @NonNull
    protected BaseViewHolderEx createBaseViewHolder(@NonNull ViewGroup parent, int layoutResId) {
        // The save layout is inflated for every holder, and its root must be a LinearLayout for
        // the cast. For the deadline row it is inflated and then discarded.
        LinearLayout mLinDownLoad = (LinearLayout) AdapterUtilsKt.getItemView(parent, savelayoutId);
        View freeView = AdapterUtilsKt.getItemView(parent, layoutResId);
        if (layoutResId == R.layout.list_item_dedline) {
            return super.createBaseViewHolder(freeView);
        } else {
            mLinDownLoad.addView(freeView);
            return super.createBaseViewHolder(mLinDownLoad);
        }
    }


    public interface EditStatusListener {
        void onEditStatusChanged(boolean isEditState);
    }

    public interface SelectNewsSizeListener {
        void onSelectNewsSizeChanged(int size);
    }

    public EditStatusListener getOnListEditStatusListener() {
        return onListEditStatusListener;
    }

    public void setOnListEditStatusListener(EditStatusListener onListEditStatusListener) {
        this.onListEditStatusListener = onListEditStatusListener;
    }

    public SelectNewsSizeListener getOnSelectNewsSizeChanged() {
        return onSelectNewsSize;
    }

    public void setOnSelectNewsSizeChanged(SelectNewsSizeListener onSelectNewsSizeChanged) {
        this.onSelectNewsSize = onSelectNewsSizeChanged;
    }

    /**
     * Returns the live list rather than a copy, so callers see later changes and their own changes
     * reach the adapter.
     */
    public List<String> getSelectNewsIds() {
        return selectNewsIds;
    }

    /**
     * Replaces only the id list; set selectNews together with it to keep the two parallel.
     */
    public void setSelectNewsIds(List<String> selectNewsIds) {
        this.selectNewsIds = selectNewsIds;
    }

    public List<NewsEntity> getSelectNews() {
        return selectNews;
    }

    public void setSelectNews(List<NewsEntity> selectNews) {
        this.selectNews = selectNews;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void setItemSubscribe(int layoutPosition, boolean subscribe) {
        // Negative positions such as -1 are ignored. The position indexes getData() directly, and
        // the item there must be a SaveNewEntity.
        if (layoutPosition < 0) return;
        SaveNewEntity newsEntity = (SaveNewEntity) getData().get(layoutPosition);
        if (newsEntity == null) return;
        NewsEntity entity = newsEntity.getSaveNewsEntity();
        // The subscription is written both to the app cache, keyed by the column id as text, and
        // to the entity, as 1 for subscribed and 0 otherwise. Items without a column only trigger
        // the redraw.
        if (entity.getColumn() != null) {
            AppCacheUtils.updateSubscribe(String.valueOf(entity.getColumn().getColumnid()), subscribe ? 1 : 0);
            entity.getColumn().setSubscribed(subscribe ? 1 : 0);
        }
        notifyDataSetChanged();
    }
}
