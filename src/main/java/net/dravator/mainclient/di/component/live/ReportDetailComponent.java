/*
 * Dagger component that injects ReportDetailActivity, ReportDetailBaseFragment and
 * AskJornerlistDetailActivity from one ReportDetailModule plus objects exposed by AppComponent.
 */
package net.dravator.mainclient.di.component.live;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.live.ReportDetailModule;
import net.dravator.mainclient.mvp.ui.live.activity.AskJornerlistDetailActivity;
import net.dravator.mainclient.mvp.ui.live.activity.ReportDetailActivity;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportDetailBaseFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class,modules = {ReportDetailModule.class})
public interface ReportDetailComponent {
    void inject(ReportDetailActivity activity);
    // Declared on the base fragment type, so only members of ReportDetailBaseFragment and its
    // supertypes are filled, not ones that subclasses add.
    void inject(ReportDetailBaseFragment fragment);

    void inject(AskJornerlistDetailActivity askJornerlistDetailActivity);
}
