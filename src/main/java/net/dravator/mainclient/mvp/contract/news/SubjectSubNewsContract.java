/*
 * Declares the calls and callbacks for a subject's sub-news list. The Model offers a paged fetch
 * by id and index, a JSON fetch by id, and a fetch of a string list by id, all as RxJava
 * Observables wrapped in BaseResponse. The View gets the news as a plain List.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;

public interface SubjectSubNewsContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void handleSubjectNews(List<NewsEntity> newsEntityList);

        void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map);
    }


    interface Model extends IModel {
        Observable<BaseResponse<BaseListResponse<NewsEntity>>> getSubjectSubNews(String id, int index);
        Observable<BaseResponse<BaseListResponse<NewsEntity>>> getSubjectSubNewsJson(String id);
        Observable<BaseResponse<List<String>>> getSubjectNewsIndex(String id);

    }
}
