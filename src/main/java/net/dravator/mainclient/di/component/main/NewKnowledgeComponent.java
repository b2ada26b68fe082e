/*
 * Dagger component that injects NewKnowledgeFragment with bindings from NewKnowledgeModule and
 * objects exposed by AppComponent, which must be supplied when the component is built.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.main.NewKnowledgeModule;
import net.dravator.mainclient.mvp.ui.main.fragment.NewKnowledgeFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class,modules = NewKnowledgeModule.class)
public interface NewKnowledgeComponent {
    void inject(NewKnowledgeFragment fragment);
}
