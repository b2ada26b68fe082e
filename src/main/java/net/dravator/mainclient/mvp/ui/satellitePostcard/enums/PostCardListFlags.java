/*
 * Holds two source-retained int flag constants, 1 and 2; the compiler discards the annotation
 * itself.
 */
package net.dravator.mainclient.mvp.ui.satellitePostcard.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PostCardListFlags {
    int FLAG_ONE = 1;
    int FLAG_TWO = 2;
}
