/*
 * Dagger component at PageScope that injects UserAttentionActivity from UserAttentionModule and
 * AppComponent's services; PageScope-annotated bindings are shared within one component instance.
 */
package net.dravator.mainclient.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import net.dravator.mainclient.di.module.user.UserAttentionModule;
import net.dravator.mainclient.mvp.ui.user.activity.UserAttentionActivity;
import scope.PageScope;

@PageScope
@Component(
    dependencies = AppComponent.class,
    modules = UserAttentionModule.class
)
public interface UserAttentionComponent2 {
    void inject(UserAttentionActivity activity);
}
