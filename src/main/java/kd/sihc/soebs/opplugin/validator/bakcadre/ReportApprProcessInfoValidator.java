/*
 * Rejects a report approval bill once for each rserentity row that has no researcher chosen, using
 * the text under key ReportApprProcessInfoValidator_0. A bill with several empty rows gets one
 * error per row.
 */
package kd.sihc.soebs.opplugin.validator.bakcadre;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;

public class ReportApprProcessInfoValidator extends AbstractValidator {

    @Override
    public void validate() {
        for (ExtendedDataEntity extendedDataEntity : getDataEntities()) {
            DynamicObjectCollection rseEntity = extendedDataEntity.getDataEntity().getDynamicObjectCollection("rserentity");
            // Counting from 1 makes the message show the row number users see: an empty first row
            // formats %s as 1.
            for (int index = 1; index <= rseEntity.size(); index++) {
                if (rseEntity.get(index - 1).getDynamicObject("researcher") == null) {
                    addErrorMessage(extendedDataEntity, ResManager.loadKDString("“呈报人员”第“%s”行，请选择人员。", "ReportApprProcessInfoValidator_0", "sihc-soebs-opplugin", new Object[]{index}));
                }
            }
        }
    }
}
