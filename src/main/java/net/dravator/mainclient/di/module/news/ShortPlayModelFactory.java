/*
 * Delivers ShortPlayContract.Model by drawing a ShortPlayModel from its provider on every get()
 * and passing it through ShortPlayModule.provideModel. The result is null-checked before it is
 * returned.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.news.ShortPlayContract;
import net.dravator.mainclient.mvp.model.data.news.ShortPlayModel;

public final class ShortPlayModelFactory implements Factory<ShortPlayContract.Model> {
    private final ShortPlayModule module;
    private final Provider<ShortPlayModel> modelProvider;

    public ShortPlayModelFactory(ShortPlayModule shortPlayModule, Provider<ShortPlayModel> provider) {
        this.module = shortPlayModule;
        this.modelProvider = provider;
    }

    public static ShortPlayModelFactory create(ShortPlayModule shortPlayModule, Provider<ShortPlayModel> provider) {
        return new ShortPlayModelFactory(shortPlayModule, provider);
    }

    /**
     * Example: a provider that yields a model m makes get() return m itself, since the module
     * method returns its argument; a null yields NullPointerException.
     */
    public static ShortPlayContract.Model provideModel(ShortPlayModule shortPlayModule, ShortPlayModel shortPlayModel) {
        return Preconditions.checkNotNullFromProvides(shortPlayModule.provideModel(shortPlayModel));
    }

    @Override // javax.inject.Provider
    public ShortPlayContract.Model get() {
        return provideModel(this.module, this.modelProvider.get());
    }
}
