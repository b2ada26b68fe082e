/*
 * Declares an activity that adds nothing to AppCompatActivity.
 */
package net.dravator.mainclient.activity.sysconfig;

import android.support.v7.app.AppCompatActivity;

public class VrplayerActivity extends AppCompatActivity {
}
