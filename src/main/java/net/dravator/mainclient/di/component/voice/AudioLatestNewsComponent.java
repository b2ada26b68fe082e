/*
 * Declares the Dagger component that injects AudioLatestNewsActivity, taking shared objects from
 * AppComponent and list bindings from VoiceNewsListModule, with PageScope lifetimes.
 */
package net.dravator.mainclient.di.component.voice;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.voice.VoiceNewsListModule;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioLatestNewsActivity;

import scope.PageScope;

@PageScope
@Component(
    dependencies = AppComponent.class,
    modules = VoiceNewsListModule.class
)
public interface AudioLatestNewsComponent {

    void inject(AudioLatestNewsActivity audioLatestNewsActivity);
}
