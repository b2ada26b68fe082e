/*
 * Makes ReportAskMeModule's provideModel available as a Dagger Factory: the ReportAskMeModel
 * provider supplies an instance, the module returns it unchanged as the contract type, and a null
 * check guards the result.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.ReportAskMeContract;
import net.dravator.mainclient.mvp.model.data.user.ReportAskMeModel;

/**
 * Supplies ReportAskMeContract.Model by passing the provider's ReportAskMeModel through the module's provideModel.
 */
public final class ReportAskMeModelFactory implements Factory<ReportAskMeContract.Model> {
    private final ReportAskMeModule module;

    /**
     * Asked afresh on each get(), so this factory adds no caching of the model.
     */
    private final Provider<ReportAskMeModel> modelProvider;

    public ReportAskMeModelFactory(ReportAskMeModule module, Provider<ReportAskMeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ReportAskMeModelFactory create(ReportAskMeModule module, Provider<ReportAskMeModel> modelProvider) {
        return new ReportAskMeModelFactory(module, modelProvider);
    }

    public static ReportAskMeContract.Model provideModel(ReportAskMeModule module, ReportAskMeModel model) {
        // A null from the module makes checkNotNullFromProvides throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public ReportAskMeContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
