/*
 * Binds postcard rows for the "my postcards" list and runs a multi-select edit mode over them.
 * convert fills the text, thumbnail and unread dot, then updateCheckbox shows or hides a checkbox
 * by listEditMode and wires a click that flips the item's selectByUser flag. Each flag change goes
 * through updateSelectIds, which keeps selectNewsIds in step and reports its size to
 * countListener. setEditState, resetAllDataState and removeSelectData reset the flags, the id list
 * and the count together, so the three stay consistent after bulk actions.
 */
package net.dravator.mainclient.mvp.ui.satellitePostcard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.AdapterUtilsKt;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardReceiveEntity;
import net.dravator.mainclient.mvp.ui.satellitePostcard.enums.ReadState;

/**
 * <pre>
 *     desc   : 卫星明信片-我的列表
 * </pre>
 */

public class SatellitePostcardCenterListAdapter extends BaseQuickAdapter<PostCardReceiveEntity, BaseViewHolder> {


    int viewType = -1;

    /**
     * 编辑模式的状态
     */
    private boolean listEditMode;
    /**
     * 被选中的id合集
     */
    private List<String> selectNewsIds = new ArrayList<>();
    /**
     * 数量监听事件
     */
    private SelectCountListener countListener;


    /**
     * 接口：数量监听事件
     */
    public interface SelectCountListener {
        void onCountChanged(int count);
    }

    public SatellitePostcardCenterListAdapter(int viewType) {
        super(R.layout.recycle_satellite_receive_item);
        this.viewType = viewType;
    }


    /**
     * Restyles the checkbox for each bind, so a recycled view never keeps the previous row's mode
     * or image.
     */
    private void updateCheckbox(BaseViewHolder holder, boolean isChecked) {

        ImageView imgSaveSelect = holder.getView(R.id.img_save_select);
        if (imgSaveSelect != null) {
            imgSaveSelect.setVisibility(View.GONE);
            imgSaveSelect.setImageResource(R.mipmap.ic_checkbox_no_check);


            if (listEditMode) {
                // The negative right padding of 44dp moves content to make room for the visible
                // checkbox.
                holder.itemView.setPadding(0, 0, -(int) DensityUtils.dpToPx(getContext(), 44), 0);
                imgSaveSelect.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setPadding(0, 0, 0, 0);
                imgSaveSelect.setVisibility(View.GONE);
            }

            if (isChecked) {
                imgSaveSelect.setImageResource(R.mipmap.ic_checkbox_blue);
            } else {
                imgSaveSelect.setImageResource(R.mipmap.ic_checkbox_no_check);
            }

            // The listener captures isChecked as it was at bind time; onItemCheckClick calls
            // notifyItemChanged, which rebinds and captures the new value.
            if (isEditState()) {
                View.OnClickListener onClickListener = v -> onItemCheckClick(holder, isChecked, v);
                imgSaveSelect.setOnClickListener(onClickListener);
                View detailContainer = holder.getView(R.id.rl_container);
                detailContainer.setOnClickListener(onClickListener);
            } else {
                View detailContainer = holder.getView(R.id.rl_container);
                detailContainer.setClickable(false);
            }
        }
    }

    /**
     * 单选
     *
     * @param holder    bind view struct
     * @param isChecked check status
     * @param v         view
     */
    private void onItemCheckClick(BaseViewHolder holder, boolean isChecked, View v) {
        // The layout position is used directly as an index into getData(), so it has to match the
        // data index.
        int position = holder.getLayoutPosition();
        PostCardReceiveEntity data = getData().get(position);
        // Flips the flag, e.g. false at bind time becomes true, and the same new value goes to
        // updateSelectIds.
        data.setSelectByUser(!isChecked);
        notifyItemChanged(position);
        updateSelectIds(!isChecked, data);
    }

    /**
     * 更新被选中的id合集
     */
    private void updateSelectIds(boolean isChecked, PostCardReceiveEntity entity) {
        // The contains checks keep ids unique: adding an id already present or removing one that
        // is absent leaves the list unchanged.
        if (isChecked) {
            if (entity != null) {
                String strCheckID = entity.getId();
                if (!selectNewsIds.contains(strCheckID)) {
                    selectNewsIds.add(strCheckID);
                }
            }
        } else {
            if (entity != null) {
                String strCheckID = entity.getId();
                if (selectNewsIds.contains(strCheckID)) {
                    selectNewsIds.remove(entity.getId());
                }
            }
        }
        // The listener gets the id count after each single toggle, so a header can show how many
        // are picked.
        if (selectNewsIds != null && countListener != null) {
            countListener.onCountChanged(selectNewsIds.size());
        }
    }


    /**
     * 设置列表编辑状态
     */
    private void setListEditState(boolean state) {
        this.listEditMode = state;
    }

