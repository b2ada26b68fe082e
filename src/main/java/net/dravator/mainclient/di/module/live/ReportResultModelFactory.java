/*
 * Supplies ReportResultContract.Model by fetching a ReportResultModel from the injected provider
 * and routing it through ReportResultModule.provideModel, which hands it back unchanged as the
 * contract type. get() delegates to the static provideModel.
 */
package net.dravator.mainclient.di.module.live;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.live.ReportResultContract;
import net.dravator.mainclient.mvp.model.data.live.ReportResultModel;

public final class ReportResultModelFactory implements Factory<ReportResultContract.Model> {
    private final ReportResultModule module;

    private final Provider<ReportResultModel> modelProvider;

    public ReportResultModelFactory(ReportResultModule module, Provider<ReportResultModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ReportResultModelFactory create(ReportResultModule module, Provider<ReportResultModel> modelProvider) {
        return new ReportResultModelFactory(module, modelProvider);
    }

    public static ReportResultContract.Model provideModel(ReportResultModule module, ReportResultModel model) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public ReportResultContract.Model get() {
        // modelProvider is queried each call; this class stores no instance.
        return provideModel(module, modelProvider.get());
    }
}
