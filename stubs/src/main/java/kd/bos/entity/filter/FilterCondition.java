package kd.bos.entity.filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's saved filter: rows of {"fieldName", "compareType", "value"},
 * all of which must hold.
 */
public class FilterCondition {

    public List<Map<String, Object>> filterRow = new ArrayList<>();
}
