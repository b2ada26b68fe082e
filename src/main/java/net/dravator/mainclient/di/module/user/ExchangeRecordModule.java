/*
 * Makes an ExchangeRecordContract.View available to the dependency graph. It binds
 * ExchangeRecordModel as that contract's Model, and both bindings are annotated SessionScope.
 */
package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.ExchangeRecordContract;
import net.dravator.mainclient.mvp.model.data.user.ExchangeRecordModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class ExchangeRecordModule {
    /**
     * Only the constructor writes this field. provideView hands it back as it is, so whatever was
     * passed in, including null, is what gets injected.
     */
    private ExchangeRecordContract.View view;

    public ExchangeRecordModule(ExchangeRecordContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    ExchangeRecordContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    ExchangeRecordContract.Model provideModel(ExchangeRecordModel model) {
        return model;
    }
}
