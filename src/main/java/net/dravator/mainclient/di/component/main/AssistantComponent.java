/*
 * Dagger component for AssistantActivity; DaggerAssistantComponent implements it, building the
 * presenter from AssistantModule and AppComponent and handing it to the activity.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.main.AssistantModule;
import net.dravator.mainclient.mvp.ui.assisant.activity.AssistantActivity;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class,modules = AssistantModule.class)
public interface AssistantComponent {
      void inject(AssistantActivity activity);
}
