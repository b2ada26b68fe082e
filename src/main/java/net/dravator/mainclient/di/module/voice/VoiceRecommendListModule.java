/*
 * Binds the recommend-list contract types: the View given to the constructor and the injected
 * VoiceRecommendListModel exposed as the Model. Both methods carry the PageScope annotation.
 */
package net.dravator.mainclient.di.module.voice;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.voice.VoiceRecommendListContract;
import net.dravator.mainclient.mvp.model.data.voice.VoiceRecommendListModel;
import scope.PageScope;

@Module
public class VoiceRecommendListModule {


    /**
     * Set once by the constructor and returned as is, with no null check here.
     */
    private VoiceRecommendListContract.View view;


    public VoiceRecommendListModule(VoiceRecommendListContract.View view) {
        this.view = view;
    }

    @Provides
    @PageScope
    VoiceRecommendListContract.View provideView() {
        return view;
    }

    @Provides
    @PageScope
    VoiceRecommendListContract.Model provideModel(VoiceRecommendListModel model) {
        return model;
    }

}
