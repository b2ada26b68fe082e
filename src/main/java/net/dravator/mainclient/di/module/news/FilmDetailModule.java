package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.FilmDetailContract;
import net.dravator.mainclient.mvp.model.data.news.FilmDetailModel;

@l5.h_2
public class FilmDetailModule {
    /**
     * Final, so the view bound here cannot change for the module's lifetime, and every provideView
     * call returns it.
     */
    private final FilmDetailContract.View view;

    public FilmDetailModule(FilmDetailContract.View view) {
        this.view = view;
    }

    @l5.i_2
    @p4.b_2
    FilmDetailContract.Model provideModel(FilmDetailModel model) {
        return model;
    }

    @l5.i_2
    @p4.b_2
    FilmDetailContract.View provideView() {
        return this.view;
    }
}
