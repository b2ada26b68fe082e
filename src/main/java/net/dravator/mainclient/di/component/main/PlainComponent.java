/*
 * Declares a Dagger component over AppComponent and IssueModule with no methods, so nothing can be
 * injected or read through it.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.main.IssueModule;

@scope.SessionScope
@dagger.Component(dependencies = AppComponent.class, modules = IssueModule.class)
public interface PlainComponent {
}
