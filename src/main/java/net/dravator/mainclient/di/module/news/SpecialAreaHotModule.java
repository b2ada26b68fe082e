/*
 * Holds the SpecialAreaHot view set at construction and binds it and SpecialAreaHotModel, under
 * their contract types, for the graph.
 */
package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.SpecialAreaHotContract;
import net.dravator.mainclient.mvp.model.data.news.SpecialAreaHotModel;

@dagger.Module
public class SpecialAreaHotModule {
    private SpecialAreaHotContract.View view;

    public SpecialAreaHotModule(SpecialAreaHotContract.View view) {
        this.view = view;
    }

    /**
     * Returns the injected model as is; the contract type is the only change.
     */
    @dagger.Provides
    @scope.SessionScope
    SpecialAreaHotContract.Model provideModel(SpecialAreaHotModel model) {
        return model;
    }

    @dagger.Provides
    @scope.SessionScope
    SpecialAreaHotContract.View provideView() {
        return this.view;
    }
}
