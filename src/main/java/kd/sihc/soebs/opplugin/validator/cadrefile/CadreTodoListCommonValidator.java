/*
 * Rejects cadre to-dos whose person already has a cadre file. The person ids of all to-dos are
 * checked in one query up front, and then each to-do is flagged on its own. Several to-dos for the
 * same filed person therefore each get the error.
 */
package kd.sihc.soebs.opplugin.validator.cadrefile;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class CadreTodoListCommonValidator extends AbstractValidator {

    @Override
    public void validate() {
        List<Long> personIds = Arrays.stream(getDataEntities()).map(dy -> dy.getDataEntity().getLong("person.id")).collect(Collectors.toList());
        Set<Long> filedPersonIds = Arrays.stream(new HRBaseServiceHelper("soebs_cadrefile").query("person", new QFilter("person.id", "in", personIds).toArray()))
                .map(dy -> dy.getLong("person.id")).collect(Collectors.toSet());
        for (ExtendedDataEntity extendedDataEntity : getDataEntities()) {
            // Only files that already exist count, so two to-dos for the same person without a
            // file, in one batch, both pass this check.
            if (filedPersonIds.contains(extendedDataEntity.getDataEntity().getLong("person.id"))) {
                addErrorMessage(extendedDataEntity, ResManager.loadKDString("该人员已存在干部档案。", "CadreTodoListCommonValidator_0", "sihc-soebs-opplugin", new Object[0]));
            }
        }
    }
}
