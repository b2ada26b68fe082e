/*
 * Turns a provided FilmDetailModel into FilmDetailContract.Model: get() asks the provider, then
 * FilmDetailModule.provideModel, then applies a null check that throws NullPointerException on
 * null.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.news.FilmDetailContract;
import net.dravator.mainclient.mvp.model.data.news.FilmDetailModel;

public final class FilmDetailModelFactory implements Factory<FilmDetailContract.Model> {
    private final FilmDetailModule module;
    /**
     * Called once per get(); the factory holds no result, so whether calls share a model is up to
     * this provider.
     */
    private final Provider<FilmDetailModel> modelProvider;

    public FilmDetailModelFactory(FilmDetailModule filmDetailModule, Provider<FilmDetailModel> provider) {
        this.module = filmDetailModule;
        this.modelProvider = provider;
    }

    public static FilmDetailModelFactory create(FilmDetailModule filmDetailModule, Provider<FilmDetailModel> provider) {
        return new FilmDetailModelFactory(filmDetailModule, provider);
    }

    /**
     * Static entry point for code that already has both arguments.
     */
    public static FilmDetailContract.Model provideModel(FilmDetailModule filmDetailModule, FilmDetailModel filmDetailModel) {
        return Preconditions.checkNotNullFromProvides(filmDetailModule.provideModel(filmDetailModel));
    }

    @Override // javax.inject.Provider
    public FilmDetailContract.Model get() {
        return provideModel(this.module, this.modelProvider.get());
    }
}
