// 苍穹平台 DispatchServiceHelper 的替身：打印调用并记在 CALLS
package kd.bos.servicehelper;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class DispatchServiceHelper {
    public static final Map<String, Object[]> CALLS = new HashMap<>();

    public static void invokeBizService(String cloudId, String appId, String serviceName, String methodName, Object... params) {
        // Unlike the platform, this only prints and records the call and never invokes a service.
        String name = cloudId + "." + appId + "." + serviceName + "." + methodName;
        System.out.println(name + " " + JSON.toJSONString(params));
        CALLS.put(name, params);
    }
}
