/*
 * Builds the politics page's followed-column list from mixed items: column rows (type 0), a
 * horizontal recommendation row (type 28), a sub-title row (type 25) and an empty view (type 1).
 * convert dispatches on the type and casts to the matching entity. Column rows pick a first,
 * middle, last or single card background from their position and the list size, so the shape of
 * the whole data list decides each row's look. The recommendation row creates a new
 * OrderCommendAdapter on every bind and keeps it in a field that setOrderStatus forwards to.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderRecommendList;
import net.dravator.mainclient.mvp.ui.widget.divider.ColorDividerDecoration;
import net.dravator.mainclient.mvp.ui.attention.activity.AttentionMoreActivity;

/**
 * 时政订阅列表适配器
 */
public class PoliticsOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Latest nested adapter created by bindRecommend; it stays null until a type 28 row has been
     * bound.
     */
    private OrderCommendAdapter orderCommendAdapter;

    public PoliticsOrderAdapter() {
        super(null);
        //订阅列表
        addItemType(0, R.layout.politics_order_list_item);
        //订阅中心
        addItemType(28, R.layout.list_item_order_recommend);
        //标题
        addItemType(25, R.layout.list_item_sub_title_layout);
        //empty view
        addItemType(1, R.layout.layout_politics_empty_view);
    }

    //空页面
    private void bindEmptyView(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        View rootLayout = holder.getView(R.id.rl_empty_root);
        View findOrderTxt = rootLayout.findViewById(R.id.tv_empty_doFindMore);
        // The empty view's find-more link opens the attention screen, passing true.
        findOrderTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttentionMoreActivity.launchSelf(getContext(), true);
            }
        });
    }

    //时政订阅列表
    private void bindOrderItem(BaseViewHolder holder, OrderEntity entity) {

        RelativeLayout mRelativeLayout = holder.getView(R.id.rl_politics_content);
        final ImageView ivOrderImg = holder.getView(R.id.iv_orderImg);
        final TextView tvTitle = holder.getView(R.id.tv_orderName);
        final TextView tvOrderTopic = (TextView) holder.getView(R.id.tv_orderTopic);
        final TextView tvOrderTag = holder.getView(R.id.tv_orderTag);
        final TextView tvTime = (TextView) holder.getView(R.id.tv_orderTime);
        final View lineView = holder.getView(R.id.line_view);
        // Reset to visible on each bind because the branches below hide it for single and last
        // cards, and a recycled holder would otherwise keep it hidden.
        lineView.setVisibility(View.VISIBLE);

        ImageLoader.with(getContext())
                .setCircle(true)
                .load(entity.getUnselectThumb())
                .into(ivOrderImg);
        tvTitle.setText(entity.getName());
        tvOrderTopic.setText(entity.getTopic());
        // An empty or null time uses INVISIBLE, so the view keeps its space and the other text
        // does not shift.
        if (TextUtils.isEmpty(entity.getTimespan())) {
            tvTime.setVisibility(View.INVISIBLE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(entity.getTimespan());
        }
        tvOrderTag.setText(entity.getCategoryname());


        // With exactly two items, the row is drawn as a standalone card with no separator. With
        // one item none of the branches run, and the layout's own background stays.
        if(getData().size() == 2){
            mRelativeLayout.setBackgroundResource(R.drawable.list_item_news_bg_shape);
            lineView.setVisibility(View.GONE);
        }else if (getData().size() > 1) {
            // Position within data, excluding headers, so it can be compared with data indexes
            // below.
            int currentPosition = holder.getLayoutPosition() - getHeaderLayoutCount();
            //订阅中心有数据
            if (getData().get(0).getItemType() == 28) {
                //只有订阅中心和一个时政订阅
                if(getData().size() == 3){
                    mRelativeLayout.setBackgroundResource(R.drawable.list_item_news_bg_shape);
                    lineView.setVisibility(View.GONE);
                }else{
                    // When item 0 is the recommendation row, column rows start at index 2. For
                    // example, with 5 items, index 2 is the first card, 4 the last and 3 a middle
                    // one.
                    if (currentPosition == 2) {
                        mRelativeLayout.setBackgroundResource(R.drawable.politics_first_bg_shape);
                    } else if (currentPosition == getData().size() - 1) {
                        mRelativeLayout.setBackgroundResource(R.drawable.politics_last_bg_shape);
                        lineView.setVisibility(View.GONE);
                    } else {
                        mRelativeLayout.setBackgroundResource(R.drawable.politics_center_bg_shape);
                    }
                }
            } else {
                // Without a leading recommendation row, index 1 gets the first-card shape and the
                // last index the last-card shape. Any other index, including 0, gets the middle
                // shape, so with 4 items indexes 0 and 2 are middle cards.
                if (currentPosition == 1) {
                    mRelativeLayout.setBackgroundResource(R.drawable.politics_first_bg_shape);
                } else if (currentPosition == getData().size() - 1) {
                    mRelativeLayout.setBackgroundResource(R.drawable.politics_last_bg_shape);
                    lineView.setVisibility(View.GONE);
                } else {
                    mRelativeLayout.setBackgroundResource(R.drawable.politics_center_bg_shape);
                }
            }
        }
    }

    //订阅中心
    private void bindRecommend(BaseViewHolder holder, OrderRecommendList order) {
        // A fresh adapter is created on each bind and replaces the field, so setOrderStatus
        // reaches only the most recently bound row.
        orderCommendAdapter = new OrderCommendAdapter();
        ColorDividerDecoration mDID = new ColorDividerDecoration(getContext(), LinearLayout.HORIZONTAL, getContext().getResources().getColor(R.color.bg_color), 10f);

        RecyclerView mOrderCenter = holder.getView(R.id.rv_orderCommend);
        mOrderCenter.setFocusableInTouchMode(false);
        mOrderCenter.requestFocus();

        // The layout manager is replaced on every bind, unlike the decoration below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mOrderCenter.setLayoutManager(layoutManager);

        // The decoration is added once per RecyclerView, so gaps don't stack when the
        // same RecyclerView is rebound.
        if (mOrderCenter.getItemDecorationCount() == 0) {
            mOrderCenter.addItemDecoration(mDID);
        }
        mOrderCenter.setAdapter(orderCommendAdapter);
        // Data is supplied after setAdapter, because the no-argument constructor starts the nested
        // adapter empty.
        orderCommendAdapter.replaceData(order.getAttentionEntities());
    }

    /**
     * 时政下标题
     */
    private void bindSubTitle(BaseViewHolder holder, MultiItemEntity item) {
        TextView tvSubTitle = (TextView) holder.getView(R.id.tvSubTitle);
        // Size, color and text are fixed; the item's own content is not read.
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvSubTitle.setTextColor(Color.parseColor("#212121"));
        tvSubTitle.setText(R.string.politics_order_center);
    }

    /**
     * Forwards to the nested recommendation adapter, which refreshes all its cards.
     */
    public void setOrderStatus(int position, boolean isSubed) {
        if (orderCommendAdapter != null) {
            orderCommendAdapter.setOrderStatus(position, isSubed);
        }
    }

    /**
     * 适配不同类型条目
     *
     * @param helper
     * @param item
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The casts rely on type 28 items being OrderRecommendList and type 0 items being
        // OrderEntity; types other than 28, 0, 25 and 1 bind nothing.
        if (item.getItemType() == 28) {
            bindRecommend(helper, (OrderRecommendList) item);
        } else if (item.getItemType() == 0) {
            bindOrderItem(helper, (OrderEntity) item);
        } else if (item.getItemType() == 25) {
            bindSubTitle(helper, item);
        } else if (item.getItemType() == 1) {
            bindEmptyView(helper, item);
        }
    }
}
