/*
 * Declares injection of NewKnowledgeSearchResultFragment; DaggerNewKnowledgeSearchResultComponent
 * implements it, needs a SearchKnowledgeResultModule and an AppComponent, and holds SessionScope
 * bindings once per component instance.
 */
package net.dravator.mainclient.di.component.search;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.search.SearchKnowledgeResultModule;
import net.dravator.mainclient.mvp.ui.main.fragment.NewKnowledgeSearchResultFragment;

import scope.SessionScope;

@Component(
    modules = SearchKnowledgeResultModule.class,
    dependencies = AppComponent.class
)
@SessionScope
public interface NewKnowledgeSearchResultComponent {
  void inject(NewKnowledgeSearchResultFragment newKnowledgeSearchResultFragment);
}
