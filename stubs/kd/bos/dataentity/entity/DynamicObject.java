// 苍穹平台 DynamicObject 的替身：一行数据
package kd.bos.dataentity.entity;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class DynamicObject extends JSONObject {
    public DynamicObject() {
    }

    public DynamicObject(Map<String, Object> map) {
        super(map);
    }

    public DynamicObject getDynamicObject(String name) {
        JSONObject value = getJSONObject(name);
        return value == null ? null : new DynamicObject(value);
    }
}
