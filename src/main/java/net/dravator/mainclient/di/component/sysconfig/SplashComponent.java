/*
 * Declares the Dagger component for SplashActivity, listing SplashModule and depending on
 * AppComponent under SessionScope. DaggerSplashComponent implements it.
 */
package net.dravator.mainclient.di.component.sysconfig;

import dagger.Component;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.sysconfig.SplashModule;
import net.dravator.mainclient.mvp.ui.splash.SplashActivity;

import scope.SessionScope;

@SessionScope
@Component(modules = SplashModule.class,dependencies = AppComponent.class)
public interface SplashComponent {
    void inject(SplashActivity activity);
}
