// Example, playing the host: stores rows, runs each plug-in through the runner, prints errors and rows.
package kd.bos.host;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.mq.MessageQueue;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.sihc.soebs.opplugin.bakcadre.researcher.ReportApprovalSubmitOp;
import kd.sihc.soebs.opplugin.cadrefile.AppFileVersionDelOp;
import kd.sihc.soebs.opplugin.cadrefile.CadreTodoListCreateFileOp;
import kd.sihc.soebs.opplugin.cadrefile.CadreTodoNewCreateFileOp;

public class Example {
    public static DynamicObject row(String entityName, Object... fields) {
        DynamicObject row = new DynamicObject();
        for (int i = 0; i < fields.length; i += 2) {
            row.set((String) fields[i], fields[i + 1]);
        }
        if (entityName != null) {
            new HRBaseServiceHelper(entityName).save(new DynamicObject[]{row});
        }
        return row;
    }

    public static DynamicObject employee(String name) {
        return row("hrpi_employee", "person", row("bos_person", "name", name, "number", name.toUpperCase()));
    }

    public static DynamicObject bill(String billNo, DynamicObject task, DynamicObject... researchers) {
        DynamicObject bill = row("soebs_reportappr", "billno", billNo, "billstatus", "A", "researchtask", task);
        for (DynamicObject researcher : researchers) {
            bill.getDynamicObjectCollection("rserentity").add(row(null, "researcher", researcher, "bakrecominfo", "1"));
        }
        return bill;
    }

    public static DynamicObject[] rows(String entityName) {
        return new HRBaseServiceHelper(entityName).query("id", new QFilter[0]);
    }

    private static void run(HRDataBaseOp op, String entityName, DynamicObject... entities) {
        System.out.println(op.getClass().getSimpleName() + " errors: " + OperationRunner.run(op, entities));
        Arrays.stream(rows(entityName)).forEach(row -> System.out.println("  " + entityName + " " + row));
    }

    public static void main(String[] args) {
        DynamicObject task = row("soebs_researchtask", "researchplan", row(null, "bakrecominfo", true));
        run(new ReportApprovalSubmitOp(), "soebs_researcher", bill("RA-1", task, row("soebs_researcher")), bill("RA-2", null, (DynamicObject) null));
        row("soebs_appfileversion", "id", 100L);
        row("soebs_appfileversion", "id", 101L);
        run(new AppFileVersionDelOp(), "soebs_appfileversion", row(null, "id", 100L));
        DynamicObject wang = employee("wang");
        DynamicObject li = employee("li");
        row("soebs_cadrefile", "person", li.get("person"), "employee", li);
        run(new CadreTodoListCreateFileOp(), "soebs_cadrefile", row(null, "person", wang.get("person"), "employee", wang), row(null, "person", li.get("person"), "employee", li));
        System.out.println("  queue " + MessageQueue.consume());
        DynamicObject zhao = employee("zhao");
        row("soebs_empcadre", "employee", zhao);
        run(new CadreTodoNewCreateFileOp(), "soebs_cadretodolist", row(null, "employee", zhao), row(null, "employee", employee("sun")));
    }
}
