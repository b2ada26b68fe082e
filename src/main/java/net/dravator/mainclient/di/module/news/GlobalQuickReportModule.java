/*
 * Dagger module that binds the quick report contract: the View passed in at construction is handed
 * out as-is, and the concrete GlobalQuickReportModel is exposed as the Model interface, both under
 * SessionScope.
 */
package net.dravator.mainclient.di.module.news;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.news.GlobalQuickReportContract;
import net.dravator.mainclient.mvp.model.data.news.GlobalQuickReportModel;
import scope.SessionScope;

@Module
public class GlobalQuickReportModule {
    /**
     * Set only by the constructor; if it is null, the view factory's check throws when the View is
     * requested.
     */
    private GlobalQuickReportContract.View view;

    public GlobalQuickReportModule(GlobalQuickReportContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    GlobalQuickReportContract.Model provideModel(GlobalQuickReportModel model) {
        return model;
    }

    @Provides
    @SessionScope
    GlobalQuickReportContract.View provideView() {
        return view;
    }
}
