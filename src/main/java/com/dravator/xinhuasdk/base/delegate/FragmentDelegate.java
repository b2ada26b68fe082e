package com.dravator.xinhuasdk.base.delegate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * Contract for a fragment: set up injection from the AppComponent, accept optional data of any
 * type, and report event bus use.
 */
public interface FragmentDelegate {

    void setupFragmentComponent(@NonNull AppComponent appComponent);

    void setData(@Nullable Object data);

    boolean useEventBus();
}
