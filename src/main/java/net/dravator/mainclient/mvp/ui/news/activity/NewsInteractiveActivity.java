/*
 * Shows a web page inside a titled screen with back, forward and refresh buttons. initBundle reads
 * a URL, a title and a share flag from the launch bundle into fields that initWidget then uses.
 * initWidget sets up the title bar and an optional share dialog, connects the three buttons to the
 * HAdvancedWebView and loads the URL. The back and forward buttons start disabled and follow the
 * page history as pages load.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.widget.webview.HAdvancedWebView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.base.FragmentParamEntity;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;

@Route(path = "/news/interactive")
public class NewsInteractiveActivity extends HBaseTitleActivity {

    @BindView(R.id.wapBack)
    ImageButton wapBack;
    @BindView(R.id.wapNext)
    ImageButton wapNext;
    @BindView(R.id.wapRefresh)
    ImageButton wapRefresh;

    @BindView(R.id.webView)
    HAdvancedWebView mWebView;

    /**
     * Bundle keys read in initBundle: the serialized FragmentParamEntity and the page URL string.
     */
    public static final String FRAGMENT_PARAM_KEY = "entity";
    public static final String FRAGMENT_WAP_URL = "url";

    /**
     * Without a bundle these defaults stay in place: no URL, so nothing is loaded, an empty title
     * and sharing on.
     */
    FragmentParamEntity fragmentParamEntity = null;
    String url = null;
    String title = "";
    boolean isNeddShare = true;

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (null != bundle) {
            fragmentParamEntity = (FragmentParamEntity) bundle.getSerializable(FRAGMENT_PARAM_KEY);
            url = bundle.getString(FRAGMENT_WAP_URL);
            // An entity with a null or empty title gives an empty string, so setTitle never
            // receives null from here.
            title = (null != fragmentParamEntity && !TextUtils.isEmpty(fragmentParamEntity.getTitle())) ? fragmentParamEntity.getTitle() : "";
            // Without an entity, sharing stays on; with one, the entity's flag decides.
            isNeddShare = null != fragmentParamEntity ? fragmentParamEntity.isNeedShare() : true;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_web;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);

        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setTitle(title);
        // The dialog is built even when sharing is off. It has no collection option, no font size
        // bar and no detail entity.
        final ShareBoardDialog shareDialog = new ShareBoardDialog.Builder(this)
                .withNeedCollection(false)
                .withNeedShowFontSizeBar(false).withDetailEntity(null)
                .build();

        // The right button gets the share icon and opens the dialog only when sharing is on;
        // otherwise this code leaves it unconfigured.
        if (isNeddShare) {
            mTitleBar.setRightBtnOnlyImage(R.mipmap.topic_share_icon);
            mTitleBar.setRightBtnTextEnabled(true);
            mTitleBar.setRightBtnOnClickListen(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.show();
                }
            });
        }

        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.closeActivity(NewsInteractiveActivity.this);
            }
        });

        // Both history buttons start disabled because a fresh view has nothing to go back or
        // forward to; onProgressChanged below re-enables them from canGoBack and canGoForward.
        wapNext.setEnabled(false);
        wapBack.setEnabled(false);
        wapBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.goBack();
            }
        });
        wapNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.goForward();
            }
        });
        wapRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });
        // Keeps the history buttons in step with the page; load progress is not shown here.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                wapBack.setEnabled(view.canGoBack());
                wapNext.setEnabled(view.canGoForward());
            }
        });
        // A null or empty URL leaves the view blank, though the buttons are still wired.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

}
