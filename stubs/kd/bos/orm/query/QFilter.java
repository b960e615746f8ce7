// 苍穹平台 QFilter 的替身：只支持 "="
package kd.bos.orm.query;

import java.util.Objects;
import java.util.function.Predicate;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
    private Predicate<DynamicObject> test;

    public QFilter(String property, String compareType, Object value) {
        // Unlike the platform QFilter, compareType is ignored here and every filter is a string
        // equality test.
        test = row -> Objects.equals(value, row.getString(property));
    }

    public QFilter and(QFilter filter) {
        test = test.and(filter.test);
        return this;
    }

    public boolean test(DynamicObject row) {
        return test.test(row);
    }
}
