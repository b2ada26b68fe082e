/*
 * Declares a SessionScope graph for the satellite postcard send activity, built from
 * SatellitePostcardSendModule plus AppComponent.
 */
package net.dravator.mainclient.di.component.satellitePostcard;

import net.dravator.mainclient.di.module.satellitePostcard.SatellitePostcardSendModule;
import net.dravator.mainclient.mvp.ui.satellitePostcard.activity.SatellitePostcardSendActivity;

import com.dravator.xinhuasdk.di.component.AppComponent;

import scope.SessionScope;

@SessionScope
@dagger.Component(
    modules = SatellitePostcardSendModule.class,
    dependencies = AppComponent.class
)
public interface SatellitePostcardSendComponent {
  /**
   * DaggerSatellitePostcardSendComponent implements this by handing the activity its cached
   * presenter.
   */
  void inject(SatellitePostcardSendActivity satellitePostcardSendActivity);
}
