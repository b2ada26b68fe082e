/*
 * Shows two tabbed pages of postcards, with an edit mode for deleting postcards on the first page.
 * The title bar's right button, bus events and page changes all drive the same state: whether the
 * delete bar or the postcard button shows, whether paging is locked through setScanScroll, and
 * whether page 0's fragment may refresh and load. Page 0's fragment is found by its tag and told
 * to open or close editing, select all or delete. A bus event sets or decrements the badge count
 * on tab 1. Scroll callbacks from the pager adapter slide the postcard button off to the right and
 * back, one animation at a time.
 */
package net.dravator.mainclient.mvp.ui.satellitePostcard.activity;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.event.SelectEvent;
import net.dravator.mainclient.mvp.model.event.StateEvent;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.satellitePostcard.adapter.SatellitePostcardPagerAdapter;
import net.dravator.mainclient.mvp.ui.satellitePostcard.fragment.SatellitePostcardMyReceiveFragment;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;
import net.dravator.mainclient.mvp.ui.widget.dialog.ConfirmDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers this screen under the route path "/postcard/center" so it can be opened by path.
 */
@Route(path = "/postcard/center")
public class SatellitePostcardCenterActivity extends HBaseTitleActivity implements SatellitePostcardPagerAdapter.PageScrollListener {

