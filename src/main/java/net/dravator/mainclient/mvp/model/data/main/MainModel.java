/*
 * Extends SplashModel rather than BaseModel and adds six MainContract calls spread over four
 * services: version file and version info from ChannelService, two token refreshes from
 * UserService, the news state check from NewsDetailService and a music page from LiveService. Each
 * obtains its service from the repository manager per call and returns its Observable unchanged.
 * Only getMusicPage builds a request object of its own.
 */
package net.dravator.mainclient.mvp.model.data.main;

import android.app.Application;

import com.aliyun.svideo.base.http.MusicBean;
import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.main.MainContract;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.data.sysconfig.SplashModel;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsState;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsStateParam;
import net.dravator.mainclient.mvp.model.entity.user.AndroidApk;
import net.dravator.mainclient.mvp.model.entity.user.SpeechTokenInfo;
import net.dravator.mainclient.mvp.model.entity.user.TokenInfo;

import scope.SessionScope;

/**
 * One instance per SessionScope component.
 */
@SessionScope
public class MainModel extends SplashModel implements MainContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MainModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * The imei code is sent as the caller supplies it; the payload is a string, while
     * getVersionInfo below returns an AndroidApk.
     */
    @Override
    public Observable<BaseResponse<String>> getVersionFile(String imeiCode) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).getVersion(imeiCode);
    }

    @Override
    public Observable<BaseResponse<AndroidApk>> getVersionInfo(String channelId) {
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).getVersionInfo(channelId);
    }

    @Override
    public Observable<BaseResponse<TokenInfo>> getNewToken() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getNewToken();
    }

    /**
     * Separate from getNewToken: same UserService, but a different method with a SpeechTokenInfo
     * payload.
     */
    @Override
    public Observable<BaseResponse<SpeechTokenInfo>> getNewALiSpeechToken() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getNewALiSpeechToken();
    }

    @Override
    public Observable<BaseResponse<NewsState>> checkNewsState(NewsStateParam newsStateParam) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).checkNewsState(newsStateParam);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<MusicBean>>> getMusicPage(int pageNum, int pageSize) {
        // Packs the two ints into a BasePageListParam; getMusicPage(2, 20) sends pageNum 2 and
        // pageSize 20. There is no range check, so zero or negative values go out as given.
        BasePageListParam basePageListParam = new BasePageListParam();
        basePageListParam.setPageNum(pageNum);
        basePageListParam.setPageSize(pageSize);
        return mRepositoryManager.obtainRetrofitService(LiveService.class).getMusicPage(basePageListParam);
    }

    /**
     * SplashModel's cleanup runs first, then the injected references are nulled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    public MainModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
