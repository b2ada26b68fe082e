/*
 * Binds the news-list sub-screen contract types: the View given to the constructor and the
 * injected VoiceNewsListSubModel exposed as the Model. It uses SessionScope, while
 * VoiceNewsListModule uses PageScope.
 */
package net.dravator.mainclient.di.module.voice;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.voice.VoiceNewsListSubContract;
import net.dravator.mainclient.mvp.model.data.voice.VoiceNewsListSubModel;
import scope.SessionScope;

@Module
public class VoiceNewsListSubModule {


    /**
     * Set once by the constructor and returned as is, with no null check here.
     */
    private VoiceNewsListSubContract.View view;


    public VoiceNewsListSubModule(VoiceNewsListSubContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    VoiceNewsListSubContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    VoiceNewsListSubContract.Model provideModel(VoiceNewsListSubModel model) {
        return model;
    }

}
