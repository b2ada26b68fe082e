/*
 * Declares the component that injects BookDetailActivity from BookDetailModule and AppComponent,
 * scoped once per component.
 */
package net.dravator.mainclient.di.component.book;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.book.BookDetailModule;
import net.dravator.mainclient.mvp.ui.book.activity.BookDetailActivity;

import scope.SessionScope;

@Component(
    dependencies = AppComponent.class,
    modules = BookDetailModule.class
)
@SessionScope
public interface BookDetailComponent {
    void inject(BookDetailActivity activity);
}
