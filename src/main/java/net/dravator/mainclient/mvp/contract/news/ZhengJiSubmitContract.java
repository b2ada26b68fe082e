/*
 * Declares a submit call and its callbacks. The Model posts a CollectionAddParam and returns an
 * Observable of a raw BaseResponse whose payload is untyped. The View takes that response, plus
 * separate integer progress updates.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.CollectionAddParam;

public interface ZhengJiSubmitContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void updateProgress(int progress);

        void handleSubmit(BaseResponse response);

    }


    interface Model extends IModel {

        Observable<BaseResponse> submit(CollectionAddParam collectionAddParam);

    }
}
