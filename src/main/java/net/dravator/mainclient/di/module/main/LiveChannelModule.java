/*
 * Supplies the live channel contract's View and Model: the View is whatever was passed to the
 * constructor, and the Model is a LiveChannelModel from the graph, returned as
 * LiveChannelContract.Model.
 */
package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;
import net.dravator.mainclient.mvp.contract.news.LiveChannelContract;
import net.dravator.mainclient.mvp.model.data.news.LiveChannelModel;

@Module
public class LiveChannelModule {
    private LiveChannelContract.View view;

    /**
     * 构建LiveChannelModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public LiveChannelModule(LiveChannelContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    LiveChannelContract.View provideView() {
        return view;
    }

    @SessionScope
    @Provides
    LiveChannelContract.Model provideModel(LiveChannelModel model) {
        return model;
    }
}
