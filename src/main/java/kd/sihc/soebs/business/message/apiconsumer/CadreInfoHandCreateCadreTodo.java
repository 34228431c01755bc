/*
 * Supports the manual creation of cadre to-dos. The check method reports, for each employee,
 * whether an soebs_empcadre row and an soebs_cadrefile row already reference them. The create
 * method saves one soebs_cadretodolist row per prepared business object. Each entity is looked up
 * with a single employee.id in-query rather than one query per employee.
 */
package kd.sihc.soebs.business.message.apiconsumer;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sihc.soebs.common.constants.dto.request.HandCreateCadreTodoDTO;
import kd.sihc.soebs.common.constants.dto.request.NewCreateFileTodoBO;

public class CadreInfoHandCreateCadreTodo {

    /**
     * The output follows employeeIds in order and length, duplicates included. For example, ids
     * [5, 7] where only 5 has an empcadre row and neither has a file give (5, true, false) and (7,
     * false, false).
     */
    public static List<HandCreateCadreTodoDTO> checkHandCreateCadreTodoParam(List<Long> employeeIds) {
        Set<Long> empcadreEmployeeIds = employeeIdsIn("soebs_empcadre", employeeIds);
        Set<Long> cadreFileEmployeeIds = employeeIdsIn("soebs_cadrefile", employeeIds);
        return employeeIds.stream().map(employeeId -> new HandCreateCadreTodoDTO(employeeId,
                empcadreEmployeeIds.contains(employeeId), cadreFileEmployeeIds.contains(employeeId))).collect(Collectors.toList());
    }

    public static List<HandCreateCadreTodoDTO> creatHandCreateCadreTodo(List<NewCreateFileTodoBO> bos) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper("soebs_cadretodolist");
        helper.save(bos.stream().map(bo -> {
            DynamicObject todo = helper.generateEmptyDynamicObject();
            todo.set("employee", bo.getEmployeeDO());
            // The person comes from the employee row, so a bo without an employee throws a
            // NullPointerException while the array is built, before anything is saved.
            todo.set("person", bo.getEmployeeDO().getDynamicObject("person"));
            todo.set("appremoverel", bo.getAppRemRelDO());
            todo.set("manageorg", bo.getManageOrgDO());
            todo.set("org", bo.getOrgDO());
            return todo;
        }).toArray(DynamicObject[]::new));
        // Reports every created to-do as having an empcadre row and no file, without querying
        // again.
        return bos.stream().map(bo -> new HandCreateCadreTodoDTO(bo.getEmployeeId(), true, false)).collect(Collectors.toList());
    }

    private static Set<Long> employeeIdsIn(String entityName, List<Long> employeeIds) {
        return Arrays.stream(new HRBaseServiceHelper(entityName).query("employee", new QFilter("employee.id", "in", employeeIds).toArray()))
                .map(dy -> dy.getLong("employee.id")).collect(Collectors.toSet());
    }
}
