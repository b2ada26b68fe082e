/*
 * Dagger component that injects both PoliticsFragment and AttentionChannelFragment from a single
 * OrderModule and AppComponent, so one component instance can share scoped bindings between them.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.main.OrderModule;
import net.dravator.mainclient.mvp.ui.main.fragment.AttentionChannelFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.PoliticsFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class,modules = OrderModule.class)
public interface PoliticsComponent {
  void inject(PoliticsFragment fragment);
  void inject(AttentionChannelFragment fragment);
}
