/*
 * Exposes SuggestModule.bindModel as a Dagger Factory for SuggestContract.Model, feeding it a
 * SuggestModel obtained from the injected provider on each get().
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.SuggestContract;
import net.dravator.mainclient.mvp.model.data.user.SuggestModel;

/**
 * Supplies SuggestContract.Model by passing the provider's SuggestModel through the module's bindModel.
 */
public final class SuggestModule_SuggestModelFactory implements Factory<SuggestContract.Model> {
    /**
     * Must be non-null, since get() calls bindModel on it with no earlier check.
     */
    private final SuggestModule module;

    /**
     * Resolved every time get() runs, so this provider alone governs whether one SuggestModel is
     * shared.
     */
    private final Provider<SuggestModel> modelProvider;

    public SuggestModule_SuggestModelFactory(SuggestModule module, Provider<SuggestModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static SuggestModule_SuggestModelFactory create(SuggestModule module, Provider<SuggestModel> modelProvider) {
        return new SuggestModule_SuggestModelFactory(module, modelProvider);
    }

    /**
     * Static entry point for a ready SuggestModel; whatever bindModel returns is null-checked, and
     * a null raises NullPointerException.
     */
    public static SuggestContract.Model bindModel(SuggestModule module, SuggestModel model) {
        return Preconditions.checkNotNullFromProvides(module.bindModel(model));
    }

    @Override
    public SuggestContract.Model get() {
        return bindModel(module, modelProvider.get());
    }
}
