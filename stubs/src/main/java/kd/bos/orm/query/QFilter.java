// Stand-in for the host platform: one condition on a property ("=", "!=" or "in").
package kd.bos.orm.query;

import java.util.Collection;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
    private final String property;
    private final String compare;
    private final Object value;

    public QFilter(String property, String compare, Object value) {
        this.property = property;
        this.compare = compare;
        this.value = value;
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    public boolean test(DynamicObject row) {
        Object actual = row.get(property);
        // Compares other than "in" and "=" act as "!=" here, while the platform QFilter also
        // supports ">" and "like".
        return "in".equals(compare) ? ((Collection<?>) value).contains(actual) : "=".equals(compare) == Objects.equals(actual, value);
    }
}
