/*
 * Declares a SessionScope graph for the received satellite postcard fragment, built from
 * SatellitePostcardReceiveModule plus AppComponent's exposed values.
 */
package net.dravator.mainclient.di.component.satellitePostcard;

import net.dravator.mainclient.di.module.satellitePostcard.SatellitePostcardReceiveModule;
import net.dravator.mainclient.mvp.ui.satellitePostcard.fragment.SatellitePostcardReceiveFragment;

import com.dravator.xinhuasdk.di.component.AppComponent;

import scope.SessionScope;

@SessionScope
@dagger.Component(
    modules = SatellitePostcardReceiveModule.class,
    dependencies = AppComponent.class
)
public interface SatellitePostcardReceiveComponent {
  /**
   * DaggerSatellitePostcardReceiveComponent implements this by passing the fragment its cached
   * presenter.
   */
  void inject(SatellitePostcardReceiveFragment satellitePostcardReceiveFragment);
}
