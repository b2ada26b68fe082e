// Stand-in for the Aliyun Mobile Analytics (MAN) SDK (not served by any registry): hits are built and logged locally, nothing is sent.
package com.alibaba.sdk.android.man;

import java.util.HashMap;
import java.util.Map;

public class MANHitBuilders {
    public static class MANHitBuilder {
        protected final Map<String, String> hit = new HashMap<>();

        public void setProperty(String key, String value) {
            hit.put(key, value);
        }

        public void setProperties(Map<String, String> properties) {
            if (properties != null) {
                hit.putAll(properties);
            }
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }

    public static class MANCustomHitBuilder extends MANHitBuilder {
        public MANCustomHitBuilder(String eventLabel) {
            hit.put("event", eventLabel);
        }

        public void setDurationOnEvent(long duration) {
            hit.put("duration", String.valueOf(duration));
        }

        public void setEventPage(String page) {
            hit.put("page", page);
        }
    }
}
