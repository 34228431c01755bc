// Stand-in for the host platform: an in-memory data store keyed by entity name.
package kd.hr.hbp.business.servicehelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class HRBaseServiceHelper {
    private static final Map<String, Map<Long, DynamicObject>> STORE = new HashMap<>();
    private static long nextId = 1L;

    private final Map<Long, DynamicObject> rows;

    public HRBaseServiceHelper(String entityName) {
        rows = STORE.computeIfAbsent(entityName, key -> new LinkedHashMap<>());
    }

    public static HRBaseServiceHelper create(String entityName) {
        return new HRBaseServiceHelper(entityName);
    }

    public static void clear() {
        STORE.clear();
    }

    public DynamicObject generateEmptyDynamicObject() {
        return new DynamicObject();
    }

    /**
     * selectFields is ignored and every stored property comes back, unlike the platform, which
     * loads only the listed fields.
     */
    public DynamicObject[] query(String selectFields, QFilter[] filters) {
        return rows.values().stream().filter(row -> Arrays.stream(filters).allMatch(filter -> filter.test(row)))
                .map(HRBaseServiceHelper::copy).toArray(DynamicObject[]::new);
    }

    public void save(DynamicObject[] dataEntities) {
        for (DynamicObject row : dataEntities) {
            if (row.getLong("id") == 0L) {
                row.set("id", nextId);
            }
            nextId = Math.max(nextId, row.getLong("id") + 1);
            rows.put(row.getLong("id"), copy(row));
        }
    }

    public void delete(Object[] ids) {
        for (Object id : ids) {
            rows.remove(id);
        }
    }

    private static DynamicObject copy(DynamicObject row) {
        DynamicObject copy = new DynamicObject();
        row.getPropertyNames().forEach(name -> copy.set(name, row.get(name)));
        return copy;
    }
}
