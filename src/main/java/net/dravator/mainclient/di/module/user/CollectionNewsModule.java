/*
 * Supplies a CollectionNewsContract.View to the dependency graph. It also binds
 * CollectionNewsModel as the contract's Model, with both bindings annotated SessionScope.
 */
package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.CollectionNewsContract;
import net.dravator.mainclient.mvp.model.data.user.CollectionNewsModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class CollectionNewsModule {
    /**
     * Set only in the constructor and returned unchanged by provideView, so it must be non-null
     * for the view factory's check to pass.
     */
    private CollectionNewsContract.View view;

    public CollectionNewsModule(CollectionNewsContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    CollectionNewsContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    CollectionNewsContract.Model provideModel(CollectionNewsModel model) {
        return model;
    }
}
