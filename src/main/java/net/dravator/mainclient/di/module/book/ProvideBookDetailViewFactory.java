/*
 * Wraps BookDetailModule.provideView for the graph; if provideView returns null, every get()
 * throws NullPointerException instead of passing null on.
 */
package net.dravator.mainclient.di.module.book;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.book.BookDetailContract;

/**
 * Supplies the view held by BookDetailModule on each get(); nothing is cached here.
 */
public final class ProvideBookDetailViewFactory implements Factory<BookDetailContract.View> {
    private final BookDetailModule module;

    public ProvideBookDetailViewFactory(BookDetailModule module) {
        this.module = module;
    }

    public static ProvideBookDetailViewFactory create(BookDetailModule module) {
        return new ProvideBookDetailViewFactory(module);
    }

    /**
     * Static form of the lookup, so code without a factory instance gets the same null check.
     */
    public static BookDetailContract.View provideView(BookDetailModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public BookDetailContract.View get() {
        return provideView(module);
    }
}
