/*
 * Dagger component contract in SessionScope that combines AudioFMModule with the objects
 * AppComponent exposes, so it can inject dependencies into an AudioFMActivity.
 */
package net.dravator.mainclient.di.component.voice;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.voice.AudioFMModule;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioFMActivity;

import scope.SessionScope;

@SessionScope
@Component(modules = AudioFMModule.class, dependencies = AppComponent.class)
public interface AudioFMComponent {
    void inject(AudioFMActivity activity);
}
