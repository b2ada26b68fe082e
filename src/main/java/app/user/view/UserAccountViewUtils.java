/*
 * Static helper that receives the account contract view with an account info string.
 */
package app.user.view;

import net.dravator.mainclient.mvp.contract.user.UserAccount_V5Contract;

public final class UserAccountViewUtils {

    public static void showAccountInfo(UserAccount_V5Contract.View view, String accountInfo) {
    }
}
