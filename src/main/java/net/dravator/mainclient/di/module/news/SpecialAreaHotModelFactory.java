/*
 * Resolves SpecialAreaHotContract.Model by fetching a SpecialAreaHotModel from the supplied
 * provider and sending it through SpecialAreaHotModule.provideModel. create() and the constructor
 * only store the two inputs; all the work happens in get().
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.news.SpecialAreaHotContract;
import net.dravator.mainclient.mvp.model.data.news.SpecialAreaHotModel;

public final class SpecialAreaHotModelFactory implements Factory<SpecialAreaHotContract.Model> {
    private final SpecialAreaHotModule module;
    private final Provider<SpecialAreaHotModel> modelProvider;

    public SpecialAreaHotModelFactory(SpecialAreaHotModule specialAreaHotModule, Provider<SpecialAreaHotModel> provider) {
        this.module = specialAreaHotModule;
        this.modelProvider = provider;
    }

    public static SpecialAreaHotModelFactory create(SpecialAreaHotModule specialAreaHotModule, Provider<SpecialAreaHotModel> provider) {
        return new SpecialAreaHotModelFactory(specialAreaHotModule, provider);
    }

    /**
     * The module returns the model unchanged, so a null model makes checkNotNullFromProvides throw
     * NullPointerException.
     */
    public static SpecialAreaHotContract.Model provideModel(SpecialAreaHotModule specialAreaHotModule, SpecialAreaHotModel specialAreaHotModel) {
        return Preconditions.checkNotNullFromProvides(specialAreaHotModule.provideModel(specialAreaHotModel));
    }

    @Override // javax.inject.Provider
    public SpecialAreaHotContract.Model get() {
        // Provider first, then module: the model has to exist before it can be bound.
        return provideModel(this.module, this.modelProvider.get());
    }
}
