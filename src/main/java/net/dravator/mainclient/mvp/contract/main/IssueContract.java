/*
 * Declares one Model call that loads a home news list from a NewsHomeListReqParameter, and one
 * View callback that receives the resulting NewsMainEntity unwrapped from its BaseResponse.
 */
package net.dravator.mainclient.mvp.contract.main;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;

public interface IssueContract {

    interface Model extends IModel {
        Observable<BaseResponse<NewsMainEntity>> getHomeNewsList(NewsHomeListReqParameter parameter);
    }

    interface View extends IView {
        void handleHomeNewsList(NewsMainEntity data);
    }

}
