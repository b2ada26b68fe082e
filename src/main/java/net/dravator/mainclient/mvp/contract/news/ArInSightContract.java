/*
 * Declares the MVP pair for reporting a news item as read. The Model sends a news id, a user id
 * and an int type, and yields a BaseResponse holding a String. The View takes a String url.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;

public interface ArInSightContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void handleReadNewsStatus( String url);

    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
         Observable<BaseResponse<String>> readNewsStatus(String newsId, String userId, int newType);
    }
}
