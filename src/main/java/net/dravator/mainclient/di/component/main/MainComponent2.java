/*
 * Declares a session-scoped Dagger component that builds on AppComponent, takes its bindings from
 * MainModule, and injects the main activity and the settings activity through two separate
 * methods.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;
import dagger.Component;
import net.dravator.mainclient.di.module.main.MainModule;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.ui.user.activity.SettingActivity;
import scope.SessionScope;

@SessionScope
@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface MainComponent2 {

    void injectMain(MainActivity activity);

    void injectSettings(SettingActivity activity);

}
