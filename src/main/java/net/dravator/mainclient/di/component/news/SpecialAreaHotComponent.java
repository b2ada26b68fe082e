/*
 * Declares the session-scoped Dagger component that joins AppComponent with SpecialAreaHotModule
 * and injects the special area hot activity through one method.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;
import dagger.Component;
import net.dravator.mainclient.di.module.news.SpecialAreaHotModule;
import net.dravator.mainclient.mvp.ui.news.activity.SpecialAreaHotActivity;
import scope.SessionScope;

@SessionScope
@Component(dependencies = AppComponent.class, modules = SpecialAreaHotModule.class)
public interface SpecialAreaHotComponent {
    void injectSpecialAreaHot(SpecialAreaHotActivity activity);

}
