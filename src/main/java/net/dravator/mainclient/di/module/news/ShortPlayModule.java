package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.ShortPlayContract;
import net.dravator.mainclient.mvp.model.data.news.ShortPlayModel;

@l5.h_2
public class ShortPlayModule {
    /**
     * Set only by the constructor, so provideView hands back this same instance every time.
     */
    private ShortPlayContract.View view;

    public ShortPlayModule(ShortPlayContract.View view) {
        this.view = view;
    }

    @l5.i_2
    @p4.b_2
    ShortPlayContract.Model provideModel(ShortPlayModel model) {
        return model;
    }

    @l5.i_2
    @p4.b_2
    ShortPlayContract.View provideView() {
        return this.view;
    }
}
