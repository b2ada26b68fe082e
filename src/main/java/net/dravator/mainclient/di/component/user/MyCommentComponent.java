/*
 * Declares a Dagger component that injects MyCommentActivity from CommentMineModule and the
 * required AppComponent dependency.
 */
package net.dravator.mainclient.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.user.CommentMineModule;
import net.dravator.mainclient.mvp.ui.user.activity.MyCommentActivity;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = {AppComponent.class}, modules = {CommentMineModule.class})
public interface MyCommentComponent {
    void injectMyCommentActivity(MyCommentActivity myCommentActivity);
}
