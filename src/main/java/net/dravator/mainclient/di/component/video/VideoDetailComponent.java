/*
 * Declares the VideoDetailActivity injector, which unlike the fragment components uses PageScope,
 * with VideoDetailModule plus AppComponent as inputs.
 */
package net.dravator.mainclient.di.component.video;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.video.VideoDetailModule;
import net.dravator.mainclient.mvp.ui.video.activity.VideoDetailActivity;

import scope.PageScope;

/**
 * @描述:视频详情界面的component
 */
@PageScope
@dagger.Component(modules = VideoDetailModule.class, dependencies = AppComponent.class)
public interface VideoDetailComponent {

    void inject(VideoDetailActivity activity);
}
