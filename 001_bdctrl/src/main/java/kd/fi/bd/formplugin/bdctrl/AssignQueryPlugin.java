/*
 * Lists the organizations that the chosen accounts have been assigned to from the current use
 * organization, and finishes an unassign run that is tracked by a progress bar. reflesh reads the
 * useOrgId and accTableId form parameters and runs two registration queries: one over the child
 * use organizations and one over accounts this organization created. It merges both by account
 * number plus use organization, resolves organization names with a third query, and writes at most
 * MAX_ROW rows into the entryentity grid. The cutOff field is shared between getAssignData and
 * reflesh. onProgress polls the page cache and the "gl" application cache until the unassign work
 * reports it has finished.
 */
package kd.fi.bd.formplugin.bdctrl;

import com.alibaba.fastjson.JSONObject;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.ResultSetHandler;
import kd.bos.db.SqlBuilder;
import kd.bos.entity.cache.AppCache;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.operate.result.OperateErrorInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.validate.ErrorLevel;
import kd.bos.form.control.Control;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.ProgressBar;
import kd.bos.form.control.events.ProgressEvent;
import kd.bos.form.control.events.ProgresssListener;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.ListShowParameter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.fi.bd.assign.OpLogHelper;
import kd.fi.bd.util.AccountVersionUtil;
import kd.fi.bd.util.BDUtil;
import kd.fi.bd.util.BillParamUtil;

/**
 * 查询已分配插件
 */
public class AssignQueryPlugin extends AbstractFormPlugin implements ProgresssListener {

    private final static Log logger = LogFactory.getLog(AssignQueryPlugin.class);

    /**
     * 进度条控件标识
     */
    public static final String PROGRESSBARAP = "progressbarap";
    /**
     * 二开基础数据注册表使用类信息
     */
    public static final String baseDataUseRegSuffix = "UseReg";
    public static final String baseDataExcSuffix = "Exc";
    public static final String entityID_org_structure = "bos_org_structure";
    // 取消分配权限
    public static final String UNASSIGN_PERM = "80513209000000ac";
    /**
     * 最大查询数量
     */
    private static final int MAX_ROW = BillParamUtil.getIntegerValue("P9H6JC5EVP1", "fi.bd.account.query.assign.limitsiz", 100000);
    /**
     * Reset to false at the start of each reflesh, set to true by getAssignData when it drops a
     * partial account group, and read at the end of reflesh to warn that results were truncated.
     */
    private boolean cutOff;

    @Override
    public void initialize() {
        // Registering this plugin on the progress bar is what makes onProgress fire; without it
        // the unassign result is never shown and loading is never hidden.
        super.initialize();
        addClickListeners(new String[]{"btnunassign"});
        ProgressBar bar = this.getControl(PROGRESSBARAP);
        bar.addProgressListener(this);
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // Attaching the F7 filter here means it is in place before the user first opens the
        // account selector.
        this.fillAccount();
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        Control control = (Control) evt.getSource();
        // Only the unassign button is handled; the actual unassign is delegated to
        // AssignQueryHelper, built on the current view.
        if (control.getKey().equals("btnunassign")) {
            AssignQueryHelper assignQueryHelper = new AssignQueryHelper(this.getView());
            assignQueryHelper.btnUnassign();
        }
    }


