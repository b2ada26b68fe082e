package net.dravator.mainclient.app.update;

/**
 * The app's shared update checker under the name the main screen uses.
 */
public class UpdateAppHttpUtil extends AppUpdateChecker {

    public UpdateAppHttpUtil() {
    }
}
