/*
 * Binds the appointment-status screen's View and Model under PageScope. The View is the one passed
 * to the constructor; the Model is the injected LiveAppointModel returned as its contract
 * interface.
 */
package net.dravator.mainclient.di.module.live;

import net.dravator.mainclient.mvp.contract.live.LiveAppointContract;
import net.dravator.mainclient.mvp.model.data.live.LiveAppointModel;
import scope.PageScope;

/**
 *预约状态接口模块
 */

@dagger.Module
public class LiveAppointModule {

    /**
     * Set only in the constructor; a null View fails the factory's null check.
     */
    private LiveAppointContract.View view;

    /**
     * 构建LiveAppointModule时,将View的实现类传进来
     */
    public LiveAppointModule(LiveAppointContract.View view) {
        this.view = view;
    }

    @PageScope
    @dagger.Provides
    LiveAppointContract.View provideView() {
        return this.view;
    }


    @PageScope
    @dagger.Provides
    LiveAppointContract.Model provideModel(LiveAppointModel model) {
        return model;
    }

}
