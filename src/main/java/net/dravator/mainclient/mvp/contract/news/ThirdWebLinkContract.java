/*
 * Declares one request and its callback for a third-party web link. The Model turns a
 * ThirdWebReqParam into an Observable of a BaseResponse holding a WebUrlBean, and the View's
 * handler takes the WebUrlBean unwrapped.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.WebUrlBean;
import net.dravator.mainclient.mvp.model.entity.news.param.ThirdWebReqParam;

public interface ThirdWebLinkContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void handleWebUrl(WebUrlBean webUrlBean);
    }


    interface Model extends IModel {
        Observable<BaseResponse<WebUrlBean>> getWebUrl(ThirdWebReqParam ThirdWebReqParam);
    }
}