    @BindView(R.id.tab_nav)
    SlidingTabLayout10 tabNav;
    @BindView(R.id.vp_container)
    UITabViewPager vpContainer;
    @BindView(R.id.tv_postcard)
    TextView tvPostcard;
    @BindView(R.id.rl_delete_container)
    RelativeLayout rl_delete_container;
    @BindView(R.id.img_save_select)
    ImageView img_save_select;
    @BindView(R.id.tv_choice_ready)
    TextView tv_choice_ready;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_choice_all)
    TextView tv_choice_all;
    public static final String BUNDLE_KEY_POSITION = "BUNDLE_KEY_POSITION";
    /**
     * Tab requested by the caller; -1 means none was given, and the pager keeps its default tab.
     */
    private int position = -1;
    SatellitePostcardPagerAdapter satellitePostcardCenterPagerAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_satellite_postcard_center;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Falls back to -1 when the bundle has no position key.
        position = bundle.getInt(BUNDLE_KEY_POSITION, -1);
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setTitle(getString(R.string.my_postcard));
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(v -> this.finish());
        // Replaces the field's starting value with 56dp in pixels, which becomes the distance the
        // postcard button slides out.
        dp56 = ToastUtils2.dp2px(this, 56f);
        initViewPager();
        // Any position other than 1, including -1, starts in the page 0 state with the delete
        // button armed.
        if (position != 1) {
            initDeleteButton(true);
        } else {
            initDeleteButton(false);
        }
    }

    private void initViewPager() {
        satellitePostcardCenterPagerAdapter = new SatellitePostcardPagerAdapter(this, getSupportFragmentManager(), this);
        // Two pages. Page 0 is the list that can be edited, and tab 1 carries the badge.
        satellitePostcardCenterPagerAdapter.setPageCount(2);
        vpContainer.setAdapter(satellitePostcardCenterPagerAdapter);
        tabNav.setViewPager(vpContainer);
        if (position != -1) {
            tabNav.setCurrentTab(position);
        }
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Going back to page 0 re-arms the delete button and lets its list refresh again.
                // Going to any other page leaves edit mode and removes the right button.
                if (position == 0) {
                    initDeleteButton(true);
                    ((SatellitePostcardMyReceiveFragment) getFragmentByPosition(0)).setRefreshAndLoadEnable(true);
                } else {
                    initDeleteButton(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Finds the fragment tagged "android:switcher:<pager id>:<position>". Returns null when the
     * pager is not bound or no fragment has that tag yet.
     */
    private Fragment getFragmentByPosition(int position) {
        Fragment fragment = null;
        if (vpContainer != null) {
            fragment = getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + vpContainer.getId() + ":"
                            + position);
        }
        return fragment;
    }

    /**
     * True arms the right button as an edit toggle for page 0. False closes page 0's edit mode,
     * shows the postcard button again and clears the right button.
     */
    private void initDeleteButton(boolean isDelete) {
        if (isDelete) {
            img_save_select.setSelected(false);
            mTitleBar.setRightBtnOnlyImage(R.mipmap.ic_postcard_delete);
            mTitleBar.setRightBtnTextEnabled(true);
            // The fragment's edit state is read on each click, so the same listener alternates
            // between opening and closing edit mode.
            mTitleBar.setRightBtnOnClickListen(v -> {
                SatellitePostcardMyReceiveFragment satellitePostcardFragmentDetailNew = (SatellitePostcardMyReceiveFragment) getFragmentByPosition(0);
                if (satellitePostcardFragmentDetailNew.isEditState()) {//点击响应关闭编辑
                    mTitleBar.setRightBtnOnlyImage(R.mipmap.ic_postcard_delete);
                    rl_delete_container.setVisibility(View.GONE);
                    tvPostcard.setVisibility(View.VISIBLE);
                    vpContainer.setScanScroll(true);
                    satellitePostcardFragmentDetailNew.setRefreshAndLoadEnable(true);
                    satellitePostcardFragmentDetailNew.closeListEdit();
                } else {
                    // In edit mode the right button changes from the delete icon to dark "取消"
                    // (cancel) text, and the delete bar replaces the postcard button.
                    mTitleBar.setRightBtnTextColor(Color.parseColor("#F2000000"));
                    mTitleBar.setRightBtnOnlyText("取消");
                    rl_delete_container.setVisibility(View.VISIBLE);
                    tvPostcard.setVisibility(View.GONE);
                    vpContainer.setScanScroll(false);
                    satellitePostcardFragmentDetailNew.setRefreshAndLoadEnable(false);
                    satellitePostcardFragmentDetailNew.openListEdit();
                }
            });
        } else {
            // Null check, because when the screen opens on tab 1, page 0's fragment may not exist
            // yet.
            SatellitePostcardMyReceiveFragment receiveFragment = (SatellitePostcardMyReceiveFragment) getFragmentByPosition(0);
            if (receiveFragment != null) {
                receiveFragment.closeListEdit();
            }
            rl_delete_container.setVisibility(View.GONE);
            tvPostcard.setVisibility(View.VISIBLE);
            vpContainer.setScanScroll(true);
            mTitleBar.setRightBtnTextEnabled(false);
            // Image id 0 clears the right button's image.
            mTitleBar.setRightBtnOnlyImage(0);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Copies a selection event into the screen's state. Unlike the title-bar toggle, it does not
     * call openListEdit or closeListEdit on the fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionBarStatusSubSubscribe(SelectEvent selectEvent) {
        if (selectEvent.isSelected()) {
            setButtonStatus(true);
        } else {
            setButtonStatus(false);
        }
    }

    private void setButtonStatus(boolean isSelect) {
        if (isSelect) {
            mTitleBar.setRightBtnOnlyText("取消");
            rl_delete_container.setVisibility(View.VISIBLE);
            tvPostcard.setVisibility(View.GONE);
            vpContainer.setScanScroll(false);
            ((SatellitePostcardMyReceiveFragment) getFragmentByPosition(0)).setRefreshAndLoadEnable(false);
        } else {
            mTitleBar.setRightBtnOnlyImage(R.mipmap.ic_postcard_delete);
            rl_delete_container.setVisibility(View.GONE);
            tvPostcard.setVisibility(View.VISIBLE);
            vpContainer.setScanScroll(true);
            ((SatellitePostcardMyReceiveFragment) getFragmentByPosition(0)).setRefreshAndLoadEnable(true);
        }
    }

    @OnClick({R.id.tv_postcard, R.id.img_save_select, R.id.tv_delete})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_postcard:
                Bundle bundle = new Bundle();
                // Opens the detail screen by route path with type 0.
                bundle.putInt(SatellitePostcardDetailActivity.BUNDLE_KEY_TYPE, 0);
                RouteNavigator.navigateTo(SatellitePostcardCenterActivity.this, "/postcard/detail", bundle);
                break;
            case R.id.img_save_select://select all
                // Flips the select-all icon and passes the new state to page 0's fragment, so each
                // tap toggles select all on or off.
                if (!img_save_select.isSelected()) {
                    img_save_select.setSelected(true);
                    ((SatellitePostcardMyReceiveFragment) getFragmentByPosition(0)).choiceAllPostCard(true);
                } else {
                    img_save_select.setSelected(false);
                    ((SatellitePostcardMyReceiveFragment) getFragmentByPosition(0)).choiceAllPostCard(false);
                }
                break;
            case R.id.tv_delete:
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setContent("", "确认删除？", "确定", "取消");
                // Deletion happens only on confirm; cancelling does nothing.
                confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        ((SatellitePostcardMyReceiveFragment) getFragmentByPosition(0)).deleteSelectedPostCard();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                confirmDialog.show();

                break;
        }
    }


    /**
     * The first event, and any event that is enabled, sets the count from the event. Later
     * disabled events each subtract one. Example: a first event with count 3 shows 3, two disabled
     * events bring it to 1, and a third hides the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedCountSubscribe(StateEvent stateEvent) {
        if (stateEvent != null) {
            //红点数量
            if (!isFirst && !stateEvent.isEnabled()) {
                redCount--;
                if (redCount <= 0) {
                    tabNav.hideMsg(1);
                } else {
                    tabNav.showMsg(1, redCount);
                }
            } else {
                isFirst = false;
                redCount = stateEvent.getCount();
                if (redCount <= 0) {
                    tabNav.hideMsg(1);
                } else {
                    tabNav.showMsg(1, redCount);
                }
            }
        }
    }

    private int redCount = 0;
    /**
     * 是否是第一次设置角标
     */
    private boolean isFirst = true;

    /**
     * Overwritten in initWidget with 56dp converted to pixels.
     */
    int dp56 = 178;
    private TabTextAnimatorListener slideOutListener = new TabTextAnimatorListener();
    private TabTextAnimatorListener slideInListener = new TabTextAnimatorListener();
    /**
     * Blocks new scroll-triggered animations until onAnimationEnd clears it.
     */
    private boolean isAnimatorRuning = false;
    /**
     * Direction of the current animation: true while sliding out, false while sliding back. Both
     * listeners read it.
     */
    private boolean animate = false;

    private void animateBtn() {
        animate = true;
        // Slides the postcard button right by dp56 pixels.
        tvPostcard.animate().translationX(dp56).setListener(slideOutListener);
    }

    private void animateBtnReverse() {
        animate = false;
        tvPostcard.animate().translationX(0).setListener(slideInListener);
    }

    @Override
    public void onScroll(int dy) {
        // Ignores scrolls within ±50. Example: dy 30 does nothing, 60 slides the button out and
        // -60 slides it back. While an animation runs, all scrolls are ignored.
        if (isAnimatorRuning) return;
        if (dy > 50) {
            isAnimatorRuning = true;
            animateBtn();
        } else if (dy < -50) {
            isAnimatorRuning = true;
            animateBtnReverse();
        }
    }

    /**
     * One class serves both listeners; what it does depends on the animate field, not on which
     * instance is attached.
     */
    public class TabTextAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animator) {
            if (!animate) {
                // Restores the label as the slide back begins, so the button has its text while
                // coming into view.
                tvPostcard.setText("发一张");
            }
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (animate) {
                // Clears the label only after the slide out finishes.
                tvPostcard.setText("");
            }
            isAnimatorRuning = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    /**
     * Updates the delete bar for a count of selected postcards. Zero disables delete and hides the
     * "已选N条" (N selected) label.
     */
    public void setDeleteCount(int count) {
        if (count == 0) {
            tv_delete.setEnabled(false);
        } else {
            tv_delete.setEnabled(true);
        }
        if (count == 0) {
            tv_choice_ready.setVisibility(View.GONE);
        } else {
            tv_choice_ready.setVisibility(View.VISIBLE);
            tv_choice_ready.setText("已选" + count + "条");
        }
        // A count below page 0's data count unselects the select-all icon; otherwise it is
        // selected. Example: with 5 items, 4 selected unselects it and 5 selects it.
        if(count<((SatellitePostcardMyReceiveFragment) getFragmentByPosition(0)).getDataCount()){
            img_save_select.setSelected(false);
        }else{
            img_save_select.setSelected(true);

        }
    }
}
