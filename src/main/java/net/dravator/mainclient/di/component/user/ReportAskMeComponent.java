/*
 * Declares the @SessionScope component that injects ReportAskMeFragment, using ReportAskMeModule
 * together with services exposed by the parent AppComponent.
 */
package net.dravator.mainclient.di.component.user;

import net.dravator.mainclient.di.module.user.ReportAskMeModule;
import net.dravator.mainclient.mvp.ui.user.fragment.ReportAskMeFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import scope.SessionScope;

@SessionScope
@dagger.Component(
    modules = ReportAskMeModule.class,
    dependencies = AppComponent.class
)
public interface ReportAskMeComponent {
  void inject(ReportAskMeFragment fragment);
}
