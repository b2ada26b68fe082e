/*
 * Shows a book as a PDF, either its free trial excerpt or the full file, and lets a logged-in
 * reader exchange points for the full book. launchSelf checks that the URL for the chosen mode
 * exists, then routes here with the book and the mode in a bundle. initBundle chooses the URL,
 * initData restores the last saved page and downloads the file through BookDownloadManager, and
 * onSuccess loads that file into the PDFView. The viewer's load and page callbacks update the page
 * counter and the percentage of the book left to read, and in trial mode reaching the last page
 * opens a completion dialog. A successful exchange switches to the full URL at the current page,
 * and finish saves that page for the next visit.
 */
package net.dravator.mainclient.mvp.ui.book.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.svideo.base.widget.ProgressDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.dialog.ConfirmDialog;

import java.io.File;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookDetail;
import net.dravator.mainclient.mvp.model.event.MuteEvent;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.vote.InteractionRequests;
import net.dravator.mainclient.mvp.ui.book.help.BookDownloadManager;
import net.dravator.mainclient.mvp.ui.book.widget.TryReadCompleteDialog;

import org.greenrobot.eventbus.EventBus;

import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

/**
 * 书籍在线阅读页面
 */
@Route(path = "/book/bookRead")
public class BookReadActivity extends HBaseActivity implements OnLoadCompleteListener, OnPageErrorListener, OnPageChangeListener {
  /**
   * Bundle keys shared by launchSelf, which writes them, and initBundle, which reads them.
   */
  private static final String BUNDLE_KEY_BOOK_DETAIL = "BUNDLE_KEY_BOOK_DETAIL";
  private static final String BUNDLE_KEY_TRY_MODE = "BUNDLE_KEY_TRY_MODE";

  @BindView(R.id.iv_book_read_back)
  ImageView ivBookReadBack;
  @BindView(R.id.tv_book_read_title)
  TextView tvBookReadTitle;
  @BindView(R.id.bookReadView)
  PDFView pdfView;
  @BindView(R.id.tv_book_read_page)
  TextView tvBookReadPage;

  @BindView(R.id.rl_try_read_page_hint_container)
  RelativeLayout rlTryReadPageHintContainer;
  @BindView(R.id.tv_book_read_try_surplus_page)
  TextView tvBookReadTrySurplusPage;
  @BindView(R.id.btn_book_read_exchange)
  Button btnBookReadExchange;

  private BookDetail mBookDetail;
  private String pdfSourceUrl;
  private String bookName;

  /**
   * Starts as true, is overwritten from the bundle, and becomes false only after a successful
   * exchange.
   */
  private boolean tryReadMode = true;
  private long exchangeIntegral;

  private ConfirmDialog buyBookDialog;
  private TryReadCompleteDialog readCompleteDialog;
  ProgressDialog progressDialog;

  private int totalPage;
  /**
   * currentPage is 1-based for display. recordPage is the viewer's 0-based index: it is passed to
   * defaultPage and saved by book id in finish.
   */
  private int currentPage = 1;
  private int recordPage;
  /**
   * Loaded once, on the first call to setTrySurplusPage, and reused afterwards.
   */
  String formatString;

  @Override
  public void setupActivityComponent(AppComponent appComponent) {

  }

  @Override
  protected int getContentView() {
    return R.layout.activity_book_read;
  }

