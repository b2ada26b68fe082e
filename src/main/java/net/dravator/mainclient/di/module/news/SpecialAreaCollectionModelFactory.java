/*
 * Provides SpecialAreaCollectionContract.Model: get() takes a SpecialAreaCollectionModel from the
 * injected provider, passes it and the stored module to provideModel, and returns the null-checked
 * result. Nothing is cached here, so each get() call goes to the provider.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.news.SpecialAreaCollectionContract;
import net.dravator.mainclient.mvp.model.data.news.SpecialAreaCollectionModel;

public final class SpecialAreaCollectionModelFactory implements Factory<SpecialAreaCollectionContract.Model> {
    private final SpecialAreaCollectionModule module;
    /**
     * Source of the concrete model; whether two get() calls see one model depends on this
     * provider.
     */
    private final Provider<SpecialAreaCollectionModel> modelProvider;

    public SpecialAreaCollectionModelFactory(SpecialAreaCollectionModule specialAreaCollectionModule, Provider<SpecialAreaCollectionModel> provider) {
        this.module = specialAreaCollectionModule;
        this.modelProvider = provider;
    }

    public static SpecialAreaCollectionModelFactory create(SpecialAreaCollectionModule specialAreaCollectionModule, Provider<SpecialAreaCollectionModel> provider) {
        return new SpecialAreaCollectionModelFactory(specialAreaCollectionModule, provider);
    }

    /**
     * Throws NullPointerException when the model is null, since the module method returns it
     * unchanged.
     */
    public static SpecialAreaCollectionContract.Model provideModel(SpecialAreaCollectionModule specialAreaCollectionModule, SpecialAreaCollectionModel specialAreaCollectionModel) {
        return Preconditions.checkNotNullFromProvides(specialAreaCollectionModule.provideModel(specialAreaCollectionModel));
    }

    @Override // javax.inject.Provider
    public SpecialAreaCollectionContract.Model get() {
        return provideModel(this.module, this.modelProvider.get());
    }
}
