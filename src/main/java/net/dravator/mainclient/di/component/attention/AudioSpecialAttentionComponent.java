/*
 * Dagger component under SessionScope that combines AudioSpecialAttentionModule with objects from
 * AppComponent. It injects a single type, AudioSpecialAttentionFragment, by filling in its
 * presenter.
 */
package net.dravator.mainclient.di.component.attention;

import dagger.Component;

import net.dravator.mainclient.di.module.attention.AudioSpecialAttentionModule;
import net.dravator.mainclient.mvp.ui.user.fragment.AudioSpecialAttentionFragment;

import com.dravator.xinhuasdk.di.component.AppComponent;

import scope.SessionScope;

@Component(modules = {AudioSpecialAttentionModule.class}, dependencies = {AppComponent.class})
@SessionScope
public interface AudioSpecialAttentionComponent {
    void inject(AudioSpecialAttentionFragment audioSpecialAttentionFragment);
}
