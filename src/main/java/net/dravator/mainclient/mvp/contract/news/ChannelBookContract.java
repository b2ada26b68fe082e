/*
 * Pairs a Model call that submits a column order parameter and yields a BaseResponse of
 * NavChildEntity with a View handler that takes that same wrapped response. So the View sees the
 * whole response envelope, not only the unwrapped entity.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.ColumnOrderRequestParamter;

public interface ChannelBookContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void handleChannelBook(BaseResponse<NavChildEntity> navChildEntityBaseResponse);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<BaseResponse<NavChildEntity>> channelBook(ColumnOrderRequestParamter paramter);
    }
}
