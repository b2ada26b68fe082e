/*
 * Shows the detail screen for one book, whose id comes from the launch bundle either as a long
 * extra or as a numeric string under "id". After the widgets are set up, initData asks the
 * presenter for the detail, and the answer comes back through handleBookDetail. That method binds
 * the cover, blurred background, keywords, price, buttons, type badge and pager pages, then posts
 * a BookDetailEvent. Buying goes through a confirm dialog that calls integralExchange; on success
 * the detail is fetched again with skipReadPage true, so the reader or player opens once fresh
 * data arrives. EventBus subscribers reload data, rerun the start-reading flow or reapply the
 * chapter order held in the public static INVERTED_ORDER flag.
 */
package net.dravator.mainclient.mvp.ui.book.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import bookpage.BookPageType;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.socialize.UMShareAPI;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.di.component.book.BookDetailComponentImpl;
import net.dravator.mainclient.di.module.book.BookDetailModule;
import net.dravator.mainclient.mvp.contract.book.BookDetailContract;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookChapter;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookDetail;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.event.BookDetailEvent;
import net.dravator.mainclient.mvp.model.event.LogoutEvent;
import net.dravator.mainclient.mvp.model.event.MuteEvent;
import net.dravator.mainclient.mvp.model.event.ResultEvent;
import net.dravator.mainclient.mvp.model.event.ResumeEvent;
import net.dravator.mainclient.mvp.presenter.book.BookDetailPresenter;
import net.dravator.mainclient.mvp.tools.music.play.ChapterPositionStore;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.book.adapter.BookPagerAdapter;
import net.dravator.mainclient.mvp.ui.book.help.BookImageHelper;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.tag.TagListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tagmodel.SearchTag;

/**
 * 简介:电子书详情页面
 */
