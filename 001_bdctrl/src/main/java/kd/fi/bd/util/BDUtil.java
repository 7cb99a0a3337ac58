/*
 * Finds the organizations below a given one by following t_org_structure parent links in one
 * recursive query, and adds the start organization on request.
 */
package kd.fi.bd.util;

import java.util.HashSet;
import java.util.Set;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;

public class BDUtil {

    /**
     * The ids of all organizations under orgId at any depth of the organization structure.
     */
    public static Set<Long> getAllChildrenOrgIds(Long orgId, boolean includeSelf) {
        // Recursion starts from the direct children, so the start organization is in the result
        // only if includeSelf adds it or a link leads back to it.
        String sql = "WITH RECURSIVE sub(fid) AS (SELECT forgid FROM t_org_structure WHERE fparentid = ?"
                + " UNION SELECT s.forgid FROM t_org_structure s INNER JOIN sub ON s.fparentid = sub.fid) SELECT fid FROM sub";
        Set<Long> ids = DB.query(DBRoute.basedata, sql, new Object[]{orgId}, rs -> {
            Set<Long> result = new HashSet<>(16);
            while (rs.next()) {
                result.add(rs.getLong(1));
            }
            return result;
        });
        if (includeSelf) {
            ids.add(orgId);
        }
        return ids;
    }
}
