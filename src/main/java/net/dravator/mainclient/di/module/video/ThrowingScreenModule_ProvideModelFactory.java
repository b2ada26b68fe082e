/*
 * Resolves LeboThrowingScreenContract.Model for the graph. get() pulls a LeboThrowingScreenModel
 * from the provider, passes it to ThrowingScreenModule.provideModel and null-checks the result.
 * The static create and provideModel let callers build the factory, or invoke the binding without
 * holding an instance.
 */
package net.dravator.mainclient.di.module.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.video.LeboThrowingScreenContract;
import net.dravator.mainclient.mvp.model.data.video.LeboThrowingScreenModel;

/**
 * Supplies LeboThrowingScreenContract.Model by passing the provider's LeboThrowingScreenModel through the module's provideModel.
 */
public final class ThrowingScreenModule_ProvideModelFactory implements Factory<LeboThrowingScreenContract.Model> {
    private final ThrowingScreenModule module;

    /**
     * Queried on every get(). Whether that yields a new model or a shared one depends on how this
     * provider is scoped, not on this factory.
     */
    private final Provider<LeboThrowingScreenModel> modelProvider;

    public ThrowingScreenModule_ProvideModelFactory(ThrowingScreenModule module, Provider<LeboThrowingScreenModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ThrowingScreenModule_ProvideModelFactory create(ThrowingScreenModule module, Provider<LeboThrowingScreenModel> modelProvider) {
        return new ThrowingScreenModule_ProvideModelFactory(module, modelProvider);
    }

    public static LeboThrowingScreenContract.Model provideModel(ThrowingScreenModule module, LeboThrowingScreenModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public LeboThrowingScreenContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
