/*
 * Declares empty View and Model interfaces for sending satellite postcards; each only inherits
 * from IView or IModel.
 */
package net.dravator.mainclient.mvp.contract.satellitePostcard;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

public interface SatellitePostcardSendContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
    }


    interface Model extends IModel {
    }
}
