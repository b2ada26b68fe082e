/*
 * Shows a bottom-anchored wheel picker over a list of CollectionBean items and reports the chosen
 * item to a CategorySelectListener. The constructor finds the index of the preselected item and
 * then builds the window and views. The wheel opens at that index, and the confirm button maps the
 * wheel's current position back into the same list. The list is held by reference, so wheel
 * positions and list indices have to stay aligned while the dialog is open.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.blankj.utilcode.util.ScreenUtils;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.news.CollectionBean;

/**
 * 分类列表选择器
 */

public class CategorySelectDialog extends AppCompatDialog {

    private WheelView wheelList;
    private TextView confirmText, cancelText;
    private Context context;

    CategorySelectListener listener;
    /**
     * Wheel position to open at. It stays 0, the first item, when the list is null, empty or does
     * not contain the preselected category. indexOf relies on CollectionBean.equals, so items [A,
     * B, C] with B preselected gives 1.
     */
    int selectedIndex;
    List<CollectionBean> items;

    public interface CategorySelectListener {
        void onCategorySelected(CollectionBean category);
    }


    public CategorySelectDialog(Context context, List<CollectionBean> items, CollectionBean selectedCategory) {
        super(context, R.style.SelectDateDialog);
        this.context = context;
        this.items = items;
        if (items != null && items.size() > 0) {
            int idx = items.indexOf(selectedCategory);
            if (idx != -1) {  //-1 代表未找到
                selectedIndex = idx;
            }
        }
        initLayout();
    }


    private void initLayout() {
        // The content is set before the window layout and the view lookups, so findViewById in
        // initViews can resolve the wheel and the buttons.
        getWindow().setContentView(R.layout.layout_select_category);
        setWindowLayout();
        initViews();
    }

    private void initViews() {
        confirmText = (TextView) findViewById(R.id.tv_confirm);
        cancelText = (TextView) findViewById(R.id.tv_cancel);

        wheelList = (WheelView) findViewById(R.id.wv_list);
        Typeface typeFace = FontManager.getInstance().getMediumTypeface(context);
        wheelList.setTypeface(typeFace);
        wheelList.setTextSize(16);
        wheelList.setLineSpacingMultiplier(3f);
        wheelList.setCyclic(false);
        wheelList.setDividerColor(getContext().getResources().getColor(R.color.divider_color));
        // The adapter wraps the same list that the confirm handler indexes into, so wheel position
        // n maps to items.get(n).
        wheelList.setAdapter(new ArrayWheelAdapter<>(items));

        wheelList.setCurrentItem(selectedIndex);

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirm closes the dialog only after a listener has been told. With no listener,
                // or with no items, the tap does nothing and the dialog stays open.
                if (listener != null) {
                    if (items != null && items.size() > 0) {
                        CollectionBean currentSelectedCategory = items.get(wheelList.getCurrentItem());
                        listener.onCategorySelected(currentSelectedCategory);
                        dismiss();
                    }
                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
    }

    private void setWindowLayout() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A 2000-pixel-tall screen gives an 800-pixel sheet, and the int cast drops any fraction.
        int height = (int) (ScreenUtils.getScreenHeight() * 0.4);  //取 40% 屏幕高度
        lp.height = height;
        lp.dimAmount = 0.4f;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        // A back press or a tap outside the sheet closes it without calling the listener.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    public CategorySelectListener getListener() {
        return listener;
    }

    /**
     * Returns this, so the listener can be set in the same expression that creates the dialog.
     */
    public CategorySelectDialog setListener(CategorySelectListener listener) {
        this.listener = listener;
        return this;
    }

    public class WheelAdapter extends ArrayWheelAdapter {
        public WheelAdapter(List items) {
            super(items);
        }
    }
}
