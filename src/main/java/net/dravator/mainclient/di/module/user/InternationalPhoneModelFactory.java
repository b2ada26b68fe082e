/*
 * Supplies InternationalPhoneContract.Model by taking a concrete InternationalPhoneModel from a
 * provider and passing it through the module's bindModel, which returns it unchanged as the
 * contract type. The static provideModel can be called without a factory instance; get only feeds
 * it the stored module and provider.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.InternationalPhoneContract;
import net.dravator.mainclient.mvp.model.data.user.InternationalPhoneModel;

public final class InternationalPhoneModelFactory
        implements Factory<InternationalPhoneContract.Model> {
    private final InternationalPhoneModule module;

    private final Provider<InternationalPhoneModel> modelProvider;

    public InternationalPhoneModelFactory(InternationalPhoneModule module, Provider<InternationalPhoneModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static InternationalPhoneModelFactory create(InternationalPhoneModule module, Provider<InternationalPhoneModel> modelProvider) {
        return new InternationalPhoneModelFactory(module, modelProvider);
    }

    public static InternationalPhoneContract.Model provideModel(InternationalPhoneModule module, InternationalPhoneModel model) {
        return Preconditions.checkNotNullFromProvides(module.bindModel(model));
    }

    @Override
    public InternationalPhoneContract.Model get() {
        // Calls modelProvider.get() on each request, so any reuse of the model depends on how that
        // provider is scoped.
        return provideModel(module, modelProvider.get());
    }
}
