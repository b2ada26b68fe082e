package com.dravator.xinhuasdk.base.delegate;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * Contract for an activity: set up injection from the AppComponent, and report whether it uses the
 * event bus and fragments.
 */
public interface ActivityDelegate {

    void setupActivityComponent(@NonNull AppComponent appComponent);

    boolean useEventBus();

    boolean useFragment();
}
