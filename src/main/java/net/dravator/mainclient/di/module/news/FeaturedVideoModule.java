/*
 * Keeps the FeaturedVideo view handed to the constructor and offers both it and the
 * FeaturedVideoModel, typed as contract interfaces, to the graph.
 */
package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.FeaturedVideoContract;
import net.dravator.mainclient.mvp.model.data.news.FeaturedVideoModel;

@dagger.Module
public class FeaturedVideoModule {
    private FeaturedVideoContract.View view;

    public FeaturedVideoModule(FeaturedVideoContract.View view) {
        this.view = view;
    }

    /**
     * No work is done here; the binding only narrows FeaturedVideoModel to the contract type.
     */
    @dagger.Provides
    @scope.SessionScope
    FeaturedVideoContract.Model provideModel(FeaturedVideoModel model) {
        return model;
    }

    @dagger.Provides
    @scope.SessionScope
    FeaturedVideoContract.View provideView() {
        return this.view;
    }
}
