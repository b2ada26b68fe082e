/*
 * Binds the SpecialAreaTimeline view given to the constructor and exposes SpecialAreaTimelineModel
 * as SpecialAreaTimelineContract.Model; both bindings carry SessionScope.
 */
package net.dravator.mainclient.di.module.news;

import net.dravator.mainclient.mvp.contract.news.SpecialAreaTimelineContract;
import net.dravator.mainclient.mvp.model.data.news.SpecialAreaTimelineModel;

@dagger.Module
public class SpecialAreaTimelineModule {
    private SpecialAreaTimelineContract.View view;

    public SpecialAreaTimelineModule(SpecialAreaTimelineContract.View view) {
        this.view = view;
    }

    @dagger.Provides
    @scope.SessionScope
    SpecialAreaTimelineContract.Model provideModel(SpecialAreaTimelineModel model) {
        return model;
    }

    /**
     * Returns whatever view the constructor received, with no check here.
     */
    @dagger.Provides
    @scope.SessionScope
    SpecialAreaTimelineContract.View provideView() {
        return this.view;
    }
}
