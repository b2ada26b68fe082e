package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.FeaturedVideoContract;
import net.dravator.mainclient.mvp.model.data.news.FeaturedVideoModel;

@l5.h_2
public class FeaturedVideoModule {
    private FeaturedVideoContract.View view;

    /**
     * The view is stored as given, without a null check, and provideView later returns exactly
     * this reference.
     */
    public FeaturedVideoModule(FeaturedVideoContract.View view) {
        this.view = view;
    }

    @l5.i_2
    @p4.b_2
    FeaturedVideoContract.Model provideModel(FeaturedVideoModel model) {
        return model;
    }

    @l5.i_2
    @p4.b_2
    FeaturedVideoContract.View provideView() {
        return this.view;
    }
}
