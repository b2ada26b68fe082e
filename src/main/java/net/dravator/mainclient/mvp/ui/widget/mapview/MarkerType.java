/*
 * Annotation kept only in source that groups the int marker type constants, numbered 0 through 7.
 */
package net.dravator.mainclient.mvp.ui.widget.mapview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 点位类型接口
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MarkerType {
    int TYPE_0 = 0;
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
    int TYPE_4 = 4;
    int TYPE_5 = 5;
    int TYPE_6 = 6;
    int TYPE_7 = 7;
}
