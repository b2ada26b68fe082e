package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.SpecialAreaCollectionContract;
import net.dravator.mainclient.mvp.model.data.news.SpecialAreaCollectionModel;

/**
 * Binds the view given at construction and the injected SpecialAreaCollectionModel to their
 * contract types. Neither value is checked or altered.
 */
@l5.h_2
public class SpecialAreaCollectionModule {
    private SpecialAreaCollectionContract.View view;

    public SpecialAreaCollectionModule(SpecialAreaCollectionContract.View view) {
        this.view = view;
    }

    @l5.i_2
    @p4.b_2
    SpecialAreaCollectionContract.Model provideModel(SpecialAreaCollectionModel model) {
        return model;
    }

    @l5.i_2
    @p4.b_2
    SpecialAreaCollectionContract.View provideView() {
        return this.view;
    }
}
