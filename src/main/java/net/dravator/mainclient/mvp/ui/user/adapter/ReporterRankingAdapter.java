/*
 * Binds the reporter popularity ranking. Each row shows its rank number, an avatar with a crown
 * and frame for the first three, the name, the popularity value, a reward button and a like
 * toggle. Like taps go to a UserHomePresenter, are applied to the item at once, and are announced
 * as a FlagsEvent on the EventBus. A rebind with the PAY_LOAD_SUPPORT_REFRESH payload redraws only
 * the like area through convertSupport, which the full bind also uses. isWeekMode picks the
 * popularity label, whether like taps change the local count, and the position value sent in the
 * event.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.base.utils.FastClickUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.entity.user.ReporterRankingEntity;
import net.dravator.mainclient.mvp.model.event.FlagsEvent;
import net.dravator.mainclient.mvp.presenter.user.UserHomePresenter;
import net.dravator.mainclient.app.utils.NumberUtils;
import net.dravator.mainclient.mvp.ui.widget.dialog.RewardDialog;

import org.greenrobot.eventbus.EventBus;

import app.live.model.ContentStats;

public class ReporterRankingAdapter extends BaseQuickAdapter<ReporterRankingEntity, BaseViewHolder> implements ItemDivider.DividerSizeProvider {
    /**
     * An Integer payload with this value makes the partial convert rebind only the like icon and
     * count instead of the whole row.
     */
    public static int PAY_LOAD_SUPPORT_REFRESH = 99;
    /**
     * Created with the application and a null view. Only its supportUser call is used here.
     */
    UserHomePresenter presenter = new UserHomePresenter(MainApplication.getInstance(), null);
    boolean isWeekMode = false;

    /**
     * Also registers the avatar as a child-click view, so avatar taps reach the adapter's
     * child-click listener.
     */
    public ReporterRankingAdapter(boolean isWeekMode) {
        super(R.layout.recycler_item_reporter_rankinglist);
        addChildClickViewIds(R.id.iv_home_page_middle_head);
        this.isWeekMode = isWeekMode;
    }

    /**
     * Shows a filled heart when isSupport is 1 and an empty one otherwise. Counts of zero or less
     * show the "点赞" label instead of a number.
     */
    private void convertSupport(BaseViewHolder helper, ReporterRankingEntity item) {
        TextView tv_love_support = helper.getView(R.id.tv_love_support);
        ImageView iv_pay_reporter = helper.getView(R.id.iv_pay_reporter);
        Drawable dReard = item.getIsSupport() == 1 ? ContextCompat.getDrawable(getContext(), R.mipmap.ic_love_pressed) : ContextCompat.getDrawable(getContext(), R.mipmap.ic_love_unpressed);
        if (item.getSupportNum() <= 0) {
            tv_love_support.setText("点赞");
        } else {
            tv_love_support.setText(getSupportCount(item.getSupportNum()));
        }
        iv_pay_reporter.setImageDrawable(dReard);
    }

    /**
     * 获取support
     */
    public static String getSupportCount(int support) {
        // Negative values count as 0, and values below 100000 are shown whole. From 100000 up, the
        // count is divided by 1000, formatted with one decimal, a trailing ".0" is dropped and "k"
        // appended: 123456 becomes "123.5k" and 150000 becomes "150k".
        String countStr;
        int count = support;
        if (count < 0) {
            count = 0;
        }
        if (count >= 100000) {
            float countf = count / (float) 1000;
            countStr = String.format("%.1f", countf);
            if (countStr.endsWith(".0")) {
                countStr = countStr.substring(0, countStr.length() - 2);
            }
            countStr += "k";
        } else {
            countStr = String.valueOf(count);
        }
        return countStr;
    }

    /**
     * The first row gets no divider; every other row gets a 0.5dp divider converted to pixels.
     */
    @Override
    public int dividerSize(int position, RecyclerView parent) {
        if (position == 0) return 0;
        return (int) DensityUtils.dpToPx(getContext(), 0.5f);
    }

    /**
     * Each Integer payload equal to PAY_LOAD_SUPPORT_REFRESH refreshes the like area; other
     * payloads are ignored here.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, ReporterRankingEntity item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                int flag = (int) payload;
                if (flag == PAY_LOAD_SUPPORT_REFRESH) {
                    convertSupport(holder, item);
                }
            }
        }
    }

    /**
     * Full bind. The rank shown is the data index plus one, so layout position 0 with no header
     * shows "1".
     */
    @Override
    protected void convert(BaseViewHolder helper, ReporterRankingEntity item) {
        TextView tv_index = helper.getView(R.id.tv_index);
        tv_index.setText((helper.getLayoutPosition() - getHeaderLayoutCount() + 1) + "");
        // The first three rows (index 0 to 2) get the top-rank colour.
        if (helper.getLayoutPosition() - getHeaderLayoutCount() <= 2) {
            tv_index.setTextColor(ContextCompat.getColor(getContext(), R.color.report_rank_top1));
        } else {
            tv_index.setTextColor(ContextCompat.getColor(getContext(), R.color.report_rank_top_other));
        }
        ImageView iv_home_page_middle_head = helper.getView(R.id.iv_home_page_middle_head);
        GlideHelper.with(getContext()).
                load(item.getUiHeadImage()).
                placeholder(R.mipmap.main_ic_connect_head_default)
                .into(iv_home_page_middle_head);

        ImageView iv_top_crown = helper.getView(R.id.iv_top_crown);
        // Top-three avatars get 2dp padding, a crown and a rank-specific frame. Other rows reset
        // padding, background and crown, because a recycled holder may still carry a top-three
        // look.
        if (helper.getLayoutPosition() - getHeaderLayoutCount() <= 2) {
            iv_home_page_middle_head.setPadding(SmartUtil.dp2px(2.0F), SmartUtil.dp2px(2.0F), SmartUtil.dp2px(2.0F), SmartUtil.dp2px(2.0F));
            iv_top_crown.setVisibility(View.VISIBLE);
            if (helper.getLayoutPosition() - getHeaderLayoutCount() == 0) {
                iv_top_crown.setImageResource(R.mipmap.icon_reporter_rank_top1);
                iv_home_page_middle_head.setBackgroundResource(R.drawable.bg_report_head);
            } else if (helper.getLayoutPosition() - getHeaderLayoutCount() == 1) {
                iv_top_crown.setImageResource(R.mipmap.icon_reporter_rank_top2);
                iv_home_page_middle_head.setBackgroundResource(R.drawable.bg_report_head2);
            } else if (helper.getLayoutPosition() - getHeaderLayoutCount() == 2) {
                iv_top_crown.setImageResource(R.mipmap.icon_reporter_rank_top3);
                iv_home_page_middle_head.setBackgroundResource(R.drawable.bg_report_head3);
            }
        } else {
            iv_home_page_middle_head.setPadding(0, 0, 0, 0);
            iv_home_page_middle_head.setBackgroundResource(0);
            iv_top_crown.setVisibility(View.GONE);
        }
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getUiName());

        TextView tv_rank = helper.getView(R.id.tv_rank);
        long popularity = item.getPopularity();
        String strPopular;
        // From 1000 up, popularity goes through NumberUtils.divide2 by 1000.0 with argument 1 and
        // gets a "k" suffix; below 1000 the raw number is shown. This threshold differs from the
        // 100000 used by getSupportCount.
        if (popularity >= 1000) {
            strPopular = NumberUtils.divide2(popularity, 1000.0, 1) + "k";
        } else {
            strPopular = String.valueOf(popularity);
        }
        // Week mode changes only the label prefix here.
        if (isWeekMode) {
            tv_rank.setText("周人气值: " + strPopular);
        } else {
            tv_rank.setText("人气值: " + strPopular);
        }

        TextView tv_pay_support = helper.getView(R.id.tv_pay_support);
        // Login is checked first. When checkLoginWithSkip returns true, a RewardDialog opens with
        // pay type 1, carrying the reporter's id, name and head image in the ContentStats fields
        // viewCount, category and name.
        tv_pay_support.setOnClickListener(view -> {
            if (AppCacheUtils.checkLoginWithSkip(getContext(), true)) {
                RewardDialog dlgReward = new RewardDialog(getContext());
                dlgReward.setPayType(1);
                ContentStats reEntity = new ContentStats();
                reEntity.setViewCount(item.getUserId());
                reEntity.setCategory(item.getUiName());
                reEntity.setName(item.getUiHeadImage());
                dlgReward.setReportRewardEntity(reEntity);
                dlgReward.show();
            }
        });
        // A full bind fills the like area with the same code as the payload refresh.
        convertSupport(helper, item);
        LinearLayout ll_love_support = helper.getView(R.id.ll_love_support);
        TextView tv_love_support = helper.getView(R.id.tv_love_support);
        ImageView iv_pay_reporter = helper.getView(R.id.iv_pay_reporter);
        // Rapid repeat taps are ignored. The server call is sent first, then the item is toggled
        // locally without waiting for a result. isSupport flips between 1 and 0, and outside week
        // mode supportNum moves by one, so 5 becomes 6 on like and returns to 5 on unlike.
        ll_love_support.setOnClickListener(view -> {
                if (FastClickUtil.isFastClick()) return;
                presenter.supportUser(item.getUserId());
                Drawable dReard;
                if (item.getIsSupport() == 1) {
                    dReard = getContext().getResources().getDrawable(R.mipmap.ic_love_unpressed);
                    if (!isWeekMode) {
                        item.setSupportNum(item.getSupportNum() - 1);
                    }
                    item.setIsSupport(0);
                } else {
                    dReard = getContext().getResources().getDrawable(R.mipmap.ic_love_pressed);
                    if (!isWeekMode) {
                        item.setSupportNum(item.getSupportNum() + 1);
                    }
                    item.setIsSupport(1);
                }
                // Applies the same label rule as convertSupport to the views captured from this
                // bind.
                if (item.getSupportNum() <= 0) {
                    tv_love_support.setText("点赞");
                } else {
                    tv_love_support.setText(getSupportCount(item.getSupportNum()));
                }
                iv_pay_reporter.setImageDrawable(dReard);
                // The event carries the new like state in paused, the reporter id in duration, and
                // in position 0 for week mode or 1 otherwise.
                FlagsEvent sEvent = new FlagsEvent();
                sEvent.setPaused(item.getIsSupport() == 1 ? true : false);
                sEvent.setDuration(item.getUserId());
                sEvent.setPosition(isWeekMode ? 0 : 1);
                EventBus.getDefault().post(sEvent);
        });
    }
}
