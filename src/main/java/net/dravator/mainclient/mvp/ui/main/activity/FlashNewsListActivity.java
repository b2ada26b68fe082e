/*
 * Hosts FlashNewsListFragment for one channel under a collapsing app bar. While scrolling, the
 * toolbar fades from transparent to white and swaps its icons between white and black. The channel
 * id comes from the bundle in initBundle and is passed to the fragment in initData. The fragment
 * calls onReceiveData when its list entity loads; that sets the top banner, and the same entity
 * later supplies the share URL. launchSelf opens this screen through the route path with the
 * channel id. Pause and resume are reported to the statistics tracker.
 */
package net.dravator.mainclient.mvp.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.widget.titlebar.CommonTitleBar;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.ColumnNewsListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.main.fragment.FlashNewsListFragment;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.statistic.StatisticTracker;

/**
 * launchSelf navigates to this same path.
 */
@Route(path = "/main/flash")
public class FlashNewsListActivity extends HBaseActivity implements FlashNewsListFragment.OnReceiveDataListener {

    /**
     * Kept so performShare can read the entity the fragment loaded.
     */
    private FlashNewsListFragment flashNewsListFragment;
    /**
     * Created on the first share and reused afterwards; onActivityResult forwards results to it.
     */
    private ShareBoardDialog shareBoardDialog;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.title_bar_small)
    Toolbar mToolbar;
    @BindView(R.id.title_bar)
    CommonTitleBar myTitleBar;

    @BindView(R.id.iv_flash_top_banner)
    ImageView ivFlashTopBanner;

    private String mChannelId;
    private TextView tvTitle;
    private ImageView ivBack;
    private ImageView ivMore;

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Three keys are tried in order, and the first non-empty value wins. For example, a bundle
        // with no "BUNDLE_KEY_CHANNEL_ID" but "id" = "42" yields "42". A null bundle returns false
        // without calling super.
        if (bundle != null) {
            mChannelId = bundle.getString("BUNDLE_KEY_CHANNEL_ID");
            if (TextUtils.isEmpty(mChannelId)) {
                mChannelId = bundle.getString("id");
            }
            if (TextUtils.isEmpty(mChannelId)) {
                mChannelId = bundle.getString("channelid");
            }
            return super.initBundle(bundle);
        } else {
            return false;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_flash_news_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A fragment already present under the class-name tag is reused instead of adding a second
        // one.
        mFragment = findFragment(FlashNewsListFragment.class.getName());
        if (mFragment == null) {
            flashNewsListFragment = FlashNewsListFragment.newInstance(mChannelId);
            flashNewsListFragment.setOnReceiveDataListener(this);
            addFragment(R.id.fragment_contain, flashNewsListFragment, FlashNewsListFragment.class.getName());
        } else {
            flashNewsListFragment = (FlashNewsListFragment) mFragment;
            // The listener is set in both branches, so onReceiveData is wired to whichever
            // fragment instance ends up shown.
            flashNewsListFragment.setOnReceiveDataListener(this);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The status bar is made transparent, which is why initTitleBar pads the toolbar by the
        // status-bar height.
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightMode(this, true);
        // Must run before initAppBarLayout, because the offset listener uses ivBack, ivMore and
        // tvTitle assigned there.
        initTitleBar();
        initAppBarLayout();
    }


    private void initAppBarLayout() {
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private float lastOffsetRatio;
            private int scrollRange = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int newRange = appBarLayout.getTotalScrollRange();
                if (scrollRange != newRange) {
                    scrollRange = newRange;
                }
                // Fraction of the scroll range collapsed. For example, range 400 and offset -100
                // give 0.25, so the toolbar alpha is (int)(255*0.25) = 63.
                float currentOffsetRatio = (float) Math.abs(verticalOffset * 1.0f) / scrollRange;
                mToolbar.setBackgroundColor(Color.argb((int) (255 * currentOffsetRatio), 255, 255, 255));

                // Icons and title colour change only when the ratio crosses 0.5. For example, 0.4
                // to 0.6 switches to black icons and a visible title, 0.6 to 0.4 switches back,
                // and 0.6 to 0.7 changes nothing.
                if (lastOffsetRatio < 0.5 && currentOffsetRatio >= 0.5) {
                    ivBack.setImageResource(R.mipmap.ic_back_black);
                    ivMore.setImageResource(R.mipmap.ic_more_black);
                    tvTitle.setTextColor(ContextCompat.getColor(FlashNewsListActivity.this, R.color.black_common_color));
                } else if (lastOffsetRatio >= 0.5 && currentOffsetRatio < 0.5) {
                    ivBack.setImageResource(R.mipmap.ic_back_white);
                    ivMore.setImageResource(R.mipmap.ic_more_white);
                    // Below half, the title is transparent, so it shows only when the bar is
                    // mostly collapsed.
                    tvTitle.setTextColor(ContextCompat.getColor(FlashNewsListActivity.this, R.color.all_transparent));
                }
                lastOffsetRatio = currentOffsetRatio;
            }
        });
    }


    private void initTitleBar() {
        // The toolbar grows by the status-bar height and gets the same top padding. For example, a
        // 56 px bar with a 24 px status bar becomes 80 px, with content starting 24 px down.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mToolbar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        mToolbar.setLayoutParams(layoutParams);

        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        myTitleBar.hideElevation();
        myTitleBar.setLeftBtnMargin(0);
        myTitleBar.setTitleBarBackgroundColor(ContextCompat.getColor(this, R.color.all_transparent));
        tvTitle = myTitleBar.setTitle(R.string.flash_news);
        myTitleBar.setTitleTextColor(ContextCompat.getColor(this, R.color.all_transparent));

        // Both setters return the ImageViews, which are kept so the offset listener can swap their
        // images.
        ivBack = myTitleBar.setLeftOnlyImageBtn(R.mipmap.ic_back_white, v -> finish());
        ivMore = myTitleBar.setRightOnlyImageBtn(R.mipmap.ic_more_white, v -> performShare());
    }

    private void performShare() {
        ColumnNewsListEntity columnNewsListEntity = null;
        if (flashNewsListFragment != null) {
            columnNewsListEntity = flashNewsListFragment.getColumnNewsListEntity();
        }
        // Sharing does nothing until the fragment has loaded its entity.
        if (columnNewsListEntity == null) {
            return;
        }
        String title = getString(R.string.flash_news);
        String des = title;
        NewsDetailEntity newsInfo = new NewsDetailEntity();
        newsInfo.setId(mChannelId);
        newsInfo.setContent(des);
        String shareUrl = columnNewsListEntity.getUrl();
        // An empty URL is replaced by the url_empty_place_holder string.
        newsInfo.setShareurl(TextUtils.isEmpty(shareUrl) ? getString(R.string.url_empty_place_holder) : shareUrl);
        newsInfo.setTopic(title);
        newsInfo.setNewstype(ArticleEnums.ArticleType.FLASH_LIST_PAGE.getCode());

        // The entity is attached only when the dialog is first built; later shares show the same
        // dialog holding that first entity.
        if (shareBoardDialog == null) {
            shareBoardDialog = new ShareBoardDialog.Builder(this)
                    .withDetailEntity(newsInfo)
                    .setOperationItemsVisible(false)
                    .setToolBarsVisible(false)
                    .build();
        }
        shareBoardDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once a share dialog exists.
        if (shareBoardDialog != null) {
            shareBoardDialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onReceiveData(ColumnNewsListEntity columnNewsListEntity) {
        if (columnNewsListEntity == null) {
            return;
        }

        // The banner loads only for a non-empty URL, showing the placeholder meanwhile; otherwise
        // the layout's own image stays.
        if (!TextUtils.isEmpty(columnNewsListEntity.getBanner())) {
            ImageLoader.with(this)
                    .load(columnNewsListEntity.getBanner())
                    .placeholder(R.mipmap.ic_flash_news_title_bg)
                    .into(ivFlashTopBanner);
        }
    }

    public static void launchSelf(Context context, String channelId) {
        // A null context is ignored. The id is stored under the first key initBundle checks.
        if (context == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_CHANNEL_ID", channelId);
        RouteNavigator.navigateTo(context, "/main/flash", args);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null channel id is reported as the text "null" through String.valueOf.
        StatisticTracker.getInstance().trackPagePause("news_flash", String.valueOf(mChannelId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume records one page view.
        StatisticTracker.getInstance().trackBrowsePage();
    }
}
