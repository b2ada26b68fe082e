/*
 * Lays out service shortcuts in a row, each with an icon and a name. The layout depends on how
 * many services there are: exactly four fill the screen in equal columns with small gaps, and any
 * other count uses natural width with wider gaps.
 */
package net.dravator.mainclient.mvp.ui.youth.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.youth.YouthServerData;
import net.dravator.mainclient.mvp.tools.device.DisplayHelper;

public class YouthServiceAdapter extends BaseQuickAdapter<YouthServerData, BaseViewHolder> {
    protected Context context;
    private final int screenWidth;
    private final int itemWidth;

    public YouthServiceAdapter(Context context) {
        super(R.layout.recycer_item_youth_service_inner_item);
        this.context = context;
        screenWidth = DisplayHelper.getDefaultDisplay2(context).getWidth();
        // Four equal columns after 39dp is taken off the screen width, less one pixel. Example: a
        // 1080px screen at 3px per dp gives 1080 − 117 = 963, 963 / 4 = 240.75, cast to 240, minus
        // 1 = 239px.
        itemWidth = (int) ((screenWidth - DensityUtils.dpToPx(this.context, 39f)) / (4.0f)) - 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, YouthServerData item) {
        ImageView imageView = helper.getView(R.id.rc_view);
        GlideHelper.with(context)
                .load(item.getIcon())
                .placeholder(R.drawable.bg_common_default_1_1)
                .into(imageView);
        // The item's layout params are changed in place, and every branch below sets both width
        // and right margin so a recycled view never keeps values from the other layout.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        if (getData().size() == 4) {
            lp.width = itemWidth;
            // The last item gets no right margin so the row does not end with a trailing gap.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                lp.rightMargin = 0;
            } else {
                lp.rightMargin = (int) DensityUtils.dpToPx(context, 3f);
            }
        } else {
            lp.width = RecyclerView.LayoutParams.WRAP_CONTENT;
            if (helper.getLayoutPosition() == getData().size() - 1) {
                lp.rightMargin = 0;
            } else {
                lp.rightMargin = (int) DensityUtils.dpToPx(context, 30f);
            }
        }

        ((TextView) helper.getView(R.id.tv_service_name)).setText(item.getName());
    }
}
