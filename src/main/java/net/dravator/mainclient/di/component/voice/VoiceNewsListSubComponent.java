/*
 * Declares the Dagger component that injects VoiceNewsListSubFragment, drawing on AppComponent and
 * VoiceNewsListSubModule with SessionScope lifetimes.
 */
package net.dravator.mainclient.di.component.voice;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.voice.VoiceNewsListSubModule;
import net.dravator.mainclient.mvp.ui.voice.fragment.VoiceNewsListSubFragment;

import scope.SessionScope;

@SessionScope
@Component(
    dependencies = AppComponent.class,
    modules = VoiceNewsListSubModule.class
)
public interface VoiceNewsListSubComponent {

    void inject(VoiceNewsListSubFragment voiceNewsListFragment);
}
