/*
 * Serves as the shared base for episode pickers. It holds the id of the selected episode and a map
 * from episode id to static info such as play counts. Subclasses read both when binding rows.
 * Changing either value triggers a full rebind.
 */
package net.dravator.mainclient.mvp.ui.video.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;

public abstract class EpisodesAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {

    String selectedId;

    protected Map<String , NewsStaticInfoEntity> infoMap;

    public EpisodesAdapter(int layoutResId) {
        super(layoutResId);
    }

    public EpisodesAdapter(int layoutResId, @Nullable List<NewsEntity> data) {
        super(layoutResId, data);
    }

    public String getSelectedId() {
        return selectedId;
    }

    public Map<String, NewsStaticInfoEntity> getInfoMap() {
        return infoMap;
    }

    /**
     * Finds the selected episode with a linear scan. For example, a selected id "b" in items [a,
     * b, c] returns 1. It also returns 0 when nothing is selected or the id is not in the list, so
     * a result of 0 does not prove the first item is selected.
     */
    public int getSelectedPosition() {
        if (TextUtils.isEmpty(selectedId)) {
            return 0;
        }

        for (int i = 0; i < getData().size(); i++) {
            NewsEntity newsEntity = getData().get(i);
            if (selectedId.equals(newsEntity.getId())) {
                return i;
            }
        }

        return 0;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    /**
     * Merges into the existing map rather than replacing it, and entries with the same id are
     * overwritten. A null or empty argument is ignored and causes no rebind. The map is created on
     * the first non-empty call.
     */
    public void setInfoMap(Map<String, NewsStaticInfoEntity> infoMap) {
        if (infoMap == null || infoMap.isEmpty()) {
            return;
        }

        if (this.infoMap == null) {
            this.infoMap = new HashMap<>();
        }

        this.infoMap.putAll(infoMap);

        notifyDataSetChanged();
    }
}
