/*
 * Declares view and model interfaces that add no methods beyond those of IView and IModel.
 */
package net.dravator.mainclient.mvp.contract.video;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

public interface LeboThrowingScreenContract {
    interface View extends IView {
    }

    interface Model extends IModel {

    }
}
