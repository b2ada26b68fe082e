/*
 * Declares the Dagger component that injects AudioSpecialDetailActivity, using AppComponent for
 * shared objects and VoiceContentDetailModule for its bindings under SessionScope.
 */
package net.dravator.mainclient.di.component.voice;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.voice.VoiceContentDetailModule;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioSpecialDetailActivity;

import scope.SessionScope;

@SessionScope
@Component(
    dependencies = AppComponent.class,
    modules = VoiceContentDetailModule.class
)
public interface AudioSpecialDetailComponent {

    void inject(AudioSpecialDetailActivity audioSpecialActivity);
}
