/*
 * Supplies ArInSightContract.Model by asking a Provider for the concrete ArInSightModel and
 * passing it through ArInSightModule.provideModel, with a null check on the result. The factory
 * keeps no instance itself, so whether calls get a new model depends on the provider it was given.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.news.ArInSightContract;
import net.dravator.mainclient.mvp.model.data.news.ArInSightModel;

public final class ArInSightModelFactory implements Factory<ArInSightContract.Model> {
    private final ArInSightModule module;
    private final Provider<ArInSightModel> modelProvider;

    public ArInSightModelFactory(ArInSightModule arInSightModule, Provider<ArInSightModel> provider) {
        this.module = arInSightModule;
        this.modelProvider = provider;
    }

    public static ArInSightModelFactory create(ArInSightModule arInSightModule, Provider<ArInSightModel> provider) {
        return new ArInSightModelFactory(arInSightModule, provider);
    }

    /**
     * Fails fast with a NullPointerException when the module method returns null, instead of
     * injecting a null model.
     */
    public static ArInSightContract.Model provideModel(ArInSightModule arInSightModule, ArInSightModel arInSightModel) {
        return Preconditions.checkNotNullFromProvides(arInSightModule.provideModel(arInSightModel));
    }

    @Override // javax.inject.Provider
    public ArInSightContract.Model get() {
        return provideModel(this.module, this.modelProvider.get());
    }
}
