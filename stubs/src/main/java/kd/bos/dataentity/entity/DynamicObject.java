package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the platform's data row: named values; a dotted name reads through a referenced row. */
public class DynamicObject {

    private final Map<String, Object> values = new HashMap<>();

    public Object get(String name) {
        if (values.containsKey(name)) {
            return values.get(name);
        }
        int dot = name.indexOf('.');
        Object ref = dot < 0 ? null : values.get(name.substring(0, dot));
        return ref instanceof DynamicObject ? ((DynamicObject) ref).get(name.substring(dot + 1)) : null;
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public String getString(String name) {
        Object value = get(name);
        return value == null ? null : value.toString();
    }

    public DynamicObject getDynamicObject(String name) {
        return (DynamicObject) get(name);
    }
}
