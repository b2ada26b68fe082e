/*
 * Hands the youth home screen's contract Model to Dagger from a YouthHomeModule plus a provider of
 * YouthHomeModel. In each get() the provider supplies the model first, and the module's provide
 * method then returns it as the contract type.
 */
package net.dravator.mainclient.di.module.youth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.youth.YouthHomeContract;
import net.dravator.mainclient.mvp.model.data.youth.YouthHomeModel;

public final class YouthHomeModelFactory
        implements Factory<YouthHomeContract.Model> {
    private final  YouthHomeModule module;
    private final Provider<YouthHomeModel> modelProvider;


    public YouthHomeModelFactory(YouthHomeModule module, Provider<YouthHomeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static YouthHomeModelFactory create(
            YouthHomeModule module, Provider<YouthHomeModel> modelProvider) {
        return new YouthHomeModelFactory(module, modelProvider);
    }

    public static YouthHomeContract.Model proxyProvideModel(
            YouthHomeModule instance, YouthHomeModel model) {
        // A null from the module's provide method throws here instead of becoming the bound Model.
        return Preconditions.checkNotNullFromProvides(instance.provideYouthHomeModel(model));
    }

    @Override
    public YouthHomeContract.Model get() {
        return proxyProvideModel(module, modelProvider.get());
    }
}
