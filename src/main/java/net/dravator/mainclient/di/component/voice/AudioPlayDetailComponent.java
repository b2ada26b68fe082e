/*
 * Declares the Dagger component that injects AudioPlayDetailActivity, pairing AppComponent's
 * shared objects with VoicePlayDetailModule's bindings under SessionScope.
 */
package net.dravator.mainclient.di.component.voice;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.voice.VoicePlayDetailModule;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioPlayDetailActivity;

import scope.SessionScope;

@SessionScope
@Component(
    dependencies = AppComponent.class,
    modules = VoicePlayDetailModule.class
)
public interface AudioPlayDetailComponent {

    void inject(AudioPlayDetailActivity audioPlayDetailActivity);
}
