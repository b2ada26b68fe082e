/*
 * Pairs an empty view interface with an empty model interface, adding no calls beyond the base MVP
 * types they extend.
 */
package net.dravator.mainclient.mvp.contract.search;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

public interface NewKnowledgeSearchContract {

    interface View extends IView {

    }


    interface Model extends IModel {

    }

}
