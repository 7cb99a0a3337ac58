package kd.bos.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the platform's SQL builder: SQL text with its parameters. */
public class SqlBuilder {

    private final StringBuilder sql = new StringBuilder();

    private final List<Object> params = new ArrayList<>();

    public SqlBuilder append(String text, Object... values) {
        sql.append(text);
        Collections.addAll(params, values);
        return this;
    }

    public SqlBuilder appendIn(String text, List<?> values) {
        params.addAll(values);
        return append(text + " IN (" + String.join(",", Collections.nCopies(values.size(), "?")) + ")");
    }

    Object[] getParams() {
        return params.toArray();
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
