/*
 * Stores the SpecialAreaCollection view given at construction and publishes it, along with
 * SpecialAreaCollectionModel as its contract interface.
 */
package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.SpecialAreaCollectionContract;
import net.dravator.mainclient.mvp.model.data.news.SpecialAreaCollectionModel;

@dagger.Module
public class SpecialAreaCollectionModule {
    private SpecialAreaCollectionContract.View view;

    /**
     * Pass the screen's view here before building the component; a null is accepted now and
     * rejected only when the view is injected.
     */
    public SpecialAreaCollectionModule(SpecialAreaCollectionContract.View view) {
        this.view = view;
    }

    @dagger.Provides
    @scope.SessionScope
    SpecialAreaCollectionContract.Model provideModel(SpecialAreaCollectionModel model) {
        return model;
    }

    @dagger.Provides
    @scope.SessionScope
    SpecialAreaCollectionContract.View provideView() {
        return this.view;
    }
}
