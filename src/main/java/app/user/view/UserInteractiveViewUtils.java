/*
 * Static helper that receives the interactive contract view with lid and userid.
 */
package app.user.view;

import net.dravator.mainclient.mvp.contract.user.UserInteractiveContract;

public final class UserInteractiveViewUtils {

    public static void showInteractiveResult(UserInteractiveContract.View view, long lid, String userid) {
    }
}
