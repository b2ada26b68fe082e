/*
 * Dagger component that injects VideoReviewRecycViewFragment using VideoReviewModule and the
 * app-wide objects exposed by its AppComponent dependency.
 */
package net.dravator.mainclient.di.component.live;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.live.VideoReviewModule;
import net.dravator.mainclient.mvp.ui.live.fragment.VideoReviewRecycViewFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class,modules = VideoReviewModule.class)
public interface VideoReviewComponent {
    void inject(VideoReviewRecycViewFragment fragment);
}
