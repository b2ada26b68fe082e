/*
 * Defines a magazine detail pair. The model returns one Observable of BaseResult<SubjectEntity>
 * for a ThemeRequestParamter. The view has separate callbacks for the subject itself and for a
 * list of NewsEntity.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubjectEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.ThemeRequestParamter;

public interface MagazineDetailContract {
    interface View extends IView {
        void handleMagazineBase(SubjectEntity entity);

        void handleMagazineSubNews(List<NewsEntity> list);
    }

    interface Model extends IModel {
        Observable<BaseResult<SubjectEntity>> magazineDetail(ThemeRequestParamter paramter);
    }
}
