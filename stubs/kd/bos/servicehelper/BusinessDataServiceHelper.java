// 苍穹平台 BusinessDataServiceHelper 的替身：数据在 TABLES
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
    public static final Map<String, List<DynamicObject>> TABLES = new HashMap<>();

    public static DynamicObject loadSingle(String entityName, String selectProperties, QFilter[] filters) {
        // Returns whole rows and ignores selectProperties, which the platform uses to load only
        // the listed fields.
        return TABLES.getOrDefault(entityName, Collections.emptyList()).stream()
                .filter(row -> Arrays.stream(filters).allMatch(filter -> filter.test(row)))
                .findFirst().orElse(null);
    }

    public static DynamicObject loadSingleFromCache(String entityName, String selectProperties, QFilter[] filters) {
        return loadSingle(entityName, selectProperties, filters);
    }
}
