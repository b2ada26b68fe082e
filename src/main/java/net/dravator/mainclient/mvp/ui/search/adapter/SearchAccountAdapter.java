/*
 * Renders account search results with name, summary, an optional category tag, a round avatar and
 * a follow icon. While binding, a locally cached subscribe state, when one exists, overwrites the
 * entity's hasorder value. Taps on the icon go to the OrderListener with the entity and its index
 * in the data list. setOrderStatus lets the caller write a new state into that entity and redraw
 * the list.
 */
package net.dravator.mainclient.mvp.ui.search.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.search.AccountEntity;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class SearchAccountAdapter extends BaseQuickAdapter<AccountEntity, BaseViewHolder> {


    /**
     * May be null, in which case taps on the follow icon do nothing.
     */
    OrderListener orderListener;

    public SearchAccountAdapter() {
        super(R.layout.search_account_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, AccountEntity entity) {
        holder.setText(R.id.tvAccountName, entity.getName());
        holder.setText(R.id.tvACcountSummary, entity.getMemo());
        TextView tvTag = holder.getView(R.id.tvAccountParent);
        ImageView tv_book_status = holder.getView(R.id.tv_book_status);
        ImageView ivHeader = holder.getView(R.id.ivHeaderImg);

        // The tag is hidden when the category detail name is null or empty, and shown with that
        // name otherwise.
        if (TextUtils.isEmpty(entity.getCategoryDetailName())) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(entity.getCategoryDetailName());
        }
        // The follow icon is visible only when examine equals 1. Otherwise it is hidden whatever
        // the follow state.
        if (entity.getExamine() == 1) {
            tv_book_status.setVisibility(View.VISIBLE);
        } else {
            tv_book_status.setVisibility(View.GONE);
        }
        // -1 from the cache means no stored state. Any other value is written into the entity
        // itself, so the override stays in the data list after this bind.
        if (AppCacheUtils.getSubscribeStatus(entity.getId() + "") != -1) {
            entity.setHasorder(AppCacheUtils.getSubscribeStatus(entity.getId() + ""));
        }

        // Only 1 counts as followed. 0 or any other value shows the add icon.
        if (entity.getHasorder() == 1) {
            tv_book_status.setImageResource(R.mipmap.ic_list_already_attention);
        } else {
            tv_book_status.setImageResource(R.mipmap.ic_list_add_attention);
        }
        // Account type 1 gets red tag text with one background. Every other type gets blue text
        // with the other background.
        if (entity.getAccountType() == 1) {
            tvTag.setTextColor(Color.parseColor("#E74D4D"));
            tvTag.setBackgroundResource(R.drawable.shap_search_account_zhengwu);
        } else {
            tvTag.setTextColor(Color.parseColor("#4A90E2"));
            tvTag.setBackgroundResource(R.drawable.shap_search_account_xinhua);
        }
        ImageLoader.with(getContext())
                .placeholder(AppCacheUtils.getLoginDefaultHead())
                .load(entity.getUnselectThumb())
                .circle()
                .into(ivHeader);
        tv_book_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    // Position is read at tap time, and header rows are subtracted, so it matches
                    // the getData() index that setOrderStatus expects.
                    orderListener.order(entity, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }


    public interface OrderListener {
        void order(AccountEntity entity, int position);
    }


    public void setOrderStatus(int position, boolean isOrder) {
        // A position at or past the list size skips the update but still redraws the list. A
        // cached subscribe state, if present, replaces the value set here at the next bind.
        if (position < getData().size()) {
            AccountEntity entity = getItem(position);
            if (isOrder) {
                entity.setHasorder(1);
            } else {
                entity.setHasorder(0);
            }
        }
        notifyDataSetChanged();
    }
}
