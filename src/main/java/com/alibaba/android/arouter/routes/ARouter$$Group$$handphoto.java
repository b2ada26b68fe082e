/*
 * Fills the supplied route map with the handphoto group's six activity routes. Every entry uses
 * the same build arguments apart from path and target: no parameter types, priority -1 and extra
 * Integer.MIN_VALUE, with the group string equal to the path's first segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoCenterActivity;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoHomeNewsActivity;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoPictureDetailActivity;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoRecordActivity;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoSubmitActivity;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoTopicDetailActivity;

public class ARouter$$Group$$handphoto implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The first five keys are "/handphoto/" followed by the target's class name, so
    // "/handphoto/HandPhotoCenterActivity" opens HandPhotoCenterActivity.
    atlas.put("/handphoto/HandPhotoCenterActivity", RouteMeta.build(RouteType.ACTIVITY, HandPhotoCenterActivity.class, "/handphoto/handphotocenteractivity", "handphoto", null, -1, Integer.MIN_VALUE));
    atlas.put("/handphoto/HandPhotoHomeNewsActivity", RouteMeta.build(RouteType.ACTIVITY, HandPhotoHomeNewsActivity.class, "/handphoto/handphotohomenewsactivity", "handphoto", null, -1, Integer.MIN_VALUE));
    atlas.put("/handphoto/HandPhotoPictureDetailActivity", RouteMeta.build(RouteType.ACTIVITY, HandPhotoPictureDetailActivity.class, "/handphoto/handphotopicturedetailactivity", "handphoto", null, -1, Integer.MIN_VALUE));
    atlas.put("/handphoto/HandPhotoRecordActivity", RouteMeta.build(RouteType.ACTIVITY, HandPhotoRecordActivity.class, "/handphoto/handphotorecordactivity", "handphoto", null, -1, Integer.MIN_VALUE));
    atlas.put("/handphoto/HandPhotoSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, HandPhotoSubmitActivity.class, "/handphoto/handphotosubmitactivity", "handphoto", null, -1, Integer.MIN_VALUE));
    // This key does not follow that pattern: "/handphoto/HandPhotoTopicActivity" opens
    // HandPhotoTopicDetailActivity, so a path built from the class name would not match this
    // entry.
    atlas.put("/handphoto/HandPhotoTopicActivity", RouteMeta.build(RouteType.ACTIVITY, HandPhotoTopicDetailActivity.class, "/handphoto/handphototopicactivity", "handphoto", null, -1, Integer.MIN_VALUE));
  }
}
