package kd.sihc.soebs.opplugin.cadrefile;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.sihc.soebs.business.message.apiconsumer.CadreInfoHandCreateCadreTodo;
import kd.sihc.soebs.common.constants.dto.request.HandCreateCadreTodoDTO;
import kd.sihc.soebs.common.constants.dto.request.NewCreateFileTodoBO;

public class CadreTodoNewCreateFileOp extends HRDataBaseOp {
    //日志
    private static final Log LOG = LogFactory.getLog(CadreTodoNewCreateFileOp.class);

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        super.onAddValidators(e);
        e.addValidator(new AbstractValidator() {
            @Override
            public void validate() {
                // One id per record, in record order; duplicates are passed through as they are.
                List<Long> employeeIdList = Arrays.stream(getDataEntities()).map(ExtendedDataEntity::getDataEntity).map(dy -> dy.getLong("employee.id")).collect(Collectors.toList());
                List<HandCreateCadreTodoDTO> handCreateCadreTodoDTOS = CadreInfoHandCreateCadreTodo.checkHandCreateCadreTodoParam(employeeIdList);
                LOG.info("CadreTodoNewCreateFileOp.checkParam,param:{}, result:{}", employeeIdList, handCreateCadreTodoDTOS);
                for (ExtendedDataEntity extendedDataEntity : getDataEntities()) {
                    DynamicObject dataEntity = extendedDataEntity.getDataEntity();
                    long employeeId = dataEntity.getLong("employee.id");
                    // A record with no matching result gets no error and passes this validator.
                    handCreateCadreTodoDTOS.stream().filter(dto -> employeeId == dto.getEmployeeId()).findFirst().ifPresent(dto -> {
                        Boolean haveEmpcadreEffect = dto.isHaveEmpcadreEffect();
                        // Only "highest cadre identity effective = true" together with "cadre file
                        // effective = false" passes. If the first is true and the second is true
                        // or null, the record gets the "effective cadre file already exists"
                        // error. If the first is false or null, it gets the "no effective highest
                        // cadre identity" error.
                        if (haveEmpcadreEffect != null && haveEmpcadreEffect) {
                            Boolean haveCadreEffect = dto.isHaveCadreEffect();
                            if (haveCadreEffect != null && !haveCadreEffect) {
                                return;
                            }
                            addErrorMessage(extendedDataEntity, ResManager.loadKDString("已存在生效中的在任干部档案。", "CadreTodoNewCreateFileOp_1", "sihc-soebs-opplugin", new Object[]{}));
                            return;
                        }
                        addErrorMessage(extendedDataEntity, ResManager.loadKDString("不存在生效中的最高干部身份。", "CadreTodoNewCreateFileOp_0", "sihc-soebs-opplugin", new Object[]{}));
                    });
                }
            }
        });
    }

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs e) {
        super.beginOperationTransaction(e);
        DynamicObject[] dynamicObjects = e.getDataEntities();
        // One BO per record, carrying the employee id, the employee object and the related objects
        // read from the record.
        List<NewCreateFileTodoBO> newCreateFileTodoBOList = Arrays.stream(dynamicObjects).map(dy ->{
            NewCreateFileTodoBO createFileTodoBO = new NewCreateFileTodoBO();
            createFileTodoBO.setEmployeeId(dy.getLong("employee.id"));
            createFileTodoBO.setEmployeeDO(dy.getDynamicObject("employee"));
            createFileTodoBO.setAppRemRelDO(dy.getDynamicObject("appremoverel"));
            createFileTodoBO.setManageOrgDO(dy.getDynamicObject("manageorg"));
            createFileTodoBO.setOrgDO(dy.getDynamicObject("org"));
            return createFileTodoBO;
        }).collect(Collectors.toList());
        LOG.info("CadreTodoNewCreateFileOp.save param:{}", newCreateFileTodoBOList);
        // The returned list is only written to the log and is not checked for failures.
        List<HandCreateCadreTodoDTO> handCreateCadreTodoDTOS = CadreInfoHandCreateCadreTodo.creatHandCreateCadreTodo(newCreateFileTodoBOList);
        LOG.info("CadreTodoNewCreateFileOp.save result:{}", handCreateCadreTodoDTOS);
    }


}
