/*
 * Binds the content-detail contract types: the View given to the constructor and the injected
 * VoiceContentDetailModel exposed as the Model. Both methods carry the SessionScope annotation.
 */
package net.dravator.mainclient.di.module.voice;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.voice.VoiceContentDetailContract;
import net.dravator.mainclient.mvp.model.data.voice.VoiceContentDetailModel;
import scope.SessionScope;

@Module
public class VoiceContentDetailModule {


    /**
     * Set once by the constructor and returned as is, with no null check here.
     */
    private VoiceContentDetailContract.View view;


    public VoiceContentDetailModule(VoiceContentDetailContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    VoiceContentDetailContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    VoiceContentDetailContract.Model provideModel(VoiceContentDetailModel model) {
        return model;
    }

}
