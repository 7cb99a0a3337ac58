package kd.bos.form;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the platform's show parameter of a form: its custom params. */
public class FormShowParameter {

    private final Map<String, Object> customParams = new HashMap<>();

    public Object getCustomParam(String key) {
        return customParams.get(key);
    }

    public void setCustomParam(String key, Object value) {
        customParams.put(key, value);
    }
}
