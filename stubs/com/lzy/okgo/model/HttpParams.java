// Stand-in for OkGo's HttpParams: the query or form parameters of a request.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public Map<String, String> getParams() {
        return params;
    }
}
