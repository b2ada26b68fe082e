/*
 * Activity base that hands swipe-to-close behaviour to a ParallaxBackHelper created in onCreate.
 * onPostCreate, onDestroy, findViewById and the public methods forward to that helper. A back
 * press pops the fragment back stack first, and slides the activity closed only when there was
 * nothing to pop.
 */
package com.dravator.xinhuasdk.base.parallaxbacklayout;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public abstract class ParallaxActivityBase extends AppCompatActivity {
    private ParallaxBackHelper backHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backHelper = new ParallaxBackHelper(this);
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        backHelper.onPostCreate();
    }
    @Override
    @NonNull
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // If the activity cannot find the view, the lookup falls back to the helper. The null
        // check covers calls made before onCreate assigns the helper.
        if (v == null && backHelper != null) {
            return backHelper.findViewById(id);
        }
        return v;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        backHelper.onDestroy();
    }
    @Override
    public void onBackPressed() {
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            scrollToFinishActivity();
        }
    }

    public void setBackEnable(boolean backable) {
        backHelper.setBackEnable(backable);
    }

    public void scrollToFinishActivity() {
        backHelper.scrollToFinishActivity();
    }

    public ParallaxBackLayout getParallaxBackLayout() {
        return backHelper.getBackLayout();
    }
}
