/*
 * Dagger component wiring ColumnOrderModule and AppComponent into ChannelManagerFragment and
 * SubscribeSubDetailActivity; DaggerChannelManagerComponent implements it and builds a
 * ColumnOrderPresenter for the activity.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.main.ColumnOrderModule;
import net.dravator.mainclient.mvp.ui.attention.activity.SubscribeSubDetailActivity;
import net.dravator.mainclient.mvp.ui.main.fragment.ChannelManagerFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class,modules = ColumnOrderModule.class)
public interface ChannelManagerComponent {
    void inject(ChannelManagerFragment fragment);

    void inject(SubscribeSubDetailActivity subscribeSubDetailActivity);
}
