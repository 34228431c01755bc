/*
 * Rejects researcher rows of a report approval bill when that researcher is already held by a
 * different bill with status SUBMIT. Each bill needs one query: researchers whose id is on the
 * bill, whose reportapprid differs from this bill's id and whose reportapprstatus is SUBMIT. Rows
 * whose researcher appears in that result are flagged by their 1-based position.
 */
package kd.sihc.soebs.opplugin.validator.bakcadre;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sihc.soebs.common.enums.ReportAppr2ResearcherStatusEnum;

public class ResearcherOnWayValidator extends AbstractValidator {

    @Override
    public void validate() {
        for (ExtendedDataEntity extendedDataEntity : getDataEntities()) {
            DynamicObjectCollection rseEntity = extendedDataEntity.getDataEntity().getDynamicObjectCollection("rserentity");
            List<Long> researcherIds = rseEntity.stream().map(row -> row.getLong("researcher.id")).collect(Collectors.toList());
            Set<Long> onWayIds = Arrays.stream(new HRBaseServiceHelper("soebs_researcher").query("id", new QFilter[]{new QFilter("id", "in", researcherIds),
                    new QFilter("reportapprid", "!=", extendedDataEntity.getDataEntity().getLong("id")),
                    new QFilter("reportapprstatus", "=", ReportAppr2ResearcherStatusEnum.SUBMIT.name())})).map(dy -> dy.getLong("id")).collect(Collectors.toSet());
            // Every row is checked, so a busy researcher listed twice, say on rows 1 and 3,
            // produces two errors.
            for (int index = 1; index <= researcherIds.size(); index++) {
                if (onWayIds.contains(researcherIds.get(index - 1))) {
                    addErrorMessage(extendedDataEntity, ResManager.loadKDString("“呈报人员”第“%s”行，该人员已在其他在途的呈报审批单中。", "ResearcherOnWayValidator_0", "sihc-soebs-opplugin", new Object[]{index}));
                }
            }
        }
    }
}
