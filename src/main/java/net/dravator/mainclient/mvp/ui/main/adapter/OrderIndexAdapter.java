/*
 * Extends YouthListAdapter for an order list, setting its isUseForOrder flag and mode 1. Before
 * handing data to the base adapter, replaceData splices in one horizontal recommendation row (an
 * OrderRecommendList) at insertIndex. bindOrderRecommend fills that row with an
 * OrderCommendAdapter kept in the inherited orderCommendAdapter field. setOrderStatus later
 * refreshes that nested adapter.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;

import java.util.Collection;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.OrderRecommendList;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthListAdapter;

public class OrderIndexAdapter extends YouthListAdapter {

    /**
     * Default index at which replaceData inserts the recommendation row; setInsertIndex can change
     * it.
     */
    private static final int THE_INDEX_OF_ORDERCOMMEND = 5;

    private static final int THE_INDEX_OF_ORDERCOMMEND_DOC = 10;

    private int insertIndex = THE_INDEX_OF_ORDERCOMMEND;
    private int insertRecommendIndex = THE_INDEX_OF_ORDERCOMMEND_DOC;

    public OrderIndexAdapter(Context context) {
        super(context);
        isUseForOrder = true;
        setAdapter_MODE(1);
    }

    @Override
    protected void bindOrderRecommend(BaseViewHolderEx holder, OrderRecommendList item) {
        // The nested RecyclerView is reused across binds. The first bind sets up the layout
        // manager, adapter, spacer views and divider, and later binds only swap its data, so
        // decorations and spacers are not added twice.
        RecyclerView rvOrderCommend = holder.getView(R.id.rv_orderCommend);
        rvOrderCommend.setFocusableInTouchMode(false);
        rvOrderCommend.requestFocus();

        if (rvOrderCommend.getLayoutManager() == null) {
            rvOrderCommend.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView
                    .HORIZONTAL, false));
        }

        if (rvOrderCommend.getAdapter() == null) {
            orderCommendAdapter = new OrderCommendAdapter(item.getAttentionEntities());
            rvOrderCommend.setAdapter(orderCommendAdapter);

            // Empty spacer views go at both ends of the horizontal list, with -1 appending them;
            // header and footer inflate the same layout.
            if (orderCommendAdapter.getHeaderLayoutCount() == 0) {
                View headerView = LayoutInflater.from(mContext).inflate(R.layout
                        .view_emety_header_recommend, null);
                orderCommendAdapter.addHeaderView(headerView, -1, RecyclerView.HORIZONTAL);
            }

            if (orderCommendAdapter.getFooterLayoutCount() == 0) {
                View headerView = LayoutInflater.from(mContext).inflate(R.layout
                        .view_emety_header_recommend, null);
                orderCommendAdapter.addFooterView(headerView, -1, RecyclerView.HORIZONTAL);
            }

            VerticalDividerItemDecoration dividerItem = new VerticalDividerItemDecoration
                    .Builder(mContext).spaceResId(R.dimen.size_8)
                    .build();
            rvOrderCommend.addItemDecoration(dividerItem);
        } else {
            orderCommendAdapter.replaceData(item.getAttentionEntities());
        }
    }

    /**
     * Draws 0.5dp horizontal dividers between rows, including one after the last row.
     */
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.size_0_5)
                .showLastDivider()
                .build();
    }

    @Override
    protected BaseViewHolderEx createBaseViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolderEx viewHolder = super.createBaseViewHolder(parent, viewType);
        return viewHolder;
    }


    public void replaceData(@NonNull Collection<? extends MultiItemEntity> data,
                            OrderRecommendList recommendList) {
        // A null or empty list returns without calling setList, so the rows already shown stay.
        if (data == null || data.size() == 0) {
            return;
        }
        // The cast requires data to be a List that supports add; the recommendation row is
        // inserted into the caller's own list.
        List multiItemEntities = (List) data;
        if (recommendList != null && recommendList.getAttentionEntities() != null &&
                recommendList.getAttentionEntities().size() > 0) {
            // With the default index 5 and 8 items, the row becomes item 5. With only 3 items it
            // goes at the end, or at index 2, just before the last item, when that item is of type
            // 22.
            if (insertIndex < multiItemEntities.size()) {
                multiItemEntities.add(insertIndex, recommendList);
            } else {
                if (((MultiItemEntity) multiItemEntities.get(multiItemEntities.size() - 1)).getItemType() == 22) {
                    multiItemEntities.add(multiItemEntities.size() - 1, recommendList);
                } else {
                    multiItemEntities.add(recommendList);
                }
            }
        }
        super.setList(multiItemEntities);
    }

    public void setOrderStatus(int position, boolean isSubed) {
        if (orderCommendAdapter != null) {
            orderCommendAdapter.setOrderStatus(position, isSubed);
        }
    }


    public int getInsertIndex() {
        return insertIndex;
    }

    public void setInsertIndex(int insertIndex) {
        this.insertIndex = insertIndex;
    }
}