    /**
     * 创建ViewHolder
     *
     * @param viewGroup 父容器
     * @param viewType  list列表的视图类型
     */
    @NonNull
    @Override
    protected BaseViewHolder createBaseViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every row except the list_item_dedline layout is nested inside the item_save_list
        // container, which holds the checkbox and rl_container that updateCheckbox looks up.
        LinearLayout container = (LinearLayout) AdapterUtilsKt.getItemView(viewGroup, R.layout.item_save_list);
        // The viewType parameter shadows the field and is used here as a layout resource id.
        View childView = AdapterUtilsKt.getItemView(viewGroup, viewType);
        BaseViewHolder baseViewHolder;
        if (viewType == R.layout.list_item_dedline) {
            baseViewHolder = super.createBaseViewHolder(childView);
        } else {
            container.addView(childView);
            baseViewHolder = super.createBaseViewHolder(container);
        }
        return baseViewHolder;
    }


    /**
     * 获取被选中的id
     *
     * @return selected ids
     */
    public List<String> getSelectNewsIds() {
        return selectNewsIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostCardReceiveEntity item) {
        item.isSelectByUser();
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivPostCard = helper.getView(R.id.iv_postcard);
        GlideHelper.with(getContext()).load(item.getThumbnailUrl()).placeholder(R.drawable.bg_common_default_4_3).into(ivPostCard);
        TextView tvRedPoint = helper.getView(R.id.tvRedDot);
        if (viewType == 1) {
            String name = "[" + item.getSenderName() + "]" + "自" + item.getAddress() + "发给我的卫星明信片";
            tvContent.setText(name);
            // A value matching neither READ nor UNREAD leaves the dot's visibility as it was.
            if (item.getReadable() == ReadState.READ.getValue()) {
                //已读
                tvRedPoint.setVisibility(View.GONE);
            } else if (item.getReadable() == ReadState.UNREAD.getValue()) {
                //未读
                tvRedPoint.setVisibility(View.VISIBLE);
            }
        } else {
            String name = "自" + item.getAddress() + "发给[" + item.getReceiverName() + "]的卫星明信片";
            tvContent.setText(name);
            tvRedPoint.setVisibility(View.GONE);
        }
        // Runs last so the checkbox state and click wiring follow the row text.
        updateCheckbox(helper, item.isSelectByUser());
    }


    /**
     * 获取编辑状态
     *
     * @return 是否编辑状态
     */
    public boolean isEditState() {
        return listEditMode;
    }


    public SelectCountListener getCountListener() {
        return countListener;
    }

    public void setCountListener(SelectCountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * 删除选中的数据
     */
    public void removeSelectData() {
        // Despite its name, this list collects the items that are not selected, which are the ones
        // that stay.
        List<PostCardReceiveEntity> deleteDataList = new ArrayList<>();
        for (PostCardReceiveEntity bean : getData()) {
            if (!bean.isSelectByUser()) {
                deleteDataList.add(bean);
            }
        }

        //退出编辑状态
        setListEditState(false);
        // replaceData swaps in only the kept items, e.g. 5 rows with 2 selected leave 3.
        this.replaceData(deleteDataList);

        // After deletion nothing is selected, so the ids are cleared and the count drops to 0.
        selectNewsIds.clear();
        if (countListener != null) {
            countListener.onCountChanged(0);
        }
    }

    /**
     * Selects all rows when isFlag is true and clears every selection when it is false, rebuilding
     * selectNewsIds to match.
     */
    public void resetAllDataState(boolean isFlag) {
        selectNewsIds.clear();
        List<PostCardReceiveEntity> deleteDataList = new ArrayList<>();
        for (PostCardReceiveEntity bean : getData()) {
            bean.setSelectByUser(isFlag);
            deleteDataList.add(bean);
            if (isFlag) {
                selectNewsIds.add(bean.getId());
            }
        }
        this.replaceData(deleteDataList);
        if (isFlag) {
            if (countListener != null) {
                // The reported count is the number of rows, e.g. 8 rows give 8.
                countListener.onCountChanged(getData().size());
            }
        } else {
            if (countListener != null) {
                countListener.onCountChanged(0);
            }
        }
    }


    /**
     * 设置编辑态
     */
    public void setEditState(boolean isEdit) {
        // Ids are cleared in both directions; item flags are reset only when leaving edit mode.
        selectNewsIds.clear();
        //切换编辑模式
        setListEditState(isEdit);
        if (!listEditMode) {
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).setSelectByUser(false);
            }
            if (countListener != null) {
                countListener.onCountChanged(0);
            }
        }

        // Rebinds every row so each checkbox appears or hides under the new mode.
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference; getSelectNewsIds hands out that same list, so changes made to
     * it outside this adapter show up here too.
     */
    public void setSelectNewsIds(List<String> selectNewsIds) {
        this.selectNewsIds = selectNewsIds;
    }
}
