/*
 * Declares the Dagger component that injects the comment-list fragment and the video and
 * read-and-chat fragments. It draws on one CommentListModule plus the app-wide AppComponent, so a
 * single component instance can serve all five fragments.
 */
package net.dravator.mainclient.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.user.CommentListModule;
import net.dravator.mainclient.mvp.ui.live.fragment.ReadAndChatRecycViewFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.ReadAndChatReplyFragment;
import net.dravator.mainclient.mvp.ui.user.fragment.CommentListFragment;
import net.dravator.mainclient.mvp.ui.video.fragment.VideoChatRecycViewFragment;
import net.dravator.mainclient.mvp.ui.video.fragment.VideoChatReplyFragment;

import scope.SessionScope;

/**
 * A component built from this interface must be given an AppComponent. Bindings marked with the
 * same scope are kept once per component instance and shared across these inject calls.
 */
@SessionScope
@dagger.Component(dependencies = {AppComponent.class}, modules = {CommentListModule.class})
public interface ChatFragmentComponent {
    void injectVideoChatReplyFragment(VideoChatReplyFragment videoChatReplyFragment);

    void injectReadAndChatReplyFragment(ReadAndChatReplyFragment readAndChatReplyFragment);

    void injectCommentListFragment(CommentListFragment commentListFragment);

    void injectVideoChatRecycViewFragment(VideoChatRecycViewFragment videoChatRecycViewFragment);

    void injectReadAndChatRecycViewFragment(ReadAndChatRecycViewFragment readAndChatRecycViewFragment);
}
