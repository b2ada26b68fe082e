/*
 * Declares empty Model and View contracts that add nothing beyond IModel and IView.
 */
package net.dravator.mainclient.mvp.contract.live;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

public interface VideoCropSuccContract {
    interface Model extends IModel {

    }

    interface View extends IView {

    }
}
