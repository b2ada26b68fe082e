/*
 * Model for FilmDetailContract that spreads its requests over three Retrofit services obtained
 * from the repository manager. LiveService handles comments, NewsListService handles the film
 * detail, its column list and zone statistics, and NewsDetailService handles the support and zone
 * collection actions. Every method returns the service Observable unchanged, and no threading,
 * error handling or BaseResponse unwrapping is done here. Gson and Application are stored at
 * construction and nulled in onDestroy(), and none of the request methods read them.
 */
package net.dravator.mainclient.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.news.FilmDetailContract;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.news.param.ZoneIdParam;
import net.dravator.mainclient.mvp.model.entity.video.FilmColumnEntity;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.ZoneStatsEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayPram;
import net.dravator.mainclient.mvp.model.entity.video.param.ZoneFilmListParam;
import net.dravator.mainclient.mvp.model.entity.video.param.ZoneStatsParam;

import scope.SessionScope;

@SessionScope
public class FilmDetailModel extends BaseModel implements FilmDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public FilmDetailModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<String>> getNewsCommentListIndex(String newsId) {
        // Returns the comment index for a news item from LiveService as a single String.
        return mRepositoryManager.obtainRetrofitService(LiveService.class).getNewsCommentListIndex(newsId);
    }

    @Override
    public Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(CommentListRequestParam commentListRequestParam) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).getNewsCommentList(commentListRequestParam);
    }

    @Override
    public Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(String requestParam) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).getNewsCommentList(requestParam);
    }

    @Override
    public Observable<BaseResponse<SpecialZoneDetailEntity>> getFilmDetail(ShortPlayPram shortPlayPram) {
        // getFilmDetail maps onto getShortPlayDetail of NewsListService, so the film detail is
        // fetched through the short play endpoint using a ShortPlayPram.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getShortPlayDetail(shortPlayPram);
    }
    @Override
    public Observable<BaseResponse<List<FilmColumnEntity>>> getZoneFilmList(ZoneFilmListParam listParam) {
        // Columns for a zone come back as a list of FilmColumnEntity.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getZoneFilmList(listParam);
    }

    @Override
    public Observable<BaseResponse<Boolean>> support(NewsIdParam newsIdParam) {
        // support and zoneCollect both go to NewsDetailService and report their outcome as a
        // Boolean inside BaseResponse.
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).support(newsIdParam);
    }
    @Override
    public Observable<BaseResponse<Boolean>> zoneCollect(ZoneIdParam zoneIdParam) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class).zoneCollect(zoneIdParam);
    }
    @Override
    public Observable<BaseResponse<ZoneStatsEntity>> getZoneStats(ZoneStatsParam zoneStatsParam) {
        // Zone statistics are requested from NewsListService, not from NewsDetailService like the
        // two actions above.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getZoneStats(zoneStatsParam);
    }

}
