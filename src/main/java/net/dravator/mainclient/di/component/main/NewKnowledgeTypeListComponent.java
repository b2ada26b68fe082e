/*
 * Dagger component that injects NewKnowledgeTypeListActivity using NewKnowledgeTypeListModule plus
 * the objects AppComponent exposes; scoped bindings last as long as one component instance.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.main.NewKnowledgeTypeListModule;
import net.dravator.mainclient.mvp.ui.main.activity.NewKnowledgeTypeListActivity;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class, modules = NewKnowledgeTypeListModule.class)
public interface NewKnowledgeTypeListComponent {
  void inject(NewKnowledgeTypeListActivity newKnowledgeTypeListActivity);
}
