/*
 * Produces ZhengJiSubmitContract.Model on demand: get() pulls a ZhengJiSubmitModel from the
 * supplied provider, runs it through ZhengJiSubmitModule.provideModel, and null-checks what comes
 * back.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.news.ZhengJiSubmitContract;
import net.dravator.mainclient.mvp.model.data.news.ZhengJiSubmitModel;

public final class ZhengJiSubmitModelFactory implements Factory<ZhengJiSubmitContract.Model> {
    private final ZhengJiSubmitModule module;
    /**
     * This factory caches nothing, so whether repeated get() calls share a model depends on this
     * provider.
     */
    private final Provider<ZhengJiSubmitModel> modelProvider;

    public ZhengJiSubmitModelFactory(ZhengJiSubmitModule zhengJiSubmitModule, Provider<ZhengJiSubmitModel> provider) {
        this.module = zhengJiSubmitModule;
        this.modelProvider = provider;
    }

    public static ZhengJiSubmitModelFactory create(ZhengJiSubmitModule zhengJiSubmitModule, Provider<ZhengJiSubmitModel> provider) {
        return new ZhengJiSubmitModelFactory(zhengJiSubmitModule, provider);
    }

    /**
     * Usable without a factory instance; a null model ends in NullPointerException because the
     * module method returns its argument as is.
     */
    public static ZhengJiSubmitContract.Model provideModel(ZhengJiSubmitModule zhengJiSubmitModule, ZhengJiSubmitModel zhengJiSubmitModel) {
        return Preconditions.checkNotNullFromProvides(zhengJiSubmitModule.provideModel(zhengJiSubmitModel));
    }

    @Override // javax.inject.Provider
    public ZhengJiSubmitContract.Model get() {
        return provideModel(this.module, this.modelProvider.get());
    }
}
