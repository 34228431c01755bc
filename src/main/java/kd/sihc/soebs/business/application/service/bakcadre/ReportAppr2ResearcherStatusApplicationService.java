/*
 * Sets the reportapprstatus of every researcher whose reportapprid is one of the given bill ids to
 * the name of the given status. It loads the matching soebs_researcher rows in one query, updates
 * them in memory and saves them in one batch. An id list that matches nothing gives an empty save.
 */
package kd.sihc.soebs.business.application.service.bakcadre;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sihc.soebs.common.enums.ReportAppr2ResearcherStatusEnum;

public class ReportAppr2ResearcherStatusApplicationService {

    public void updateStatusByReportApprIdsWithStatusEnum(List<Long> reportApprIds, ReportAppr2ResearcherStatusEnum status) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper("soebs_researcher");
        DynamicObject[] researchers = helper.query("reportapprstatus", new QFilter("reportapprid", "in", reportApprIds).toArray());
        for (DynamicObject researcher : researchers) {
            // The stored value is the constant's name, such as SUBMIT, which is what
            // ResearcherOnWayValidator compares against.
            researcher.set("reportapprstatus", status.name());
        }
        helper.save(researchers);
    }
}
