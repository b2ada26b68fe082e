/*
 * Hands the youth news list's contract Model to Dagger from a YouthNewsListModule and a provider
 * of YouthNewsListModel. Each get() pulls a model from the provider and then runs it through the
 * module's provide method, so the returned Model is exactly what that method yields.
 */
package net.dravator.mainclient.di.module.youth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.youth.YouthNewsListContract;
import net.dravator.mainclient.mvp.model.data.youth.YouthNewsListModel;

public final class YouthNewsListModelFactory
        implements Factory<YouthNewsListContract.Model> {
    private final  YouthNewsListModule module;
    private final Provider<YouthNewsListModel> modelProvider;


    public YouthNewsListModelFactory(YouthNewsListModule module, Provider<YouthNewsListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static YouthNewsListModelFactory create(
            YouthNewsListModule module, Provider<YouthNewsListModel> modelProvider) {
        return new YouthNewsListModelFactory(module, modelProvider);
    }

    public static YouthNewsListContract.Model proxyProvideModel(
            YouthNewsListModule instance, YouthNewsListModel model) {
        // A null return from the module's provide method throws here instead of reaching code that
        // depends on the Model.
        return Preconditions.checkNotNullFromProvides(instance.provideYouthNewsListModel(model));
    }

    @Override
    public YouthNewsListContract.Model get() {
        return proxyProvideModel(module, modelProvider.get());
    }
}
