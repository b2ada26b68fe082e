/*
 * Declares a PageScope Dagger component combining UserGradeModule with AppComponent, whose only
 * inject method fills the injected members of a UserGradeActivity.
 */
package net.dravator.mainclient.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.user.UserGradeModule;
import net.dravator.mainclient.mvp.ui.user.activity.UserGradeActivity;

import scope.PageScope;

@PageScope
@dagger.Component(modules = UserGradeModule.class, dependencies = AppComponent.class)
public interface UserGradeComponent2 {

    void inject(UserGradeActivity userGradeActivity);

}
