/*
 * Declares empty View and Model interfaces, so implementers gain only what IView and IModel
 * define.
 */
package net.dravator.mainclient.mvp.contract.handphoto;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

public interface SatellitePostcardReceiveContract {

    interface View extends IView {
    }

    /**
     * Model 层定义接口,外部只需关心model返回的数据,className无需关心
     */
    interface Model extends IModel {
    }
}
