/*
 * Dagger component over MapReportModule and a required AppComponent that injects
 * MapReportDetailActivity and MapDetailFragment; when both go through one component instance, its
 * PageScope-scoped bindings are shared between them.
 */
package net.dravator.mainclient.di.component.live;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.live.MapReportModule;
import net.dravator.mainclient.mvp.ui.live.activity.MapReportDetailActivity;
import net.dravator.mainclient.mvp.ui.live.fragment.MapDetailFragment;

import scope.PageScope;

@Component(dependencies = AppComponent.class, modules = MapReportModule.class)
@PageScope
public interface MapDetailComponent {
    void injectMapReportDetailActivity(MapReportDetailActivity activity);

    void injectMapDetailFragment(MapDetailFragment fragment);

}
