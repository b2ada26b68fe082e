/*
 * Shows a web page in a WebView inside a fragment, with back, forward and refresh buttons, a
 * loading and error overlay, and a comment box that posts through NewsCommentAction.
 * onActivityCreated reads the "id" and "url" arguments, loads the page when the network is up, and
 * wires the comment box's submit to commentAction, whose TaskListener reports the outcome in
 * alertView. The WebViewClient routes each navigation: app links, APK downloads and office
 * documents go to other screens, and only http/https pages stay in the WebView. The JavaScript
 * bridge is attached only while the page is on the host of the opened link. A file-chooser path
 * picks a photo from the camera or the gallery and returns its Uri through mUploadMessage in
 * onActivityResult.
 */
package net.dravator.mainclient.fragment.syscofig;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.widget.ToastView;
import com.cyraren.fragment.BaseFragment;
import net.dravator.mainclient.widget.UIAlertView;

import java.io.File;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.NewsCommentAction;
import net.dravator.mainclient.activity.sysconfig.PdfReadActivity;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.news.NewsDetailMainEntity;
import net.dravator.mainclient.util.business.ProtectedUtils;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.update.DownLoadApk;
import net.dravator.mainclient.util.file.FileUtils;
import net.dravator.mainclient.util.jsinterface.InjectedChromeClient;
import net.dravator.mainclient.util.jsinterface.JavaScriptInterface;
import net.dravator.mainclient.widget.BaseLocalWebView;
import net.dravator.mainclient.widget.UICommentInputView;

public class WapInFragment extends BaseFragment implements View.OnClickListener {

