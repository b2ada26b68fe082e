/*
 * Lists live blocks as selectable cards, each with a title, an image and a name built from its
 * position. A status label and an overlay are shown only on the selected block. Selection is kept
 * as a block id set through selectById, and each change refreshes the whole list so every card
 * rebinds against it. Card margins vary by position, so the outer edges get more space than the
 * gaps between cards.
 */
package net.dravator.mainclient.mvp.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;

public class SwitchRouterAdapter extends BaseQuickAdapter<LiveBlockEntity, BaseViewHolder> {

    private long selectedId;

    public SwitchRouterAdapter(ArrayList<LiveBlockEntity> liveBlocks) {
        super(R.layout.list_item_switch_router, liveBlocks);
    }

    /**
     * The first card gets 15dp left and 5dp right, the last card 5dp and 15dp, and others 5dp on
     * both sides. With a single card the first-card branch wins, giving 15dp and 5dp.
     */
    private void applyMargins(BaseViewHolder helper, int position) {
        LinearLayout mLlContentRoot = helper.getView(R.id.mLlContentRoot);
        int left, right;
        if (position == 0) {
            left = (int) DensityUtils.dpToPx(getContext(), 15);
            right = (int) DensityUtils.dpToPx(getContext(), 5);
        } else if (position == getData().size() - 1) {
            left = (int) DensityUtils.dpToPx(getContext(), 5);
            right = (int) DensityUtils.dpToPx(getContext(), 15);
        } else {
            left = (int) DensityUtils.dpToPx(getContext(), 5);
            right = (int) DensityUtils.dpToPx(getContext(), 5);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlContentRoot.getLayoutParams();
        params.leftMargin = left;
        params.rightMargin = right;
        // The params object is changed in place, so requestLayout is needed for the new margins to
        // apply.
        mLlContentRoot.requestLayout();
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBlockEntity item) {
        applyMargins(helper, helper.getLayoutPosition());
        TextView mTvTitle = helper.getView(R.id.tv_router_title);
        mTvTitle.setText(item.getTitle());

        TextView tv_router_status = helper.getView(R.id.tv_router_status);
        TextView tv_router_name = helper.getView(R.id.tv_router_name);
        // Position 0 is shown as the router string followed by 1, position 2 followed by 3.
        tv_router_name.setText(getContext().getString(R.string.router) + (helper.getLayoutPosition() + 1));

        ImageView iv_router_image = helper.getView(R.id.iv_router_image);
        ImageView iv_router_image_overlay = helper.getView(R.id.iv_router_image_overlay);

        if (item.getId() == selectedId) {
            tv_router_status.setVisibility(View.VISIBLE);
            iv_router_image_overlay.setVisibility(View.VISIBLE);
        } else {
            tv_router_status.setVisibility(View.GONE);
            iv_router_image_overlay.setVisibility(View.GONE);
        }

        ImageLoader.with(getContext()).load(
                item.getImgurl())
                .placeholder(R.drawable.bg_common_default_16_9)
                .into(iv_router_image);
    }

    public long getSelectedId() {
        return selectedId;
    }

    /**
     * Passing false clears the selection to -1 whatever the id. With true, an empty id or an id
     * matching no block leaves the selection unchanged.
     */
    public void selectById(String id, boolean selected) {
        if (!selected) {
            selectedId = -1;
            notifyDataSetChanged();
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        LiveBlockEntity selectedItem = null;
        for (LiveBlockEntity itm : getData()) {
            // Ids are compared as text, so "42" matches a block whose id is 42. If several match,
            // the last one is kept.
            if (itm != null && id.equals(itm.getId() + "")) {
                selectedItem = itm;
            }
        }
        if (null != selectedItem) {
            selectedId = selectedItem.getId();
            notifyDataSetChanged();
        }
    }
}
