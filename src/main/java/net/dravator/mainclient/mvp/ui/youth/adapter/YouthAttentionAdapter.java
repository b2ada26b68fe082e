/*
 * Renders a list of subscribable accounts, each row showing an icon, a name, a description and a
 * subscribe toggle button. convert binds every row through bindContent, which merges the cached
 * subscribe status into the entity before it picks the button image. A button click passes the row
 * position and id to an OrderListener, choosing subscribe or unsubscribe from the entity's current
 * status, and then records a click event through ParamsBuilder. setOrderStatus only rebinds a row,
 * so the image changes once the cached status has changed.
 */
package net.dravator.mainclient.mvp.ui.youth.adapter;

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

/**
 * @Description: 关注号列表 adapter
 */
public class YouthAttentionAdapter extends BaseQuickAdapter<LatticeChildListEntity, BaseViewHolder> {
    //列表类型
    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_NAME = 1;

    //是否政务页面
    private boolean isGovPage = false;

    private OrderListener orderListener;

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    public YouthAttentionAdapter() {
        super(R.layout.recycler_youth_attention_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LatticeChildListEntity item) {
        // Reads the row's entity from the adapter data by layout position instead of using the
        // item argument.
        LatticeChildListEntity data = getData().get(helper.getLayoutPosition());
        bindContent(helper, data);
    }

    private void bindName(BaseViewHolder helper, LatticeChildListEntity data) {
        TextView tv_name=(TextView)helper.getView(R.id.tv_name);
        tv_name.setText(data.getName());

    }


    private void bindContent(BaseViewHolder helper, final LatticeChildListEntity rssSourceItem) {
        TextView tvtextShow = (TextView) helper.getView(R.id.tvtextShow);
        ImageView tvdy = (ImageView) helper.getView(R.id.tvdy);
        TextView tvtextShowContent = (TextView) helper.getView(R.id.tvtextShowContent);
        ImageView ivimgicon = (ImageView) helper.getView(R.id.ivimgicon);

        // The views are fetched before this check, so a null entity leaves a recycled row showing
        // whatever it was last bound to.
        if (rssSourceItem == null) {
            return;
        }

        ImageLoader.with(getContext()).load(rssSourceItem.getUnselectThumb()).setCrop(true).
                into(ivimgicon);

        String tvtextShowText = "";
        if (TextUtils.isEmpty(rssSourceItem.getName())) {
            tvtextShowText = "";
        } else {
            tvtextShowText = rssSourceItem.getName();
        }
        tvtextShow.setText(tvtextShowText);

        String tvtextShowContentText = "";
        if (TextUtils.isEmpty(rssSourceItem.getMemo())) {
            // With an empty memo the text is built from the name, so a name of "Daily" gives
            // "这里是《Daily》" and an empty name gives "这里是《》".
            tvtextShowContentText = "这里是《" + tvtextShowText + "》";
        } else {
            tvtextShowContentText = rssSourceItem.getMemo();
        }
        tvtextShowContent.setText(tvtextShowContentText);

        if (rssSourceItem.getExamine() == 1) {
            tvdy.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the button but keeps its layout space, so rows line up whether or
            // not examine is 1.
            tvdy.setVisibility(View.INVISIBLE);
        }


        // -1 means no cached order state for this id
        int hasorder = AppCacheUtils.getSubscribeStatus(rssSourceItem.getId());

        // The cached status overrides the entity's value and is written back, so the click
        // listener, which reads getHasorder, acts on the same state the image shows.
        if (hasorder != -1) {
            rssSourceItem.setHasorder(hasorder);
        }


        // Only 0 counts as not subscribed; any other value shows the subscribed image.
        if (rssSourceItem.getHasorder() == 0) {
            tvdy.setImageResource(R.mipmap.ic_list_add_attention);
        } else {
            tvdy.setImageResource(R.mipmap.ic_list_already_attention);
        }
        // The position is captured at bind time and the ProgressBar argument is not stored by the
        // listener.
        tvdy.setOnClickListener(new OrderClickListener(helper.getPosition(), null));
    }

    public class OrderClickListener implements View.OnClickListener {
        private int position;

        public OrderClickListener(int position, ProgressBar progressBar) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            final LatticeChildListEntity rssSourceItem = getData().get(position);
            if (rssSourceItem.getHasorder() == 0) {
                if (orderListener != null) {
                    orderListener.doOrder(position, rssSourceItem.getId());
                }
            } else {
                if (orderListener != null) {
                    orderListener.deleteOrder(position, rssSourceItem.getId());
                }
            }
            // An empty id is reported as "0", and is_like reads getHasorder after the listener
            // call, so it includes any change the listener made to the entity synchronously.
            String cid=TextUtils.isEmpty(rssSourceItem.getId())?"0":rssSourceItem.getId();

            ParamsBuilder.getInstance().addParam("news_id", "0").addParam("category_id", cid).addParam("is_like",rssSourceItem.getHasorder() + "")
                    .addParam("page_name", isGovPage ? "政务" : "关注号").addFlag("click_category_order");

        }
    }

    public void setOrderStatus(int position, boolean status) {
        // The status argument is not used; rebinding the row makes bindContent read the cache
        // again.
        notifyItemChanged(position);
    }

    /**
     * Implemented by the host to carry out the subscribe or unsubscribe request for the given row
     * position and id.
     */
    public interface OrderListener {
        void doOrder(int position, String id);

        void deleteOrder(int position, String id);
    }

}
