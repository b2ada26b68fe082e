/*
 * Contract for anything that can hand out the shared AppComponent.
 */
package com.dravator.xinhuasdk.base;

import com.dravator.xinhuasdk.di.component.AppComponent;

public interface AppComponentProvider {
    AppComponent getAppComponent();
}
