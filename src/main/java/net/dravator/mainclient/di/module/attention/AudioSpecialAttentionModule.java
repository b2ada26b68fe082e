/*
 * Binds the audio special attention contract for injection: requests for the Model interface
 * receive the concrete AudioSpecialAttentionModel, and requests for View receive the view supplied
 * at construction.
 */
package net.dravator.mainclient.di.module.attention;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.attention.AudioSpecialAttentionContract;
import net.dravator.mainclient.mvp.model.data.attention.AudioSpecialAttentionModel;
import scope.SessionScope;

@Module
public class AudioSpecialAttentionModule {
    /**
     * Set once by the constructor and returned unchanged by provideView, so each injection of View
     * through this module gets this same object.
     */
    private AudioSpecialAttentionContract.View view;

    public AudioSpecialAttentionModule(AudioSpecialAttentionContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    AudioSpecialAttentionContract.Model provideModel(AudioSpecialAttentionModel model) {
        return model;
    }

    @SessionScope
    @Provides
    AudioSpecialAttentionContract.View provideView() {
        return view;
    }

}
