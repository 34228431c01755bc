/*
 * Builds one new soebs_cadrefile row per to-do and saves them in one batch. Each row copies the
 * to-do's person, employee, appremoverel, manageorg and org references unchanged. Name and number
 * are not set here; updateCadreAloneField in CadreFileDomainServiceImpl is what fills them from
 * the person.
 */
package kd.sihc.soebs.business.domain.cadrefile.impl;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sihc.soebs.business.domain.cadrefile.CadreTodoListDomainService;

public class CadreTodoListDomainServiceImpl implements CadreTodoListDomainService {

    @Override
    public void createCadreFile(DynamicObject[] todos) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper("soebs_cadrefile");
        DynamicObject[] cadreFiles = Arrays.stream(todos).map(todo -> {
            DynamicObject cadreFile = helper.generateEmptyDynamicObject();
            for (String field : new String[]{"person", "employee", "appremoverel", "manageorg", "org"}) {
                cadreFile.set(field, todo.get(field));
            }
            return cadreFile;
        }).toArray(DynamicObject[]::new);
        helper.save(cadreFiles);
    }
}
