/*
 * Declares the session-scoped Dagger component that pairs AppComponent with PhotoDetailModule and
 * injects the photo detail activity through a single method.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;
import dagger.Component;
import net.dravator.mainclient.di.module.news.PhotoDetailModule;
import net.dravator.mainclient.mvp.ui.news.activity.PhotoDetailActivity;
import scope.SessionScope;

@SessionScope
@Component(dependencies = AppComponent.class, modules = PhotoDetailModule.class)
public interface PhotoDetailComponent {
    void injectPhotoDetail(PhotoDetailActivity activity);

}
