/*
 * Declares the Dagger component that injects AudioDownloadActivity, combining app-wide bindings
 * from AppComponent with page bindings from VoiceDownloadModule under PageScope.
 */
package net.dravator.mainclient.di.component.voice;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.voice.VoiceDownloadModule;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioDownloadActivity;

import scope.PageScope;

@PageScope
@Component(
    dependencies = AppComponent.class,
    modules = VoiceDownloadModule.class
)
public interface AudioDownloadComponent {

    void inject(AudioDownloadActivity audioDownloadActivity);
}
