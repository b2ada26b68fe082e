/*
 * Wraps an Android Bundle of extras, stored by reference in the constructor and replaceable
 * through setExtras.
 */
package net.dravator.mainclient.mvp.model.event;

import android.os.Bundle;

public class ExtrasEvent {
    private Bundle extras;

    public ExtrasEvent(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
