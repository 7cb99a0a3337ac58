package kd.fi.bd.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AccountVersionUtil {

    /**
     * The end date that marks the current version of an account.
     */
    public static Date getEndDate() {
        return new GregorianCalendar(2999, Calendar.DECEMBER, 31).getTime();
    }
}
