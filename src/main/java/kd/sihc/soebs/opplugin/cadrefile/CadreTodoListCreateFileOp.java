/*
 * Creates cadre files from soebs_cadretodolist records. All fields of that entity are loaded, and
 * each record passes the common validator. The files are then created inside the transaction.
 * After the transaction, the person ids are sent as a "createCadreFile" message and used to update
 * the cadre files, and electronic approval forms are generated for the cadre files found by
 * employee id.
 */
package kd.sihc.soebs.opplugin.cadrefile;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.sihc.soebs.business.domain.approvalform.AppEdiFormDomainService;
import kd.sihc.soebs.business.domain.cadrefile.CadreFileDomainService;
import kd.sihc.soebs.business.domain.cadrefile.CadreTodoListDomainService;
import kd.sihc.soebs.business.domain.cadrefile.impl.CadreFileDomainServiceImpl;
import kd.sihc.soebs.business.domain.cadrefile.impl.CadreTodoListDomainServiceImpl;
import kd.sihc.soebs.business.message.apiconsumer.helper.CadreInfoConsumerHelper;
import kd.sihc.soebs.business.queryservice.CadreFileQueryService;
import kd.sihc.soebs.business.servicehelper.ServiceFactory;
import kd.sihc.soebs.common.util.EntityFieldUtils;
import kd.sihc.soebs.opplugin.validator.cadrefile.CadreTodoListCommonValidator;

public class CadreTodoListCreateFileOp extends HRDataBaseOp {

    private static final Log LOG = LogFactory.getLog(CadreTodoListCreateFileOp.class);

    /**
     * The service is looked up by its implementation class, not its interface.
     */
    private final CadreFileDomainService cadreFileDomainService = (CadreFileDomainService) ServiceFactory.getService(CadreFileDomainServiceImpl.class);

    private static final AppEdiFormDomainService APP_EDI_FORM_DOMAIN_SERVICE =(AppEdiFormDomainService) ServiceFactory.getService(AppEdiFormDomainService.class);

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
            super.onAddValidators(e);

            e.addValidator(new CadreTodoListCommonValidator());
    }

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e){
        super.onPreparePropertys(e);
        // Loads every field, so person.id, employee.id and whatever the domain service reads are
        // all present.
        e.getFieldKeys().addAll(EntityFieldUtils.getAllFields("soebs_cadretodolist"));
    }

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs e) {
        super.beginOperationTransaction(e);

        // Looked up on each call rather than held in a field.
        CadreTodoListDomainService service = (CadreTodoListDomainService) ServiceFactory.getService(CadreTodoListDomainServiceImpl.class);
        service.createCadreFile(e.getDataEntities());

    }

    @Override
    public void afterExecuteOperationTransaction(AfterOperationArgs e) {
        super.afterExecuteOperationTransaction(e);
        LOG.info("CadreTodoListDomainServiceImpl create cadreFiles sentMQMsg start");
        //发送消息给代办
        List<Long> personIds = Arrays.stream(e.getDataEntities()).map(dy -> dy.getLong("person.id")).collect(Collectors.toList());
        CadreInfoConsumerHelper.sendMQMsg("createCadreFile", personIds);
        LOG.info("CadreTodoListDomainServiceImpl create cadreFiles sentMQMsg end");
        cadreFileDomainService.updateCadreAloneField(personIds);

        //为干部档案生成电子表单
        DynamicObject[] cadreDataEntities = e.getDataEntities();
        // The message and update above run even for an empty batch; only the form generation is
        // guarded.
        if( cadreDataEntities.length > 0 ) {
            CadreFileQueryService cadreFileQueryService = new CadreFileQueryService();
            List<Long> employeeIdsList = Arrays.stream(cadreDataEntities).map(dy -> dy.getLong("employee.id")).collect(Collectors.toList());
            // Runs after the transaction, so the files created in beginOperationTransaction can be
            // found by employee id.
            DynamicObject[] cadreFileDys = cadreFileQueryService.queryCadreFilesByEmployeeIds(employeeIdsList);
            APP_EDI_FORM_DOMAIN_SERVICE.createAppEdiForm(cadreFileDys);
        }
    }
}
