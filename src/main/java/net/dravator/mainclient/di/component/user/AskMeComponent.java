/*
 * Dagger component interface under SessionScope that builds the AskMeModule bindings, draws shared
 * dependencies from AppComponent, and injects them into AskMeActivity.
 */
package net.dravator.mainclient.di.component.user;

import net.dravator.mainclient.di.module.user.AskMeModule;
import net.dravator.mainclient.mvp.ui.user.activity.AskMeActivity;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import scope.SessionScope;

/**
 * 描    述:问我模块
 */
@SessionScope
@Component(modules = AskMeModule.class, dependencies = AppComponent.class)
public interface AskMeComponent {
    void inject(AskMeActivity askMeActivity);

}
