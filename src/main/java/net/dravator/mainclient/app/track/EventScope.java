/*
 * Defines module scope strings and makes them the allowed values for parameters annotated
 * @EventScope, checked by lint at build time only because retention is SOURCE.
 */
package net.dravator.mainclient.app.track;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({EventScope.NEWS, EventScope.KNOWLEDGE, EventScope.HANDSHOOT, EventScope.TOPIC, EventScope.LIVE,
        EventScope.AD, EventScope.FM, EventScope.YOUTH,
        EventScope.PROOF, EventScope.CHANNEL,EventScope.APP,EventScope.VIDEO,EventScope.AUDIO})
@Retention(RetentionPolicy.SOURCE)
public @interface EventScope {
    String APP = "app";
    String NEWS = "news";
    String VIDEO = "video";
    String AUDIO = "audio";
    String KNOWLEDGE = "knowledge";
    String HANDSHOOT = "handshoot";
    String TOPIC = "topic";
    String LIVE = "live";
    String AD = "ad";
    String HOMEPOP = "homepop";
    String HOMEFLOAT = "homefloat";
    String YOUTHFLOAT = "youthfloat";
    String FM = "fm";
    String YOUTH = "youth";
    String PROOF = "proof";
    String CHANNEL ="channel";
}
