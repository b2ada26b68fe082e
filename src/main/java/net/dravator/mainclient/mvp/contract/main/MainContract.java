/*
 * Builds the main screen's Model by extending SplashContract.Model with calls for version checks,
 * news state, a paged music list and fresh login and speech tokens. Its View is narrower: it
 * receives a version file path with a force-update flag, a skipped download and a checked news
 * item.
 */
package net.dravator.mainclient.mvp.contract.main;

import com.aliyun.svideo.base.http.MusicBean;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.contract.sysconfig.SplashContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsState;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsStateParam;
import net.dravator.mainclient.mvp.model.entity.push.PushChildItem;
import net.dravator.mainclient.mvp.model.entity.user.AndroidApk;
import net.dravator.mainclient.mvp.model.entity.user.SpeechTokenInfo;
import net.dravator.mainclient.mvp.model.entity.user.TokenInfo;

public interface MainContract {

    interface Model extends SplashContract.Model {
        Observable<BaseResponse<String>> getVersionFile(String fileUrl);

        Observable<BaseResponse<AndroidApk>> getVersionInfo(String json);

        Observable<BaseResponse<NewsState>> checkNewsState(NewsStateParam param);

        /**
         * pageNum and pageSize select the page, and results come back as a BaseListResponse nested
         * inside BaseResponse.
         */
        Observable<BaseResponse<BaseListResponse<MusicBean>>> getMusicPage(int pageNum,int pageSize);

        Observable<BaseResponse<TokenInfo>> getNewToken();

        Observable<BaseResponse<SpeechTokenInfo>> getNewALiSpeechToken();
    }

    interface View extends IView {
        void handleVersionFile(String  filePath,boolean forceupdata);
        void handleSkipDownload();

        /**
         * Receives a PushChildItem rather than the NewsState that checkNewsState returns.
         */
        void handleCheckNewsSucceed(PushChildItem childItem);
    }

}
