// 示例：代替苍穹平台调用插件
package kd.mpscmm.mscon.mservice.esign;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.api.WebApiContext;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class SignNotifyExample {
    public static void main(String[] args) {
        BusinessDataServiceHelper.TABLES.putAll(JSON.parseObject(args[0], new TypeReference<Map<String, List<DynamicObject>>>() {
        }));
        WebApiContext ctx = new WebApiContext(JSON.parseObject(args[1]), JSON.parseObject(args[2]));
        System.out.println(JSON.toJSONString(new SignNotifyWebApiPlugin().doCustomService(ctx)));
    }
}
