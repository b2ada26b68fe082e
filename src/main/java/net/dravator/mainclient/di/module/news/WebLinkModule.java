/*
 * Holds the WebLink view from its constructor and binds it and WebLinkModel under their contract
 * types.
 */
package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.WebLinkContract;
import net.dravator.mainclient.mvp.model.data.news.WebLinkModel;

@dagger.Module
public class WebLinkModule {
    private WebLinkContract.View view;

    public WebLinkModule(WebLinkContract.View view) {
        this.view = view;
    }

    /**
     * Pure type binding; any construction of the model happens before it arrives here.
     */
    @dagger.Provides
    @scope.SessionScope
    WebLinkContract.Model provideModel(WebLinkModel model) {
        return model;
    }

    @dagger.Provides
    @scope.SessionScope
    WebLinkContract.View provideView() {
        return this.view;
    }
}
