/*
 * Returns the View passed to its constructor and offers the injected ThirdWebLinkModel as the
 * contract's Model, both under SessionScope.
 */
package net.dravator.mainclient.di.module.news;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.news.ThirdWebLinkContract;
import net.dravator.mainclient.mvp.model.data.news.ThirdWebLinkModel;
import scope.SessionScope;

/**
 * 第三方网址  MODULE
 */
@Module
public class ThirdWebLinkModule {
    /**
     * Set once in the constructor and returned by every provideView call; a null here fails later
     * in the view factory.
     */
    private ThirdWebLinkContract.View view;

    public ThirdWebLinkModule(ThirdWebLinkContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    ThirdWebLinkContract.Model provideModel(ThirdWebLinkModel model) {
        return model;
    }

    @Provides
    @SessionScope
    ThirdWebLinkContract.View provideView() {
        return view;
    }
}
