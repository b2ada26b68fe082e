/*
 * Supplies the CoreLog screen's view given at construction and exposes CoreLogModel as
 * CoreLogContract.Model.
 */
package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.CoreLogContract;
import net.dravator.mainclient.mvp.model.data.news.CoreLogModel;

@dagger.Module
public class CoreLogModule {
    private CoreLogContract.View view;

    public CoreLogModule(CoreLogContract.View view) {
        this.view = view;
    }

    /**
     * With SessionScope, a component of that scope keeps the first model it gets from here.
     */
    @dagger.Provides
    @scope.SessionScope
    CoreLogContract.Model provideModel(CoreLogModel model) {
        return model;
    }

    @dagger.Provides
    @scope.SessionScope
    CoreLogContract.View provideView() {
        return this.view;
    }
}
