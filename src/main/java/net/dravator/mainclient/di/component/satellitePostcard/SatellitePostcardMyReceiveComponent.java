/*
 * Declares a SessionScope graph for the "my received" satellite postcard fragment, combining
 * SatellitePostcardMyReceiveModule with what AppComponent exposes.
 */
package net.dravator.mainclient.di.component.satellitePostcard;

import net.dravator.mainclient.di.module.satellitePostcard.SatellitePostcardMyReceiveModule;
import net.dravator.mainclient.mvp.ui.satellitePostcard.fragment.SatellitePostcardMyReceiveFragment;

import com.dravator.xinhuasdk.di.component.AppComponent;

import scope.SessionScope;

@SessionScope
@dagger.Component(
    modules = SatellitePostcardMyReceiveModule.class,
    dependencies = AppComponent.class
)
public interface SatellitePostcardMyReceiveComponent {
  /**
   * DaggerSatellitePostcardMyReceiveComponent implements this by passing the fragment its cached
   * presenter.
   */
  void inject(SatellitePostcardMyReceiveFragment satellitePostcardMyReceiveFragment);
}
