/*
 * Supplies ReportDetailContract.Model by taking a ReportDetailModel from the injected provider and
 * passing it to ReportDetailModule.provideModel, which returns it as the contract type. The module
 * and provider are fixed at construction.
 */
package net.dravator.mainclient.di.module.live;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.live.ReportDetailContract;
import net.dravator.mainclient.mvp.model.data.live.ReportDetailModel;

public final class ReportDetailModelFactory implements Factory<ReportDetailContract.Model> {
    private final ReportDetailModule module;

    private final Provider<ReportDetailModel> modelProvider;

    public ReportDetailModelFactory(ReportDetailModule module, Provider<ReportDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ReportDetailModelFactory create(ReportDetailModule module, Provider<ReportDetailModel> modelProvider) {
        return new ReportDetailModelFactory(module, modelProvider);
    }

    public static ReportDetailContract.Model provideModel(ReportDetailModule module, ReportDetailModel model) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public ReportDetailContract.Model get() {
        // A fresh request goes to modelProvider on each call, since this factory caches nothing.
        return provideModel(module, modelProvider.get());
    }
}
