package net.dravator.mainclient.di.module.book;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.book.BookDetailContract;
import net.dravator.mainclient.mvp.model.data.book.BookDetailModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class BookDetailModule {
    private BookDetailContract.View view;

    public BookDetailModule(BookDetailContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    BookDetailContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    BookDetailContract.Model provideModel(BookDetailModel model) {
        return model;
    }
}
