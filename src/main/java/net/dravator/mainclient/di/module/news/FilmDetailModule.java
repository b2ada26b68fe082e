/*
 * Supplies the FilmDetail view passed in at construction and binds FilmDetailModel as
 * FilmDetailContract.Model.
 */
package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.FilmDetailContract;
import net.dravator.mainclient.mvp.model.data.news.FilmDetailModel;

@dagger.Module
public class FilmDetailModule {
    /**
     * Final, so provideView always returns the view given to the constructor, null included.
     */
    private final FilmDetailContract.View view;

    public FilmDetailModule(FilmDetailContract.View view) {
        this.view = view;
    }

    @dagger.Provides
    @scope.SessionScope
    FilmDetailContract.Model provideModel(FilmDetailModel model) {
        return model;
    }

    @dagger.Provides
    @scope.SessionScope
    FilmDetailContract.View provideView() {
        return this.view;
    }
}
