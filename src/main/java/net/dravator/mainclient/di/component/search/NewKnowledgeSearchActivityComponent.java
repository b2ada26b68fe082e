/*
 * Declares the component that injects NewKnowledgeSearchActivity, drawing bindings from
 * NewKnowledgeSearchModule and the shared AppComponent; bindings marked SessionScope are kept once
 * per component instance.
 */
package net.dravator.mainclient.di.component.search;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.search.NewKnowledgeSearchModule;
import net.dravator.mainclient.mvp.ui.search.activity.NewKnowledgeSearchActivity;

import scope.SessionScope;

@Component(
    modules = NewKnowledgeSearchModule.class,
    dependencies = AppComponent.class
)
@SessionScope
public interface NewKnowledgeSearchActivityComponent {
  void inject(NewKnowledgeSearchActivity newKnowledgeSearchActivity);
}
