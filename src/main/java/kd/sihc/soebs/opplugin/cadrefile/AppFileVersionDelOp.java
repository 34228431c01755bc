/*
 * Inside the operation transaction, deletes the soebs_appfileversion rows whose ids match the ids
 * of the entities being operated on.
 */
package kd.sihc.soebs.opplugin.cadrefile;

import java.util.Arrays;

import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;

/**
 * @description: 删除soebs_appfileversion数据
 */
public class AppFileVersionDelOp extends HRDataBaseOp {

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs e) {
        Object[] ids = Arrays.stream(e.getDataEntities()).map(obj -> obj.getLong("id")).toArray();
        HRBaseServiceHelper.create("soebs_appfileversion").delete(ids);
    }
}
