/*
 * Dagger component under SessionScope that combines CollectionNewsModule with AppComponent and can
 * inject both an activity and a fragment from one instance.
 */
package net.dravator.mainclient.di.component.user;

import net.dravator.mainclient.di.module.user.CollectionNewsModule;
import net.dravator.mainclient.mvp.ui.user.activity.CollectionNewsActivity;
import net.dravator.mainclient.mvp.ui.user.adapter.CollectFragment;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import scope.SessionScope;

/**
 * 描    述:我的收藏
 */
@SessionScope
@Component(modules = CollectionNewsModule.class, dependencies = AppComponent.class)
public interface CollectComponent {
    /**
     * Fills the injected members of the collection activity.
     */
    void injectActivity(CollectionNewsActivity collectionNewsActivity);

    /**
     * Fragment entry point; used on the same component instance as the activity, SessionScope
     * bindings resolve to the same objects for both.
     */
    void injectFragment(CollectFragment collectFragment);
}
