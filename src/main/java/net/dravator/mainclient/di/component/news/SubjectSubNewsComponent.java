/*
 * Declares the injector for SubjectSubNewsActivity, using SubjectSubNewsModule and AppComponent,
 * with session-scoped bindings held once per component instance.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.news.SubjectSubNewsModule;
import net.dravator.mainclient.mvp.ui.news.activity.SubjectSubNewsActivity;

import scope.SessionScope;

@dagger.Component(modules = {SubjectSubNewsModule.class}, dependencies = {AppComponent.class})
@SessionScope
public interface SubjectSubNewsComponent {
  void inject(SubjectSubNewsActivity activity);
}
