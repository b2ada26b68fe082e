/*
 * Produces the subject Model by asking the provider for a SubjectModel, running it through
 * SubjectModule.provideModel and checking that the result is not null. Both dependencies are given
 * at construction and never change, and every get() repeats the steps.
 */
package net.dravator.mainclient.di.module.news;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.SubjectContract;
import net.dravator.mainclient.mvp.model.data.news.SubjectModel;

public final class SubjectModelFactory implements Factory<SubjectContract.Model> {
    private final SubjectModule module;
    private final Provider<SubjectModel> modelProvider;

    public SubjectModelFactory(
            SubjectModule module, Provider<SubjectModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SubjectContract.Model get() {
        // Resolves the provider on every call; this class adds no caching of its own.
        return proxyProvideModel(module, modelProvider.get());
    }

    public static SubjectModelFactory create(
            SubjectModule module, Provider<SubjectModel> modelProvider) {
        // Equivalent to the public constructor.
        return new SubjectModelFactory(module, modelProvider);
    }

    public static SubjectContract.Model proxyProvideModel(
            SubjectModule instance, SubjectModel model) {
        // A null result from provideModel makes this throw a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
