// Stand-in for the AMap (Gaode) search SDK (not served by any registry). There is no search service here:
// a search answers an empty page with an error code (CODE_SERVICE_UNAVAILABLE).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    public static final int CODE_SERVICE_UNAVAILABLE = -1;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (l == null) {
            return;
        }
        // Every search answers on the main thread with an empty page and CODE_SERVICE_UNAVAILABLE,
        // unlike the real PoiSearch, which queries the AMap service; keyword, city and paging go
        // unused.
        new Handler(Looper.getMainLooper()).post(() ->
                l.onPoiSearched(new PoiResult(query, new ArrayList<PoiItem>()), CODE_SERVICE_UNAVAILABLE));
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }
}
