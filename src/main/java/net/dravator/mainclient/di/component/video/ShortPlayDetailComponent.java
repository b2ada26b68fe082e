/*
 * Declares what DaggerShortPlayDetailComponent provides: a SessionScope graph built from
 * ShortPlayDetailModule plus AppComponent, with one method that fills a ShortPlayDetailFragment.
 */
package net.dravator.mainclient.di.component.video;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.video.ShortPlayDetailModule;
import net.dravator.mainclient.mvp.ui.video.fragment.ShortPlayDetailFragment;

import scope.SessionScope;

/**
 * @描述:小视频详情界面的component
 */
@SessionScope
@dagger.Component(modules = ShortPlayDetailModule.class, dependencies = AppComponent.class)
public interface ShortPlayDetailComponent {

    void inject(ShortPlayDetailFragment fragment);
}
