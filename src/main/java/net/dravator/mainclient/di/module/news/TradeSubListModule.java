/*
 * Dagger module for the trade sub-list screen: it returns its constructor-supplied View and
 * exposes the injected TradeSubListModel as the contract's Model, both scoped to the session.
 */
package net.dravator.mainclient.di.module.news;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.news.TradeSubListContract;
import net.dravator.mainclient.mvp.model.data.news.TradeSubListModel;
import scope.SessionScope;

@Module
public class TradeSubListModule {
    private TradeSubListContract.View view;

    public TradeSubListModule(TradeSubListContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    TradeSubListContract.Model provideModel(TradeSubListModel model) {
        return model;
    }

    /**
     * Returns the same reference on every call; only the constructor can change it.
     */
    @Provides
    @SessionScope
    TradeSubListContract.View provideView() {
        return view;
    }
}
