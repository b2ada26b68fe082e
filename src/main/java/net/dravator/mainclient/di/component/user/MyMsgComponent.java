/*
 * Declares the @PageScope component that injects MyMsgActivity, drawing bindings from
 * PushMessageModule and the parent AppComponent.
 */
package net.dravator.mainclient.di.component.user;

import net.dravator.mainclient.di.module.user.PushMessageModule;
import net.dravator.mainclient.mvp.ui.user.activity.MyMsgActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import scope.PageScope;

@PageScope
@dagger.Component(
    modules = PushMessageModule.class,
    dependencies = AppComponent.class
)
public interface MyMsgComponent {
  void inject(MyMsgActivity activity);
}
