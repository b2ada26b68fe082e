/*
 * Adapts BookDetailModule.provideModel into a Factory. Each get() draws a BookDetailModel from the
 * supplied provider, runs it through the module, and throws NullPointerException if the module
 * returns null. It keeps no instance, so sharing depends on the model provider or on a DoubleCheck
 * wrapper around this factory.
 */
package net.dravator.mainclient.di.module.book;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.book.BookDetailContract;
import net.dravator.mainclient.mvp.model.data.book.BookDetailModel;

/**
 * Supplies BookDetailContract.Model by passing the provider's BookDetailModel through the module's provideModel.
 */
public final class ProvideBookDetailModelFactory implements Factory<BookDetailContract.Model> {
    private final BookDetailModule module;

    private final Provider<BookDetailModel> modelProvider;

    public ProvideBookDetailModelFactory(BookDetailModule module, Provider<BookDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ProvideBookDetailModelFactory create(BookDetailModule module, Provider<BookDetailModel> modelProvider) {
        return new ProvideBookDetailModelFactory(module, modelProvider);
    }

    /**
     * Lets callers holding a model and a module apply the same null check without a factory.
     */
    public static BookDetailContract.Model provideModel(BookDetailModule module, BookDetailModel model) {
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public BookDetailContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
