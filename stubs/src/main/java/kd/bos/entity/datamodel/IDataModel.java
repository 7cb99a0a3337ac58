package kd.bos.entity.datamodel;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

/** Stand-in for the platform's form data model: field values and entry rows. */
public class IDataModel {

    private final Map<String, Object> values = new HashMap<>();

    private final Map<String, DynamicObjectCollection> entries = new HashMap<>();

    public Object getValue(String key) {
        return values.get(key);
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    public DynamicObjectCollection getEntryEntity(String key) {
        return entries.computeIfAbsent(key, k -> new DynamicObjectCollection());
    }

    public void deleteEntryData(String key) {
        getEntryEntity(key).clear();
    }

    public void batchCreateNewEntryRow(String key, int count) {
        for (int i = 0; i < count; i++) {
            getEntryEntity(key).add(new DynamicObject());
        }
    }

    /** The rows handed out are the model's own, so there is nothing to copy back. */
    public void updateEntryCache(DynamicObjectCollection rows) {
    }
}
