/*
 * Binds the ArInSight screen's view, set at construction, and maps ArInSightModel onto its
 * contract interface.
 */
package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.ArInSightContract;
import net.dravator.mainclient.mvp.model.data.news.ArInSightModel;

@dagger.Module
public class ArInSightModule {
    private ArInSightContract.View view;

    /**
     * Set the view here before building the component; a null view fails only later, when the view
     * is requested.
     */
    public ArInSightModule(ArInSightContract.View view) {
        this.view = view;
    }

    @dagger.Provides
    @scope.SessionScope
    ArInSightContract.Model provideModel(ArInSightModel model) {
        return model;
    }

    @dagger.Provides
    @scope.SessionScope
    ArInSightContract.View provideView() {
        return this.view;
    }
}
