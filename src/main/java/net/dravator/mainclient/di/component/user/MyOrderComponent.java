/*
 * Declares a Dagger component, scoped by SessionScope, that injects MyOrderFragment using
 * MyOrderModule plus services exposed by AppComponent.
 */
package net.dravator.mainclient.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.user.MyOrderModule;
import net.dravator.mainclient.mvp.ui.user.fragment.MyOrderFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(modules = MyOrderModule.class, dependencies = AppComponent.class)
public interface MyOrderComponent {

    void inject(MyOrderFragment fragment);
}
