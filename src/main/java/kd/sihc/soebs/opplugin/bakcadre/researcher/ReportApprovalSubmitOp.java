/*
 * Submits report approval bills and keeps the linked researchers and research task in step with
 * them. The bill fields are loaded first. Validation runs two external validators and an inline
 * one, which caps the researcher entries, demands recommendation info when the task's research
 * plan needs it, and rejects a second valid bill for the same task. Inside the transaction each
 * bill's researchers are updated with its bill number and id. At the end of the transaction the
 * bill-to-researcher status becomes SUBMIT, and the research task and the researchers get the bill
 * number written back.
 */
package kd.sihc.soebs.opplugin.bakcadre.researcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.entity.plugin.args.EndOperationTransactionArgs;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.sihc.soebs.business.application.service.bakcadre.ReportAppr2ResearcherStatusApplicationService;
import kd.sihc.soebs.business.domain.bakcadre.ReportApprDomainService;
import kd.sihc.soebs.business.domain.bakcadre.ResearchTaskDomainService;
import kd.sihc.soebs.business.domain.bakcadre.ResearcherDomainService;
import kd.sihc.soebs.business.servicehelper.ServiceFactory;
import kd.sihc.soebs.common.enums.ReportAppr2ResearcherStatusEnum;
import kd.sihc.soebs.opplugin.validator.bakcadre.ReportApprProcessInfoValidator;
import kd.sihc.soebs.opplugin.validator.bakcadre.ResearcherOnWayValidator;

/**
 * 呈报审批单提交插件
 *
 */
public class ReportApprovalSubmitOp extends HRDataBaseOp {

    /**
     * Shared across instances and used only in endOperationTransaction, where it marks every
     * submitted bill as SUBMIT in one batch call.
     */
    private static final ReportAppr2ResearcherStatusApplicationService reportAppr2ResearcherStatusApplicationService = (ReportAppr2ResearcherStatusApplicationService) ServiceFactory.getService(ReportAppr2ResearcherStatusApplicationService.class);

    /**
     * Used only for bills that reference a research task, to write the bill number and id back to
     * that task after the transaction.
     */
    private ResearchTaskDomainService researchTaskDomainService = (ResearchTaskDomainService) ServiceFactory.getService(ResearchTaskDomainService.class);

    /**
     * Used in two places: the inline validator checks for another valid bill, and
     * beginOperationTransaction reads the researchers of each bill.
     */
    private ReportApprDomainService reportApprDomainService = (ReportApprDomainService) ServiceFactory.getService(ReportApprDomainService.class);

