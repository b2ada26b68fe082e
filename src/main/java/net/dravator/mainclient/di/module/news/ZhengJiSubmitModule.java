/*
 * Keeps the ZhengJiSubmit view given at construction and offers it and ZhengJiSubmitModel, each as
 * its contract type, with SessionScope.
 */
package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.ZhengJiSubmitContract;
import net.dravator.mainclient.mvp.model.data.news.ZhengJiSubmitModel;

@dagger.Module
public class ZhengJiSubmitModule {
    private ZhengJiSubmitContract.View view;

    public ZhengJiSubmitModule(ZhengJiSubmitContract.View view) {
        this.view = view;
    }

    /**
     * Returns the stored view with no check; the null check happens in ZhengJiSubmitViewFactory.
     */
    @dagger.Provides
    @scope.SessionScope
    ZhengJiSubmitContract.View provideView() {
        return this.view;
    }

    @dagger.Provides
    @scope.SessionScope
    ZhengJiSubmitContract.Model provideModel(ZhengJiSubmitModel model) {
        return model;
    }
}
