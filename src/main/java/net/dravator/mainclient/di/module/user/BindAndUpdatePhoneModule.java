/*
 * Puts a BindAndUpdatePhoneContract.View into the dependency graph. It binds
 * BindAndUpdatePhoneModel as that contract's Model, and both bindings are annotated PageScope.
 */
package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.BindAndUpdatePhoneContract;
import net.dravator.mainclient.mvp.model.data.user.BindAndUpdatePhoneModel;

import scope.PageScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class BindAndUpdatePhoneModule {
    /**
     * Assigned once, in the constructor. provideView returns it untouched, so a null given here is
     * only caught by the view factory's check.
     */
    private BindAndUpdatePhoneContract.View view;

    public BindAndUpdatePhoneModule(BindAndUpdatePhoneContract.View view) {
        this.view = view;
    }

    @Provides
    @PageScope
    BindAndUpdatePhoneContract.View provideView() {
        return view;
    }

    @Provides
    @PageScope
    BindAndUpdatePhoneContract.Model provideModel(BindAndUpdatePhoneModel model) {
        return model;
    }
}
