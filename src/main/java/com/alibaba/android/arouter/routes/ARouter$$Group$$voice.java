/*
 * Registers nine activity routes in the voice group by putting a RouteMeta for each path into the
 * caller's map. Eight of the classes come from the voice activity package and one from the user
 * activity package, so this group spans both. Every entry uses the same null parameter map, -1 and
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.ui.user.activity.MyDownLoadActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AiAudioActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioDownloadActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioFMActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioLatestNewsActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioMoreListActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioPlayDetailActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioSpecialDetailActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioSpecialMoreListActivity;

public class ARouter$$Group$$voice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys here all end in Activity, and for most of them the key repeats the class name, e.g.
    // /voice/AudioFMActivity holding path /voice/audiofmactivity after lowercasing.
    atlas.put("/voice/AiAudioActivity", RouteMeta.build(RouteType.ACTIVITY, AiAudioActivity.class, "/voice/aiaudioactivity", "voice", null, -1, Integer.MIN_VALUE));
    atlas.put("/voice/AudioDownloadActivity", RouteMeta.build(RouteType.ACTIVITY, AudioDownloadActivity.class, "/voice/audiodownloadactivity", "voice", null, -1, Integer.MIN_VALUE));
    atlas.put("/voice/AudioFMActivity", RouteMeta.build(RouteType.ACTIVITY, AudioFMActivity.class, "/voice/audiofmactivity", "voice", null, -1, Integer.MIN_VALUE));
    atlas.put("/voice/AudioLatestNewsActivity", RouteMeta.build(RouteType.ACTIVITY, AudioLatestNewsActivity.class, "/voice/audiolatestnewsactivity", "voice", null, -1, Integer.MIN_VALUE));
    atlas.put("/voice/AudioMoreListActivity", RouteMeta.build(RouteType.ACTIVITY, AudioMoreListActivity.class, "/voice/audiomorelistactivity", "voice", null, -1, Integer.MIN_VALUE));
    atlas.put("/voice/AudioPlayDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AudioPlayDetailActivity.class, "/voice/audioplaydetailactivity", "voice", null, -1, Integer.MIN_VALUE));
    atlas.put("/voice/AudioSpecialDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AudioSpecialDetailActivity.class, "/voice/audiospecialdetailactivity", "voice", null, -1, Integer.MIN_VALUE));
    atlas.put("/voice/AudioSpecialMoreListActivity", RouteMeta.build(RouteType.ACTIVITY, AudioSpecialMoreListActivity.class, "/voice/audiospecialmorelistactivity", "voice", null, -1, Integer.MIN_VALUE));
    // The key spells Download while the class is MyDownLoadActivity from the user package; its
    // group is still voice, so it is added whenever this voice method runs, not with the user
    // routes.
    atlas.put("/voice/MyDownloadActivity", RouteMeta.build(RouteType.ACTIVITY, MyDownLoadActivity.class, "/voice/mydownloadactivity", "voice", null, -1, Integer.MIN_VALUE));
  }
}
