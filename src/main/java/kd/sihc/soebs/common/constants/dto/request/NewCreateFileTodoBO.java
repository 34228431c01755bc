/*
 * Carries the data for creating one cadre to-do: the employee id plus the employeeDO, appRemRelDO,
 * manageOrgDO and orgDO rows. creatHandCreateCadreTodo copies those rows onto the new to-do as
 * employee, appremoverel, manageorg and org, and takes person from employeeDO.
 */
package kd.sihc.soebs.common.constants.dto.request;

import kd.bos.dataentity.entity.DynamicObject;

public class NewCreateFileTodoBO {

    /**
     * Kept separately from employeeDO. creatHandCreateCadreTodo reports this id, not the id inside
     * employeeDO, and a bo that was never given one reports 0.
     */
    private long employeeId;

    private DynamicObject employeeDO;

    private DynamicObject appRemRelDO;

    private DynamicObject manageOrgDO;

    private DynamicObject orgDO;

    public long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public DynamicObject getEmployeeDO() {
        return employeeDO;
    }

    public void setEmployeeDO(DynamicObject employeeDO) {
        this.employeeDO = employeeDO;
    }

    public DynamicObject getAppRemRelDO() {
        return appRemRelDO;
    }

    public void setAppRemRelDO(DynamicObject appRemRelDO) {
        this.appRemRelDO = appRemRelDO;
    }

    public DynamicObject getManageOrgDO() {
        return manageOrgDO;
    }

    public void setManageOrgDO(DynamicObject manageOrgDO) {
        this.manageOrgDO = manageOrgDO;
    }

    public DynamicObject getOrgDO() {
        return orgDO;
    }

    public void setOrgDO(DynamicObject orgDO) {
        this.orgDO = orgDO;
    }
}
