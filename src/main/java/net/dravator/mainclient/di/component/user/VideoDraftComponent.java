/*
 * Declares a Dagger component that injects two live fragments and MyDraftActivity from
 * MyDraftModule plus AppComponent. Bindings under the session scope are shared by all three
 * injection targets within one component instance.
 */
package net.dravator.mainclient.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.user.MyDraftModule;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportCreateVideoFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.VideoCropSuccFragment;
import net.dravator.mainclient.mvp.ui.user.activity.MyDraftActivity;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = {AppComponent.class}, modules = {MyDraftModule.class})
public interface VideoDraftComponent {
    void injectReportCreateVideoFragment(ReportCreateVideoFragment reportCreateVideoFragment);

    void injectVideoCropSuccFragment(VideoCropSuccFragment videoCropSuccFragment);

    void injectMyDraftActivity(MyDraftActivity myDraftActivity);
}
