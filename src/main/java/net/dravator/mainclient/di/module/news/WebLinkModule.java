package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.WebLinkContract;
import net.dravator.mainclient.mvp.model.data.news.WebLinkModel;

@l5.h_2
public class WebLinkModule {
    private WebLinkContract.View view;

    public WebLinkModule(WebLinkContract.View view) {
        this.view = view;
    }

    /**
     * Returns the injected WebLinkModel unchanged and only exposes it under the contract's Model
     * type.
     */
    @l5.i_2
    @p4.b_2
    WebLinkContract.Model provideModel(WebLinkModel model) {
        return model;
    }

    @l5.i_2
    @p4.b_2
    WebLinkContract.View provideView() {
        return this.view;
    }
}
