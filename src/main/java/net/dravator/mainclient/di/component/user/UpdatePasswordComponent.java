/*
 * Dagger component at SessionScope that injects UpdatePasswordActivity from UpdatePasswordModule
 * and the services AppComponent exposes; scoped bindings are kept once per component instance.
 */
package net.dravator.mainclient.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import net.dravator.mainclient.di.module.user.UpdatePasswordModule;
import net.dravator.mainclient.mvp.ui.user.activity.UpdatePasswordActivity;
import scope.SessionScope;

@SessionScope
@Component(
    dependencies = AppComponent.class,
    modules = UpdatePasswordModule.class
)
public interface UpdatePasswordComponent {
    void inject(UpdatePasswordActivity activity);
}
