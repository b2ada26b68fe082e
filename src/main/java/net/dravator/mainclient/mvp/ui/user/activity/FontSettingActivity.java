/*
 * Lets the user pick a font size level on a horizontal bar and previews it on a sample text view.
 * The level is stored in shared preferences under "font_size", defaulting to 2, and each change
 * from the bar is saved and then applied to the preview, so the preview matches the stored value.
 * Levels 1, 3 and 4 map to 14, 22 and 25 sp; any other level, including the default 2, gives 18
 * sp. A font size event is logged on each pause and a page browse on each resume.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.SpUtils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.widget.text.HorizontalFontBar;
import net.dravator.statistic.StatisticTracker;

@Route(path = "/user/textSetting")
public class FontSettingActivity extends HBaseTitleActivity implements View.OnClickListener {

    @BindView(R.id.fontHorBar)
    HorizontalFontBar fontHorBar;
    @BindView(R.id.tvTxtDemo)
    TextView tvTxtDemo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_text_setting;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }


    @Override
    protected boolean initBundle(Bundle b) {
        return super.initBundle(b);
    }

    private void loadTitle() {
        mTitleBar.setTitle(R.string.text_font_setting);
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.closeActivity(FontSettingActivity.this);
            }
        });
    }

    /**
     * 加载字号设置功能
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        loadTitle();

        fontHorBar.restoreFontSize(false);
        // The preview starts from the stored level, so reopening the screen shows the size last
        // chosen.
        updateDemoTxtSize(SpUtils.getInt(FontSettingActivity.this, "font_size", 2));
        fontHorBar.setIFontSizeCallBack(new HorizontalFontBar.OnFontSizeChangeListener() {
            @Override
            public void onFontSizeChanged(int fontSize) {
                // Saved before the preview update, so leaving the screen right after a change
                // keeps the new level.
                SpUtils.putInt(FontSettingActivity.this, "font_size", fontSize);

                updateDemoTxtSize(fontSize);
            }
        });

    }

    /**
     * 更新示例文字的字号大小
     */
    private void updateDemoTxtSize(int fontSize) {
        // Example: level 3 gives 22 sp, while a level of 0 or 5 falls to the default branch and
        // gives 18 sp, the same as level 2.
        switch (fontSize) {
            case 1:
                tvTxtDemo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case 3:
                tvTxtDemo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                break;
            case 4:
                tvTxtDemo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                break;
            default:
                tvTxtDemo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticTracker.getInstance().logEvent("fontsize");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticTracker.getInstance().trackBrowsePage();
    }
}