  /**
   * 启动界面
   *
   * @param tryReadMode 标识是否试读模式
   * @param bookDetail  书籍详情
   */
  public static void launchSelf(Context activity, boolean tryReadMode, BookDetail bookDetail) {
    // A null context or book returns without any message to the user.
    if (activity == null || bookDetail == null) {
      return;
    }

    // Trial mode needs a non-empty free URL and full mode needs a non-empty main URL; otherwise a
    // toast is shown and nothing opens.
    if (!checkKeyResources(tryReadMode, bookDetail)) {
      HToast.show(activity.getString(R.string.read_no_resources));
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putSerializable(BUNDLE_KEY_BOOK_DETAIL, bookDetail);
    bundle.putBoolean(BUNDLE_KEY_TRY_MODE, tryReadMode);
    RouteNavigator.navigateTo(activity, "/book/bookRead", bundle);
  }

  /**
   * 检查功能模块相关的关键资源
   */
  private static boolean checkKeyResources(boolean tryReadMode, BookDetail bookDetail) {
    if (bookDetail == null) {
      return false;
    }

    if (tryReadMode) {
      return !TextUtils.isEmpty(bookDetail.getFreeUrl());
    }

    return !TextUtils.isEmpty(bookDetail.getUrl());
  }

  @Override
  protected boolean initBundle(Bundle bundle) {
    if (bundle != null) {
      // A non-null bundle is expected to hold the book, because its title, points and URLs are
      // read straight away. The URL follows the same rule as checkKeyResources.
      mBookDetail = (BookDetail) bundle.getSerializable(BUNDLE_KEY_BOOK_DETAIL);
      bookName = mBookDetail.getTitle();
      exchangeIntegral = mBookDetail.getIntegral();
      tryReadMode = bundle.getBoolean(BUNDLE_KEY_TRY_MODE);
      if (tryReadMode) {
        pdfSourceUrl = mBookDetail.getFreeUrl();
      } else {
        pdfSourceUrl = mBookDetail.getUrl();
      }
    } else {
      return false;
    }
    return super.initBundle(bundle);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // Restores the 0-based page saved for this book id in finish, so the PDF opens where the
    // reader stopped.
    recordPage = AppCacheUtils.getReadPageNum(this, mBookDetail.getId());
    loadPdfBookResource(pdfSourceUrl, recordPage);
  }

  @Override
  protected void initWidget(Bundle savedInstanceState) {
    super.initWidget(savedInstanceState);
    loadTitle();
    // This runs before any PDF has loaded, so totalPage is 0 and the hint shows 100 percent
    // remaining until loadComplete.
    showTryReadPageHint();
    pdfView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_book_read_page_bg));
  }

  /**
   * 加载书籍章节的pdf资源
   */
  private void loadPdfBookResource(String pdfUrl, int recordPage) {
    // With an empty URL nothing is downloaded and no dialog or toast is shown.
    if (TextUtils.isEmpty(pdfUrl)) {
      return;
    }

    BookDownloadManager.getInstance().downloadPdf(pdfUrl, new BookDownloadManager.DownloadCallback() {
      @Override
      public void onStart() {
        showLoadingDialog();
      }

      @Override
      public void onProgress(float progress, long total) {
        // oldRate is an activity field declared below, so it keeps its value across downloads. The
        // message changes only when progress changes and the dialog is visible.
        if (oldRate != progress) {
          if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage("已加载" + progress + "%");
          }
        }
        oldRate = progress;
      }

      @Override
      public void onSuccess(File file) {
        hideLoadingDialog();
        // onDestroy sets pdfView to null, so a download that finishes after destruction does not
        // load the file. recordPage here is the value passed in when the download started.
        if (pdfView != null) {
          pdfView.fromFile(file)
              .defaultPage(recordPage)
              .onPageChange(BookReadActivity.this)
              .spacing(10)
              .swipeHorizontal(false)
              .enableAnnotationRendering(true)
              .onLoad(BookReadActivity.this)
              .scrollHandle(null)
              .onPageError(BookReadActivity.this)
              .pageSnap(false)
              .pageFling(false)
              .pageFitPolicy(FitPolicy.WIDTH)
              .nightMode(false)
              .enableSwipe(true)
              .load();
        }
      }

      @Override
      public void onError(String msg) {
        hideLoadingDialog();
        // The downloader's own error text is preferred; the generic no-resources string is the
        // fallback.
        if (!TextUtils.isEmpty(msg)) {
          HToast.show(msg);
        } else {
          HToast.show(getString(R.string.read_no_resources));
        }
      }
    });
  }

  float oldRate = 0;

  /**
   * 加载标题信息
   */
  @SuppressLint("SetTextI18n")
  private void loadTitle() {
    tvBookReadTitle.setText(bookName);
    // The counter stays at 0/0 until the first onPageChanged call.
    tvBookReadPage.setText("0/0");
  }

  @OnClick({R.id.iv_book_read_back, R.id.btn_book_read_exchange})
  public void onViewClick(View v) {
    switch (v.getId()) {
      case R.id.btn_book_read_exchange:
        // Exchanging requires a login, which is checked here and again when the dialog is
        // confirmed.
        if (AppCacheUtils.checkLogin(this)) {
          showBuyBookDialog();
        }
        break;
      case R.id.iv_book_read_back:
        RouteNavigator.closeActivity(this);
        break;
      default:
        break;
    }
  }

  /**
   * 显示购买书籍的dialog
   */
  private void showBuyBookDialog() {
    if (mBookDetail == null) {
      return;
    }

    // The dialog is built only once, so its text keeps the point cost from the first time it was
    // shown, even if mBookDetail is replaced later.
    if (buyBookDialog == null) {
      String hint = String.format(getString(R.string.book_detail_buy_hint), mBookDetail.getIntegral());
      buyBookDialog = new ConfirmDialog.ConfirmDialogBuilder(this)
          .setCancelable(false)
          .setTitle("提示")
          .setTitleSize(16)
          .setTitlePadding(50, (int) DensityUtils.dpToPx(this, 20), 50, (int) DensityUtils.dpToPx(this, 10))
          .setMessage(hint)
          .setMessageSize(16)
          .setMessagePadding(40, 0, 40, 40)
          .setNegativeText("取消")
          .setPositiveText("确定")
          .setNegativeColor(R.color.ios_system_blue)
          .setPositiveColor(R.color.ios_system_blue)
          .setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
              if (AppCacheUtils.checkLogin(BookReadActivity.this)) {
                requestBookExchange();
              }
            }

            @Override
            public void onCancel() {
              buyBookDialog.dismiss();
            }

            @Override
            public void onInput(String text) {

            }
          })
          .build();
    }
    buyBookDialog.show();
  }

  /**
   * 请求兑换书籍
   */
  private void requestBookExchange() {
    // If the exchange succeeds, a muted MuteEvent is posted and the book details are fetched
    // again. A success or failure toast uses the server message if there is one, otherwise a
    // default string. The success toast comes right after the detail request is made, without
    // waiting for its result.
    InteractionRequests.exchangeIntegral(mBookDetail.getId(), (status, msg) -> {
      if (status) {
        EventBus.getDefault().post(new MuteEvent().withMuted(true));

        InteractionRequests.getBookDetail2(mBookDetail.getId(), bookDetail -> {
          if (bookDetail != null) {
            // The fresh details replace the old ones, and reading switches to the full URL at
            // recordPage, the viewer's last page, so it continues from the page where the trial
            // stopped.
            mBookDetail = bookDetail;
            pdfSourceUrl = mBookDetail.getUrl();
            tryReadMode = false;
            rlTryReadPageHintContainer.setVisibility(View.GONE);
            loadPdfBookResource(pdfSourceUrl, recordPage);
          }
        });

        if (!TextUtils.isEmpty(msg)) {
          HToast.show(msg);
        } else {
          HToast.show(getString(R.string.exchange_success));
        }
      } else {
        if (!TextUtils.isEmpty(msg)) {
          HToast.show(msg);
        } else {
          HToast.show(getString(R.string.exchange_fail));
        }
      }
    });
  }

  /**
   * show try reading hint
   */
  @SuppressLint("SetTextI18n")
  private void showTryReadPageHint() {
    if (tryReadMode) {
      rlTryReadPageHintContainer.setVisibility(View.VISIBLE);
    } else {
      rlTryReadPageHintContainer.setVisibility(View.GONE);
    }

    // The button label puts the point cost directly in front of the localized exchange text.
    btnBookReadExchange.setText(exchangeIntegral + getString(R.string.integral_exchange));

    setTrySurplusPage();
  }

  @Override
  public void loadComplete(int pagesCount) {
    // The page count comes from the viewer, and the remaining percentage is recomputed with it.
    totalPage = pagesCount;
    setTrySurplusPage();
  }

  @Override
  public void onPageError(int page, Throwable t) {

  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onPageChanged(int page, int pageCount) {
    // Viewer pages start at 0. For example, page 4 of 10 gives currentPage 5, the label "5/10" and
    // a saved index of 4. In trial mode every change onto the last page shows the completion
    // dialog if it is not already showing.
    currentPage = page + 1;
    recordPage = page;
    setTrySurplusPage();
    tvBookReadPage.setText(currentPage + "/" + pageCount);

    if (currentPage == pageCount) {
      if (tryReadMode) {
        showTryReadCompleteDialog();
      }
    }
  }

  /**
   * 设置剩余页数
   */
  private void setTrySurplusPage() {
    if (TextUtils.isEmpty(formatString)) {
      formatString = getString(R.string.book_read_try_surplus_page_hint);
    }

    // Float division, then truncation by the int cast. For example, currentPage 1 of 4 gives per
    // 0.25 and remain 75. If totalPage is 0, per is 0 and remain is 100. On the last page remain
    // is 0.
    float currentFloat = currentPage;
    float totalFloat = totalPage;
    float per = totalFloat != 0 ? currentFloat / totalFloat : 0;
    int remain = (int) (100 - per * 100);
    String format = String.format(formatString, remain);

    String s = String.valueOf(remain);
    int length = s.length();
    // The highlight is assumed to cover the number plus the one character that follows it at the
    // end of the formatted text. With remain 75 it covers the last three characters.
    int startPosition = format.length() - 1 - length;
    SpannableString spannableString = new SpannableString(format);
    // The first five characters are colored black, and the number at the end gets the highlight
    // color.
    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BookReadActivity.this, R.color.book_read_black)), 0, 5,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BookReadActivity.this, R.color.book_read_try_surplus_page)), startPosition,
        format.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    tvBookReadTrySurplusPage.setText(spannableString);
    // When nothing is left, the styled hint is replaced by the plain finish text.
    if (remain == 0) {
      tvBookReadTrySurplusPage.setText(getString(R.string.book_read_finish));
    }
  }

  /**
   * 显示试读完毕dialog
   */
  private void showTryReadCompleteDialog() {
    // Created once with the book details from that moment. Its action goes through the same login
    // check and exchange request as the buy dialog.
    if (readCompleteDialog == null) {
      readCompleteDialog = new TryReadCompleteDialog(this);
      readCompleteDialog.updateContent(mBookDetail);
      readCompleteDialog.setListener(() -> {
        if (AppCacheUtils.checkLogin(BookReadActivity.this)) {
          requestBookExchange();
        }
      });
    }

    if (!readCompleteDialog.isShowing()) {
      readCompleteDialog.show();
    }
  }

  /**
   * 显示loading dialog
   */
  private void showLoadingDialog() {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage(getString(R.string.updatding));
      // Only the message is shown, with the progress bar hidden, and onProgress rewrites that
      // message with the percentage loaded.
      progressDialog.setProgressStyle(0);
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.setCancelable(false);
    }
    progressDialog.show();
    progressDialog.hideProgress();
  }

  /**
   * 隐藏loading dialog
   */
  private void hideLoadingDialog() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Downloads are cancelled after the normal back handling; finish cancels them as well.
    BookDownloadManager.getInstance().cancelAll();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // All three dialogs are dismissed whenever the screen stops.
    disMissTryReadCompleteDialog();

    if (buyBookDialog != null) {
      buyBookDialog.dismiss();
    }

    hideLoadingDialog();
  }

  /**
   * dismiss试读完毕Dialog
   */
  private void disMissTryReadCompleteDialog() {
    if (readCompleteDialog == null) {
      return;
    }

    if (readCompleteDialog.isShowing()) {
      readCompleteDialog.dismiss();
    }
  }

  @Override
  public void finish() {
    // Cancels pending downloads and saves the current 0-based page under the book id, which
    // initData reads back on the next launch.
    BookDownloadManager.getInstance().cancelAll();
    if (mBookDetail != null) {
      AppCacheUtils.saveReadPageNum(this, mBookDetail.getId(), recordPage);
    }
    super.finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clearing the view lets a late onSuccess callback skip loading into a destroyed screen.
    pdfView = null;
  }
}
