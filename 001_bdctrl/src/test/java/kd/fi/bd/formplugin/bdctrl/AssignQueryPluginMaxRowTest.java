/*
 * Checks the assignment query's row limit: with the limit parameter at 2, organization 1 with
 * accounts 1001 and 1122 shows only the two 1001 rows and the exceeded-limit tip.
 */
package kd.fi.bd.formplugin.bdctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.form.IFormView;

/** Runs in its own JVM (see the pom): MAX_ROW is read when AssignQueryPlugin loads. */
class AssignQueryPluginMaxRowTest {

    @Test
    void cutsBeforeTheLastAccountNumberAndTellsTheLimit() {
        AssignQueryPluginTest host = new AssignQueryPluginTest();
        host.resetDatabase();
        // Inserted before open, which is the first use of AssignQueryPlugin, so the limit is
        // already stored when MAX_ROW is read at class load.
        DB.update(DBRoute.basedata, "INSERT INTO t_bd_billparam VALUES ('P9H6JC5EVP1', 'fi.bd.account.query.assign.limitsiz', '2')", null);
        IFormView view = host.open(1L, "1001", "1122");
        assertEquals(List.of("1001 现金 总部 总部 外部 O4", "1001 现金 总部 总部 子公司 O2"), AssignQueryPluginTest.grid(view));
        assertTrue(view.shown.contains("tip: 查询数据量超出限制，请缩小查询范围。"));
    }
}
