/*
 * Gives the graph the View passed in at construction and exposes an injected XianChangPageModel as
 * the contract's Model.
 */
package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.main.XianChangPageContract;
import net.dravator.mainclient.mvp.model.data.main.XianChangPageModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class XianChangPageModule {
    /**
     * Holds whatever the constructor got; provideView returns this same reference on every call.
     */
    private XianChangPageContract.View view;

    public XianChangPageModule(XianChangPageContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    XianChangPageContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    XianChangPageContract.Model provideModel(XianChangPageModel model) {
        return model;
    }
}
