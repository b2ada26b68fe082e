/*
 * Wraps CollectionNewsModule.provideModel so the graph can obtain a CollectionNewsContract.Model
 * through a Factory. get() first takes a CollectionNewsModel from modelProvider. The module
 * returns that very instance as the contract type, and it is then checked for null.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.CollectionNewsContract;
import net.dravator.mainclient.mvp.model.data.user.CollectionNewsModel;

/**
 * Supplies CollectionNewsContract.Model by passing the provider's CollectionNewsModel through the module's provideModel.
 */
public final class CollectionNewsModelFactory implements Factory<CollectionNewsContract.Model> {
    private final CollectionNewsModule module;

    /**
     * This provider is called afresh on every get(); this class stores no model between calls.
     */
    private final Provider<CollectionNewsModel> modelProvider;

    public CollectionNewsModelFactory(CollectionNewsModule module, Provider<CollectionNewsModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static CollectionNewsModelFactory create(CollectionNewsModule module, Provider<CollectionNewsModel> modelProvider) {
        return new CollectionNewsModelFactory(module, modelProvider);
    }

    public static CollectionNewsContract.Model provideModel(CollectionNewsModule module, CollectionNewsModel model) {
        // Throws NullPointerException if the module returns null, which happens only if the model
        // passed in was null.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public CollectionNewsContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
