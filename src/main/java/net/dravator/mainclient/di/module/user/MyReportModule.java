package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.MyReportContract;
import net.dravator.mainclient.mvp.model.data.user.MyReportModel;

import scope.PageScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class MyReportModule {
    private MyReportContract.View view;

    public MyReportModule(MyReportContract.View view) {
        this.view = view;
    }

    @Provides
    @PageScope
    MyReportContract.View provideView() {
        return view;
    }

    @Provides
    @PageScope
    MyReportContract.Model provideModel(MyReportModel model) {
        return model;
    }
}
