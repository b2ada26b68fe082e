/*
 * Turns CommentListModule.provideModel into a Factory for CommentListContract.Model. Each get()
 * asks modelProvider for a CommentListModel and passes it to the module, which returns it
 * unchanged as the contract type. The value is rejected if it is null.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.CommentListContract;
import net.dravator.mainclient.mvp.model.data.user.CommentListModel;

/**
 * Supplies CommentListContract.Model by passing the provider's CommentListModel through the module's provideModel.
 */
public final class CommentListModelFactory implements Factory<CommentListContract.Model> {
    private final CommentListModule module;

    /**
     * Not queried at construction; each get() makes one call to it, and this class keeps nothing
     * between calls.
     */
    private final Provider<CommentListModel> modelProvider;

    public CommentListModelFactory(CommentListModule module, Provider<CommentListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static CommentListModelFactory create(CommentListModule module, Provider<CommentListModel> modelProvider) {
        return new CommentListModelFactory(module, modelProvider);
    }

    public static CommentListContract.Model provideModel(CommentListModule module, CommentListModel model) {
        // checkNotNullFromProvides throws NullPointerException when the provides method returns
        // null, which happens only if the model argument was null.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public CommentListContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
