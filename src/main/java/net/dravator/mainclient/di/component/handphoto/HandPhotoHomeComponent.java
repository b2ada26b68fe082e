/*
 * Declares a page-scoped Dagger component over AppComponent and HandPhotoHomeNewsModule that
 * injects three targets: a HandPhotoHomeNewsActivity, a HandPhotoSearchResultFragment and a
 * HandPhotoFragment.
 */
package net.dravator.mainclient.di.component.handphoto;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.handphoto.HandPhotoHomeNewsModule;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoHomeNewsActivity;
import net.dravator.mainclient.mvp.ui.main.fragment.HandPhotoFragment;
import net.dravator.mainclient.mvp.ui.search.fragment.HandPhotoSearchResultFragment;

import scope.PageScope;

/**
 * Bindings scoped with PageScope are cached per component instance, so targets injected from one
 * instance share them.
 */
@PageScope
@dagger.Component(dependencies = AppComponent.class, modules = HandPhotoHomeNewsModule.class)
public interface HandPhotoHomeComponent {

    void injectHomeNews(HandPhotoHomeNewsActivity activity);

    void injectSearchResult(HandPhotoSearchResultFragment fragment);

    void injectFragment(HandPhotoFragment fragment);
}
