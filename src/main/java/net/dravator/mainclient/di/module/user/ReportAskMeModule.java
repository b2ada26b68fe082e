package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.ReportAskMeContract;
import net.dravator.mainclient.mvp.model.data.user.ReportAskMeModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class ReportAskMeModule {
    private ReportAskMeContract.View view;

    public ReportAskMeModule(ReportAskMeContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    ReportAskMeContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    ReportAskMeContract.Model provideModel(ReportAskMeModel model) {
        return model;
    }
}
