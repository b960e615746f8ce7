// 苍穹平台 DynamicObject 的替身：一行数据
package kd.bos.dataentity.entity;

import com.alibaba.fastjson.JSONObject;

public class DynamicObject extends JSONObject {
    public DynamicObject getDynamicObject(String name) {
        return parseObject(getString(name), DynamicObject.class);
    }
}
