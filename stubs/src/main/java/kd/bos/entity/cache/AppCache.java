package kd.bos.entity.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the platform's application cache: a concurrent map per region. */
public class AppCache {

    private static final Map<String, AppCache> REGIONS = new ConcurrentHashMap<>();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static AppCache get(String region) {
        return REGIONS.computeIfAbsent(region, r -> new AppCache());
    }

    public <T> T get(String key, Class<T> type) {
        return type.cast(values.get(key));
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public void remove(String key) {
        values.remove(key);
    }
}
