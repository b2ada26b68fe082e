/*
 * Binds the download contract types: the View given to the constructor and the injected
 * VoiceDownloadModel exposed as the Model. Both methods carry PageScope, where several
 * neighbouring modules use SessionScope.
 */
package net.dravator.mainclient.di.module.voice;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.voice.VoiceDownloadContract;
import net.dravator.mainclient.mvp.model.data.voice.VoiceDownloadModel;
import scope.PageScope;

@Module
public class VoiceDownloadModule {


    /**
     * Set once by the constructor and returned as is, with no null check here.
     */
    private VoiceDownloadContract.View view;


    public VoiceDownloadModule(VoiceDownloadContract.View view) {
        this.view = view;
    }

    @Provides
    @PageScope
    VoiceDownloadContract.View provideView() {
        return view;
    }

    @Provides
    @PageScope
    VoiceDownloadContract.Model provideModel(VoiceDownloadModel model) {
        return model;
    }

}
