/*
 * Declares the injection component for ZhengJiSubmitActivity and ZhengJiSubmitCompseActivity,
 * built from ZhengJiSubmitModule and AppComponent.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.news.ZhengJiSubmitModule;
import net.dravator.mainclient.mvp.ui.news.activity.ZhengJiSubmitActivity;
import net.dravator.mainclient.mvp.ui.news.activity.ZhengJiSubmitCompseActivity;

import scope.SessionScope;

/**
 * Bindings scoped with SessionScope are cached once per component instance.
 */
@SessionScope
@Component(
    dependencies = AppComponent.class,
    modules = ZhengJiSubmitModule.class
)
public interface ZhengJiSubmitComponent {
  void inject(ZhengJiSubmitCompseActivity zhengJiSubmitCompseActivity);

  void inject(ZhengJiSubmitActivity zhengJiSubmitActivity);
}
