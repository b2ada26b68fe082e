/*
 * Supplies ShortVideoDetailPlayerContract.Model. On each get the provider yields a
 * ShortVideoDetailPlayerModel, the module's bindModel returns it typed as the contract, and
 * Preconditions rejects a null. The static provideModel runs the same path for callers that
 * already hold a module and a model, and create just wraps the constructor.
 */
package net.dravator.mainclient.di.module.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.video.ShortVideoDetailPlayerContract;
import net.dravator.mainclient.mvp.model.entity.video.ShortVideoDetailPlayerModel;

public final class ShortVideoDetailPlayerModelFactory
        implements Factory<ShortVideoDetailPlayerContract.Model> {
    private final ShortVideoDetailPlayerModule module;

    /**
     * Held as a provider rather than a model, so the model is fetched when get runs, not when the
     * factory is built.
     */
    private final Provider<ShortVideoDetailPlayerModel> modelProvider;

    public ShortVideoDetailPlayerModelFactory(ShortVideoDetailPlayerModule module, Provider<ShortVideoDetailPlayerModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ShortVideoDetailPlayerModelFactory create(ShortVideoDetailPlayerModule module, Provider<ShortVideoDetailPlayerModel> modelProvider) {
        return new ShortVideoDetailPlayerModelFactory(module, modelProvider);
    }

    public static ShortVideoDetailPlayerContract.Model provideModel(ShortVideoDetailPlayerModule module, ShortVideoDetailPlayerModel model) {
        return Preconditions.checkNotNullFromProvides(module.bindModel(model));
    }

    @Override
    public ShortVideoDetailPlayerContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
