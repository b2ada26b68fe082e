/*
 * Declares the injection entry points for the two audio more-list activities, drawing app-wide
 * objects from AppComponent and screen objects from VoiceRecommendListModule under PageScope.
 */
package net.dravator.mainclient.di.component.voice;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.voice.VoiceRecommendListModule;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioMoreListActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioSpecialMoreListActivity;

import scope.PageScope;

/**
 * MVP 音频更多列表页面module视图层Component
 *
 */
@PageScope
@Component(dependencies = AppComponent.class, modules = VoiceRecommendListModule.class)
public interface VoiceComponent {
    void injectAudioMoreListActivity(AudioMoreListActivity activity);

    /**
     * Both activities injected by one component instance share that instance's PageScope-scoped
     * objects.
     */
    void injectAudioSpecialMoreListActivity(AudioSpecialMoreListActivity activity);
}
