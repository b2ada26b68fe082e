package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.CoreLogContract;
import net.dravator.mainclient.mvp.model.data.news.CoreLogModel;

@l5.h_2
public class CoreLogModule {
    /**
     * The view handed in at construction. provideView always returns this same reference, null
     * included.
     */
    private CoreLogContract.View view;

    public CoreLogModule(CoreLogContract.View view) {
        this.view = view;
    }

    @l5.i_2
    @p4.b_2
    CoreLogContract.Model provideModel(CoreLogModel model) {
        return model;
    }

    @l5.i_2
    @p4.b_2
    CoreLogContract.View provideView() {
        return this.view;
    }
}
