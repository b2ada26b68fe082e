/*
 * Declares a SessionScope graph that injects the satellite postcard detail activity, drawing on
 * SatellitePostcardDetailModule and on the values AppComponent exposes.
 */
package net.dravator.mainclient.di.component.satellitePostcard;

import net.dravator.mainclient.di.module.satellitePostcard.SatellitePostcardDetailModule;
import net.dravator.mainclient.mvp.ui.satellitePostcard.activity.SatellitePostcardDetailActivity;

import com.dravator.xinhuasdk.di.component.AppComponent;

import scope.SessionScope;

@SessionScope
@dagger.Component(
    modules = SatellitePostcardDetailModule.class,
    dependencies = AppComponent.class
)
public interface SatellitePostcardDetailComponent {
  /**
   * DaggerSatellitePostcardDetailComponent implements this by handing the activity its cached
   * presenter.
   */
  void inject(SatellitePostcardDetailActivity satellitePostcardDetailActivity);
}
