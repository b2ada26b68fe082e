package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.ArInSightContract;
import net.dravator.mainclient.mvp.model.data.news.ArInSightModel;

/**
 * Brings in a view built outside the graph and exposes ArInSightModel as the contract's Model.
 */
@l5.h_2
public class ArInSightModule {
    private ArInSightContract.View view;

    public ArInSightModule(ArInSightContract.View view) {
        this.view = view;
    }

    @l5.i_2
    @p4.b_2
    ArInSightContract.Model provideModel(ArInSightModel model) {
        return model;
    }

    @l5.i_2
    @p4.b_2
    ArInSightContract.View provideView() {
        return this.view;
    }
}
