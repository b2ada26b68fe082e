// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): the project file shared by the importer, editor and
// thumbnail fetcher: a JSON list of clips (type, source, start/end or duration in ms).
package com.aliyun.svideosdk.common;

import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import com.aliyun.svideosdk.common.struct.common.AliyunImageClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoClip;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class ProjectFile {
    private ProjectFile() {
    }

    public static void write(File file, List<AliyunClip> clips) throws IOException {
        JSONArray array = new JSONArray();
        try {
            for (AliyunClip clip : clips) {
                JSONObject o = new JSONObject();
                o.put("source", clip.getSource());
                if (clip instanceof AliyunVideoClip) {
                    o.put("type", "video");
                    o.put("start", ((AliyunVideoClip) clip).getStartTime());
                    o.put("end", ((AliyunVideoClip) clip).getEndTime());
                } else {
                    o.put("type", "image");
                    o.put("duration", clip.getDuration());
                }
                array.put(o);
            }
            Files.write(file.toPath(), new JSONObject().put("clips", array).toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public static List<AliyunClip> read(File file) throws IOException {
        List<AliyunClip> clips = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    .getJSONArray("clips");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                if ("video".equals(o.getString("type"))) {
                    clips.add(new AliyunVideoClip.Builder().source(o.getString("source"))
                            .startTime(o.getLong("start")).endTime(o.getLong("end")).build());
                } else {
                    clips.add(new AliyunImageClip.Builder().source(o.getString("source"))
                            .duration(o.getLong("duration")).build());
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return clips;
    }

    /** Sum of the clip lengths in ms. */
    public static long duration(List<AliyunClip> clips) {
        long total = 0;
        for (AliyunClip clip : clips) {
            total += clip.getDuration();
        }
        return total;
    }
}
