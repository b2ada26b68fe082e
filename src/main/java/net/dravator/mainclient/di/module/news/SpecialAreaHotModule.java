package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.SpecialAreaHotContract;
import net.dravator.mainclient.mvp.model.data.news.SpecialAreaHotModel;

@l5.h_2
public class SpecialAreaHotModule {
    private SpecialAreaHotContract.View view;

    public SpecialAreaHotModule(SpecialAreaHotContract.View view) {
        this.view = view;
    }

    /**
     * The injected SpecialAreaHotModel becomes the contract's Model, so consumers get that same
     * instance, not a copy.
     */
    @l5.i_2
    @p4.b_2
    SpecialAreaHotContract.Model provideModel(SpecialAreaHotModel model) {
        return model;
    }

    @l5.i_2
    @p4.b_2
    SpecialAreaHotContract.View provideView() {
        return this.view;
    }
}
