package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.SpecialAreaTimelineContract;
import net.dravator.mainclient.mvp.model.data.news.SpecialAreaTimelineModel;

/**
 * Brings in a view built outside the graph and exposes SpecialAreaTimelineModel as the contract's
 * Model without wrapping.
 */
@l5.h_2
public class SpecialAreaTimelineModule {
    private SpecialAreaTimelineContract.View view;

    public SpecialAreaTimelineModule(SpecialAreaTimelineContract.View view) {
        this.view = view;
    }

    @l5.i_2
    @p4.b_2
    SpecialAreaTimelineContract.Model provideModel(SpecialAreaTimelineModel model) {
        return model;
    }

    @l5.i_2
    @p4.b_2
    SpecialAreaTimelineContract.View provideView() {
        return this.view;
    }
}
