/*
 * Supplies ReportCreateContract.Model by pulling a ReportCreateModel from the injected provider
 * and routing it through ReportCreateModule.provideModel, which hands back the same object as the
 * contract type. get() and the static provideModel follow one path.
 */
package net.dravator.mainclient.di.module.live;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.live.ReportCreateContract;
import net.dravator.mainclient.mvp.model.data.live.ReportCreateModel;

public final class ReportCreateModelFactory implements Factory<ReportCreateContract.Model> {
    private final ReportCreateModule module;

    private final Provider<ReportCreateModel> modelProvider;

    public ReportCreateModelFactory(ReportCreateModule module, Provider<ReportCreateModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ReportCreateModelFactory create(ReportCreateModule module, Provider<ReportCreateModel> modelProvider) {
        return new ReportCreateModelFactory(module, modelProvider);
    }

    public static ReportCreateContract.Model provideModel(ReportCreateModule module, ReportCreateModel model) {
        // A null from the module becomes a NullPointerException in checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public ReportCreateContract.Model get() {
        // Asks modelProvider on every call; reuse depends on that provider, not on this class.
        return provideModel(module, modelProvider.get());
    }
}
