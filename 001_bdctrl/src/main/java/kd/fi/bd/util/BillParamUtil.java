package kd.fi.bd.util;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;

public class BillParamUtil {

    /**
     * The integer stored for a parameter of a form, or the default when none is stored.
     */
    public static int getIntegerValue(String formId, String key, int defaultValue) {
        String value = DB.query(DBRoute.basedata, "select fvalue from t_bd_billparam where fformid = ? and fkey = ?",
                new Object[]{formId, key}, rs -> rs.next() ? rs.getString(1) : null);
        return value == null ? defaultValue : Integer.parseInt(value.trim());
    }
}
