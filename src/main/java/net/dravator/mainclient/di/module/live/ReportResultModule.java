/*
 * Binds the report-result screen's View and Model under PageScope. The View is the constructor
 * argument, and the Model is the injected ReportResultModel returned as its contract interface.
 */
package net.dravator.mainclient.di.module.live;

import net.dravator.mainclient.mvp.contract.live.ReportResultContract;
import net.dravator.mainclient.mvp.model.data.live.ReportResultModel;
import scope.PageScope;

@dagger.Module
public class ReportResultModule {

    /**
     * Set only by the constructor; a null View fails the factory's null check.
     */
    private ReportResultContract.View view;

    public ReportResultModule(ReportResultContract.View view) {
        this.view = view;
    }

    @PageScope
    @dagger.Provides
    ReportResultContract.View provideView() {
        return this.view;
    }


    @PageScope
    @dagger.Provides
    ReportResultContract.Model provideModel(ReportResultModel model) {
        return model;
    }

}
