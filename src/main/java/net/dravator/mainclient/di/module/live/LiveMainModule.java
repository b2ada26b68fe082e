/*
 * Binds the live main screen's View and Model under SessionScope. The View comes from the
 * constructor, and the Model is the injected LiveMainModel exposed as its contract interface.
 */
package net.dravator.mainclient.di.module.live;

import net.dravator.mainclient.mvp.contract.live.LiveMainContract;
import net.dravator.mainclient.mvp.model.data.live.LiveMainModel;
import scope.SessionScope;

@dagger.Module
public class LiveMainModule {

    /**
     * Assigned once by the constructor; a null here makes the View factory throw.
     */
    private LiveMainContract.View view;

    /**
     * 构建LiveMainModule时,将View的实现类传进来
     */
    public LiveMainModule(LiveMainContract.View view) {
        this.view = view;
    }

    @SessionScope
    @dagger.Provides
    LiveMainContract.View provideView() {
        return this.view;
    }


    @SessionScope
    @dagger.Provides
    LiveMainContract.Model provideModel(LiveMainModel model) {
        return model;
    }

}
