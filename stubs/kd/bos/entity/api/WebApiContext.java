// 苍穹平台 WebApiContext 的替身
package kd.bos.entity.api;

import java.util.Map;

public class WebApiContext {
    private final Map<String, Object> data;
    private final Map<String, Object> queryString;

    public WebApiContext(Map<String, Object> data, Map<String, Object> queryString) {
        this.data = data;
        this.queryString = queryString;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Map<String, Object> getQueryString() {
        return queryString;
    }
}