    /**
     * 根据线程标注确定进度条进度以及进行弹窗
     */
    @Override
    public void onProgress(ProgressEvent progressEvent) {
        // The selected row count is read before the grid is cleared further down, so the operation
        // result reports how many rows the user had selected.
        EntryGrid billList = this.getView().getControl("entryentity");
        int[] selectRows = billList.getSelectRows();
        // Progress runs in two phases keyed by the page-cache "mark". Phase one runs when mark is
        // "finish" and the lock entry in the "gl" app cache is empty. It switches mark to
        // "closeview", so phase one runs only once and the next tick runs phase two.
        String mark = getPageCache().get("mark");
        String lock = AppCache.get("gl").get(getPageCache().get("lockKey"), String.class);
        if (StringUtils.isEmpty(lock) && "finish".equals(mark)) {
            // The lock key and its "msg" companion are removed from the shared "gl" cache so they
            // do not outlive this run.
            AppCache.get("gl").remove(getPageCache().get("lockKey"));
            AppCache.get("gl").remove(getPageCache().get("lockKey") + "msg");
            String msg = getPageCache().get("msg");
            Set<String> acctCheckErrMsg = new HashSet<>();
            if (StringUtils.isNotEmpty(msg)) {
                acctCheckErrMsg = JSONObject.parseObject(msg, Set.class);
            }
            // Success ids and success info are cached under keys prefixed with this page id, which
            // keeps separate open pages apart.
            String successIds = getPageCache().get(this.getView().getPageId() + "success");
            List<Object> successPkIds = new ArrayList<>(10);
            if (StringUtils.isNotBlank(successIds)) {
                successPkIds = JSONObject.parseObject(successIds, List.class);
            }
            Map<Object, String> successInfoMap = new HashMap<>(10);
            String successInfo = getPageCache().get(this.getView().getPageId() + "successInfo");
            if (StringUtils.isNotBlank(successInfo)) {
                successInfoMap = JSONObject.parseObject(successInfo, Map.class);
            }

            String description = ResManager.loadKDString("取消分配完成", "CalLogUtils_1", "fi-cal-common");
            // 如果有删除失败。将信息重新赋值
            if (acctCheckErrMsg.size() > 0) {
                // An operation result is shown only when at least one error message was cached;
                // otherwise a plain success notification appears for 5000 ms.
                OperationResult r = new OperationResult();
                r.setSuccess(false);
                r.setBillCount(selectRows.length);
                r.setSuccessPkIds(successPkIds);
                r.setBillNos(successInfoMap);
                // Each distinct cached message becomes its own error entry; messages come from a
                // Set, so duplicates collapse to one.
                ArrayList<OperateErrorInfo> errInfos = acctCheckErrMsg.stream().map(m -> {
                    OperateErrorInfo e = new OperateErrorInfo("common", ErrorLevel.Error, "test");
                    e.setMessage(m);
                    return e;
                }).collect(
                        () -> new ArrayList<>(10),
                        (x, y) -> x.add(y),
                        (l, f) -> l.addAll(f));
                r.setAllErrorInfo(errInfos);
                description = ResManager.loadKDString("取消分配存在失败", "CalLogUtils_2", "fi-cal-common");
                r.setMessage(description);
                this.getView().showOperationResult(r);
            } else {
                this.getView().showSuccessNotification(ResManager.loadKDString("操作成功。", "AssignHandle_0", "fi-bd-formplugin"), 5000);
            }
            String opName = ResManager.loadKDString("取消分配", "AssignQueryHelper_2", "fi-bd-formplugin");
            // The operation log is written in both outcomes, tied to the useOrgId passed in by the
            // caller, with the description that matches success or partial failure.
            new OpLogHelper().addOperateLog(this.getView(), opName, description, Long.parseLong(this.getView().getFormShowParameter().getCustomParam("useOrgId").toString()));
            getPageCache().put("mark", "closeview");
            // The grid is cleared and re-queried so rows that were unassigned disappear.
            this.getView().getModel().deleteEntryData("entryentity");
            //刷新页面
            reflesh();
        } else if (StringUtils.isEmpty(lock) && "closeview".equals(mark)) {
            // Phase two, on a later tick once mark is "closeview", forces the bar to 100%, stops
            // it and removes the loading mask.
            ProgressBar bar = this.getControl(PROGRESSBARAP);
            //进度条完成
            bar.setPercent(100);
            //停止进度条
            bar.stop();
            //隐藏加载效果
            this.getView().hideLoading();
        }
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        // Fills the grid when the form first opens, using the accounts passed in as parameters.
        super.afterCreateNewData(e);
        reflesh();
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        String key = e.getProperty().getName();
        ChangeData[] changeData = e.getChangeSet();
        Object newValue = changeData[0].getNewValue();
        Object oldValue = changeData[0].getOldValue();
        //若新旧值相等则不判断
        if (newValue == oldValue) {
            return;
        }
        switch (key) {
            // Only a change to the account selector re-runs the query.
            case "accountview":
                reflesh();
                break;
            default:
                break;
        }
    }


