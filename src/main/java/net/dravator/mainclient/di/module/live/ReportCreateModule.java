/*
 * Binds the report-create screen's View and Model under SessionScope. The View comes from the
 * constructor, and the Model is the injected ReportCreateModel returned as its contract interface.
 */
package net.dravator.mainclient.di.module.live;

import net.dravator.mainclient.mvp.contract.live.ReportCreateContract;
import net.dravator.mainclient.mvp.model.data.live.ReportCreateModel;
import scope.SessionScope;

@dagger.Module
public class ReportCreateModule {

    /**
     * Set only by the constructor; a null View fails the factory's null check.
     */
    private ReportCreateContract.View view;

    public ReportCreateModule(ReportCreateContract.View view) {
        this.view = view;
    }

    @SessionScope
    @dagger.Provides
    ReportCreateContract.View provideView() {
        return this.view;
    }


    @SessionScope
    @dagger.Provides
    ReportCreateContract.Model provideModel(ReportCreateModel model) {
        return model;
    }

}
