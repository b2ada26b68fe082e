/*
 * Holds the state behind the city picker screen. It keeps a plain model setting through setModel()
 * and getModel(). killActivity() closes both the city chooser and the all-provinces channel screen
 * through the injected AppManager.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.main.ChooseCityContract;
import net.dravator.mainclient.mvp.ui.main.activity.ChannelAllProvActivity;
import net.dravator.mainclient.mvp.ui.main.activity.ChooseCityActivity;

public class ChooseCityPresenter extends BasePresenter<ChooseCityContract.Model, ChooseCityContract.View> {

    // 标识返回的数据类型. 0.取消订阅 1.订阅
    public static final int TPYE_CANCLE = 0;
    public static final int TPYE_ORDER = 1;
    /**
     * No method here assigns otype, so getOtype() returns TPYE_CANCLE (0).
     */
    private int otype = TPYE_CANCLE;
    private String columnId = "";
    private int ntype = 1;

    private int model = 0;

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ChooseCityPresenter(ChooseCityContract.Model model, ChooseCityContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    public void loadCityData(Context context, String gridId) {

    }

    public int getOtype() {
        return otype;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    /**
     * Needs mAppManager, so it must be called before onDestroy(), which sets that field to null.
     */
    public void killActivity() {
        mAppManager.killActivity(ChooseCityActivity.class);
        mAppManager.killActivity(ChannelAllProvActivity.class);
    }


    /**
     * Drops the injected references after the base teardown; the presenter is not meant to be used
     * again afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
