/*
 * Dagger module for the local sub-list screen: it returns the View it was built with and
 * re-exposes the injected LocalSubListModel as the contract's Model, each scoped to the session.
 */
package net.dravator.mainclient.di.module.news;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.news.LocalSubListContract;
import net.dravator.mainclient.mvp.model.data.news.LocalSubListModel;
import scope.SessionScope;

@Module
public class LocalSubListModule {
    private LocalSubListContract.View view;

    public LocalSubListModule(LocalSubListContract.View view) {
        this.view = view;
    }

    /**
     * No conversion happens; the same object that was injected is returned, only typed as the
     * interface.
     */
    @Provides
    @SessionScope
    LocalSubListContract.Model provideModel(LocalSubListModel model) {
        return model;
    }

    @Provides
    @SessionScope
    LocalSubListContract.View provideView() {
        return view;
    }
}
