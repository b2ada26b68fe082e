/*
 * Supplies the quick report Model. get() pulls a GlobalQuickReportModel from the injected
 * provider, hands it to GlobalQuickReportModule.provideModel and checks that the result is not
 * null. Nothing is stored besides the module and the provider, so each get() asks the provider
 * again.
 */
package net.dravator.mainclient.di.module.news;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.GlobalQuickReportContract;
import net.dravator.mainclient.mvp.model.data.news.GlobalQuickReportModel;

public final class GlobalQuickReportModelFactory implements Factory<GlobalQuickReportContract.Model> {
    private final GlobalQuickReportModule module;
    private final Provider<GlobalQuickReportModel> modelProvider;

    public GlobalQuickReportModelFactory(
            GlobalQuickReportModule module, Provider<GlobalQuickReportModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public GlobalQuickReportContract.Model get() {
        // The provider is resolved first, so any failure while building the model surfaces before
        // the module is touched.
        return proxyProvideModel(module, modelProvider.get());
    }

    public static GlobalQuickReportModelFactory create(
            GlobalQuickReportModule module, Provider<GlobalQuickReportModel> modelProvider) {
        // Same as calling the constructor; it exists so callers can build the factory without new.
        return new GlobalQuickReportModelFactory(module, modelProvider);
    }

    public static GlobalQuickReportContract.Model proxyProvideModel(
            GlobalQuickReportModule instance, GlobalQuickReportModel model) {
        // checkNotNullFromProvides throws a NullPointerException if provideModel returns null,
        // instead of letting null be injected.
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
