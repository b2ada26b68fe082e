/*
 * Holds the ShortPlay view from its constructor and supplies it plus the ShortPlayModel, each
 * under its contract type.
 */
package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.ShortPlayContract;
import net.dravator.mainclient.mvp.model.data.news.ShortPlayModel;

@dagger.Module
public class ShortPlayModule {
    private ShortPlayContract.View view;

    public ShortPlayModule(ShortPlayContract.View view) {
        this.view = view;
    }

    /**
     * SessionScope on both methods ties their results to components of that scope.
     */
    @dagger.Provides
    @scope.SessionScope
    ShortPlayContract.Model provideModel(ShortPlayModel model) {
        return model;
    }

    @dagger.Provides
    @scope.SessionScope
    ShortPlayContract.View provideView() {
        return this.view;
    }
}
