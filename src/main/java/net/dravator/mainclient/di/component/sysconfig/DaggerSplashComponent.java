/*
 * Implements SplashComponent without holding any bindings. The constructor keeps nothing from the
 * AppComponent, and inject assigns nothing to the activity, so the only effects are the builder's
 * null and requirement checks.
 */
package net.dravator.mainclient.di.component.sysconfig;

import dagger.internal.Preconditions;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.sysconfig.SplashModule;
import net.dravator.mainclient.mvp.ui.splash.SplashActivity;

public final class DaggerSplashComponent implements SplashComponent {
  private DaggerSplashComponent(AppComponent appComponentParam) {

  }

  public static SplashComponentBuilder builder() {
    return new SplashComponentBuilder();
  }

  @Override
  public void inject(SplashActivity splashActivity) {
  }

  public static final class SplashComponentBuilder {
    private AppComponent appComponent;

    private SplashComponentBuilder() {
    }

    /**
     * Accepts a SplashModule only to reject null; the module is not stored and build does not need
     * it.
     */
    @Deprecated
    public SplashComponentBuilder splashModule(SplashModule splashModule) {
      Preconditions.checkNotNull(splashModule);
      return this;
    }

    public SplashComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Only the AppComponent is required; without it, build throws IllegalStateException.
     */
    public SplashComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSplashComponent(appComponent);
    }
  }
}
