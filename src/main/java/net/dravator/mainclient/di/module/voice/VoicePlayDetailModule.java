/*
 * Binds the play-detail contract types: the View given to the constructor and the injected
 * VoicePlayDetailModel exposed as the Model. Both methods carry the SessionScope annotation.
 */
package net.dravator.mainclient.di.module.voice;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.voice.VoicePlayDetailContract;
import net.dravator.mainclient.mvp.model.data.voice.VoicePlayDetailModel;
import scope.SessionScope;

@Module
public class VoicePlayDetailModule {


    /**
     * Set once by the constructor and returned as is, with no null check here.
     */
    private VoicePlayDetailContract.View view;


    public VoicePlayDetailModule(VoicePlayDetailContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    VoicePlayDetailContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    VoicePlayDetailContract.Model provideModel(VoicePlayDetailModel model) {
        return model;
    }

}
