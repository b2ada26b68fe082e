/*
 * Implemented by ThrowingScreenComponent, which memoizes model, view and presenter under this
 * SessionScope, so a single component instance supplies one presenter across repeated inject
 * calls.
 */
package net.dravator.mainclient.di.component.video;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.video.ThrowingScreenModule;
import net.dravator.mainclient.mvp.ui.video.activity.LeboThrowingScreenActivity;

import scope.SessionScope;

/**
 * Needs ThrowingScreenModule and AppComponent; inject gives LeboThrowingScreenActivity its presenter.
 */
@SessionScope
@Component(dependencies = AppComponent.class, modules = ThrowingScreenModule.class)
public interface LeboThrowingScreenComponent {
    void inject(LeboThrowingScreenActivity leboThrowingScreenActivity);
}
