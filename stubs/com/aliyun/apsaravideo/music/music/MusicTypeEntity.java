// Stand-in for the Aliyun short-video demo module music (com.aliyun.apsaravideo; not served by any registry): the music catalogue's station (category) list, as its JSON answer reads.
package com.aliyun.apsaravideo.music.music;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MusicTypeEntity {

    @SerializedName("Response")
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        @SerializedName("Stations")
        private List<StationsBean> stations;

        public List<StationsBean> getStations() {
            return stations;
        }

        public static class StationsBean {

            @SerializedName("CategoryID")
            private String categoryID;
            @SerializedName("Name")
            private String name;

            public String getCategoryID() {
                return categoryID;
            }

            public String getName() {
                return name;
            }
        }
    }
}
