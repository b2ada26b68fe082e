/*
 * Holds only constants, implicitly public static final: five numeric-string codes from "3001" to
 * "3005" in order, and two snake_case profile keys.
 */
package net.dravator.mainclient.mvp.ui.user.fragment;

/**
 * Result codes and user profile keys.
 */

public interface UserFieldKeys {

    String codeFirst = "3001";
    String codeSecond = "3002";
    String codeThird = "3003";
    String codeFourth = "3004";
    String codeFifth = "3005";

    String screenName = "screen_name";
    String profileImageUrl = "profile_image_url";

}
