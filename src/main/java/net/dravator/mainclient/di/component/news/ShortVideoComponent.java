/*
 * Declares a Dagger component that injects VideoRecommendFragment and ShortVideoRecyclerActivity,
 * using VideoRecommendModule together with the objects that AppComponent exposes.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.news.VideoRecommendModule;
import net.dravator.mainclient.mvp.ui.video.activity.ShortVideoRecyclerActivity;
import net.dravator.mainclient.mvp.ui.video.fragment.VideoRecommendFragment;

import scope.SessionScope;

/**
 * Dagger caches bindings marked SessionScope once per component instance; the AppComponent must be
 * supplied when the component is built.
 */
@SessionScope
@Component(
    modules = VideoRecommendModule.class,
    dependencies = AppComponent.class
)
public interface ShortVideoComponent {
    /**
     * Both targets share scoped objects only when they are injected from the same component
     * instance.
     */
    void injectVideoRecommendFragment(VideoRecommendFragment fragment);
    void injectShortVideoRecyclerActivity(ShortVideoRecyclerActivity activity);
}
