/*
 * Binds the AI audio screen's contract types: the View given to the constructor and the injected
 * AiAudioModel exposed as the Model.
 */
package net.dravator.mainclient.di.module.voice;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.voice.AiAudioContract;
import net.dravator.mainclient.mvp.model.data.voice.AiAudioModel;
import scope.SessionScope;

@Module
public class AiAudioModule {


    /**
     * Set once by the constructor and returned as is, with no null check here.
     */
    private AiAudioContract.View view;


    public AiAudioModule(AiAudioContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    AiAudioContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    AiAudioContract.Model provideModel(AiAudioModel model) {
        return model;
    }

}
