/*
 * A bottom bar with a fixed five tabs. The constructor inflates the layout and maps the five tab
 * views to indices 0 to 4. setTabData then supplies icon data, and initTabs binds click handlers
 * and sets the initial icons. A click on a different tab goes through setCurrentTab, which swaps
 * the selected icon from lastTab to the new tab before the listener hears onTabSelect; a click on
 * the current tab only reports onTabReselect. Unread badges are MsgView children found inside each
 * tab view. The current index survives state saving through a Bundle.
 */
package net.dravator.mainclient.mvp.tools.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

import tabdata.TabEntity;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.SkinUtils;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class HomeTabLayout extends FrameLayout {
    private Context context;
    /**
     * Must hold at least tabCount entries before initTabs or updateTabIcons run, since both index
     * it directly by tab position.
     */
    private ArrayList<TabEntity> tabEntities = new ArrayList<>();
    /**
     * 底部tab的数量
     */
    private int tabCount = 5;
    /**
     * 保存底部tab的容器
     */
    SparseArray<View> tabViews = new SparseArray<View>();


    /**
     * 底部tab的点击回调
     */
    private OnTabSelectListener tabSelectListener;

    /**
     * The previously selected index, which updateTabIcons switches back to its unselected icon.
     */
    private int lastTab;
    private int currentTab;

    private SparseArray<Boolean> msgTipShown = new SparseArray<>();

    public HomeTabLayout(Context context) {
        this(context, null);
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout must contain the five ids looked up below; tabCount of 5 matches
        // them.
        inflate(context, R.layout.view_layout_home_tab, this);
        View tabView1 = findViewById(R.id.view_tab0);
        View tabView2 = findViewById(R.id.view_tab1);
        View tabView3 = findViewById(R.id.view_tab2);
        View tabView4 = findViewById(R.id.view_tab3);
        View tabView5 = findViewById(R.id.view_tab4);

        // Keys 0 to 4 are the positions used everywhere else, including the tag set in initTabs.
        tabViews.put(0, tabView1);
        tabViews.put(1, tabView2);
        tabViews.put(2, tabView3);
        tabViews.put(3, tabView4);
        tabViews.put(4, tabView5);

        this.context = context;


    }

    /**
     * Skin-based entries load their drawable through SkinUtils; the others use plain resource ids.
     */
    private void updateTabIcon(boolean isSelect, TabEntity tabEntity, ImageView iv_icon) {
        if (tabEntity.isSkinIcon()) {
            iv_icon.setImageDrawable(SkinUtils.loadDrawable(isSelect ? tabEntity.getSelectedSkinIcon() : tabEntity.getUnselectedSkinIcon()));
        } else {
            if (isSelect) {
                iv_icon.setImageResource(tabEntity.getSelectedIconRes());
            } else {
                iv_icon.setImageResource(tabEntity.getUnselectedIconRes());
            }
        }
    }

    private void initTabs() {
        // The loop reads tabCount entries, so a tab list shorter than five fails with an index
        // error here.
        for (int i = 0; i < tabCount; i++) {
            final boolean isSelect = i == currentTab;

            TabEntity tabEntity = tabEntities.get(i);
            View tabView = tabViews.get(i);
            // The click handler reads this tag back to learn which position was tapped.
            tabView.setTag(i);
            ImageView iv_icon = tabView.findViewById(R.id.iv_tab_icon);


            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();

                    // setCurrentTab runs before the listener, so the listener already sees
                    // getCurrentTab() equal to position.
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (tabSelectListener != null) {
                            tabSelectListener.onTabSelect(position);
                        }
                    } else {
                        if (tabSelectListener != null) {
                            tabSelectListener.onTabReselect(position);
                        }
                    }

                }
            });


            updateTabIcon(isSelect, tabEntity, iv_icon);

        }
    }

    /**
     * dp转px
     *
     * @param dpVal
     */
    protected int dp2px(float dpVal) {
        // Rounds to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5 + 0.5, which
        // truncates to 28.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获取message-tip，通过它可以自己控制消息提示
     */
    public MsgView getMsgView(int position) {
        // Positions past the end are clamped to the last tab, so 7 maps to 4; negative positions
        // are not clamped.
        position = position >= tabCount ? tabCount - 1 : position;

        View tabView = tabViews.get(position);
        MsgView rtv = tabView.findViewById(R.id.rtv_msg_tip);
        return rtv;
    }


    public void hideMsg(int position) {
        position = position >= tabCount ? tabCount - 1 : position;

        View tabView = tabViews.get(position);

        MsgView rtv = tabView.findViewById(R.id.rtv_msg_tip);
        if (rtv != null) {
            rtv.setVisibility(View.GONE);
        }

    }

    /**
     * 显示未读红点
     *
     * @param position
     */
    public void showDot(int position) {
        position = position >= tabCount ? tabCount - 1 : position;
        // A count of 0 makes MsgViewUtils draw a plain dot instead of a number.
        showMsg(position, 0);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 获取tab总数
     */
    public int getTabCount() {
        return tabCount;
    }


    /**
     * 统计未读数
     *
     * @param position
     * @param num
     */
    public void showMsg(int position, int num) {

        position = position >= tabCount ? tabCount - 1 : position;

        View tabView = tabViews.get(position);

        MsgView rtv = tabView.findViewById(R.id.rtv_msg_tip);
        if (rtv != null) {
            // Tabs without an rtv_msg_tip view are skipped, and nothing is recorded for them.
            MsgViewUtils.setMsgCount(rtv, num);
            msgTipShown.put(position, true);
        }
    }

    /**
     * sp转px
     *
     * @param spVal
     */
    protected int sp2px(float spVal) {
        // Same rounding as dp2px, but using scaledDensity so that the user's font scale is
        // applied.
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }


    /**
     * 更新tab的图标
     *
     * @param position
     */
    void updateTabIcons(int position) {
        // When lastTab equals position, both calls hit the same view, and the second leaves it
        // selected.
        View tab_old = tabViews.get(lastTab);
        updateTabIcon(false, tabEntities.get(lastTab), tab_old.findViewById(R.id.iv_tab_icon));


        View tabview_new = tabViews.get(position);
        updateTabIcon(true, tabEntities.get(position), tabview_new.findViewById(R.id.iv_tab_icon));
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Reads back the keys written by onSaveInstanceState and unwraps the parent's own
            // state.
            currentTab = bundle.getInt("mCurrentTab");
            state = bundle.getParcelable("instanceState");
            // Icons are rebuilt only for a non-zero tab, and initTabs needs tabEntities to be
            // filled already.
            if (currentTab != 0 && getChildCount() > 0) {
                initTabs();
            }
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the parent state so that the index can travel alongside it under its own key.
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", currentTab);
        return bundle;
    }

    /**
     * 更换选中的tab
     */
    public void setCurrentTab(int currentTab) {

        // lastTab must be captured before currentTab is overwritten, or updateTabIcons would lose
        // the old selection.
        lastTab = this.currentTab;
        this.currentTab = currentTab;
        updateTabIcons(this.currentTab);

    }


    /**
     * 接口回调
     *
     * @param listener
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    class TabOffset {
        public float offsetX;
        public float offsetY;
    }

    /**
     * 设置tab数据
     *
     * @param tabList
     */
    public void setTabData(ArrayList<TabEntity> tabList) {
        // A null or empty list throws; a non-empty one replaces the previous entities completely.
        if (tabList == null || tabList.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        } else {
            tabEntities.clear();
            tabEntities.addAll(tabList);
        }
        // Rebinding the click handlers and icons uses the current selection, which is 0 unless it
        // has been changed.
        initTabs();

    }
}
