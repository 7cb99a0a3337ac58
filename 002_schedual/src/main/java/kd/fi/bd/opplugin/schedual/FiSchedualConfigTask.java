/*
 * Keeps schedules in step with business data: it enables or disables each schedule linked to a
 * configuration depending on whether that configuration's selected bill has matching rows. execute
 * reads the enabled, closable, audited configurations that name a bill. For each one, isExists
 * rebuilds the saved filter through getFilterGridFilter and runs an existence query. Schedule ids
 * are collected into two lists first and then passed to the ScheduleManager service.
 */
package kd.fi.bd.opplugin.schedual;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.filter.FilterBuilder;
import kd.bos.entity.filter.FilterCondition;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.schedule.api.ScheduleManager;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.service.ServiceFactory;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.util.StringUtils;

/**
 * 财务云调度任务启动配置调度任务
 */
public class FiSchedualConfigTask extends AbstractTask {

    private static final Log logger = LogFactory.getLog(FiSchedualConfigTask.class);

    /**
     * Dotted paths read fields from the referenced bill and schedule records in the same query.
     */
    private static final String SELECT_FIELDS = "selbill.number, schschedule.id, schschedule.status, selbillfilter_tag";

    @Override
    public void execute(RequestContext requestContext, Map<String, Object> param) throws KDException {
        logger.info("开始财务云调度任务启动配置调度任务, param={}", SerializationUtils.toJsonString(param));
        // 查询已启用、可关闭、已审核且配置了单据的调度配置
        QFilter qFilter = new QFilter("enable", "=", "1").and("canclose", "=", "1")
                .and("status", "=", "C").and("selbill", "is not null", null);
        DynamicObjectCollection schedualConfigs = QueryServiceHelper.query("bd_sch_config",
                SELECT_FIELDS, qFilter.toArray());
        // 禁用调度任务ID列表
        List<String> disableScheduleIds = new ArrayList<>(8);
        // 启用调度任务ID列表
        List<String> enableScheduleIds = new ArrayList<>(8);
        for (DynamicObject config : schedualConfigs) {
            String scheduleId = config.getString("schschedule.id");
            // Configurations without a linked schedule are skipped, so no bill query runs for
            // them.
            if (StringUtils.isEmpty(scheduleId)) {
                continue;
            }
            boolean exists = isExists(config);
            String status = config.getString("schschedule.status");
            // Only a mismatch changes state. If data exists and the status is "0", the schedule is
            // enabled; if data exists and the status is "1", nothing happens.
            if (exists && "0".equals(status)) {
                enableScheduleIds.add(scheduleId);
            } else if (!exists && "1".equals(status)) {
                disableScheduleIds.add(scheduleId);
            }
        }

        ScheduleManager scheduleManager = ServiceFactory.getService(ScheduleManager.class);
        // All disables run before any enables. Each configuration adds its id to at most one list.
        disableScheduleIds.forEach(scheduleManager::disableSchedule);
        enableScheduleIds.forEach(scheduleManager::enableSchedule);
        logger.info("结束财务云调度任务启动配置调度任务");
    }

    /**
     * 判断所选单据是否存在满足过滤条件的数据
     */
    private boolean isExists(DynamicObject config) {
        String entityNumber = config.getString("selbill.number");
        String filterTag = config.getString("selbillfilter_tag");
        QFilter filter = getFilterGridFilter(filterTag, entityNumber);
        // With no saved filter, null is passed instead of a filter array.
        return QueryServiceHelper.exists(entityNumber, filter == null ? null : filter.toArray());
    }

    /**
     * 获取筛选过滤条件
     */
    private QFilter getFilterGridFilter(String filterTag, String entityName) {
        if (StringUtils.isBlank(filterTag)) {
            return null;
        }
        // The tag holds a JSON-serialized FilterCondition that is rebuilt against the bill's
        // entity metadata.
        FilterCondition filterCondition = SerializationUtils.fromJsonString(filterTag, FilterCondition.class);
        FilterBuilder fb = new FilterBuilder(EntityMetadataCache.getDataEntityType(entityName), filterCondition, true);
        fb.buildFilter(true);
        return fb.getQFilter();
    }
}