    private void reflesh() {
        // useOrgId is required; it is both the organization whose children are searched and the
        // creator organization in queryByCreate.
        String assignOrgId = this.getView().getFormShowParameter().getCustomParam("useOrgId").toString();
        Long adminOrg = Long.parseLong(assignOrgId);
        //本次分配的账户
        DynamicObjectCollection accountviews = (DynamicObjectCollection) getModel().getValue("accountview");
        // Collects the number of each account picked in the multi-select field; the queries match
        // on account number, not id.
        List<String> accNumbers = accountviews.stream().map(e -> e.getDynamicObject("fbasedataid").getString("number")).collect(Collectors.toList());

        // 未选择账户时使用传入的账户编码
        if (accNumbers == null || accNumbers.size() <= 0) {
            accNumbers = (List<String>) this.getView().getFormShowParameter().getCustomParam("accNumbers");
        }
        logger.info(String.format("AssignQueryPlugin,reflesh():ids.size= %d,idStr= %s", accNumbers.size(), accNumbers.stream().collect(Collectors.joining(","))));

        Set<String> oidSet = new HashSet<>();
        // cutOff must be cleared before both queries run, because either query may set it.
        cutOff = false;
        // oidSet is filled by both queries with every create, admin and use organization id, so
        // all their names can be fetched in a single lookup.
        Map<String, Map<String, String>> queryBySup = queryBySup(adminOrg, accNumbers, oidSet);
        Map<String, Map<String, String>> queryByCreate = queryByCreate(adminOrg, accNumbers, oidSet);
        // 合并两次查询结果，已存在的键以下级组织的查询为准
        if (queryByCreate.size() > 0) {
            for (Map.Entry<String, Map<String, String>> queryByCreateEntry : queryByCreate.entrySet()) {
                queryBySup.putIfAbsent(queryByCreateEntry.getKey(), queryByCreateEntry.getValue());
            }
        }
        List<Map<String, String>> result = new ArrayList<Map<String, String>>(10);
        // Rows keep the order of the merged map: queryBySup's rows first, in SQL order, then
        // queryByCreate rows whose keys were new.
        result.addAll(queryBySup.values());
        Map<String, String[]> orgNameMap = new HashMap<String, String[]>(16);
        if (oidSet.size() > 0) {
            // Builds a comma-separated id list for the IN clause; for example ids 11 and 12 give
            // "11,12".
            StringBuilder orgIdsSet = new StringBuilder();
            for (String orgid : oidSet) {
                if (orgIdsSet.length() > 0) {
                    orgIdsSet.append(',');
                }
                orgIdsSet.append(orgid);
            }
            // Maps each organization id to its name and number in the current locale.
            String orgNameSql = "select o.fid, ol.fname,o.fnumber from t_org_org_l ol INNER JOIN t_org_org o on o.fid = ol.fid where ol.flocaleid = '" + this.getLocalLang() + "' and ol.fid in (" + orgIdsSet + ")";
            orgNameMap = DB.query(DBRoute.basedata, orgNameSql, null, new ResultSetHandler<Map<String, String[]>>() {
                @Override
                public Map<String, String[]> handle(ResultSet rs) throws Exception {
                    Map<String, String[]> map = new HashMap<String, String[]>(16);
                    while (rs.next()) {
                        map.put(rs.getString("fid"), new String[]{rs.getString("fname"), rs.getString("fnumber")});
                    }
                    return map;
                }
            });
        }

        IDataModel model = this.getModel();
        // Existing rows are removed first so a refresh never mixes old and new results.
        model.deleteEntryData("entryentity");
        if (result.size() > 0) {
            int index = 0;
            // Creates min(result size, MAX_ROW) rows in one batch, and the loop stops at the same
            // bound, so it never indexes past the created rows.
            model.batchCreateNewEntryRow("entryentity", result.size() > MAX_ROW ? MAX_ROW : result.size());
            DynamicObjectCollection doc = model.getEntryEntity("entryentity");
            for (Map<String, String> map : result) {
                if (index >= MAX_ROW) {
                    break;
                }
                doc.get(index).set("name", map.get("name"));
                doc.get(index).set("number", map.get("number"));
                String createorgid = map.get("createorgid");
                // An organization with no name in the current locale shows as an empty string
                // instead of failing on a null lookup.
                doc.get(index).set("createorg", orgNameMap.get(createorgid) == null?"":orgNameMap.get(createorgid)[0]);
                String adminorgid = map.get("adminorgid");
                doc.get(index).set("adminorg", orgNameMap.get(adminorgid) == null?"":orgNameMap.get(adminorgid)[0]);
                String useorgid = map.get("useorgid");
                doc.get(index).set("useorg", orgNameMap.get(useorgid)==null?"":orgNameMap.get(useorgid)[0]);
                doc.get(index).set("useorgnum", orgNameMap.get(useorgid)==null?"":orgNameMap.get(useorgid)[1]);
                doc.get(index).set("useorgid", map.get("useorgid"));
                doc.get(index).set("dataid", map.get("dataid"));
                doc.get(index).set("assignorgid", map.get("assignorgid"));
                index++;
            }
            getModel().updateEntryCache(doc);
            this.getView().updateView("entryentity");
        }
        // Warns when a query was truncated, or when the merged result reaches MAX_ROW even without
        // truncation, since rows past MAX_ROW were not shown.
        if (cutOff || result.size() >= MAX_ROW) {
            this.getView().showTipNotification(ResManager.loadKDString("查询数据量超出限制，请缩小查询范围。", "AssignQueryPlugin_6", "fi-bd-formplugin"));
        }
    }

