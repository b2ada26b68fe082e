/*
 * Shows a document fetched from a URL passed in the launch bundle, keeping the local copy under
 * StoragePaths.DOWNLOAD_DIR. initBundle derives url and fileName. initData then either enables the
 * open button for an existing non-empty copy or starts an RxJava download. The download's progress
 * drives the progress bar, and its completion enables the button. Tapping the button hands the
 * local file to another app through an ACTION_VIEW intent whose type comes from the URL suffix.
 * The subscription is kept in a field so onDestroy can dispose it.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.sysconfig.DaggerPdfReadComponent;
import net.dravator.mainclient.di.module.sysconfig.PdfReadModule;
import net.dravator.mainclient.mvp.contract.sysconfig.PdfReadContract;
import net.dravator.mainclient.mvp.presenter.sysconfig.PdfReadPresenter;
import net.dravator.mainclient.mvp.tools.file.StoragePaths;

import timber.log.Timber;

@Route(path = "/sysconfig/pdfRead")
public class PdfReadActivity extends HBaseActivity<PdfReadPresenter> implements PdfReadContract.View {


    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tvOpenPdf)
    TextView tvOpenPdf;
    @BindView(R.id.tvFileName)
    TextView tvFileName;
    @BindView(R.id.tvDownTips)
    TextView tvDownTips;
    @BindView(R.id.llPdfPbContainer)
    View llPdfPbContainer;

    /**
     * Running download subscription; null until initRxDownload runs.
     */
    Disposable disposable = null;

    /**
     * 页面url
     */
    String url;

    /**
     * Decoded last path segment of url, reduced to a bare name. It is empty when that segment was
     * "." or "..", and null when no url was given.
     */
    String fileName;




    @OnClick({R.id.tvOpenPdf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOpenPdf:
                // Catches both the null name of a missing url and the empty name left for "." or
                // "..", which would make the path below the download directory itself.
                if (TextUtils.isEmpty(fileName)) {
                    HToast.show("文件名为空");
                    return;
                }

                // Opens the local copy; the remote url is only consulted again for the MIME type.
                openPdfFile(StoragePaths.DOWNLOAD_DIR + fileName);
                break;
            default:
                break;
        }
    }

    /**
     * True only for a non-empty name whose file exists under path with a length above zero, so a
     * zero-byte leftover counts as missing and leads to a fresh download.
     */
    private boolean isFileExist(String fileName, String path) {

        boolean flag = false;
        if (fileName != null && !fileName.equals("")) {
            File file = new File(path, fileName);
            if (file.exists() && file.length() > 0) {
                flag = true;
            }
        }
        return flag;
    }

    private void cancelDownloadTask() {

        // Null or already disposed subscriptions, such as a finished or never-started download,
        // are left alone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Creates the target directory if needed, then downloads on the io scheduler. Progress, error
     * and completion are delivered on the main thread, where the views are touched.
     */
    private Disposable initRxDownload(String dirPath, String fromPath, String fileName) {
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        disposable = net.dravator.mainclient.app.update.FileDownloadKt.download(fromPath, fileName, dirPath)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                    // Integer percentage of bytes received, with an unknown or zero total giving 0
                    // instead of a division by zero. Example: 512 of 2048 bytes gives 512 * 100 /
                    // 2048 = 25.
                    int percent = progress.getTotalSize() > 0
                            ? (int) (progress.getDownloadSize() * 100 / progress.getTotalSize()) : 0;
                    Timber.i("下载进度 percent=" + percent);
                    pb.setProgress(percent);
                }, e -> {
                    // Failures leave the open button disabled.
                    Timber.e(e, "下载失败");
                    tvDownTips.setText("下载失败");
                    HToast.show("下载失败");
                }, () -> {
                    tvDownTips.setText("下载完毕,可点击预览文件");
                    tvOpenPdf.setClickable(true);
                });

        return disposable;
    }


    @Override
    protected boolean initBundle(Bundle bundle) {
        // A missing bundle or "url" entry leaves url and fileName null, which initData reports as
        // an empty address.
        if (bundle != null) {
            url = bundle.getString("url");
            if (url != null) {
                // Keeps everything after the last slash, for example a%20b.pdf from a url ending
                // in /docs/a%20b.pdf. With no slash, lastIndexOf gives -1 and the whole url is
                // kept.
                fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                try {
                    // Turns a%20b.pdf into a b.pdf. On a malformed escape the raw segment is kept.
                    fileName = URLDecoder.decode(fileName, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // Decoding can produce slashes from %2F, so only the final name component is kept:
                // x%2F..%2Fy.pdf decodes to x/../y.pdf and becomes y.pdf.
                fileName = new File(fileName).getName();
                if (".".equals(fileName) || "..".equals(fileName)) {
                    fileName = "";
                }
            }

        }
        return super.initBundle(bundle);


    }



    @Override
    protected int getContentView() {
        return R.layout.activity_pdf_read;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {


    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // With no url, nothing is checked or downloaded.
        if (TextUtils.isEmpty(url)) {
            HToast.show("文件地址为空哦");
            return;
        }

        // Otherwise the button stays unclickable until the download's completion callback enables
        // it.
        if (isFileExist(fileName, StoragePaths.DOWNLOAD_DIR)) {
            Timber.i("文件存在哦哦");
            tvOpenPdf.setClickable(true);
        } else {
            initRxDownload(StoragePaths.DOWNLOAD_DIR, url, fileName);
            tvDownTips.setText("文件开始下载");
            tvOpenPdf.setClickable(false);
        }


    }


    /**
     * The type is taken from the url suffix, not the file content. The pdf test has no dot, and
     * with no matching suffix the intent carries no data or type. A failure to start a viewer is
     * shown as a toast asking to install an app.
     */
    private void openPdfFile(String filePath) {
        try {
            Uri path = Uri.fromFile(new File(filePath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (url.endsWith("pdf")) {
                intent.setDataAndType(path, "application/pdf");
            } else  if (url.endsWith(".docx") || url.endsWith(".doc")) {
                intent.setDataAndType(path, "application/msword");
            } else if (url.endsWith(".xlsx") || url.endsWith(".xls")) {
                intent.setDataAndType(path, "application/vnd.ms-excel");
            } else if (url.endsWith(".ppt") || url.endsWith(".pptx")) {
                intent.setDataAndType(path, "application/vnd.ms-powerpoint");
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            HToast.show("请安装相应应用");
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPdfReadComponent.builder()
                .appComponent(appComponent)
                .pdfReadModule(new PdfReadModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void noMoreData(boolean noMoreData) {
        LoadMoreHelper.noMoreData(this, noMoreData);
    }

    /**
     * Disposes a still-running download so its callbacks stop updating this activity's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelDownloadTask();
    }
}
