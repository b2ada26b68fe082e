/*
 * Dagger module for the photo detail screen that returns its constructor-supplied View and
 * re-types the injected PhotoDetailModel as the Model interface, each under SessionScope.
 */
package net.dravator.mainclient.di.module.news;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.news.PhotoDetailContract;
import net.dravator.mainclient.mvp.model.data.news.PhotoDetailModel;
import scope.SessionScope;

@Module
public class PhotoDetailModule {
    private PhotoDetailContract.View view;

    public PhotoDetailModule(PhotoDetailContract.View view) {
        this.view = view;
    }

    /**
     * Dagger requires the component that installs this module to carry SessionScope, because the
     * binding is scoped.
     */
    @Provides
    @SessionScope
    PhotoDetailContract.Model provideModel(PhotoDetailModel model) {
        return model;
    }

    @Provides
    @SessionScope
    PhotoDetailContract.View provideView() {
        return view;
    }
}
