/*
 * Pairs a view that shows hot words, a youth index page, static news info and support results with
 * a model of three RxJava Observable calls. Each model call wraps its payload in BaseResponse. The
 * hot-word list and index entity are unwrapped before reaching the view, while the support
 * response is passed whole.
 */
package net.dravator.mainclient.mvp.contract.youth;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotEntity;

public interface YouthHomeContract {
    interface View extends IView {

        void autoRefresh();

        void handleRollHotWord(ArrayList<SearchHotEntity> entityList);

        void handleGetYouthIndex(NewsMainEntity mainEntity);

        void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map);

        /**
         * Receives the whole BaseResponse wrapper rather than just the Boolean inside it.
         */
        void handleSupport(BaseResponse<Boolean> impressionRet);
    }

    interface Model extends IModel {

        Observable<BaseResponse<ArrayList<SearchHotEntity>>> getHotWords();

        Observable<BaseResponse<NewsMainEntity>> getYouthIndex(BasePageListParam pageListParam);

        Observable<BaseResponse<Boolean>> support(NewsIdParam param);

    }
}
