/*
 * Supplies the ShortVideoDetailPlayer screen's view, passed in at construction, and maps the
 * injected ShortVideoDetailPlayerModel to the contract model, each under SessionScope.
 */
package net.dravator.mainclient.di.module.video;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

import net.dravator.mainclient.mvp.contract.video.ShortVideoDetailPlayerContract;
import net.dravator.mainclient.mvp.model.entity.video.ShortVideoDetailPlayerModel;

@Module
public class ShortVideoDetailPlayerModule {
    private ShortVideoDetailPlayerContract.View mView;

    public ShortVideoDetailPlayerModule(ShortVideoDetailPlayerContract.View view) {
        this.mView = view;
    }

    /**
     * Returns the argument itself without wrapping it, so the contract model and the concrete
     * model are the same object.
     */
    @Provides
    @SessionScope
    ShortVideoDetailPlayerContract.Model bindModel(ShortVideoDetailPlayerModel model) {
        return model;
    }

    @Provides
    @SessionScope
    ShortVideoDetailPlayerContract.View provideView() {
        return mView;
    }

}
