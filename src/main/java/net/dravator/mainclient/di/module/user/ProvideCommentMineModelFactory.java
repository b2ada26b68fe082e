/*
 * Wraps CommentMineModule's model binding as a Dagger Factory: each get() asks the
 * CommentMineModel provider for an instance, runs it through module.provideModel, and null-checks
 * the result.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.CommentMineContract;
import net.dravator.mainclient.mvp.model.data.user.CommentMineModel;

/**
 * Supplies CommentMineContract.Model by passing the provider's CommentMineModel through the module's provideModel.
 */
public final class ProvideCommentMineModelFactory implements Factory<CommentMineContract.Model> {
    private final CommentMineModule module;

    /**
     * Source of the concrete model; it is consulted on every get(), so the provider decides
     * whether an instance is reused.
     */
    private final Provider<CommentMineModel> modelProvider;

    public ProvideCommentMineModelFactory(CommentMineModule module, Provider<CommentMineModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ProvideCommentMineModelFactory create(CommentMineModule module, Provider<CommentMineModel> modelProvider) {
        return new ProvideCommentMineModelFactory(module, modelProvider);
    }

    /**
     * Static so callers can use it with a ready model; a null return from the module raises
     * NullPointerException.
     */
    public static CommentMineContract.Model provideModel(CommentMineModule module, CommentMineModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public CommentMineContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
