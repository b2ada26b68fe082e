/*
 * Declares a session-scoped Dagger component built on AppComponent and ArInSightModule, with one
 * injection method for the standard AR activity and one for the Baidu AR activity, so both draw on
 * the same module bindings.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;
import dagger.Component;
import net.dravator.mainclient.di.module.news.ArInSightModule;
import net.dravator.mainclient.mvp.ui.ar.ArInSightActivity;
import net.dravator.mainclient.mvp.ui.baiduAr.BaiduArInSightActivity;
import scope.SessionScope;

@SessionScope
@Component(dependencies = AppComponent.class, modules = ArInSightModule.class)
public interface ArInSightComponent {
    void injectArInSight(ArInSightActivity activity);

    void injectBaiduArInSight(BaiduArInSightActivity activity);
}
