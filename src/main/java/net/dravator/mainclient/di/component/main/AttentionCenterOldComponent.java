/*
 * Declares a session-scoped Dagger component that takes shared objects from AppComponent and its
 * own bindings from ColumnOrderModule, so both must be supplied before an instance can be built.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.main.ColumnOrderModule;
import net.dravator.mainclient.mvp.ui.attention.activity.AttentionCenterOldActivity;

import scope.SessionScope;

/**
 * Needs ColumnOrderModule and AppComponent; inject gives AttentionCenterOldActivity its presenter.
 */
@SessionScope
@Component(dependencies = AppComponent.class, modules = ColumnOrderModule.class)
public interface AttentionCenterOldComponent {
    void inject(AttentionCenterOldActivity attentionCenterOldActivity);
}