    /**
     * Used both inside the transaction (update by entry researcher ids) and after it (update with
     * the bill number and the researcher id list).
     */
    private static final ResearcherDomainService RESEARCHER_DOMAINSERVICE = (ResearcherDomainService) ServiceFactory.getService(ResearcherDomainService.class);

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs args) {
        super.onPreparePropertys(args);
        // Without these keys the loaded bills would lack the entry rows, researcher references,
        // task and recommendation flag that the validator and the transaction hooks read.
        args.getFieldKeys().add("rserentity");
        args.getFieldKeys().add("billno");
        args.getFieldKeys().add("rserentity.researcher");
        args.getFieldKeys().add("researchtask");
        args.getFieldKeys().add("rserentity.bakrecominfo");
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs args) {
        // These run beside the inline validator below, so a bill can collect errors from all
        // three.
        args.addValidator(new ReportApprProcessInfoValidator());
        args.addValidator(new ResearcherOnWayValidator());
        args.addValidator(new AbstractValidator() {
            @Override
            public void validate() {
                ExtendedDataEntity[] extendedDataEntities = getDataEntities();
                // Only bills that reference a task contribute an id, so the task query below
                // covers the whole batch in one round trip.
                List<Long> researchTaskIdList = Arrays.stream(extendedDataEntities)
                        .filter(dy -> dy.getDataEntity().getDynamicObject("researchtask") != null)
                        .map(dy -> dy.getDataEntity().getLong("researchtask.id"))
                        .collect(Collectors.toList());
                // Only the researchplan field is loaded, because the validator needs just the
                // plan's flags.
                DynamicObject[] researchTaskList = new HRBaseServiceHelper("soebs_researchtask").query("researchplan",
                        new QFilter("id", "in", researchTaskIdList).toArray());
                // If ids repeat, the first row wins, so building the map cannot fail.
                Map<Long, DynamicObject> researchTaskMap = Arrays.stream(researchTaskList).collect(Collectors.toMap(dy -> dy.getLong("id"), Function.identity(), (v1, v2) -> v1));
                for (ExtendedDataEntity extendedDataEntity : extendedDataEntities) {
                    DynamicObjectCollection rseEntity = extendedDataEntity.getDataEntity().getDynamicObjectCollection("rserentity");
                    // The cap adds an ordinary error but does not stop the other checks for this
                    // bill.
                    if (rseEntity.size() > 1000) {
                        addErrorMessage(extendedDataEntity, ResManager.loadKDString("最多支持引入/添加1000个呈报人员。", "ReportApprovalSubmitOp_2", "sihc-soebs-opplugin", new Object[0]));
                    }

                    DynamicObject researchTaskObj = extendedDataEntity.getDataEntity().getDynamicObject("researchtask");
                    if (researchTaskObj != null) {
                        // The plan decides whether recommendation info is required: any one of its
                        // three flags being true triggers the per-row check.
                        DynamicObject researchPlanObj = researchTaskMap.get(researchTaskObj.getLong("id")).getDynamicObject("researchplan");
                        if (researchPlanObj.getBoolean("baktraininfo") || researchPlanObj.getBoolean("bakrecominfo") || researchPlanObj.getBoolean("bakapply")) {
                            boolean isBreak = false;
                            // The index is 1-based so the message shows the visible row number; if
                            // the third entry holds "0", the message names row 3. Every row is
                            // checked, so every missing row is reported.
                            for (int index = 1; index <= rseEntity.size(); index++) {
                                String bakrecominfo = rseEntity.get(index - 1).getString("bakrecominfo");
                                if ("0".equals(bakrecominfo)) {
                                    isBreak = true;
                                    addFatalErrorMessage(extendedDataEntity, ResManager.loadKDString("“呈报人员”第“%s”行，请录入推荐信息。", "ReportApprovalSubmitOp_1", "sihc-soebs-opplugin",new Object[]{index}));
                                }
                            }
                            // A bill with missing recommendation info skips the duplicate-bill
                            // check, so it gets only the row errors.
                            if (isBreak) {
                                continue;
                            }
                        }

                        // This bill's own id is passed along with the task id; a non-null result
                        // means another valid report bill already exists for the task.
                        DynamicObject reportAppObjc = reportApprDomainService.checkValidReportBill(extendedDataEntity.getDataEntity().getLong("id"), researchTaskObj.getLong("id"));
                        if (reportAppObjc != null) {
                            addErrorMessage(extendedDataEntity, ResManager.loadKDString("已存在有效的呈报单，不能提交。", "ReportApprovalSubmitOp_0", "sihc-soebs-opplugin", new Object[0]));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs args) {
        super.beginOperationTransaction(args);
        DynamicObject[] dataEntities = args.getDataEntities();
        // Each bill is handled on its own: its researchers are fetched from the bill and then
        // updated with its bill number and primary key.
        Arrays.stream(dataEntities).forEach(entity -> {
            //研究员数据处理
            DynamicObject[] researcherByReportApprBill = reportApprDomainService.getResearcherByReportApprBill(entity);
            RESEARCHER_DOMAINSERVICE.updateResearcherByRserentityResearcherId(researcherByReportApprBill, entity.getString("billno"), (Long) entity.getPkValue());
        });
    }

    @Override
    public void endOperationTransaction(EndOperationTransactionArgs e) {
        DynamicObject[] dataEntities = e.getDataEntities();
        // Gathers the primary key of each submitted bill so the status update below is a single
        // batch call.
        List<Long> reportApprIds = new ArrayList<>(10);
        Arrays.stream(dataEntities).forEach(entity -> {
            reportApprIds.add((Long) entity.getPkValue());
        });
        reportAppr2ResearcherStatusApplicationService.updateStatusByReportApprIdsWithStatusEnum(reportApprIds, ReportAppr2ResearcherStatusEnum.SUBMIT);

        //更新
        Arrays.stream(dataEntities).filter(dy -> dy.getDynamicObject("researchtask") != null).forEach(entity -> {
            String billNo = entity.getString("billno");
            researchTaskDomainService.updateReportapprWhenSaveOrSubmit(billNo, entity.getLong("id"), entity.getLong("researchtask.id"));
        });

        Arrays.stream(dataEntities).forEach(dataEntity ->{
            String billNo = dataEntity.getString("billno");
            DynamicObjectCollection rserEntity = dataEntity.getDynamicObjectCollection("rserentity");
            // One researcher id per entry row, in entry order, with no de-duplication.
            List<Long> researcherIdList = rserEntity.stream().map(entity -> entity.getLong("researcher.id")).collect(Collectors.toList());
            RESEARCHER_DOMAINSERVICE.updateResearcherWhenSaveOrSubmit(billNo, dataEntity.getLong("id"), researcherIdList);
        });
    }
}
