/*
 * Declares the session-scoped Dagger component, built on AppComponent with CoreLogModule, that
 * injects the core log news list activity through its single method.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;
import dagger.Component;
import net.dravator.mainclient.di.module.news.CoreLogModule;
import net.dravator.mainclient.mvp.ui.news.activity.CoreLogNewsListActivity;
import scope.SessionScope;

@SessionScope
@Component(dependencies = AppComponent.class, modules = CoreLogModule.class)
public interface CoreLogNewsListComponent {
    void injectCoreLogNewsList(CoreLogNewsListActivity activity);
}
