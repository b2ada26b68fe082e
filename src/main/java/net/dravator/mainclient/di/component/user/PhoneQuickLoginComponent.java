/*
 * Dagger component at SessionScope that injects PhoneQuickLoginActivity, drawing bindings from
 * UserAccountV5Module and the services AppComponent exposes; scoped bindings are shared per
 * component instance.
 */
package net.dravator.mainclient.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import net.dravator.mainclient.di.module.user.UserAccountV5Module;
import net.dravator.mainclient.mvp.ui.user.activity.PhoneQuickLoginActivity;
import scope.SessionScope;

@SessionScope
@Component(
    dependencies = AppComponent.class,
    modules = UserAccountV5Module.class
)
public interface PhoneQuickLoginComponent {
    void inject(PhoneQuickLoginActivity activity);
}
