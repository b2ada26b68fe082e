/*
 * Declares one @SessionScope component for two targets, ReporterRankingFragment and
 * ReporterRankingListActivity2, which both draw on ReporterRankingListModule and the parent
 * AppComponent.
 */
package net.dravator.mainclient.di.component.user;

import net.dravator.mainclient.di.module.user.ReporterRankingListModule;
import net.dravator.mainclient.mvp.ui.user.activity.ReporterRankingListActivity2;
import net.dravator.mainclient.mvp.ui.user.fragment.ReporterRankingFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import scope.SessionScope;

@SessionScope
@dagger.Component(
    modules = ReporterRankingListModule.class,
    dependencies = AppComponent.class
)
public interface ReporterRankingComponent {
  void injectFragment(ReporterRankingFragment fragment);

  /**
   * Injects the activity target through the same module bindings that injectFragment uses.
   */
  void injectActivity(ReporterRankingListActivity2 fragment);
}
