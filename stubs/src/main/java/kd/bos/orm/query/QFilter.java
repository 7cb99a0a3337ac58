package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

/** Stand-in for the platform's query filter, evaluated on in-memory rows. */
public class QFilter {

    private final String property;

    private final String cp;

    private final Object value;

    private final List<QFilter> ands = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter and(QFilter filter) {
        ands.add(filter);
        return this;
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    public boolean test(DynamicObject row) {
        Object actual = row.get(property);
        boolean ok;
        switch (cp) {
            case "=":
                ok = actual != null && Objects.equals(actual.toString(), String.valueOf(value));
                break;
            case "in":
                ok = actual != null && ((Collection<?>) value).stream().anyMatch(v -> actual.toString().equals(String.valueOf(v)));
                break;
            case "is not null":
                ok = actual != null;
                break;
            default:
                // Any other compare type throws in this stub, while the platform's QFilter also
                // accepts others such as ">" or "like".
                throw new IllegalArgumentException(cp);
        }
        return ok && ands.stream().allMatch(f -> f.test(row));
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(property + " " + cp + (value == null ? "" : " " + value));
        ands.forEach(f -> s.append(" and ").append(f));
        return s.toString();
    }
}
