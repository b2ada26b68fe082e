/*
 * Declares a page-scoped Dagger component over AppComponent and HandPhotoTopicDetailModule whose
 * only method injects a HandPhotoTopicDetailActivity.
 */
package net.dravator.mainclient.di.component.handphoto;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.handphoto.HandPhotoTopicDetailModule;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoTopicDetailActivity;

import scope.PageScope;

@PageScope
@dagger.Component(dependencies = AppComponent.class, modules = HandPhotoTopicDetailModule.class)
public interface HandPhotoTopicDetailComponent {

    void inject(HandPhotoTopicDetailActivity activity);
}
