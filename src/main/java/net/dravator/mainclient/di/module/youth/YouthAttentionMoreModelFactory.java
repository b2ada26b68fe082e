/*
 * Hands the attention-more screen's contract Model to Dagger by combining a
 * YouthAttentionMoreModule with a provider of the concrete YouthAttentionMoreModel. Each get()
 * first asks the provider for a model, then routes it through the module's provide method, so the
 * result is whatever that method returns.
 */
package net.dravator.mainclient.di.module.youth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.youth.YouthAttentionMoreContract;
import net.dravator.mainclient.mvp.model.data.youth.YouthAttentionMoreModel;

public final class YouthAttentionMoreModelFactory
        implements Factory<YouthAttentionMoreContract.Model> {
    private final  YouthAttentionMoreModule module;
    private final Provider<YouthAttentionMoreModel> modelProvider;


    public YouthAttentionMoreModelFactory(YouthAttentionMoreModule module, Provider<YouthAttentionMoreModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static YouthAttentionMoreModelFactory create(
            YouthAttentionMoreModule module, Provider<YouthAttentionMoreModel> modelProvider) {
        return new YouthAttentionMoreModelFactory(module, modelProvider);
    }

    /**
     * Static entry point that needs no factory instance, so callers holding a module and a model
     * can run the same provide step directly.
     */
    public static YouthAttentionMoreContract.Model proxyProvideModel(
            YouthAttentionMoreModule instance, YouthAttentionMoreModel model) {
        // A null from the module's provide method throws here instead of being handed on as the
        // Model.
        return Preconditions.checkNotNullFromProvides(instance.provideYouthAttentionMoreModel(model));
    }

    @Override
    public YouthAttentionMoreContract.Model get() {
        return proxyProvideModel(module, modelProvider.get());
    }
}