    /**
     * 按当前组织的下级使用组织查询账户分配记录
     */
    private Map<String, Map<String, String>> queryBySup(Long adminOrg, List<String> accNumbers, Set<String> oidSet) {
        // If the organization has no children, no query is run and an empty map is returned, which
        // also avoids an IN clause with no values.
        Set<Long> childOrgIds = BDUtil.getAllChildrenOrgIds(adminOrg, false);
        if (childOrgIds.isEmpty()) {
            return new HashMap<String, Map<String, String>>(10);
        }
        Long accTableId = (Long) this.getView().getFormShowParameter().getCustomParam("accTableId");
        SqlBuilder queryBySupSql = new SqlBuilder();
        // Fetching MAX_ROW + 1 rows lets getAssignData tell that the cap was exceeded when it gets
        // more rows than its threshold.
        queryBySupSql.append(" SELECT top " + (MAX_ROW + 1) + " m.fnumber mfnumber, ml.fname mlfname, mu.fdataid fdataid, m.fcreateorgid coid, mu.fuseorgid uoid, mu.fadminorgid aoid, mu.fassignorgid mufassignorgid ,m.fenddate ");
        queryBySupSql.append(" from t_bd_accountusereg mu ");
        queryBySupSql.append(" INNER JOIN t_bd_account m on  m.fid = mu.fdataid");
        // A left join keeps accounts that have no name in the current locale; their name is null.
        queryBySupSql.append(" left JOIN t_bd_account_l ml on m.fid = ml.fid ");
        queryBySupSql.append(" and ml.flocaleid = ? ", new Object[]{this.getLocalLang()});
        // Account numbers are de-duplicated before they become IN parameters.
        queryBySupSql.appendIn(" where m.fnumber ", new ArrayList<>(new HashSet<>(accNumbers)));
        queryBySupSql.append(" and m.faccounttableid = ?  ", new Object[]{accTableId});
        queryBySupSql.appendIn(" and mu.fuseorgid ", new ArrayList<>(childOrgIds));
        // Excludes the registration where an account is used by its own creating organization, so
        // only real assignments remain.
        queryBySupSql.append(" and m.fcreateorgid <> mu.fuseorgid ");
        // Restricts rows to the account versions whose end date equals
        // AccountVersionUtil.getEndDate().
        queryBySupSql.append(" and m.fenddate = ?  ", new Object[]{AccountVersionUtil.getEndDate()});
        queryBySupSql.append(" ORDER BY m.fnumber");
        logger.info(String.format("AssignQueryPlugin,reflesh():queryBySupSql= %s", queryBySupSql.toString()));
        // Passing MAX_ROW as the threshold lets getAssignData drop the last, possibly incomplete,
        // account group when the extra row came back.
        return this.getAssignData(oidSet, queryBySupSql, MAX_ROW);
    }

