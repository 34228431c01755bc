/*
 * Loads the id and employee of every cadre file whose employee is among the given ids, in a single
 * query.
 */
package kd.sihc.soebs.business.queryservice;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class CadreFileQueryService {

    public DynamicObject[] queryCadreFilesByEmployeeIds(List<Long> employeeIds) {
        return new HRBaseServiceHelper("soebs_cadrefile").query("id,employee", new QFilter("employee.id", "in", employeeIds).toArray());
    }
}
