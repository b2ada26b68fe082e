/*
 * Binds the AudioFM contract types: the View given to the constructor and the injected
 * AudioFMModel exposed as the Model.
 */
package net.dravator.mainclient.di.module.voice;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.video.AudioFMContract;
import net.dravator.mainclient.mvp.model.data.voice.AudioFMModel;
import scope.SessionScope;

@Module
public class AudioFMModule {


    /**
     * Set once by the constructor and returned as is, with no null check here.
     */
    private AudioFMContract.View view;


    public AudioFMModule(AudioFMContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    AudioFMContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    AudioFMContract.Model provideModel(AudioFMModel model) {
        return model;
    }

}
