/*
 * Handles a push click. It reads the code, id, attribute, newstype and showType extras, routes to
 * a news item, the welcome screen or nowhere, then starts a background config request and finishes
 * at once. Code 1 builds a NewsEntity marked as push and hands it to NewsSkipUtils. Code 2 opens
 * the welcome screen only when the app is not already open, and missing extras or an empty code
 * also open it. The background request stores two base addresses, vurl and detailurl, in
 * SharedPreferencesBase, falling back to fixed defaults when the server call fails.
 */
package net.dravator.mainclient.activity.sysconfig;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.sysconfig.InitRequestParamter;
import net.dravator.mainclient.entity.sysconfig.InitUrlEntity;
import net.dravator.mainclient.util.business.ChannelIdHelper;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.device.PackageUtil;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.web.Sysconfig.ConfigResponse;

/**
 * 推送click
 */

public class FirstActivity extends Activity {
    String id = "";
    String attribute = "";
    String code = "";
    String newstype = "";

    Bundle bundle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        bundle = getIntent().getExtras();
        // The assignment inside the condition sets the code field; short-circuiting means it is
        // only read when a bundle exists, and a null or empty code counts as no push payload.
        if (bundle == null || TextUtils.isEmpty(code = bundle.getString("code"))) {
            WelcomeActivity.launcher(this);
        } else {
            id = bundle.getString("id");
            attribute = bundle.getString("attribute");
            newstype = bundle.getString("newstype");


            // Any code other than 1 or 2 opens nothing, but the config request still runs and the
            // activity still finishes.
            if (code.equals("1")) {
                NewsEntity item = new NewsEntity();
                item.setId(id);
                item.setRelid(id);
                item.setNewstype(newstype);
                item.setPush(true);
                item.setShowtype(bundle.getString("showType"));
                // For newstype 1103 the id extra doubles as the link URL and attribute as the open
                // type, so one extra carries both the news id and the link.
                if (newstype!=null&&newstype.equals("1103")){
                    item.setOpentype(attribute);
                    item.setLinkurl(id);
                }

                NewsSkipUtils.skipNews(this, item);
            } else if (code.equals("2")) {
                if (!MainApplication.application.isHasOpenApp()) {
                    WelcomeActivity.launcher(this);
                }
            }
        }

        BaseAction requestAction = new BaseAction(this) {
            @Override
            protected void doInbackground() {
                ConfigResponse response = new ConfigResponse();
                ResultModel<InitUrlEntity> urlEntityResult = response.getInitInfo(initRequesParamter());
                // A successful result with null data saves nothing, so earlier vurl and detailurl
                // values stay; only a null result or a failed state writes both defaults.
                if (urlEntityResult!=null && urlEntityResult.isSuccState() ) {
                    InitUrlEntity initUrlEntity = urlEntityResult.getData();
                    if (initUrlEntity != null) {
                        // Each key falls back on its own, so an empty app domain still keeps a
                        // server-given API address, and the reverse.
                        if (!TextUtils.isEmpty(initUrlEntity.getViApiUrl())) {
                            SharedPreferencesBase.getInstance(FirstActivity.this).saveParams("vurl", initUrlEntity.getViApiUrl());
                        } else {
                            SharedPreferencesBase.getInstance(FirstActivity.this).saveParams("vurl", "https://api.newsapp.example/v400/");
                        }

                        if (!TextUtils.isEmpty(initUrlEntity.getAppDomain())) {
                            SharedPreferencesBase.getInstance(FirstActivity.this).saveParams("detailurl", initUrlEntity.getAppDomain());
                        } else {
                            SharedPreferencesBase.getInstance(FirstActivity.this).saveParams("detailurl", "https://api.newsapp.example/");
                        }
                    }
                } else {

                    SharedPreferencesBase.getInstance(FirstActivity.this).saveParams("vurl", "https://api.newsapp.example/v400/");
                    SharedPreferencesBase.getInstance(FirstActivity.this).saveParams("detailurl", "https://api.newsapp.example/");

                }
            }
        };

        requestAction.execute(true);
        // finish is called without this method waiting for the request, so the saves go through
        // FirstActivity.this after the screen has been closed.
        finish();
    }


    private InitRequestParamter initRequesParamter() {
        InitRequestParamter initRequesParamter = new InitRequestParamter("https://api.newsapp.example/v400/config/init");
        // Common arguments are turned off; the request carries only the client version and a
        // market id derived from the CHANNEL metadata.
        initRequesParamter.setAddCommArgs(false);
        String version = PackageUtil.getVersionName(this);//应用版本号
        initRequesParamter.setClientVer(version);
        int channelId = ChannelIdHelper.getXinhuaMMchannelId(PackageUtil.getMataValue(this, "CHANNEL"));
        initRequesParamter.setClientMarket(channelId);
        return initRequesParamter;
    }
}
