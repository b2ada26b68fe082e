package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.ZhengJiSubmitContract;
import net.dravator.mainclient.mvp.model.data.news.ZhengJiSubmitModel;

/**
 * Holds the view supplied at construction and maps ZhengJiSubmitModel onto the contract's Model
 * type without wrapping it.
 */
@l5.h_2
public class ZhengJiSubmitModule {
    private ZhengJiSubmitContract.View view;

    public ZhengJiSubmitModule(ZhengJiSubmitContract.View view) {
        this.view = view;
    }

    @l5.i_2
    @p4.b_2
    ZhengJiSubmitContract.View provideView() {
        return this.view;
    }

    @l5.i_2
    @p4.b_2
    ZhengJiSubmitContract.Model provideModel(ZhengJiSubmitModel model) {
        return model;
    }
}
