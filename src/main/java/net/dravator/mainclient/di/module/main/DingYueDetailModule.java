/*
 * Lets the graph hand out a View given at construction, and exposes an injected DingYueDetailModel
 * under the contract's Model type.
 */
package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.main.DingYueDetailContract;
import net.dravator.mainclient.mvp.model.data.main.DingYueDetailModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class DingYueDetailModule {
    /**
     * A null passed to the constructor is stored as is, and DingYueDetailViewFactory then throws
     * NullPointerException when the view is requested.
     */
    private DingYueDetailContract.View view;

    public DingYueDetailModule(DingYueDetailContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    DingYueDetailContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    DingYueDetailContract.Model provideModel(DingYueDetailModel model) {
        return model;
    }
}