    private String getLocalLang() {
        // Builds the locale id used in the flocaleid filters, language and country joined by an
        // underscore, for example "zh_CN".
        Locale locale = RequestContext.get().getLang().getLocale();
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    private Map<String, Map<String, String>> queryByCreate(Long adminOrg, List<String> accNumbers, Set<String> oidSet) {
        // accTableId limits both queries to one account table, the same one used for the F7
        // filter.
        Long accTableId = (Long) this.getView().getFormShowParameter().getCustomParam("accTableId");
        SqlBuilder queryByCreateSql = new SqlBuilder();
        queryByCreateSql.append(" SELECT m.fnumber mfnumber, ml.fname mlfname, mu.fdataid fdataid, m.fcreateorgid coid, mu.fuseorgid uoid, mu.fadminorgid aoid, mu.fassignorgid mufassignorgid,m.fenddate ");
        queryByCreateSql.append(" from t_bd_accountusereg mu ");
        queryByCreateSql.append(" INNER JOIN t_bd_account m on  m.fid = mu.fdataid");
        // Unlike queryBySup, this is an inner join, so accounts without a name in the current
        // locale are left out of this query.
        queryByCreateSql.append(" INNER JOIN t_bd_account_l ml on m.fid = ml.fid ");
        queryByCreateSql.append(" and ml.flocaleid = ? ", new Object[]{this.getLocalLang()});
        queryByCreateSql.appendIn(" where m.fnumber ", new ArrayList<>(new HashSet<>(accNumbers)));
        queryByCreateSql.append(" and m.faccounttableid = ? ", new Object[]{accTableId});// 限定科目表
        // Covers accounts that this organization created and assigned to any other use
        // organization, whether or not that organization is one of its children.
        queryByCreateSql.append(" and m.fcreateorgid = ? ", new Object[]{adminOrg});
        queryByCreateSql.append(" and m.fcreateorgid <> mu.fuseorgid ");
        queryByCreateSql.append(" and m.fenddate = ?  ", new Object[]{AccountVersionUtil.getEndDate()});
        queryByCreateSql.append("  ORDER BY m.fnumber ");
        logger.info(String.format("AssignQueryPlugin,reflesh():queryByCreateSql= %s", queryByCreateSql.toString()));
        // The SQL has no row cap and the threshold is Integer.MAX_VALUE, so this result is never
        // truncated and never sets cutOff.
        return this.getAssignData(oidSet, queryByCreateSql, Integer.MAX_VALUE);
    }


    private Map<String, Map<String, String>> getAssignData(Set<String> oidSet, SqlBuilder sql, int threshold) {
        // The query goes to the database route of the bd_accountview entity.
        DBRoute dbRoute = DBRoute.of(ORM.create().getDataEntityType("bd_accountview").getDBRouteKey());
        List<AccountUseRegVO> useRegVOS = DB.query(dbRoute, sql, rs -> {
            List<AccountUseRegVO> result = new ArrayList<>(1024);
            while (rs.next()) {
                AccountUseRegVO vo = new AccountUseRegVO();
                vo.setUoid(rs.getString("uoid"));
                vo.setMlfname(rs.getString("mlfname"));
                vo.setMfnumber(rs.getString("mfnumber"));
                vo.setCoid(rs.getString("coid"));
                vo.setAoid(rs.getString("aoid"));
                vo.setFdataid(rs.getString("fdataid"));
                vo.setMufassignorgid(rs.getString("mufassignorgid"));
                result.add(vo);
            }
            return result;
        });
        if (useRegVOS.isEmpty()) {
            return new LinkedHashMap<>(16);
        }
        // The number of the last row is taken as the group that may have been cut off by the row
        // cap.
        String lastAccNum = useRegVOS.get(useRegVOS.size() - 1).getMfnumber();
        Map<String, Map<String, String>> groupbyUOID = new LinkedHashMap<>(16);
        for (int index = 0; index < useRegVOS.size(); index++) {
            AccountUseRegVO vo = useRegVOS.get(index);
            // 数据量超过阈值时，不取最后一个账户编码的数据，确保查询出的数据完整分组
            if (useRegVOS.size() > threshold && lastAccNum.equals(vo.getMfnumber())) {
                cutOff = true;
                break;
            }
            // Key is account number plus use organization, for example "1001-55"; repeated rows
            // for the same pair reuse one map and the later row's values win.
            String key = vo.getMfnumber() + "-" + vo.getUoid();
            Map<String, String> map = groupbyUOID.computeIfAbsent(key, k -> new LinkedHashMap<>(16));
            map.put("name", vo.getMlfname());
            map.put("number", vo.getMfnumber());
            // Every organization id on the row is recorded so reflesh can resolve its name.
            oidSet.add(vo.getCoid());
            oidSet.add(vo.getAoid());
            oidSet.add(vo.getUoid());
            map.put("createorgid", vo.getCoid());
            map.put("adminorgid", vo.getAoid());
            map.put("useorgid", vo.getUoid());
            map.put("dataid", vo.getFdataid());
            map.put("assignorgid", vo.getMufassignorgid());
        }
        // A LinkedHashMap preserves the SQL ordering by account number for the grid.
        return groupbyUOID;
    }

    /**
     * One registration row as read by getAssignData: use organization (uoid), localized name,
     * account number, create organization (coid), admin organization (aoid), account id (fdataid)
     * and assigning organization. Every value is kept as the string read from the result set.
     */
    private static class AccountUseRegVO {

        private String uoid;

        private String mlfname;

        private String mfnumber;

        private String coid;

        private String aoid;

        private String fdataid;

        private String mufassignorgid;

        public String getUoid() {
            return uoid;
        }

        public void setUoid(String uoid) {
            this.uoid = uoid;
        }

        public String getMlfname() {
            return mlfname;
        }

        public void setMlfname(String mlfname) {
            this.mlfname = mlfname;
        }

        public String getMfnumber() {
            return mfnumber;
        }

        public void setMfnumber(String mfnumber) {
            this.mfnumber = mfnumber;
        }

        public String getCoid() {
            return coid;
        }

        public void setCoid(String coid) {
            this.coid = coid;
        }

        public String getAoid() {
            return aoid;
        }

        public void setAoid(String aoid) {
            this.aoid = aoid;
        }

        public String getFdataid() {
            return fdataid;
        }

        public void setFdataid(String fdataid) {
            this.fdataid = fdataid;
        }

        public String getMufassignorgid() {
            return mufassignorgid;
        }

        public void setMufassignorgid(String mufassignorgid) {
            this.mufassignorgid = mufassignorgid;
        }
    }


    /**
     * 账户选择只显示传入的账户，并按科目表过滤
     */
    private void fillAccount() {
        // Limits the account F7 so only accounts passed in can be picked, keeping the grid within
        // the caller's scope.
        BasedataEdit accountview = this.getControl("accountview");
        accountview.addBeforeF7SelectListener((BeforeF7SelectEvent beforeF7SelectEvent) -> {
            // The filter is rebuilt from the form parameters each time the selector opens.
            List<Long> ids = (List<Long>) this.getView().getFormShowParameter().getCustomParam("ids");
            Long accTableId = (Long) this.getView().getFormShowParameter().getCustomParam("accTableId");
            QFilter idFilter = new QFilter("id", "in", ids);
            List<QFilter> qFilter = new ArrayList<>(2);
            qFilter.add(idFilter);
            // The account-table filter is added only when accTableId is present and non-zero;
            // otherwise only the id filter applies.
            if (!(accTableId == null || accTableId == 0)) {
                QFilter accTableFilter = new QFilter("accounttable.id", "=", accTableId);
                qFilter.add(accTableFilter);
            }
            ListShowParameter showParameter = (ListShowParameter) beforeF7SelectEvent.getFormShowParameter();
            // The filters are added to the list's existing filters rather than replacing them.
            showParameter.getListFilterParameter().getQFilters().addAll(qFilter);
        });
    }

}
