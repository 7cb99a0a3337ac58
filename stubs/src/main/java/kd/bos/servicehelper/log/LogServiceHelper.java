package kd.bos.servicehelper.log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Stand-in for the platform's operation-log service: keeps and prints each entry. */
public class LogServiceHelper {

    public static final List<String> LOGS = new ArrayList<>();

    /**
     * Prints and lists entries; the platform's service stores them.
     */
    public static void addLog(String formId, String opName, String description, Long orgId) {
        String entry = String.format("log: form %s, %s, %s, org %d, user %s, %tF %<tT", formId, opName, description, orgId,
                System.getProperty("user.name"), new Date());
        System.out.println(entry);
        LOGS.add(entry);
    }
}
