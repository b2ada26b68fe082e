/*
 * Declares a Dagger component that injects JiZheCenterFragment using JiZheNewsListModule plus the
 * AppComponent that must be supplied at build time.
 */
package net.dravator.mainclient.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.user.JiZheNewsListModule;
import net.dravator.mainclient.mvp.ui.user.fragment.JiZheCenterFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = {AppComponent.class}, modules = {JiZheNewsListModule.class})
public interface JiZheCenterComponent {
    void injectJiZheCenterFragment(JiZheCenterFragment jiZheCenterFragment);
}
