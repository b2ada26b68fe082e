/*
 * Shows a full-screen popup where the user picks reasons for not wanting a news item, then reports
 * them. The constructor fills a two-column reason grid from the item's disincline words, or three
 * built-in labels when there are none, and each tap toggles that position in selectedReasons and
 * refreshes the button and hint text. showAnchoredTo measures the anchor and popup, chooses
 * whether the card sits above or below the anchor with the matching arrow, and shows the popup at
 * the top of the screen. Submitting reports every selected reason through ChatNavigator,
 * dismisses, calls the callback's delete and shows a custom toast.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

import report.ChatNavigator;

public class RecommendDeletePopup extends PopupWindow
        implements View.OnClickListener {

    private Context context;
    private View contentView;
    private NewsEntity news;
    private Button submitButton;
    private RecyclerView tagRecycler;
    ReasonAdapter reasonAdapter;

    /**
     * Reason labels in grid order; positions in selectedReasons index into this list.
     */
    private List<String> disinclineWords = new ArrayList<>();
    /**
     * Holds selected item positions as decimal strings, such as "0" and "2", not the reason text;
     * a tap adds a position if absent and removes it if present.
     */
    private List<String> selectedReasons = new ArrayList<>();

    private View mainContainer, topArrow, bottomArrow;

    public void setCallback(RecommendDeleteCallback callback) {
        this.callback = callback;
    }

    private RecommendDeleteCallback callback;

    public RecommendDeletePopup(Context context, NewsEntity news) {
        super(context);
        this.context = context;
        this.news = news;
        initWindowSize(context);
        // The root of this layout fills the whole popup, and tapping rootMain dismisses it, so a
        // tap outside the card closes the popup.
        contentView = LayoutInflater.from(context).inflate(R.layout.recomment_delete_dialog_layout, null);
        setContentView(contentView);
        submitButton = contentView.findViewById(R.id.btnSubmit);
        setFocusable(true);
        // A translucent background over the full-screen window dims everything behind the card.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#331c1c1c")));
        setOutsideTouchable(true);
        tagRecycler = contentView.findViewById(R.id.tagview);
        tagRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        tagRecycler.setAdapter(reasonAdapter = new ReasonAdapter());
        mainContainer = contentView.findViewById(R.id.flMainContainer);
        topArrow = contentView.findViewById(R.id.ivTopArrow);
        bottomArrow = contentView.findViewById(R.id.ivBottomArrow);
        contentView.findViewById(R.id.rootMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The item's own words are used only when the list is non-empty; a null item, null list or
        // empty list falls back to the three built-in labels.
        if (null != news && null != news.getDisinclineWords() && news.getDisinclineWords().size() > 0) {
            for (int i = 0; i < news.getDisinclineWords().size(); i++) {
                disinclineWords.add(news.getDisinclineWords().get(i));
            }
        } else {
            String[] defaultArray = new String[]{"重复旧闻", "内容质量差", "标题党"};
            for (int i = 0; i < 3; i++) {
                disinclineWords.add(defaultArray[i]);
            }
        }
        reasonAdapter.replaceData(disinclineWords);
        reasonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String s = disinclineWords.get(position);
                if (selectedReasons.contains("" + position)) {
                    selectedReasons.remove("" + position);
                } else {
                    selectedReasons.add("" + position);
                }
                // Rebinding every item lets convert recolor each cell from the updated selection.
                adapter.notifyDataSetChanged();
                updateSubmitState();
            }
        });
        // submit.
        submitButton.setOnClickListener(this);
        // update.
        update();
    }


    /**
     * Sizing the popup to the full display makes the dim background and dismiss-on-tap area cover
     * the whole screen.
     */
    private void initWindowSize(Context context) {

        // Get screen width and height
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // Set width and height
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        setWidth(width);
        setHeight(height);
    }

    /**
     * Returns {x, y}; y becomes the card's top margin. Usable height is screen height minus 120dp:
     * with a 2000 px screen at density 3 that is 1640; an anchor at y 1200 with height 60 leaves
     * 380 below, so a 600 px popup goes above, at 1200 - 600 - 30 - arrow height. Below the
     * anchor, y is anchor top plus top-arrow height minus 1dp, so the card overlaps the arrow by
     * 1dp.
     */
    private int[] calculateAnchorPosition(View anchorView, View popupView) {
        int[] result = new int[2];

        // Get anchor's coordinates.
        int[] coords = new int[2];
        anchorView.getLocationOnScreen(coords);
        anchorView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int anchorHeight = anchorView.getMeasuredHeight();

        // Get popup view's measured height.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popupView.getMeasuredHeight();
        int popupWidth = popupView.getMeasuredWidth();

        // Usable height: screen height minus 120dp.
        int maxPopupHeight = ToastUtils2.getScreenHeight(context) - ToastUtils2.dp2px(context, 120);
        int maxPopupWidth = ToastUtils2.getScreenWidth(context);
        // Calculate available space below the anchor.
        int availableSpaceBelow = maxPopupHeight - coords[1] - anchorHeight;

        boolean showAbove = availableSpaceBelow < popupHeight;


        if (showAbove) {
            result[0] = maxPopupWidth - popupWidth;
            topArrow.setVisibility(View.GONE);
            bottomArrow.setVisibility(View.VISIBLE);
            bottomArrow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            result[1] = coords[1] - popupHeight - anchorHeight / 2 - bottomArrow.getMeasuredHeight();
            // Only the bottom arrow's horizontal position tracks the anchor; its vertical place
            // comes from the layout.
            RelativeLayout.LayoutParams bottomArrowParams = (RelativeLayout.LayoutParams) bottomArrow.getLayoutParams();
            bottomArrowParams.leftMargin = coords[0];
            bottomArrow.setLayoutParams(bottomArrowParams);
        } else {
            result[0] = maxPopupWidth - popupWidth;
            bottomArrow.setVisibility(View.GONE);
            topArrow.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams topArrowParams = (RelativeLayout.LayoutParams) topArrow.getLayoutParams();
            // The top arrow sits at the anchor's top and left screen coordinates, and is measured
            // after these params are set.
            topArrowParams.topMargin = coords[1];
            topArrowParams.leftMargin = coords[0];
            topArrow.setLayoutParams(topArrowParams);
            topArrow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int topArrowHeight = topArrow.getMeasuredHeight();
            result[1] = coords[1] + topArrowHeight - ToastUtils2.dp2px(context, 1);
        }

        return result;
    }

    /**
     * Known labels are reported with the fixed codes repeat, title_allure and low_quality; any
     * other label is sent as both code and text. Empty entries are skipped, and the selection is
     * cleared afterwards.
     */
    private void submitSelectedReasons() {

        for (int i = 0; i < selectedReasons.size(); i++) {
            String index = selectedReasons.get(i);
            if (TextUtils.isEmpty(index)) continue;
            // selected entries hold item positions; report the reason text at that position
            String reason = disinclineWords.get(Integer.parseInt(index));
            if (TextUtils.isEmpty(reason)) continue;
            if (reason.equals("重复旧闻")) {
                ChatNavigator.getInstance().reportNews(context, news, "repeat", reason);
            } else if (reason.equals("标题党")) {
                ChatNavigator.getInstance().reportNews(context, news, "title_allure", reason);
            } else if (reason.equals("内容质量差")) {
                ChatNavigator.getInstance().reportNews(context, news, "low_quality", reason);
            } else {
                ChatNavigator.getInstance().reportNews(context, news, reason, reason);
            }
        }
        selectedReasons.clear();
    }

    /**
     * With no selection the button and hint show the default prompts; otherwise the hint shows the
     * count, and the span over characters 2 to 3 colors the space after the two-character prefix
     * and the first digit of the count.
     */
    private void updateSubmitState() {
        TextView titleNum = contentView.findViewById(R.id.tvNumTips);
        if (selectedReasons.size() == 0) {
            submitButton.setText("我不感兴趣");
            titleNum.setText("可选理由，优化推荐");
        } else {
            submitButton.setText("确定");

            String countText = "已选 " + selectedReasons.size() + " 个理由";
            SpannableString spannableString = new SpannableString(countText);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4A90E2")), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleNum.setText(spannableString);
        }
    }

    /**
     * Only the vertical result is used: the card keeps 15dp side margins and takes location[1] as
     * its top margin, while the popup itself is placed at the top center with no offset.
     */
    public void showAnchoredTo(View anchorView) {

        int[] location = calculateAnchorPosition(anchorView, contentView);
        location[0] -= 0;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainContainer.getLayoutParams();
        int margin = ToastUtils2.dp2px(context, 15);
        layoutParams.setMargins(margin, location[1], margin, 0);
        showAtLocation(anchorView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Without a callback a submit tap does nothing, not even dismiss.
        if (null == callback) return;
        if (v.getId() == R.id.btnSubmit) {
            // 提交所有选择
            submitSelectedReasons();
            dismiss();
            callback.delete();
            View dialogView2 = LayoutInflater.from(context).inflate(R.layout.recomment_delete_over_dialog_layout, null);
            View contentView = dialogView2;
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(contentView);

            toast.show();
        }
    }

    public interface RecommendDeleteCallback {
        void delete();

        void onReasonSelected(String reason);
    }

    /**
     * Binds reason labels and highlights cells whose layout position is in selectedReasons.
     */
    private class ReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ReasonAdapter() {
            super(R.layout.recommend_delete_pop_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            TextView view = holder.getView(R.id.tvTagsTitle);
            view.setText(item);
            int adapterPosition = holder.getLayoutPosition();
            if (selectedReasons.contains("" + adapterPosition)) {
                view.setBackgroundResource(R.drawable.shape_recommend_delete_select);
                view.setTextColor(Color.parseColor("#4A90E2"));
            } else {
                view.setBackgroundResource(R.drawable.shape_recommend_delete_unselect);
                view.setTextColor(Color.parseColor("#1c1c1c"));
            }
        }
    }
}
