/*
 * Provides the photo detail Model: get() takes a PhotoDetailModel from the injected provider,
 * passes it into PhotoDetailModule.provideModel and checks the result for null. The factory keeps
 * only the module and the provider, so each call rebuilds the chain.
 */
package net.dravator.mainclient.di.module.news;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.PhotoDetailContract;
import net.dravator.mainclient.mvp.model.data.news.PhotoDetailModel;

public final class PhotoDetailModelFactory implements Factory<PhotoDetailContract.Model> {
    /**
     * Fixed at construction; all get() calls use this one module.
     */
    private final PhotoDetailModule module;
    private final Provider<PhotoDetailModel> modelProvider;

    public PhotoDetailModelFactory(
            PhotoDetailModule module, Provider<PhotoDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public PhotoDetailContract.Model get() {
        // The provider is asked first, then the module; reversing this is impossible because the
        // model is an argument.
        return proxyProvideModel(module, modelProvider.get());
    }

    public static PhotoDetailModelFactory create(
            PhotoDetailModule module, Provider<PhotoDetailModel> modelProvider) {
        return new PhotoDetailModelFactory(module, modelProvider);
    }

    public static PhotoDetailContract.Model proxyProvideModel(
            PhotoDetailModule instance, PhotoDetailModel model) {
        // Throws a NullPointerException if provideModel gives back null.
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
