/*
 * Dagger component that injects the three report-creation fragments (live, voice and picture) from
 * one ReportCreateModule and the app-wide objects exposed by AppComponent.
 */
package net.dravator.mainclient.di.component.live;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.live.ReportCreateModule;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportCreateLiveFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportCreatePictureFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportCreateVoiceFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class,modules = {ReportCreateModule.class})
public interface ReportCreateComponent {
    // Dagger picks the overload by static type, so a subclass passed here gets only the members
    // this fragment type declares.
    void inject(ReportCreateLiveFragment fragment);
    void inject(ReportCreateVoiceFragment fragment);
    void inject(ReportCreatePictureFragment fragment);
}
