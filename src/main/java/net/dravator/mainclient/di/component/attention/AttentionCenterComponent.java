/*
 * Dagger component under SessionScope that combines AttentionCenterModule with objects exposed by
 * AppComponent. It injects both AttentionCenterFragment and AttentionMorePageFragment.
 */
package net.dravator.mainclient.di.component.attention;

import dagger.Component;

import net.dravator.mainclient.di.module.attention.AttentionCenterModule;
import net.dravator.mainclient.mvp.ui.attention.fragment.AttentionCenterFragment;
import net.dravator.mainclient.mvp.ui.attention.fragment.AttentionMorePageFragment;

import com.dravator.xinhuasdk.di.component.AppComponent;

import scope.SessionScope;

@SessionScope
@Component(modules = {AttentionCenterModule.class}, dependencies = {AppComponent.class})
public interface AttentionCenterComponent {
    void inject(AttentionCenterFragment attentionCenterFragment);

    void inject(AttentionMorePageFragment attentionMorePageFragment);
}
