/*
 * Declares the ShortVideoDetailPlayerFragment injector under SessionScope, built from
 * ShortVideoDetailPlayerModule with AppComponent as its dependency and implemented by
 * DaggerShortVideoDetailPlayerComponent.
 */
package net.dravator.mainclient.di.component.video;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.video.ShortVideoDetailPlayerModule;
import net.dravator.mainclient.mvp.ui.video.fragment.ShortVideoDetailPlayerFragment;

import scope.SessionScope;

/**
 * @描述:小视频详情播放界面的component
 */
@SessionScope
@dagger.Component(modules = ShortVideoDetailPlayerModule.class, dependencies = AppComponent.class)
public interface ShortVideoDetailPlayerComponent {

    void inject(ShortVideoDetailPlayerFragment fragment);
}
