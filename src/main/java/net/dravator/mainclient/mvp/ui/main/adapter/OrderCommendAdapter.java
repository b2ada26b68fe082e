/*
 * Shows recommended columns as horizontal cards, each with a round logo, name, follower count and
 * a follow button. Tapping a card opens the column page. Tapping the button either opens the page
 * (already followed) or goes through performSubscribe, which sends a follow request and then calls
 * setItemSubscribe to write the result to AppCacheUtils, the entity and the list. convert reads
 * that cache before drawing the button, so a status changed elsewhere overrides the entity's own
 * flag. dividerSize supplies gap widths by position to an item divider that asks for them.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividerSizes;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.model.event.RefreshEvent;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.vote.InteractionRequests;

import org.greenrobot.eventbus.EventBus;

public class OrderCommendAdapter extends BaseQuickAdapter<RecommendOrderEntity, BaseViewHolder> implements
        ItemDividerSizes.DividerSizeProvider {

    /**
     * Stored and returned by its getter only; neither click path in this class calls it.
     */
    protected OnOrderClickListener onOrderClickEvent;


    public OrderCommendAdapter() {
        this(null);
    }

    @Override
    public int dividerSize(int position, RecyclerView parent) {
        // Position 0 gets a 16dp gap and every later position 4dp; for example, the first three
        // gaps are 16, 4 and 4dp.
        if (position == 0) {
            return (int) SizeUtils.dp2px(16);
        } else {
            return (int) SizeUtils.dp2px(4);
        }
    }

    public interface OnOrderClickListener {
        void onOrderClick(RecommendOrderEntity entity, boolean alreadyOrdered, String
                initialActivitiesClassName, int position);
    }

    public OrderCommendAdapter(@Nullable List<RecommendOrderEntity> data) {
        super(R.layout.item_order_recommend, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Copies the clicked entity into an OrderEntity holding id, name and thumbnail,
                // with the column id turned into a String by concatenation. The last argument
                // tells the page whether the column is already followed (flag equal to 1).
                final RecommendOrderEntity recommendOrderEntity = (RecommendOrderEntity) adapter.getData().get(position);
                OrderEntity orderEntity = new OrderEntity(Parcel.obtain());
                orderEntity.setId(recommendOrderEntity.getColumnId() + "");
                orderEntity.setName(recommendOrderEntity.getName());
                orderEntity.setUnselectThumb(recommendOrderEntity.getImg());
                RouteNavigator.openMediaOrder(getContext(), orderEntity, recommendOrderEntity.getSubscribedBefore() == 1);
            }
        });
    }

    public void setOnOrderClickEvent(OnOrderClickListener onOrderClickEvent) {
        this.onOrderClickEvent = onOrderClickEvent;
    }

    public OnOrderClickListener getOnOrderClickEvent() {
        return onOrderClickEvent;
    }

    /**
     * Refreshes every row whatever the arguments are; each rebind reads the cached follow status
     * again in convert.
     */
    public void setOrderStatus(int position, boolean isSubed) {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RecommendOrderEntity item) {

        final ImageView orderLogo = (ImageView) helper.getView(R.id.iv_orderLogo);
        final TextView orderName = (TextView) helper.getView(R.id.tv_orderName);
        final TextView orderCount = (TextView) helper.getView(R.id.tv_orderCount);
        final ImageView doOrder = (ImageView) helper.getView(R.id.tv_doOrder);
        // The listener is set again on each bind and closes over this row's item and holder.
        doOrder.setOnClickListener(v -> {

            if (item.getSubscribedBefore() == 1) {
                final OrderEntity orderEntity = new OrderEntity(Parcel.obtain());
                orderEntity.setId(item.getColumnId() + "");
                orderEntity.setName(item.getName());
                orderEntity.setUnselectThumb(item.getImg());
                RouteNavigator.openMediaOrder(getContext(), orderEntity, item
                        .getSubscribedBefore() == 1);
            } else {
                // The holder's adapter position counts header views, so the header count is
                // subtracted to get the index in the data list. A detached holder gives -1 minus
                // the headers, which setItemSubscribe rejects.
                performSubscribe(helper.getAdapterPosition() - getHeaderLayoutCount(), item);
            }
        });

        ImageLoader.with(getContext())
                .setCircle(true)
                .load(item.getImg())
                .into(orderLogo);
        orderName.setText(item.getName());
        // Zero or negative counts show a no-followers label; otherwise the number is followed by
        // the followers suffix, so 12 gives "12人关注".
        if (item.getSubscribersCount() <= 0) {
            orderCount.setText("暂无人关注");
        } else {
            orderCount.setText(item.getSubscribersCount() + "人关注");
        }

        // A cached status other than -1 replaces the entity's flag before the button is drawn, so
        // the button reflects follows made on other screens.
        if (AppCacheUtils.getSubscribeStatus(item.getColumnId() + "") != -1) {
            item.setSubscribedBefore(AppCacheUtils.getSubscribeStatus(item.getColumnId() + ""));
        }
        setOrderBtnRes(item.getSubscribedBefore(), doOrder);
    }

    protected void setOrderBtnRes(int subed, ImageView orderStatusIV) {
        // Only a flag of exactly 1 counts as followed; 0 or any other value shows the add-follow
        // icon.
        if (subed == 1) {
            orderStatusIV.setImageResource(R.mipmap.ic_list_already_attention);
        } else {
            orderStatusIV.setImageResource(R.mipmap.ic_list_add_attention);
        }
    }

    protected void performSubscribe(final int pos, final RecommendOrderEntity item) {
        // Followed columns open the column page with the list position. Unfollowed ones send a
        // follow request whose callback updates this row.
        final boolean subed = item.getSubscribedBefore() == 1;
        if (subed) {
            OrderEntity entity = new OrderEntity();
            entity.setName(item.getName());
            entity.setId(item.getColumnId() + "");
            RouteNavigator.openMediaOrderWithType(getContext(), entity, pos, true);
        } else {
            InteractionRequests.orderColumn2(String.valueOf(item.getColumnId()), response -> {

                // A null or unsuccessful response still goes through setItemSubscribe with false,
                // which writes 0 to the cache and the entity and refreshes the list.
                if (response != null && response.isSuccess()) {
                    HToast.show(R.string.attention_success);
                    setItemSubscribe(pos, true, item);
                } else {
                    setItemSubscribe(pos, false, item);
                }

            });
        }
    }


    public void setItemSubscribe(int position, boolean subscribe, final RecommendOrderEntity
            orderEntity) {
        // Negative positions, such as those from a detached holder, return before any cache or
        // entity change.
        if (position < 0) {
            return;
        }
        // Updates the cache first, then the entity, then refreshes the whole list and posts a
        // RefreshEvent on the default EventBus for other screens that listen for it.
        AppCacheUtils.updateSubscribe(orderEntity.getColumnId() + "", subscribe ? 1 : 0);
        orderEntity.setSubscribedBefore(subscribe ? 1 : 0);
        notifyDataSetChanged();
        EventBus.getDefault().post(new RefreshEvent());
    }
}
