/*
 * Dagger component contract in SessionScope that combines AiAudioModule with the objects
 * AppComponent exposes, so it can inject dependencies into an AiAudioActivity.
 */
package net.dravator.mainclient.di.component.voice;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.voice.AiAudioModule;
import net.dravator.mainclient.mvp.ui.voice.activity.AiAudioActivity;

import scope.SessionScope;

@SessionScope
@Component(modules = AiAudioModule.class, dependencies = AppComponent.class)
public interface AiAudioComponent {
    void inject(AiAudioActivity activity);
}
