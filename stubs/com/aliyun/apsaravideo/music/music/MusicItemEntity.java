// Stand-in for the Aliyun short-video demo module music (com.aliyun.apsaravideo; not served by any registry): a page of tracks of the music catalogue, as its JSON answer reads.
package com.aliyun.apsaravideo.music.music;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MusicItemEntity {

    @SerializedName("Response")
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        @SerializedName("Items")
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            @SerializedName("ItemID")
            private String itemID;
            @SerializedName("Album")
            private AlbumBean album;
            @SerializedName("Artists")
            private List<ArtistsBean> artists;

            public String getItemID() {
                return itemID;
            }

            public AlbumBean getAlbum() {
                return album;
            }

            public List<ArtistsBean> getArtists() {
                return artists;
            }
        }

        public static class AlbumBean {

            @SerializedName("AlbumName")
            private String albumName;
            @SerializedName("ImagePathMap")
            private List<ImagePathMapBean> imagePathMap;

            public String getAlbumName() {
                return albumName;
            }

            public List<ImagePathMapBean> getImagePathMap() {
                return imagePathMap;
            }
        }

        public static class ImagePathMapBean {

            @SerializedName("Key")
            private String key;
            @SerializedName("Value")
            private String value;

            public String getValue() {
                return value;
            }
        }

        public static class ArtistsBean {

            @SerializedName("ArtistName")
            private String artistName;

            public String getArtistName() {
                return artistName;
            }
        }
    }
}
