/*
 * Holds relative path format strings for static live scene and report files; the annotation is
 * dropped after compilation and marks String parameters that expect one of these constants.
 */
package net.dravator.mainclient.app.utils.staticdata;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LivePathTemplates {
    String sceneDetailIndexPath = "/json/live/scene/detail/l_%s.index";
    String sceneDetailJsonPath = "/json/live/scene/detail/l_%s.json";
    String reportListIndexPath = "/json/live/report/list/l_%s/report_list.index";
    /**
     * Takes two arguments: the id, then the sort word.
     */
    String reportListJsonPath = "/json/live/report/list/l_%s/%s.json";
    String reportListMultiJsonPath = "/json/live/report/list/l_%s/multi_%s.json";
    String reportListSelectedJsonPath = "/json/live/report/list/l_%s/selected.json";

    String reportDetailIndexPath = "/json/live/report/detail/r_%s.index";
    String reportDetailJsonPath = "/json/live/report/detail/r_%s.json";
}
