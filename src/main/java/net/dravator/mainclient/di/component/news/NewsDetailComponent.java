/*
 * Declares the session-scoped Dagger component that combines AppComponent with NewsDetailModule
 * and injects the news detail activity through one method.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;
import dagger.Component;
import net.dravator.mainclient.di.module.news.NewsDetailModule;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;
import scope.SessionScope;

@SessionScope
@Component(dependencies = AppComponent.class, modules = NewsDetailModule.class)
public interface NewsDetailComponent {
    void injectNewsDetail(NewsDetailActivity activity);

}
