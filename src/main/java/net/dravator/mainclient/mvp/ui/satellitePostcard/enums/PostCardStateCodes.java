/*
 * Groups five int state codes, 0 through 4, in a source-retained annotation; they are declared out
 * of numeric order, so rely on the values, not their positions.
 */
package net.dravator.mainclient.mvp.ui.satellitePostcard.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PostCardStateCodes {
    int STATE_ZERO = 0;
    int STATE_TWO = 2;
    int STATE_ONE = 1;
    int STATE_THREE = 3;
    int STATE_FOUR = 4;
}
