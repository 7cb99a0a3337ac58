package kd.bos.entity.filter;

import java.util.Map;

import kd.bos.entity.MainEntityType;
import kd.bos.orm.query.QFilter;

/** Stand-in for the platform's filter builder: turns a saved filter into one QFilter. */
public class FilterBuilder {

    private final FilterCondition filterCondition;

    private QFilter qFilter;

    /**
     * entityType and ignoreRight are ignored here, unlike the platform builder, which uses the
     * entity.
     */
    public FilterBuilder(MainEntityType entityType, FilterCondition filterCondition, boolean ignoreRight) {
        this.filterCondition = filterCondition;
    }

    public void buildFilter(boolean ignoreInvalid) {
        for (Map<String, Object> row : filterCondition.filterRow) {
            QFilter filter = new QFilter((String) row.get("fieldName"), (String) row.get("compareType"), row.get("value"));
            qFilter = qFilter == null ? filter : qFilter.and(filter);
        }
    }

    public QFilter getQFilter() {
        return qFilter;
    }
}
