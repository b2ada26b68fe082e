/*
 * Declares a session-scoped Dagger component that depends on AppComponent, uses ShortPlayModule,
 * and injects only the short play video activity.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;
import dagger.Component;
import net.dravator.mainclient.di.module.news.ShortPlayModule;
import net.dravator.mainclient.mvp.ui.video.activity.ShortPlayActivity;
import scope.SessionScope;

@SessionScope
@Component(dependencies = AppComponent.class, modules = ShortPlayModule.class)
public interface ShortPlayComponent {
    void injectShortPlay(ShortPlayActivity activity);
}
