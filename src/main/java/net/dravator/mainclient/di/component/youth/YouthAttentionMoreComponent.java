/*
 * Declares the single injection entry point for YouthAttentionMoreActivity, combining AppComponent
 * objects with YouthAttentionMoreModule under SessionScope.
 */
package net.dravator.mainclient.di.component.youth;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.youth.YouthAttentionMoreModule;
import net.dravator.mainclient.mvp.ui.youth.activity.YouthAttentionMoreActivity;

import scope.SessionScope;

/**
 * MVP 关注更多页面module视图层Component
 *
 */
@SessionScope
@Component(dependencies = AppComponent.class, modules = {YouthAttentionMoreModule.class})
public interface YouthAttentionMoreComponent {
    // The component must be built with both the module and an AppComponent;
    // YouthAttentionMoreComponentImpl's builder enforces this.
    void injectYouthAttentionMoreActivity(YouthAttentionMoreActivity activity);
}
