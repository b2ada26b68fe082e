/*
 * Binds the related-live screen's View and Model under SessionScope. The View is the constructor
 * argument; the Model is the injected RelativeLiveModel exposed as its contract interface.
 */
package net.dravator.mainclient.di.module.live;

import net.dravator.mainclient.mvp.contract.live.RelativeLiveContract;
import net.dravator.mainclient.mvp.model.data.live.RelativeLiveModel;
import scope.SessionScope;

@dagger.Module
public class RelativeLiveModule {

    /**
     * Assigned once in the constructor; null here makes the View factory throw.
     */
    private RelativeLiveContract.View view;

    /**
     * 构建RelativeLiveModule时,将View的实现类传进来
     */
    public RelativeLiveModule(RelativeLiveContract.View view) {
        this.view = view;
    }

    @SessionScope
    @dagger.Provides
    RelativeLiveContract.View provideView() {
        return this.view;
    }


    @SessionScope
    @dagger.Provides
    RelativeLiveContract.Model provideModel(RelativeLiveModel model) {
        return model;
    }

}
