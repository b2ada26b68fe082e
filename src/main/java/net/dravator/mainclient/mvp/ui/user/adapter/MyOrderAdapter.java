/*
 * Lists subscribed accounts in swipe-menu rows, each showing a round thumbnail, name, topic, time
 * and an optional category tag. The tag is red for one exact category name and blue for any other.
 * Taps on the row content and on the menu's subscribe button are forwarded to the
 * ItemActionListener set through setItemActionListener. updateOpenPush changes one entity's push
 * flag and redraws the list.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;

public class MyOrderAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> {

    /**
     * Both click handlers call this directly, so it must be set before the user can tap a row.
     */
    ItemActionListener orderListener;

    public MyOrderAdapter() {
        super(R.layout.my_order_list_item_swipe);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEntity item) {
        ImageView mOrderImg = (ImageView) helper.getView(R.id.iv_orderImg);
        TextView mOrderName = (TextView) helper.getView(R.id.tv_orderName);
        TextView mOrderTopic = (TextView) helper.getView(R.id.tv_orderTopic);
        TextView mOrderTag = (TextView) helper.getView(R.id.tv_orderTag);
        TextView mOrderTime = (TextView) helper.getView(R.id.tv_orderTime);
        String mThumb = item.getUnselectThumb();

        // The memory cache is skipped, so the thumbnail is loaded again on each bind; the login
        // default head is shown as the placeholder meanwhile.
        ImageLoader.with(getContext()).load(mThumb).placeholder(AppCacheUtils.getLoginDefaultHead()).circleCrop().skipMemoryCache(true).into(mOrderImg);
        mOrderName.setText(item.getName());
        mOrderTopic.setText(item.getTopic());
        mOrderTime.setText(item.getTimespan());

        String tag = item.getCategorydetailname();
        if (TextUtils.isEmpty(tag)) {
            mOrderTag.setVisibility(View.GONE);
        } else {
            mOrderTag.setVisibility(View.VISIBLE);
            // Only an exact match of this category name gets the red tag; any other non-empty name
            // is blue.
            if (tag.equals("政务号")) {
                mOrderTag.setBackgroundResource(R.drawable.order_tag_shape);
                mOrderTag.setTextColor(getContext().getResources().getColor(R.color.main_red_color));
            } else {
                mOrderTag.setBackgroundResource(R.drawable.order_blue_tag_shape);
                mOrderTag.setTextColor(getContext().getResources().getColor(R.color.main_blue_color));
            }

            mOrderTag.setText(tag);
        }


        bindSwipeActions(helper, item);
    }

    private void bindSwipeActions(final BaseViewHolder holder, final OrderEntity item) {
        // The row's root view must be a SwipeMenuLayout, or this cast throws when the row is
        // bound.
        final SwipeMenuLayout itemView = (SwipeMenuLayout) holder.itemView;
        holder.getView(R.id.rl_order_layout).setOnClickListener(v -> onContentClick(item, v));
        // The right menu may be missing from the layout, so it is looked up with getViewOrNull and
        // skipped when null.
        View rightView = holder.getViewOrNull(R.id.right_menu);
        if (rightView != null) {
            TextView tvSubscribe = rightView.findViewById(R.id.tvSubscribe);
            tvSubscribe.setOnClickListener(v -> onSubscribeClick(itemView, item, v));
        }
    }

    private void onContentClick(OrderEntity orderItem,View v){
        orderListener.onItemSelected(orderItem);
    }

    private void onSubscribeClick(SwipeMenuLayout itemView, OrderEntity orderItem, View v) {
        // Closes the open swipe menu before reporting, so the row does not stay slid open after
        // the action.
        itemView.quickClose();
        // Reported as action code 1 with true for the tapped entity.
        orderListener.onItemAction(1,orderItem,true);
    }

    public MyOrderAdapter setItemActionListener(ItemActionListener orderListener) {
        this.orderListener = orderListener;
        // Returns the adapter so the setter can be chained after construction.
        return this;
    }

    public void updateOpenPush(String id,int pushFlag){
        if(getData()==null||getData().size()==0||id==null){
            return ;
        }
        for(OrderEntity order:getData()){
            if(order!=null&&id.equals(order.getId())){
                // Only the first entity with a matching id is updated; a pushFlag of 1 sets
                // openPush to true and any other value sets it to false.
                order.openPush = pushFlag == 1;
                break;
            }
        }
        // Redraws the whole list even when no id matched.
        notifyDataSetChanged();
    }
}
