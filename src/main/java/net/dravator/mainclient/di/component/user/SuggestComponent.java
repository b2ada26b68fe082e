/*
 * Dagger component at SessionScope that injects SuggestActivity using SuggestModule's bindings
 * plus AppComponent's services; scoped bindings live as long as the component instance.
 */
package net.dravator.mainclient.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import net.dravator.mainclient.di.module.user.SuggestModule;
import net.dravator.mainclient.mvp.ui.user.activity.SuggestActivity;
import scope.SessionScope;

@SessionScope
@Component(
    dependencies = AppComponent.class,
    modules = SuggestModule.class
)
public interface SuggestComponent {
    void inject(SuggestActivity activity);
}
