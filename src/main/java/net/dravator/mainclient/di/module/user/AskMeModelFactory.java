/*
 * Feeds AskMeModule.provideModel through a Factory, so an AskMeContract.Model can be requested
 * from the graph. get() pulls an AskMeModel from modelProvider, and the module returns that same
 * object typed as the contract. A null result is rejected.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.AskMeContract;
import net.dravator.mainclient.mvp.model.data.user.AskMeModel;

/**
 * Supplies AskMeContract.Model by passing the provider's AskMeModel through the module's provideModel.
 */
public final class AskMeModelFactory implements Factory<AskMeContract.Model> {
    private final AskMeModule module;

    private final Provider<AskMeModel> modelProvider;

    public AskMeModelFactory(AskMeModule module, Provider<AskMeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static AskMeModelFactory create(AskMeModule module, Provider<AskMeModel> modelProvider) {
        return new AskMeModelFactory(module, modelProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException when the provides method yields null.
     * Since the module returns its argument, that means the model passed in was null.
     */
    public static AskMeContract.Model provideModel(AskMeModule module, AskMeModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public AskMeContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
