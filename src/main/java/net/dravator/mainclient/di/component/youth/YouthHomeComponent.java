/*
 * Declares the entry points that inject the youth home activity and its channel fragment from
 * YouthHomeModule and AppComponent under PageScope.
 */
package net.dravator.mainclient.di.component.youth;

import net.dravator.mainclient.di.module.youth.YouthHomeModule;
import net.dravator.mainclient.mvp.ui.main.fragment.YouthChannelFragment;
import net.dravator.mainclient.mvp.ui.youth.activity.YouthHomeActivity;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import scope.PageScope;

/**
 * MVP 青年首页module视图层Component
 *
 */
@PageScope
@Component(dependencies = AppComponent.class, modules = {YouthHomeModule.class})
public interface YouthHomeComponent {
    void injectYouthHomeActivity(YouthHomeActivity homeActivity);

    // Uses the same component as the activity, so with one instance both receive the same
    // presenter.
    void injectYouthChannelFragment(YouthChannelFragment channelFragment);
}
