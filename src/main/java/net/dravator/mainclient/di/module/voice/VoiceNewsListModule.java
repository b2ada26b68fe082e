/*
 * Binds the news-list contract types: the View given to the constructor and the injected
 * VoiceNewsListModel exposed as the Model. Both methods carry the PageScope annotation.
 */
package net.dravator.mainclient.di.module.voice;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.voice.VoiceNewsListContract;
import net.dravator.mainclient.mvp.model.data.voice.VoiceNewsListModel;
import scope.PageScope;

@Module
public class VoiceNewsListModule {


    /**
     * Set once by the constructor and returned as is, with no null check here.
     */
    private VoiceNewsListContract.View view;


    public VoiceNewsListModule(VoiceNewsListContract.View view) {
        this.view = view;
    }

    @Provides
    @PageScope
    VoiceNewsListContract.View provideView() {
        return view;
    }

    @Provides
    @PageScope
    VoiceNewsListContract.Model provideModel(VoiceNewsListModel model) {
        return model;
    }

}
