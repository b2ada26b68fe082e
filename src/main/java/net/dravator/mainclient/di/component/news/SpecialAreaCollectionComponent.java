/*
 * Declares the session-scoped Dagger component that builds on AppComponent with
 * SpecialAreaCollectionModule and injects the special area collection activity through its single
 * injection method.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;
import dagger.Component;
import net.dravator.mainclient.di.module.news.SpecialAreaCollectionModule;
import net.dravator.mainclient.mvp.ui.news.activity.SpecialAreaCollectionActivity;
import scope.SessionScope;

@SessionScope
@Component(dependencies = AppComponent.class, modules = SpecialAreaCollectionModule.class)
public interface SpecialAreaCollectionComponent {
    void injectSpecialAreaCollection(SpecialAreaCollectionActivity activity);

}
