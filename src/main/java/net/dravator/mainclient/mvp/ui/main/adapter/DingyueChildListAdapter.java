/*
 * Lists subscribable accounts with an avatar, name, memo and a subscribe toggle icon, and sends
 * clicks on that icon to an OrderListener. On each bind, the item's order state is refreshed from
 * the app's cached subscribe status whenever that cache returns something other than -1. A click
 * asks the listener to subscribe or unsubscribe according to the current state and then records an
 * analytics event. setOrderStatus only redraws a row, so the new state must already be reachable
 * through the cache or the item when it is called.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;

public class DingyueChildListAdapter extends BaseQuickAdapter<LatticeChildListEntity, BaseViewHolder> {

    /**
     * These are the values of hasorder; any value other than 0 is treated as ordered, both for the
     * icon and for the click action.
     */
    public static final int STATE_NOT_ORDERED = 0;
    public static final int STATE_ORDERED = 1;

    /**
     * A null listener means clicks on the toggle only record the analytics event.
     */
    private OrderListener orderListener;
    /**
     * Chooses which of the two page_name values the click event sends.
     */
    private boolean govAccount = false;//政务

    public DingyueChildListAdapter() {
        super(R.layout.change_childcity_item);
    }

    private void bindItem(BaseViewHolder helper, LatticeChildListEntity item) {
        TextView textView = helper.getView(R.id.tvtextShow);
        ImageView dyImageView = helper.getView(R.id.tvdy);

        TextView tvtextShowContent = helper.getView(R.id.tvtextShowContent);
        ImageView ivImgicon = helper.getView(R.id.ivimgicon);
        // A null item returns after the views are looked up, leaving the row showing what it last
        // bound.
        if (item == null)
            return;

        ImageLoader.with(getContext())
                .placeholder(AppCacheUtils.getLoginDefaultHead())
                .load(item.getUnselectThumb())
                .circle(true)
                .into(ivImgicon);

        String name = TextUtils.isEmpty(item.getName()) ? "" : item.getName();
        textView.setText(name);
        // An empty memo is replaced by a text wrapping the name, so the memo line is never blank
        // even when the name is empty.
        String memo = TextUtils.isEmpty(item.getMemo()) ? "这里是《" + name + "》" : item.getMemo();
        tvtextShowContent.setText(memo);

        // The toggle icon shows only when examine is exactly 1, and INVISIBLE keeps its space so
        // the row layout does not shift.
        if (item.getExamine() == 1) {
            dyImageView.setVisibility(View.VISIBLE);
        } else {
            dyImageView.setVisibility(View.INVISIBLE);
        }
        int orderStatus;
        // A cached status other than -1 is written into the item and overrides whatever value the
        // item carried; -1 keeps the item's own value.
        if ((orderStatus = AppCacheUtils.getSubscribeStatus(item.getId())) != -1) {
            item.setHasorder(orderStatus);
        }
        if (item.getHasorder() == STATE_NOT_ORDERED) {
            dyImageView.setImageResource(R.mipmap.ic_list_add_attention);
        } else {
            dyImageView.setImageResource(R.mipmap.ic_list_already_attention);
        }
        // The position is captured at bind time, so rows must be rebound after items move for a
        // click to reach the right entity.
        dyImageView.setOnClickListener(new OrderClickListener(helper.getPosition(), null));
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    private void bindName(BaseViewHolder helper, LatticeChildListEntity item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
    }

    @Override
    protected void convert(BaseViewHolder helper, LatticeChildListEntity item) {
        bindItem(helper, getData().get(helper.getLayoutPosition()));
    }

    public boolean getGovAccount() {
        return govAccount;
    }

    public void setGovAccount(boolean govAccount) {
        this.govAccount = govAccount;
    }

    public class OrderClickListener implements View.OnClickListener {

        private int position;

        public OrderClickListener(int position, ProgressBar loadingBar) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Reads the entity at the captured position, which must still be a valid index into
            // the data.
            LatticeChildListEntity item = getData().get(position);
            if (item.getHasorder() == STATE_NOT_ORDERED) {
                if (orderListener != null)
                    orderListener.doOrder(position,item.getId());
            } else {
                if (orderListener != null)
                    orderListener.deleteOrder(position,item.getId());
            }

            // is_like sends hasorder as it reads after the listener call returns, and category_id
            // falls back to "0" when the id is empty.
            ParamsBuilder.getInstance()
                    .addParam("news_id", "0")
                    .addParam("category_id", TextUtils.isEmpty(item.getId()) ? "0" : item.getId())
                    .addParam("is_like", item.getHasorder() + "")
                    .addParam("page_name", govAccount ? "政务" : "关注号")
                    .addFlag("click_category_order");
        }
    }


    /**
     * Redraws only this row; bindItem then re-reads the cached status, so the icon changes only if
     * the new state is in the cache, or in the item when the cache returns -1.
     */
    public void setOrderStatus(int position, boolean hasOrder) {
        notifyItemChanged(position);
    }

    /**
     * Receives the row position and item id, with doOrder for unordered items and deleteOrder for
     * ordered ones.
     */
    public interface OrderListener {
        public void doOrder(int position, String ordeId);

        public void deleteOrder(int position, String orderId);
    }
}
