/*
 * Supplies ShortPlayDetailContract.Model by taking a ShortPlayDetailModel from its provider and
 * passing it through the module's bindModel, which returns it as the contract type. The model
 * class sits in the entity package rather than the data package, but the wiring is the same.
 */
package net.dravator.mainclient.di.module.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.video.ShortPlayDetailContract;
import net.dravator.mainclient.mvp.model.entity.video.ShortPlayDetailModel;

public final class ShortPlayDetailModelFactory
        implements Factory<ShortPlayDetailContract.Model> {
    private final ShortPlayDetailModule module;

    private final Provider<ShortPlayDetailModel> modelProvider;

    public ShortPlayDetailModelFactory(ShortPlayDetailModule module, Provider<ShortPlayDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ShortPlayDetailModelFactory create(ShortPlayDetailModule module, Provider<ShortPlayDetailModel> modelProvider) {
        return new ShortPlayDetailModelFactory(module, modelProvider);
    }

    public static ShortPlayDetailContract.Model provideModel(ShortPlayDetailModule module, ShortPlayDetailModel model) {
        return Preconditions.checkNotNullFromProvides(module.bindModel(model));
    }

    @Override
    public ShortPlayDetailContract.Model get() {
        // Reads the provider anew on each get; this factory caches nothing, so reuse depends on
        // the provider it was given.
        return provideModel(module, modelProvider.get());
    }
}
