/*
 * Dagger module for the subject sub-news screen that returns the View handed to its constructor
 * and exposes the injected SubjectSubNewsModel as the contract's Model, both under SessionScope.
 */
package net.dravator.mainclient.di.module.news;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.news.SubjectSubNewsContract;
import net.dravator.mainclient.mvp.model.data.news.SubjectSubNewsModel;
import scope.SessionScope;

@Module
public class SubjectSubNewsModule {
    private SubjectSubNewsContract.View view;

    public SubjectSubNewsModule(SubjectSubNewsContract.View view) {
        this.view = view;
    }

    /**
     * With SessionScope, one component gives out the same Model object each time it is asked.
     */
    @Provides
    @SessionScope
    SubjectSubNewsContract.Model provideModel(SubjectSubNewsModel model) {
        return model;
    }

    @Provides
    @SessionScope
    SubjectSubNewsContract.View provideView() {
        return view;
    }
}
