/*
 * Resolves UserAttentionContract.Model for Dagger: get() fetches a UserAttentionModel from the
 * provider, and the module's provideModel returns it as the contract type, guarded by a null
 * check.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.UserAttentionContract;
import net.dravator.mainclient.mvp.model.data.user.UserAttentionModel;

/**
 * Supplies UserAttentionContract.Model by passing the provider's UserAttentionModel through the module's provideModel.
 */
public final class UserAttentionModelFactory implements Factory<UserAttentionContract.Model> {
    /**
     * Holds the binding method; it is not checked for null at construction.
     */
    private final UserAttentionModule module;

    /**
     * Called once per get(); whether callers share one model depends on this provider, since the
     * factory keeps none.
     */
    private final Provider<UserAttentionModel> modelProvider;

    public UserAttentionModelFactory(UserAttentionModule module, Provider<UserAttentionModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static UserAttentionModelFactory create(UserAttentionModule module, Provider<UserAttentionModel> modelProvider) {
        return new UserAttentionModelFactory(module, modelProvider);
    }

    public static UserAttentionContract.Model provideModel(UserAttentionModule module, UserAttentionModel model) {
        // A null from provideModel is rejected with NullPointerException by
        // checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public UserAttentionContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