@Route(path = "/book/bookDetail")
public class BookDetailActivity extends HBaseActivity<BookDetailPresenter> implements BookDetailContract.View,
        ViewPager.OnPageChangeListener {
    /**
     * Bundle key under which launchSelf stores the book id as a long; initBundle reads this key
     * before trying the string form.
     */
    public static final String BUNDLE_KEY_BOOK_ID = "BUNDLE_KEY_BOOK_ID";
    @BindView(R.id.rl_top_container)
    RelativeLayout rlTopContainer;
    @BindView(R.id.iv_book_cover_bg)
    ImageView ivBookCoverBg;
    @BindView(R.id.iv_book_detail_cover)
    ImageView ivBookDetailCover;
    @BindView(R.id.tv_book_detail_title)
    TextView tvBookDetailTitle;
    @BindView(R.id.tv_book_detail_author)
    TextView tvBookDetailAuthor;
    @BindView(R.id.tv_book_detail_integral)
    TextView tvBookDetailIntegral;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_book_detail_reader_count)
    TextView tvBookDetailReaderCount;
    @BindView(R.id.tv_book_detail_type)
    TextView tvBookDetailType;
    @BindView(R.id.btn_read_start)
    Button btnReadStart;
    @BindView(R.id.btn_read_try)
    Button btnReadTry;
    @BindView(R.id.ll_book_detail_bottom_container)
    LinearLayout llBookDetailBottomContainer;
    @BindView(R.id.tabTVNavigation)
    SlidingTabLayout10 tabTVNavigation;
    @BindView(R.id.tv_book_detail_total_chapters)
    TextView tvTotalChapters;
    @BindView(R.id.iv_book_detail_inverted_order)
    ImageView ivInvertedOrder;
    @BindView(R.id.vp_book_detail_content_container)
    ViewPager viewPager;
    @BindView(R.id.view_title_shade_black)
    View viewTitleShadeBlack;
    @BindView(R.id.iv_title_blur_bg)
    ImageView ivTitleBlurBg;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.title_bar_small)
    Toolbar mToolbar;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.iv_book_detail_back)
    ImageView ivBookDetailBack;
    @BindView(R.id.iv_book_detail_share)
    ImageView ivBookDetailShare;
    @BindView(R.id.rl_book_detail_tab_container)
    RelativeLayout rlBookDetailTabContainer;
    @BindView(R.id.taglistview)
    TagListView taglistview;
    /**
     * Id of the book shown. It stays at zero or below when neither bundle form gave a usable id.
     * It is passed to every presenter request, to the tracker and to the chapter position store.
     */
    private long mBookId;
    /**
     * Created on the first share and reused after that; onActivityResult forwards results to it
     * and onStop dismisses it.
     */
    private ShareBoardDialog shareBoardDialog;
    /**
     * Latest detail bound by bindDataSource. It is null until the first non-null load, and the
     * click actions check it before acting.
     */
    private BookDetail mBookDetail;
    /**
     * Built only when still null, so its message keeps the integral of the detail loaded at that
     * moment even after later reloads.
     */
    private ConfirmDialog buyBookDialog;
    /**
     * Besides the reset in initWidget, only chapterListOrderState writes this flag within this
     * class.
     */
    public static boolean INVERTED_ORDER = false;//书章节正讲或者倒序，默认正序
    private BookPagerAdapter mPageAdapter;
    /**
     * Loaded once in initWidget and placed left of the type badge when the type is 23.
     */
    private Drawable voiceTypeDrawableLeft;

    /**
     * Returns quietly for a null context. Otherwise it routes by path with the id in a bundle, so
     * the path here must match the Route annotation on the class.
     */
    public static void launchSelf(Context context, long bookId) {
        if (context == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_BOOK_ID, bookId);
        RouteNavigator.navigateTo(context, "/book/bookDetail", bundle);
    }

    /**
     * Reads the long extra first, and falls back to parsing the string extra "id" when the long is
     * missing or not positive. For example, with no long extra, "1024" gives mBookId 1024, while
     * "abc" prints the parse error and leaves the id at 0. Returns false only for a null bundle;
     * otherwise it defers to the base class.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle == null) {
            return false;
        }

        mBookId = bundle.getLong(BUNDLE_KEY_BOOK_ID);
        if (mBookId <= 0L) {
            String idStr = bundle.getString("id");
            if (!TextUtils.isEmpty(idStr)) {
                try {
                    mBookId = Long.valueOf(idStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return super.initBundle(bundle);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_book_detail_scoller;
    }

    /**
     * Makes the status bar transparent and pads the toolbar below it, and hides the bottom buttons
     * and tab row until data arrives. It then wires the pager to the tab strip and to this page
     * listener, and resets the chapter order and its icon to ascending before showing the loading
     * state.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarPadding(this, mToolbar);
        initAppBarLayout();
        llBookDetailBottomContainer.setVisibility(View.GONE);
        voiceTypeDrawableLeft = getResources().getDrawable(R.mipmap.book_type_voice_tag);
        tvTotalChapters.setVisibility(View.VISIBLE);
        ivInvertedOrder.setVisibility(View.VISIBLE);
        rlBookDetailTabContainer.setVisibility(View.GONE);

        mPageAdapter = new BookPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPageAdapter);
        tabTVNavigation.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        // The flag is static, so without this reset a new screen would start with whatever order
        // an earlier instance left behind.
        INVERTED_ORDER = false;
        ivInvertedOrder.setImageResource(R.mipmap.book_detail_invert_order);
        taglistview.setTagViewBackgroundRes(R.drawable.shape_book_detail_ketword);
        taglistview.setTagViewTextColorRes(ContextCompat.getColor(this, R.color.white));
        taglistview.setTagViewTextSize(12);
        mEmptyLoad.showLoading();
    }

    /**
     * Fades the blurred title background and the dark shade in as the app bar collapses, and
     * toggles the small title when the scroll crosses the halfway point.
     */
    private void initAppBarLayout() {
        tvBarTitle.setVisibility(View.GONE);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int scrollRange = 0;
            private float previousScrollRatio;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                if (scrollRange != totalScrollRange) {
                    scrollRange = totalScrollRange;
                }

                // Ratio of the scrolled distance to the full range: 0 when expanded, 1 when fully
                // collapsed. For example, with range 400, offset -100 gives 0.25, so the
                // background alpha is 0.5 and the shade alpha is 0.1. At offset -200 the ratio is
                // 0.5, the background alpha reaches its cap of 1 and the shade its cap of 0.2.
                float offsetRatio = (Math.abs(verticalOffset * 1f)) / (scrollRange);
                float bgAlpha = offsetRatio * 2;
                bgAlpha = (bgAlpha >= 1) ? 1 : bgAlpha;

                float shadeAlpha = offsetRatio * 0.4f;
                shadeAlpha = (shadeAlpha >= 0.2f) ? 0.2f : shadeAlpha;
                ivTitleBlurBg.setAlpha(bgAlpha);
                viewTitleShadeBlack.setAlpha(shadeAlpha);

                // 标题栏文字在滚动过半时显示，回到一半以下时隐藏
                if (previousScrollRatio < 0.5 && offsetRatio >= 0.5) {
                    tvBarTitle.setVisibility(View.VISIBLE);
                } else if (previousScrollRatio >= 0.5 && offsetRatio < 0.5) {
                    tvBarTitle.setVisibility(View.GONE);
                }
                // Kept for the next callback, so the title visibility changes only when the ratio
                // crosses 0.5 in either direction, not on every offset.
                previousScrollRatio = offsetRatio;
            }
        });
    }

    /**
     * First load; skipReadPage is false, so the reader does not open when this load completes.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.getBookDetail(mBookId, false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the injector with this activity as the view, which supplies the mPresenter used
        // from initData onward.
        BookDetailComponentImpl.builder().appComponent(appComponent).bookDetailModule(new BookDetailModule(this)).build().inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    /**
     * Toasts a non-empty message and always switches the page to the empty state, using that text
     * when there is one.
     */
    @Override
    public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            HToast.show(message);
        }
        showDataEmpty(message);
    }

    /**
     * Rejects a null intent before starting it through the helper.
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Passes each result both to the share SDK and to the share dialog, if one was created, so
     * share callbacks that return through an activity result reach both.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (shareBoardDialog != null) {
            shareBoardDialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The two read buttons ignore fast double taps and do nothing before a detail is loaded. The
     * share action does its own null check inside performShare.
     */
    @OnClick({R.id.iv_book_detail_share, R.id.btn_read_start, R.id.btn_read_try, R.id.iv_book_detail_back, R.id.iv_book_detail_inverted_order})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_book_detail_back:
                RouteNavigator.closeActivity(this);
                break;
            case R.id.iv_book_detail_inverted_order://倒序、正序
                chapterListOrderState(!INVERTED_ORDER, true);
                break;
            case R.id.btn_read_start://开始阅读
                if (!DoubleUtils.isFastDoubleClick() && mBookDetail != null) {
                    performReadStart();
                }
                break;
            case R.id.btn_read_try://试读
                if (!DoubleUtils.isFastDoubleClick() && mBookDetail != null) {
                    skipBookDetail(true);
                }
                break;
            case R.id.iv_book_detail_share:
                performShare();
                break;
        }
    }

    /**
     * A buy status of 0 needs a login check first, and the buy dialog appears only when that check
     * passes; nothing more is done here if it fails. Any other status opens the full reader or
     * player directly.
     */
    private void performReadStart() {
        if (mBookDetail == null) {
            return;
        }

        if (mBookDetail.getBuyStatus() == 0) {//未购买
            if (AppCacheUtils.checkLogin(this)) {
                showBuyBookDialog();
            }
        } else {
            skipBookDetail(false);
        }
    }

    /**
     * Builds a share payload from the loaded detail and shows the reused dialog. The cover stands
     * in for the share image when that image is null or empty.
     */
    private void performShare() {
        if (mBookDetail == null) {
            return;
        }
        if (shareBoardDialog == null) {
            shareBoardDialog = new ShareBoardDialog.Builder(this)
                    .showPlatforms(true)
                    .withNeedCopyLink(true)
                    .withNeedCollection(false)
                    .setShowBrowser(true)
                    .withNeedShowFontSizeBar(false)
                    .withNeedShowReport(false)
                    .withNeedShowNightBar(false).build();
        }

        // The share dialog takes a news entity, so the book is mapped onto one, using the
        // knowledge article type code.
        NewsDetailEntity detailEntity = new NewsDetailEntity();
        detailEntity.setNewstype(ArticleEnums.ArticleType.KNOWLEDGE.getCode());
        detailEntity.setId(String.valueOf(mBookDetail.getId()));
        detailEntity.setTopic(mBookDetail.getTitle());
        detailEntity.setShareImage(mBookDetail.getShareImage() == null || mBookDetail.getShareImage().length() == 0 ? mBookDetail.getCover() : mBookDetail.getShareImage());
        detailEntity.setShareurl(mBookDetail.getShareUrl());
        detailEntity.setSummary(mBookDetail.getSummary());
        shareBoardDialog.setDetailEntity(detailEntity);
        shareBoardDialog.show();
    }

    /**
     * The confirm button starts the integral exchange for mBookId, and the result arrives in
     * handleBookExchange. The cancel button only dismisses the dialog.
     */
    private void showBuyBookDialog() {
        if (mBookDetail == null) {
            return;
        }
        if (buyBookDialog == null) {
            String stringResult = String.format(getString(R.string.book_detail_buy_hint), mBookDetail.getIntegral());
            buyBookDialog = new ConfirmDialog.ConfirmDialogBuilder(this).setCancelable(false)
                    .setTitle("提示")
                    .setTitleSize(16)
                    .setTitlePadding(50, (int) DensityUtils.dpToPx(this, 20), 50, (int) DensityUtils.dpToPx(this, 10))
                    .setMessage(stringResult)
                    .setMessageSize(16)
                    .setMessagePadding(40, 0, 40, 40)
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .setNegativeColor(R.color.ios_system_blue)
                    .setPositiveColor(R.color.ios_system_blue)
                    .setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            mPresenter.integralExchange(mBookId);
                        }

                        @Override
                        public void onCancel() {
                            buyBookDialog.dismiss();
                        }

                        @Override
                        public void onInput(String content) {

                        }
                    }).build();
        }
        buyBookDialog.show();
        // Posted 100 ms after show through the app bar's handler; only then is the medium typeface
        // applied to the dialog's message view.
        mAppBarLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (buyBookDialog != null) {
                    FontManager.getInstance().applyMediumTypeface(buyBookDialog.getContentTextView());
                }
            }
        }, 100);
    }

    /**
     * Tapping the empty or error layout shows loading again and retries the same first load.
     */
    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        mEmptyLoad.showLoading();
        mPresenter.getBookDetail(mBookId, false);
    }

    /**
     * Clears the loading state, then shows the empty state for a null detail or binds a non-null
     * one. When skipReadPage is set, as it is after a successful exchange, the reader or player
     * opens provided a detail is held.
     */
    @Override
    public void handleBookDetail(BookDetail bookDetail, boolean skipReadPage) {
        mEmptyLoad.showSuccess();
        if (bookDetail == null) {
            showDataEmpty(null);
        } else {
            bindDataSource(bookDetail);
        }
        if (skipReadPage) {
            if (mBookDetail != null) {
                skipBookDetail(false);
            }
        }
    }

    /**
     * On success, reloads the detail with skipReadPage true, so the bought book opens right after
     * its status refreshes. On failure, toasts the server message, or a default text when that
     * message is empty.
     */
    @Override
    public void handleBookExchange(boolean success, String message) {
        if (success) {
            mPresenter.getBookDetail(mBookId, true);
        } else {
            if (!TextUtils.isEmpty(message)) {
                HToast.show(message);
            } else {
                HToast.show(getString(R.string.exchange_fail));
            }
        }
    }

    /**
     * Runs again on every reload, so most views get their visibility and text set in each branch
     * instead of relying on the state left by initWidget.
     */
    @SuppressLint("SetTextI18n")
    private void bindDataSource(BookDetail bookDetail) {
        mBookDetail = bookDetail;
        ImageLoader.with(this).load(bookDetail.getCover()).placeholder(R.drawable.bg_common_default_16_9).into(ivBookDetailCover);
        // The callback may arrive off the main thread, so the drawable is set through
        // runOnUiThread on both the header background and the collapsed title background.
        BookImageHelper.loadBlurDrawable(this, bookDetail.getCover(), R.drawable.bg_common_default_16_9, new BookImageHelper.OnTouchFileListener() {
            @Override
            public void onBlurDrawableReady(Drawable drawable) {
                runOnUiThread(() -> {
                    ivBookCoverBg.setImageDrawable(drawable);
                    ivTitleBlurBg.setImageDrawable(drawable);
                });
            }
        });

        bindKeyWords(bookDetail);

        tvBookDetailTitle.setText(bookDetail.getTitle());
        FontManager.getInstance().applyMediumTypeface(tvBookDetailTitle);
        tvBarTitle.setText(bookDetail.getTitle());
        tvBookDetailAuthor.setText(getString(R.string.book_author) + bookDetail.getAuthor());

        // An integral of 0 hides the price and its divider, leaving only the reader count.
        if (bookDetail.getIntegral() == 0) {
            tvBookDetailIntegral.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            tvBookDetailReaderCount.setVisibility(View.VISIBLE);
            tvBookDetailReaderCount.setText(getString(R.string.reader_count) + bookDetail.getReadCount());
        } else {
            tvBookDetailIntegral.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvBookDetailReaderCount.setVisibility(View.VISIBLE);
            tvBookDetailIntegral.setText(bookDetail.getIntegral() + getString(R.string.integral_exchange));
            tvBookDetailReaderCount.setText(getString(R.string.reader_count) + bookDetail.getReadCount());
        }
        // A bought book hides the trial button. For type 23 the start button reads as play; other
        // types read as read and get the start color.
        if (bookDetail.getBuyStatus() == 1) {//已购买
            if (bookDetail.getType() == 23) {//语音书
                llBookDetailBottomContainer.setVisibility(View.VISIBLE);
                btnReadTry.setVisibility(View.GONE);
                btnReadStart.setVisibility(View.VISIBLE);
                btnReadStart.setText("开始播放");
            } else {
                llBookDetailBottomContainer.setVisibility(View.VISIBLE);
                btnReadTry.setVisibility(View.GONE);
                btnReadStart.setVisibility(View.VISIBLE);
                btnReadStart.setTextColor(ContextCompat.getColor(this, R.color.color_read_start));
                btnReadStart.setText("开始阅读");
            }
        } else {//未购买
            llBookDetailBottomContainer.setVisibility(View.VISIBLE);
            btnReadTry.setVisibility(View.VISIBLE);
            btnReadStart.setVisibility(View.VISIBLE);

            // The trial button is hidden only when checkAllUnFreeChapter finds a non-empty list
            // with no chapter whose free value is 1.
            if (bookDetail.getType() == 23 && checkAllUnFreeChapter(bookDetail)) {
                btnReadTry.setVisibility(View.GONE);
            }
            String buyFormat = bookDetail.getType() == 23 ? getString(R.string.listener_start) : getString(R.string.read_start);
            btnReadTry.setText(bookDetail.getType() == 23 ? getString(R.string.listener_try) : getString(R.string.read_try));
            // The format must end with the integral followed by exactly four characters, because
            // the tail spans below are measured from the end of the string.
            String buyStr = String.format(buyFormat, bookDetail.getIntegral());
            SpannableString spannableString = new SpannableString(buyStr);
            // The first three characters get the start color at 16dp. The tail, made of the
            // integral digits plus four more characters, gets the integral color at 12dp. For
            // example, integral 120 in a 12-character string gives a tail span from index 5 (12 -
            // 4 - 3) to 12.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_read_start)), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_read_start_integral)), (buyStr.length() - 4 - String.valueOf(bookDetail.getIntegral()).length()), buyStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), (buyStr.length() - 4 - String.valueOf(bookDetail.getIntegral()).length()), buyStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            btnReadStart.setText(spannableString);

        }

        // The badge for type 23 shows only the voice icon with 4dp side padding. Type 22 gets the
        // report label with 10dp padding, and any other type gets the e-book label. The drawable
        // is cleared in the non-voice branches because the same view is rebound on reload.
        if (bookDetail.getType() == 23) {//语音书
            tvBookDetailType.setPadding((int) DensityUtils.dpToPx(this, 4), tvBookDetailType.getPaddingTop(), (int) DensityUtils.dpToPx(this, 4), tvBookDetailType.getPaddingBottom());
            tvBookDetailType.setCompoundDrawablesWithIntrinsicBounds((voiceTypeDrawableLeft), null, null, null);
            tvBookDetailType.setCompoundDrawablePadding((int) DensityUtils.dpToPx(this, 2));
            tvBookDetailType.setText("");
        } else if (bookDetail.getType() == 22) {//报告
            tvBookDetailType.setPadding((int) DensityUtils.dpToPx(this, 10), tvBookDetailType.getPaddingTop(), (int) DensityUtils.dpToPx(this, 10), tvBookDetailType.getPaddingBottom());
            tvBookDetailType.setCompoundDrawablesWithIntrinsicBounds((null), null, null, null);
            tvBookDetailType.setText("报告");
        } else {//电子书
            tvBookDetailType.setPadding((int) DensityUtils.dpToPx(this, 4), tvBookDetailType.getPaddingTop(), (int) DensityUtils.dpToPx(this, 4), tvBookDetailType.getPaddingBottom());
            tvBookDetailType.setCompoundDrawablesWithIntrinsicBounds((null), null, null, null);
            tvBookDetailType.setText("电子书");
        }
        // The chapter count is the size of the contents list, or 0 when that list is null.
        String textHint = String.format(getString(R.string.book_detail_chapter_total_count), bookDetail.getContentsResponses() != null ? bookDetail.getContentsResponses().size() : 0);
        tvTotalChapters.setText(textHint);

        // The pages are rebuilt on each bind. Type 23 gets a voice page first and a visible tab
        // row, and every type gets the default page. Both the adapter and the tab strip are
        // notified so the tabs match the pages.
        mPageAdapter.setBookDetail(bookDetail);
        List<BookPageType> mPageList = new ArrayList<>();
        if (bookDetail.getType() == 23) {
            rlBookDetailTabContainer.setVisibility(View.VISIBLE);
            mPageList.add(BookPageType.voicePage());
        } else {
            rlBookDetailTabContainer.setVisibility(View.GONE);
        }
        mPageList.add(BookPageType.defaultPage());
        mPageAdapter.setData(mPageList);
        mPageAdapter.notifyDataSetChanged();
        // The bound detail is then posted as a BookDetailEvent for any subscriber that needs the
        // same data.
        tabTVNavigation.notifyDataSetChanged();

        //作为事件处理
        EventBus.getDefault().post(new BookDetailEvent(mBookDetail));
    }

    /**
     * Clears the old tags and adds one tag per non-empty keyword, or hides the list when keywords
     * are null or empty. A list of only empty strings leaves the view visible with no tags.
     */
    private void bindKeyWords(BookDetail bookDetail) {
        if (bookDetail != null && bookDetail.getKeywords() != null && !bookDetail.getKeywords().isEmpty()) {
            taglistview.setVisibility(View.VISIBLE);
            taglistview.removeAllTags();
            for (String keyword : bookDetail.getKeywords()) {
                if (!TextUtils.isEmpty(keyword)) {
                    SearchTag tag = new SearchTag();
                    tag.setTitle(keyword);
                    taglistview.addTag(tag);
                }
            }
        } else {
            taglistview.setVisibility(View.GONE);
        }

    }

    /**
     * Returns true only when the chapter list is non-empty and no chapter has a free value of 1. A
     * null or empty list returns false, so the trial button stays visible.
     */
    private boolean checkAllUnFreeChapter(BookDetail bookDetail) {
        if (bookDetail != null && bookDetail.getContentsResponses() != null && !bookDetail.getContentsResponses().isEmpty()) {
            for (BookChapter chapter : bookDetail.getContentsResponses()) {
                if (chapter.getFree() == 1) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Type 23 opens the voice player at a resume chapter; other types open the reader, in trial
     * mode when tryRead is true.
     */
    private void skipBookDetail(boolean tryRead) {
        if (mBookDetail == null) {
            return;
        }

        if (mBookDetail.getType() == 23) {
            VoiceBookPlayActivity.launchSelf(this, mBookDetail, getBookPlayHistoryChapter(mBookDetail.getContentsResponses()));
        } else {
            BookReadActivity.launchSelf(this, tryRead, mBookDetail);
        }
    }

    /**
     * Uses the stored position only if it is above 0, inside the list, non-null and not locked;
     * otherwise it falls back to the first unlocked chapter. For example, a stored 3 in a
     * 10-chapter list where chapter 3 is locked falls back. A stored 0 always takes the fallback,
     * which still returns 0 when chapter 0 is unlocked.
     */
    private int getBookPlayHistoryChapter(List<BookChapter> chapters) {
        int position = ChapterPositionStore.getChapterPosition(this, mBookId);
        if (chapters != null && position > 0 && position < chapters.size() && chapters.get(position) != null && !chapters.get(position).isLock()) {
            return position;
        } else {
            return getUnLookFirstChapterPosition(chapters);
        }
    }

    /**
     * Returns the index of the first unlocked chapter, or 0 for a null, empty or fully locked
     * list. isLock is called on each element without a null check, so elements must be non-null.
     */
    private int getUnLookFirstChapterPosition(List<BookChapter> chapterList) {
        int position = 0;//如果全部锁，则默认返回第一个
        if (chapterList != null && !chapterList.isEmpty()) {
            for (int i = 0; i < chapterList.size(); i++) {
                if (!chapterList.get(i).isLock()) {
                    position = i;
                    break;
                }
            }
        }

        return position;
    }


    /**
     * Shows the empty state with msg when it is non-empty, or the default empty state otherwise.
     */
    private void showDataEmpty(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mEmptyLoad.showDataEmpty(msg);
        } else {
            mEmptyLoad.showDataEmpty();
        }
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Hides the chapter count and order toggle while a page of type 1 is selected, and shows them
     * on any other page or when the entry is null. The position indexes the adapter's page list.
     */
    @Override
    public void onPageSelected(int position) {
        if (mPageAdapter == null) {
            return;
        }

        BookPageType type = mPageAdapter.getChapters().get(position);
        if (type != null && type.getType() == 1) {
            tvTotalChapters.setVisibility(View.GONE);
            ivInvertedOrder.setVisibility(View.GONE);
        } else {
            tvTotalChapters.setVisibility(View.VISIBLE);
            ivInvertedOrder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Stores the flag, switches the icon to match, then reverses the adapter's chapter order on
     * every call. When playNext is true, as it is from the order icon, the music controller is
     * also told to move after the list flips.
     */
    private void chapterListOrderState(boolean order, boolean playNext) {
        INVERTED_ORDER = order;
        if (INVERTED_ORDER) {//倒序
            ivInvertedOrder.setImageResource(R.mipmap.inverted_order);
        } else {//正序
            ivInvertedOrder.setImageResource(R.mipmap.book_detail_invert_order);
        }
        mPageAdapter.reverseChapterOrder();
        if (playNext) {
            MusicPlayerController.playPrevious();
        }
    }

    /**
     * Dismisses whichever dialogs were created, so none stays on screen after the activity stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (shareBoardDialog != null) {
            shareBoardDialog.dismiss();
        }
        if (buyBookDialog != null) {
            buyBookDialog.dismiss();
        }
    }

    /**
     * Reports a view event with the book id on every resume; onPause reports the matching elapse
     * event.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatisticTracker.getInstance().reportKnowledge("view", String.valueOf(mBookId));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticTracker.getInstance().reportKnowledge("elapse", String.valueOf(mBookId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * On any ResumeEvent, reapplies the current flag and icon and reverses the adapter order,
     * without moving the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayQueueReverseEvent(ResumeEvent event) {
        if (event != null) {
            chapterListOrderState(INVERTED_ORDER, false);
        }
    }

    /**
     * Any ResultEvent reloads the detail without opening the reader afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(ResultEvent event) {
        if (event != null) {
            mPresenter.getBookDetail(mBookId, false);
        }
    }

    /**
     * A LogoutEvent reruns the start-reading flow, which checks login again before showing the buy
     * dialog for an unbought book.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(LogoutEvent event) {
        if (null != event) {
            performReadStart();
        }
    }

    /**
     * Reloads the detail only when the MuteEvent reports muted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MuteEvent event) {
        if (null != event) {
            if (event.isMuted()) {
                mPresenter.getBookDetail(mBookId, false);
            }
        }
    }

}
