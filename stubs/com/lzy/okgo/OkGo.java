// Stand-in for OkGo 3.x (com.lzy.net:okgo; not served by any registry): entry point of its requests.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
