/*
 * Binds the report-detail screen's Model and View under SessionScope. The Model is the injected
 * ReportDetailModel exposed as its contract interface, and the View is the one given to the
 * constructor; the order of the two methods has no effect.
 */
package net.dravator.mainclient.di.module.live;

import net.dravator.mainclient.mvp.contract.live.ReportDetailContract;
import net.dravator.mainclient.mvp.model.data.live.ReportDetailModel;
import scope.SessionScope;

@dagger.Module
public class ReportDetailModule {

    /**
     * Assigned once in the constructor; null here makes the View factory throw.
     */
    private ReportDetailContract.View view;

    public ReportDetailModule(ReportDetailContract.View view) {
        this.view = view;
    }

    @SessionScope
    @dagger.Provides
    ReportDetailContract.Model provideModel(ReportDetailModel model) {
        return model;
    }

    @SessionScope
    @dagger.Provides
    ReportDetailContract.View provideView() {
        return this.view;
    }

}
