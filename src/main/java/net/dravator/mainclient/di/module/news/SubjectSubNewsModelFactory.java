/*
 * Supplies the subject sub-news Model: get() draws a SubjectSubNewsModel from the provider, hands
 * it to SubjectSubNewsModule.provideModel and rejects a null result. No instance is kept between
 * calls, so each get() asks the provider anew.
 */
package net.dravator.mainclient.di.module.news;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.SubjectSubNewsContract;
import net.dravator.mainclient.mvp.model.data.news.SubjectSubNewsModel;

public final class SubjectSubNewsModelFactory implements Factory<SubjectSubNewsContract.Model> {
    private final SubjectSubNewsModule module;
    /**
     * Supplies the concrete model that the module only re-types; this factory does no construction
     * itself.
     */
    private final Provider<SubjectSubNewsModel> modelProvider;

    public SubjectSubNewsModelFactory(
            SubjectSubNewsModule module, Provider<SubjectSubNewsModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SubjectSubNewsContract.Model get() {
        // The provider is called before the module, so the module always receives a ready model.
        return proxyProvideModel(module, modelProvider.get());
    }

    public static SubjectSubNewsModelFactory create(
            SubjectSubNewsModule module, Provider<SubjectSubNewsModel> modelProvider) {
        return new SubjectSubNewsModelFactory(module, modelProvider);
    }

    public static SubjectSubNewsContract.Model proxyProvideModel(
            SubjectSubNewsModule instance, SubjectSubNewsModel model) {
        // Throws a NullPointerException when provideModel returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