    private BaseLocalWebView localWebView;
    private FrameLayout frameLoadLayout;
    /** 资讯详细数据 **/
    private NewsDetailMainEntity newsDetailModel = null;
    private RelativeLayout rayBottom, rlTitleLayout;
    private ImageButton ibtnBack, ibtnGo, ibtnRefresh;
    private TextView tvClickLoad, btnBack;
    private ProgressBar progress;
    private TextView tvProgress;
    /**
     * id is the news id sent with each comment; linkUrl is the first page loaded and the host
     * reference for the JavaScript bridge check.
     */
    private String id, linkUrl;
    private JavaScriptInterface jsInterface;
    private UICommentInputView uiCommentView;
    /**
     * 评论提交结果弹出框
     */
    private UIAlertView alertView;
    /**
     * Assigned in onActivityCreated after the comment listener is registered; the listener's
     * submit only runs on a later user action, so the field is set by then.
     */
    private NewsCommentAction commentAction;
    private NewsDetailEntity detailEntity;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; all widget lookups happen once in initWidget before the view is
        // returned.
        View view = inflater.inflate(R.layout.wap_in_detail_fragment, null);
        initWidget(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be read before loadUrl, which loads linkUrl.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
            linkUrl = bundle.getString("url");
        }
        if (NetWork.getNetworkStatus()) {
            loadUrl();
        } else {
            webViewLoadError();
        }
        // Runs after loadUrl, which makes this bar visible, so the bar ends hidden on first
        // display; loadingWeb and refresh do not show it again.
        rayBottom.setVisibility(View.GONE);
        // getView() is non-null here because onCreateView has already returned the layout.
        uiCommentView = (UICommentInputView) getView().findViewById(R.id.uiCommentView);
        uiCommentView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {

            @Override
            public void showState(boolean isShow) {
                // Opening the comment box calls disableView and closing it calls enableView.
                if (isShow) {
                    disableView();
                } else {
                    enableView();
                }
            }

            @Override
            public void cancel() {
            }

            @Override
            public void submit(String content) {
                // The sending indicator stays up until onPostExecute replaces it with the result
                // message.
                alertView.showProgress(R.string.status_sending);
                String shareurl = "";
                String groupedCategoryId = "0";
                // Without detail data the comment goes out with an empty share URL and category
                // "0".
                if (detailEntity != null) {
                    shareurl = detailEntity.getShareurl();
                    groupedCategoryId = detailEntity.getGroupedCategoryId();
                }
                commentAction.submitComment(id, content, 0, shareurl, groupedCategoryId, 0);
            }
        });

        commentAction = new NewsCommentAction(getActivity());
        commentAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
                disableView();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute() {
                // A null result means the request produced nothing and is shown as a failure;
                // otherwise the result is cast to BaseElementEntity<ReportCommentEntity>.
                Object object = commentAction.getData();
                if (object != null) {
                    BaseElementEntity<ReportCommentEntity> statusModel = (BaseElementEntity<ReportCommentEntity>) object;
                    if (statusModel.isSuccState()) {
                        // The comment box is told the submission finished only on success.
                        uiCommentView.submitFinish();
                        alertView.show(R.drawable.ic_req_data_emotion_succ, statusModel.getMessage());
                    } else {
                        alertView.show(R.drawable.ic_req_data_emotion_failure, statusModel.getMessage());
                    }
                } else {
                    alertView.show(R.drawable.ic_req_data_emotion_failure, "评论提交失败!");
                }
                // Runs in every branch, pairing the disableView call in onPreExecute.
                enableView();
            }
        });
    }

    public void disableView() {

    }

    public void enableView() {

    }

    public void initWidget(View view) {
        alertView = (UIAlertView) view.findViewById(R.id.alertView);
        localWebView = (BaseLocalWebView) view.findViewById(R.id.localWebView);
        localWebView.setVisibility(View.GONE);
        ibtnBack = (ImageButton) view.findViewById(R.id.ibtnBack);
        ibtnBack.setOnClickListener(this);
        ibtnGo = (ImageButton) view.findViewById(R.id.ibtnGo);
        ibtnGo.setOnClickListener(this);
        ibtnRefresh = (ImageButton) view.findViewById(R.id.ibtnRefresh);
        ibtnRefresh.setOnClickListener(this);
        rayBottom = (RelativeLayout) view.findViewById(R.id.rlBottomLayout);
        progress = (ProgressBar) view.findViewById(R.id.progcess);
        tvProgress = (TextView) view.findViewById(R.id.tvProgress);

        WebSettings ws = localWebView.getSettings();
        ws.setDefaultTextEncodingName("utf-8");
        // getDir with mode 0 (MODE_PRIVATE) makes an app-private directory, used for both the web
        // database and geolocation data.
        String appCachePath = getActivity().getApplicationContext().getDir("database", 0).getPath();
        ws.setDatabasePath(appCachePath);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        ws.setGeolocationDatabasePath(appCachePath);

        // Wide viewport plus overview mode fits the page to the screen width; the initial scale of
        // 25 is a percentage.
        localWebView.getSettings().setJavaScriptEnabled(true);
        localWebView.getSettings().setSupportZoom(true);
        localWebView.getSettings().setBuiltInZoomControls(true);
        localWebView.getSettings().setUseWideViewPort(true);
        localWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        localWebView.getSettings().setLoadWithOverviewMode(true);
        localWebView.setInitialScale(25);

        frameLoadLayout = (FrameLayout) view.findViewById(R.id.frameLoadLayout);
        tvClickLoad = (TextView) view.findViewById(R.id.tvClickLoad);

        // cancelProgress swaps the loading overlay for the page; loadError shows the retry
        // overlay.
        localWebView.setWebViewLoadProgressLisenter(new BaseLocalWebView.WebViewLoadProgressLisenter() {

            @Override
            public void cancelProgress() {
                frameLoadLayout.setVisibility(View.GONE);
                localWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void loadError() {
                webViewLoadError();
            }
        });
        localWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    try {
                        // ProtectedUtils gets the first chance at every URL; when it returns true,
                        // no other branch runs.
                        if (ProtectedUtils.getInstance().skip(url, getActivity())) {
                            return true;
                        }
                        if (url.startsWith("xhpfm://comment")) {
                            uiCommentView.show();
                            return true;
                        } else if (url.endsWith(".apk")) {
                            DownLoadApk.downloadApk(url, getActivity());
                            return true;
                        } else if (url.endsWith(".pdf") || url.endsWith(".docx") || url.endsWith(".doc") || url.endsWith(".xlsx") || url.endsWith(".xls")
                                || url.endsWith(".ppt") || url.endsWith(".pptx")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            PdfReadActivity.launcher(getActivity(), PdfReadActivity.class, bundle);
                            return true;
                        } else if (url.startsWith("tel:")) {
                            return true;
                        } else if (url.startsWith("xwxc://scene")) {
                            // The inner catch swallows a failed launch, for example when no
                            // installed app handles the scheme; the URL is still consumed.
                            try {
                                Uri mUri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                                getActivity().startActivity(intent);
                            } catch (Exception e) {
                            }
                            return true;
                        } else if (url.startsWith("http://") || url.startsWith("https://")) {
                            // Only pages of the opened link's host get the native bridge.
                            if (linkUrl != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(linkUrl).getHost())) {
                                // Re-adding on each same-host navigation restores the bridge after
                                // a visit to another host removed it. Host comparison is exact, so
                                // "a.b" and "x.a.b" count as different hosts.
                                localWebView.addJavascriptInterface(jsInterface, "jsInterface");
                            } else {
                                localWebView.removeJavascriptInterface("jsInterface");
                            }
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The failed page is stopped and blanked before the retry overlay replaces it.
                view.stopLoading();
                view.clearView();
                webViewLoadError();
            }
        });
        localWebView.loadCache(false);
        // Created here, before any page loads, because shouldOverrideUrlLoading re-adds this same
        // instance on same-host navigations.
        jsInterface = new JavaScriptInterface(getActivity(), WapInFragment.this, localWebView);
        localWebView.addJavascriptInterface(jsInterface, "jsInterface");
    };

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Result code constant for the file chooser; onActivityResult uses the photo field instead to
     * tell the two sources apart.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Holds the pending chooser callback; non-null means a selection is in progress, and
     * onActivityResult clears it.
     */
    ValueCallback<Uri> mUploadMessage;

    private class MyWebChromeClient extends InjectedChromeClient {

        public MyWebChromeClient(String injectedName, Class injectedCls) {
            super(injectedName, injectedCls);
        }

        /**
         * All three overloads end here; acceptType is not used, and a second request is ignored
         * while one is pending.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (mUploadMessage == null) {
                mUploadMessage = uploadMsg;
                selectImage();
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress reaches 100 when the page has finished loading, which hides the overlay.
            if (newProgress > 99) {
                frameLoadLayout.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a pending chooser callback is answered; photo selects the source (0 camera, 1
        // gallery, -1 none chosen).
        if (mUploadMessage != null) {
            Uri uri = null;
            // For the camera, the file at imagePaths is registered with the gallery and compressed
            // to compressPath, but the Uri passed back is cameraUri, the full-size file.
            if (photo == 0) {
                afterOpenCamera();
                uri = cameraUri;
            } else if (photo == 1) {
                uri = afterChosePic(intent);
            }
            // uri is null when no source was chosen or the gallery returned no data; clearing the
            // callback lets the next chooser request open.
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    Uri cameraUri;
    String imagePaths;
    private int photo = -1;

    private void afterOpenCamera() {
        try {
            // Any failure, such as imagePaths still being null, is ignored, so the page still
            // receives cameraUri.
            File f = new File(imagePaths);
            addImageGallery(f);
            FileUtils.compressFile(f.getPath(), compressPath);
        } catch (Exception e) {

        }

    }

    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        // Registers the JPEG in MediaStore by its file path so the gallery lists it.
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private Uri afterChosePic(Intent data) {
        Uri uri = null;
        try {
            // A cancelled picker can return a null Intent; the resulting exception is caught and
            // null is returned.
            uri = data.getData();
        } catch (Exception e) {
        }
        return uri;
    }

    private void openCarcme() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The millisecond timestamp gives each shot its own file name.
        imagePaths = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp/" + System.currentTimeMillis() + ".jpg";
        File vFile = new File(imagePaths);
        // A new path gets its parent directories created; an existing file of the same name is
        // deleted first.
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        } else {
            if (vFile.exists()) {
                vFile.delete();
            }
        }
        // The camera app writes the full-size photo to this file Uri, which is kept for
        // onActivityResult.
        cameraUri = Uri.fromFile(vFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        photo = 0;
        // Request codes 0 and 1 are not checked on return; the photo field set just before
        // identifies the source.
        startActivityForResult(intent, 0);
    }

    public final boolean checkSDcard() {
        // Both the camera file and the compressed copy live on external storage, so the chooser is
        // refused when it is not mounted.
        boolean flag = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (!flag) {
            ToastView.showToast("请插入手机存储卡再使用本功能");
        }
        return flag;
    }

    protected final void selectImage() {
        if (!checkSDcard())
            return;
        String[] selectPicTypeStr = { "拍照", "照片库" };
        new AlertDialog.Builder(getActivity()).setItems(selectPicTypeStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item index matches the array order: 0 starts the camera, 1 opens the
                // gallery.
                switch (which) {
                case 0:
                    openCarcme();
                    break;
                case 1:
                    chosePic();
                    break;
                default:
                    break;
                }
                // Runs after the camera or gallery has been launched but before its result can
                // arrive, so compressPath is set by the time afterOpenCamera uses it. Every photo
                // compresses to the same compress.jpg and overwrites the last one.
                compressPath = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp";
                new File(compressPath).mkdirs();
                compressPath += File.separator + "compress" + ".jpg";
            }
        }).show();
    }

    private void chosePic() {
        // compressPath still holds the previous selection's path here, because the dialog handler
        // sets it only after this call returns.
        FileUtils.delFile(compressPath);
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        String IMAGE_UNSPECIFIED = "image/*";
        innerIntent.setType(IMAGE_UNSPECIFIED);
        // Wrapping in a chooser lets the user pick which app supplies the image.
        Intent wrapperIntent = Intent.createChooser(innerIntent, null);
        photo = 1;
        startActivityForResult(wrapperIntent, 1);
    }

    String compressPath = "";

    public void loadUrl() {
        // The network check is repeated because this method is also reached from places other than
        // onActivityCreated.
        if (NetWork.getNetworkStatus()) {
            loadingWeb();
            localWebView.loadUrl(linkUrl);
            rayBottom.setVisibility(View.VISIBLE);
        } else {
            alertView.show(R.drawable.ic_req_data_emotion_failure, R.string.network_check);
            webViewLoadError();
        }
    }

    public void loadUrl(String url) {
        // Guarded because this overload may run before the WebView has been bound.
        if (localWebView != null) {
            localWebView.loadUrl(url);
        }
    }

    public void webViewLoadError() {
        progress.setVisibility(View.GONE);
        tvClickLoad.setVisibility(View.VISIBLE);
        frameLoadLayout.setVisibility(View.VISIBLE);
        localWebView.setVisibility(View.GONE);
        // An empty listener makes the overlay clickable, so taps on it do not reach the views
        // beneath.
        frameLoadLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Turning JavaScript off stops page scripts, including calls into jsInterface, after the
        // fragment is destroyed.
        localWebView.getSettings().setJavaScriptEnabled(false);
    }

    public void loadingWeb() {
        // The overlay shows its spinner on top of the visible WebView until cancelProgress or
        // onProgressChanged hides it.
        progress.setVisibility(View.VISIBLE);
        tvClickLoad.setVisibility(View.GONE);
        frameLoadLayout.setVisibility(View.VISIBLE);
        localWebView.setVisibility(View.VISIBLE);
    }

    public void onClick(View v) {
        // Back and forward step through the WebView history through BaseLocalWebView; refresh
        // brings the loading overlay back first.
        if (v.getId() == R.id.ibtnBack) {
            localWebView.beforePage();
        } else if (v.getId() == R.id.ibtnGo) {
            localWebView.nextPage();
        } else if (v.getId() == R.id.ibtnRefresh) {
            loadingWeb();
            localWebView.refresh();
        } else if (v.getId() == R.id.btnBack) {
            getActivity().finish();
            getActivity().overridePendingTransition(0, R.anim.push_right_out);
        }
    }

    public NewsDetailEntity getDetail() {
        return detailEntity;
    }

    @Override
    public void onResume() {
        super.onResume();
        localWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause any playing video or audio in the page
        localWebView.loadUrl("javascript:try{ if(document.getElementsByTagName('video').length > 0) document.getElementsByTagName('video')[0].pause();" + " if(document.getElementsByTagName('audio').length > 0) document.getElementsByTagName('audio')[0].pause();" + " $('.u-audio').find('.btn_audio').trigger('tap');}catch(err){}");
        // The pause script is queued before the WebView itself is paused.
        localWebView.onPause();
    }

    public void scrollToTop() {
        // Scrolls the page back to its top-left corner.
        localWebView.scrollTo(0, 0);
    }
}
