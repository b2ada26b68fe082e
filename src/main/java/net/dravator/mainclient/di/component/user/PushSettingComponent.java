/*
 * Declares the @SessionScope component that injects PushSettingFragment, using PushSettingModule
 * plus services exposed by the parent AppComponent.
 */
package net.dravator.mainclient.di.component.user;

import net.dravator.mainclient.di.module.user.PushSettingModule;
import net.dravator.mainclient.mvp.ui.user.fragment.PushSettingFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import scope.SessionScope;

@SessionScope
@dagger.Component(
    modules = PushSettingModule.class,
    dependencies = AppComponent.class
)
public interface PushSettingComponent {
  void inject(PushSettingFragment fragment);
}
