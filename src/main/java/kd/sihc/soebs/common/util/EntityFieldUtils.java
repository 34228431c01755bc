/*
 * Collects every property name found on any row of the given entity, in first-seen order and
 * without duplicates. It loads the rows with an empty filter array, so an entity without rows
 * gives an empty set.
 */
package kd.sihc.soebs.common.util;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class EntityFieldUtils {

    public static Set<String> getAllFields(String entityName) {
        Set<String> fields = new LinkedHashSet<>();
        Arrays.stream(new HRBaseServiceHelper(entityName).query("id", new QFilter[0])).forEach(dy -> fields.addAll(dy.getPropertyNames()));
        return fields;
    }
}
