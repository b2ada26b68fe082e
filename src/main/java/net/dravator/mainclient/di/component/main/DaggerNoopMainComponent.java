/*
 * Builds a PlainComponent that exposes no bindings of its own. The builder requires a non-null
 * AppComponent before build(), but the constructor does not keep it. The IssueModule accepted by
 * module(...) is only null-checked and then dropped.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.internal.Preconditions;

import net.dravator.mainclient.di.module.main.IssueModule;

public final class DaggerNoopMainComponent implements PlainComponent {
  private DaggerNoopMainComponent(
      com.dravator.xinhuasdk.di.component.AppComponent appComponentParam) {
  }

  public static NoopMainComponentBuilder builder() {
    return new NoopMainComponentBuilder();
  }

  public static final class NoopMainComponentBuilder {
    private AppComponent appComponent;

    private NoopMainComponentBuilder() {
    }

    public NoopMainComponentBuilder component(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public PlainComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerNoopMainComponent(appComponent);
    }

    /**
     * Optional, since build() does not check for it; a null argument still throws
     * NullPointerException.
     */
    @Deprecated
    public NoopMainComponentBuilder module(IssueModule issueModule) {
      Preconditions.checkNotNull(issueModule);
      return this;
    }
  }
}
