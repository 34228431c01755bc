// Stand-in for the host platform: runs an operation plug-in's hooks in the host's order.
package kd.bos.host;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.entity.plugin.args.EndOperationTransactionArgs;
import kd.bos.entity.validate.AbstractValidator;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;

public class OperationRunner {
    public static List<List<String>> run(HRDataBaseOp op, DynamicObject... entities) {
        op.onPreparePropertys(new PreparePropertysEventArgs());
        AddValidatorsEventArgs validators = new AddValidatorsEventArgs();
        op.onAddValidators(validators);
        ExtendedDataEntity[] extended = Arrays.stream(entities).map(ExtendedDataEntity::new).toArray(ExtendedDataEntity[]::new);
        for (AbstractValidator validator : validators.getValidators()) {
            validator.setDataEntities(extended);
            validator.validate();
        }
        DynamicObject[] passed = Arrays.stream(extended).filter(entity -> entity.getErrors().isEmpty())
                .map(ExtendedDataEntity::getDataEntity).toArray(DynamicObject[]::new);
        // The platform runs these hooks inside a database transaction that rolls back on an
        // exception; here they are plain calls, so writes made before a throw stay.
        if (passed.length > 0) {
            op.beginOperationTransaction(new BeginOperationTransactionArgs(passed));
            op.endOperationTransaction(new EndOperationTransactionArgs(passed));
            op.afterExecuteOperationTransaction(new AfterOperationArgs(passed));
        }
        return Arrays.stream(extended).map(ExtendedDataEntity::getErrors).collect(Collectors.toList());
    }
}
