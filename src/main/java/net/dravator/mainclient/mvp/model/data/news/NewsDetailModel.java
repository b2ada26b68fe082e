/*
 * Gathers the data calls the news detail screen needs: remote comment lists, hand-shot detail and
 * focus, read status, several forms of article detail, and a local table of liked items. Network
 * methods obtain NewsDetailService, LiveService or HandShootService from the repository manager
 * and return that service's Observable as is. The three like-state methods instead open
 * LoveSqliteBeanDao through the AudioResourceStore singleton on every call. They do the database
 * work at once and wrap the finished result in an Observable, so the save, query and delete run on
 * the calling thread, not at subscription.
 */
package net.dravator.mainclient.mvp.model.data.news;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import database.AudioResourceStore;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.contract.news.NewsDetailContract;
import net.dravator.mainclient.mvp.model.api.service.HandShootService;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootDingParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootNewsDetailParam;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.param.H5newsDetailParam;
import net.dravator.mainclient.mvp.model.entity.sqlite.LoveSqliteBean;
import net.dravator.mainclient.mvp.model.entity.sqlite.LoveSqliteBeanDao;

import scope.SessionScope;

/**
 * Session scope means one instance is shared by everything injected from the session-scoped
 * component.
 */
@SessionScope
public class NewsDetailModel extends BaseModel implements NewsDetailContract.Model {


    /**
     * Only the repository manager is needed; unlike the sibling models, this one keeps no Gson or
     * Application.
     */
    @Inject
    public NewsDetailModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This overload sends a request object, while the one below passes a prepared url string
     * straight to the same service.
     */
    @Override
    public Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(CommentListRequestParam commentListRequestParam) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class)
                .getNewsCommentList(commentListRequestParam);
    }

    @Override
    public Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(String url) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class)
                .getNewsCommentList(url);
    }

    @Override
    public Observable<BaseResponse<String>> getNewsCommentListIndex(String s) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class)
                .getNewsCommentListIndex(s);
    }

    @Override
    public Observable<BaseResponse<HandShootNewsDetailEntity>> getHandPhotoNewsDetail(HandShootNewsDetailParam handShootNewsDetailParam) {
        return mRepositoryManager.obtainRetrofitService(HandShootService.class)
                .publicDetail(handShootNewsDetailParam);
    }


    /**
     * The three values are forwarded unchanged; itemType travels as a string while docType is an
     * int.
     */
    @Override
    public Observable<BaseResponse<String>> readNewsStatus(String itemType, String docId, int docType) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class)
                .readNewsStatus(itemType, docId, docType);
    }

    /**
     * getNewsDetail, getStaticNewsDetail and getEquityNewsDetail each take a docId and return the
     * raw body as a String, leaving parsing to the caller, whereas getH5newsDetail returns a typed
     * entity.
     */
    @Override
    public Observable<BaseResponse<String>> getNewsDetail(String docId) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class)
                .getNewsDetail(docId);
    }

    @Override
    public Observable<BaseResponse<String>> getStaticNewsDetail(String docId) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class)
                .getStaticNewsDetail(docId);
    }

    @Override
    public Observable<BaseResponse<NewsDetail_h5_static_entity>> getH5newsDetail(H5newsDetailParam h5newsDetailParam) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class)
                .getH5newsDetail(h5newsDetailParam);
    }

    @Override
    public Observable<BaseResponse<String>> getEquityNewsDetail(String docId) {
        return mRepositoryManager.obtainRetrofitService(NewsDetailService.class)
                .getEquityNewsDetail(docId);
    }

    @Override
    public Observable<BaseResponse<Boolean>> focus(HandShootDingParam param) {
        return mRepositoryManager.obtainRetrofitService(HandShootService.class)
                .focus(param);
    }


    @Override
    public Observable<Long> saveLoveStatus(LoveSqliteBean loveSqliteBean) {
        // insert runs here, before the Observable exists, so the write is synchronous on the
        // calling thread. Any DAO exception is thrown from this method rather than delivered to
        // onError, and the Long emitted is whatever insert returned.
        LoveSqliteBeanDao loveSqliteBeanDao = AudioResourceStore.getInstance(MainApplication.application).getDaoSession().getLoveSqliteBeanDao();
        return Observable.just(loveSqliteBeanDao.insert(loveSqliteBean));
    }

    @Override
    public Observable<List<LoveSqliteBean>> queryLoveStatusByDocid(String channelId, int itemType) {
        LoveSqliteBeanDao loveSqliteBeanDao = AudioResourceStore.getInstance(MainApplication.application).getDaoSession().getLoveSqliteBeanDao();
        // Rows must match DocId equal to the channelId argument and DocType equal to itemType,
        // sorted by _id ascending. fromArray receives the whole List as one element, so the
        // Observable emits a single list, which is empty when nothing matches.
        return Observable.fromArray(loveSqliteBeanDao.queryBuilder()
                .where(LoveSqliteBeanDao.Properties.DocId.eq(channelId), LoveSqliteBeanDao.Properties.DocType.eq(itemType))
                .orderAsc(LoveSqliteBeanDao.Properties._id).list());
    }

    @Override
    public Observable<Integer> delLoveStatus(LoveSqliteBean loveSqliteBean) {
        LoveSqliteBeanDao loveSqliteBeanDao = AudioResourceStore.getInstance(MainApplication.application).getDaoSession().getLoveSqliteBeanDao();
        // The delete also runs immediately, and the Observable then emits 1 whether or not any row
        // was removed.
        loveSqliteBeanDao.delete(loveSqliteBean);
        return Observable.just(1);
    }
}
