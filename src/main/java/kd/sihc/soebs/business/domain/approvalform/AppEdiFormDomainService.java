/*
 * Creates one new soebs_appediform row per given cadre file, with its cadrefile field pointing at
 * that file, and saves them all in one batch. An empty array leads to a save of an empty array.
 */
package kd.sihc.soebs.business.domain.approvalform;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class AppEdiFormDomainService {

    public void createAppEdiForm(DynamicObject[] cadreFiles) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper("soebs_appediform");
        helper.save(Arrays.stream(cadreFiles).map(cadreFile -> {
            DynamicObject form = helper.generateEmptyDynamicObject();
            form.set("cadrefile", cadreFile);
            return form;
        }).toArray(DynamicObject[]::new));
    }
}
