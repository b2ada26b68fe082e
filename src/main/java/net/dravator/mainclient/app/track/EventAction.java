/*
 * Defines the ten event action strings and makes them the only values lint accepts wherever a
 * String is annotated @EventAction; with SOURCE retention the check exists only at build time and
 * nothing is kept at runtime.
 */
package net.dravator.mainclient.app.track;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({EventAction.CLICK, EventAction.OPEN, EventAction.PLAY, EventAction.CLOSE, EventAction.SHARE, EventAction.DURATION, EventAction.EXPOSE, EventAction.VIEW, EventAction.ELAPSE, EventAction.SEARCH})
@Retention(RetentionPolicy.SOURCE)
public @interface EventAction {
    String CLICK ="click";
    String OPEN ="open";
    String PLAY ="play";
    String CLOSE ="close";
    String SEARCH ="search";
    String VIEW ="view";
    String SHARE ="share";
    String EXPOSE ="expose";
    String ELAPSE ="elapse";
    String DURATION ="duration";
}
