/*
 * Dagger component under PageScope that combines AttentionToChannelModule with AppComponent. It
 * injects FirstBloodSubscirbeActivity with an AttentionToChannelPresenter.
 */
package net.dravator.mainclient.di.component.attention;

import dagger.Component;

import net.dravator.mainclient.di.module.attention.AttentionToChannelModule;
import net.dravator.mainclient.mvp.ui.attention.activity.FirstBloodSubscirbeActivity;

import com.dravator.xinhuasdk.di.component.AppComponent;

import scope.PageScope;

@Component(modules = {AttentionToChannelModule.class}, dependencies = {AppComponent.class})
@PageScope
public interface FirstBloodSubscribeComponent {
    void inject(FirstBloodSubscirbeActivity firstBloodSubscirbeActivity);
}
