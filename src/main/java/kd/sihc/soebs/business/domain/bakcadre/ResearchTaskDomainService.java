/*
 * Writes the given bill number and id onto the research task with id researchTaskId and saves it.
 * When no such task exists, the loop and the save both act on an empty array.
 */
package kd.sihc.soebs.business.domain.bakcadre;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class ResearchTaskDomainService {

    public void updateReportapprWhenSaveOrSubmit(String billNo, long billId, long researchTaskId) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper("soebs_researchtask");
        DynamicObject[] tasks = helper.query("id", new QFilter("id", "=", researchTaskId).toArray());
        for (DynamicObject task : tasks) {
            task.set("reportapprbillno", billNo);
            task.set("reportapprid", billId);
        }
        helper.save(tasks);
    }
}
