package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

/** Stand-in for the platform's ORM queries, on rows kept in memory per entity. */
public class QueryServiceHelper {

    private static final Map<String, List<DynamicObject>> ROWS = new ConcurrentHashMap<>();

    /** The live rows of an entity; the host puts rows in here. */
    public static List<DynamicObject> rows(String entityName) {
        return ROWS.computeIfAbsent(entityName, k -> new ArrayList<>());
    }

    /**
     * Filters the in-memory rows instead of querying the database as the platform's helper does.
     */
    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
        DynamicObjectCollection result = new DynamicObjectCollection();
        for (DynamicObject row : rows(entityName)) {
            if (passes(row, filters)) {
                DynamicObject selected = new DynamicObject();
                for (String field : selectFields.split(",")) {
                    selected.set(field.trim(), row.get(field.trim()));
                }
                result.add(selected);
            }
        }
        return result;
    }

    public static boolean exists(String entityName, QFilter[] filters) {
        return rows(entityName).stream().anyMatch(row -> passes(row, filters));
    }

    private static boolean passes(DynamicObject row, QFilter[] filters) {
        return filters == null || Arrays.stream(filters).allMatch(f -> f.test(row));
    }
}
