/*
 * Copies each person's current name and number onto every soebs_cadrefile row that references one
 * of the given persons, then saves the whole batch.
 */
package kd.sihc.soebs.business.domain.cadrefile.impl;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sihc.soebs.business.domain.cadrefile.CadreFileDomainService;

public class CadreFileDomainServiceImpl implements CadreFileDomainService {

    @Override
    public void updateCadreAloneField(List<Long> personIds) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper("soebs_cadrefile");
        DynamicObject[] cadreFiles = helper.query("person,name,number", new QFilter("person.id", "in", personIds).toArray());
        for (DynamicObject cadreFile : cadreFiles) {
            // The file stores plain copies, so a later change to the person reaches the file only
            // when this method runs again for that person.
            cadreFile.set("name", cadreFile.getString("person.name"));
            cadreFile.set("number", cadreFile.getString("person.number"));
        }
        helper.save(cadreFiles);
    }
}
