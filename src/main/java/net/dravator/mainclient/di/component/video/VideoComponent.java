/*
 * Declares the SessionScope graph for VideoFragment, combining VideoModule with AppComponent, as
 * implemented by DaggerVideoComponent.
 */
package net.dravator.mainclient.di.component.video;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.video.VideoModule;
import net.dravator.mainclient.mvp.ui.video.fragment.VideoFragment;

import scope.SessionScope;

/**
 * @描述:视频界面的component
 */
@SessionScope
@dagger.Component(modules = VideoModule.class, dependencies = AppComponent.class)
public interface VideoComponent {
    void inject(VideoFragment fragment);
}
