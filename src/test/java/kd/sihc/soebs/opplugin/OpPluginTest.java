/*
 * Runs four operation plug-ins end to end. Each test seeds rows with Example.row, runs a plug-in
 * through OperationRunner.run, then reads rows back by entity name and checks the published
 * messages. run returns one error list per input entity in input order, so asList(NONE, ...)
 * checks both which entities passed and the exact message of each one that failed.
 */
package kd.sihc.soebs.opplugin;

import static java.util.Arrays.asList;
import static kd.bos.host.Example.bill;
import static kd.bos.host.Example.employee;
import static kd.bos.host.Example.row;
import static kd.bos.host.Example.rows;
import static kd.bos.host.OperationRunner.run;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.mq.MessageQueue;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sihc.soebs.opplugin.bakcadre.researcher.ReportApprovalSubmitOp;
import kd.sihc.soebs.opplugin.cadrefile.AppFileVersionDelOp;
import kd.sihc.soebs.opplugin.cadrefile.CadreTodoListCreateFileOp;
import kd.sihc.soebs.opplugin.cadrefile.CadreTodoNewCreateFileOp;

public class OpPluginTest {
    /**
     * The error list of an entity that passed.
     */
    private static final List<String> NONE = Collections.emptyList();

    @Before
    public void clear() {
        // Rows and messages are held statically, so both are reset before each test. consume is
        // called here only to discard messages a previous test left behind.
        HRBaseServiceHelper.clear();
        MessageQueue.consume();
    }

    @Test
    public void submitWritesBillToResearchersAndTask() {
        // The plan carries bakrecominfo true and bill() gives every entry row bakrecominfo "1", so
        // this submit is expected to pass with no errors.
        DynamicObject task = row("soebs_researchtask", "researchplan", row(null, "bakrecominfo", true));
        DynamicObject bill = bill("RA-1", task, row("soebs_researcher"), row("soebs_researcher"));
        assertEquals(asList(NONE), run(new ReportApprovalSubmitOp(), bill));
        for (DynamicObject researcher : rows("soebs_researcher")) {
            assertEquals(asList("RA-1", bill.getPkValue(), "SUBMIT"), asList(researcher.get("reportapprbillno"), researcher.get("reportapprid"), researcher.get("reportapprstatus")));
        }
        assertEquals(asList("RA-1", bill.getPkValue()), asList(rows("soebs_researchtask")[0].get("reportapprbillno"), rows("soebs_researchtask")[0].get("reportapprid")));
    }

    @Test
    public void submitRefusesBadBills() {
        // This plan uses bakapply instead. validBill, already at status B on this task, makes any
        // later bill for the task fail the existing-bill check.
        DynamicObject task = row("soebs_researchtask", "researchplan", row(null, "bakapply", true));
        DynamicObject validBill = row("soebs_reportappr", "billstatus", "B", "researchtask", task);
        // Held by validBill with status SUBMIT, so this researcher trips ResearcherOnWayValidator
        // on any other bill.
        DynamicObject busy = row("soebs_researcher", "reportapprid", validBill.getPkValue(), "reportapprstatus", "SUBMIT");
        DynamicObject free = row("soebs_researcher");
        DynamicObject noRecommendation = bill("RA-3", task, free);
        noRecommendation.getDynamicObjectCollection("rserentity").get(0).set("bakrecominfo", "0");
        // 1001 rows, one more than the 1000-row limit named in the fifth message.
        DynamicObject[] many = new DynamicObject[1001];
        Arrays.fill(many, free);
        // Each of the five bills fails exactly one check, in order: empty researcher, researcher
        // busy on another bill, row without recommendation info, existing valid bill for the task,
        // and too many rows.
        assertEquals(asList(asList("“呈报人员”第“1”行，请选择人员。"), asList("“呈报人员”第“1”行，该人员已在其他在途的呈报审批单中。"),
                asList("“呈报人员”第“1”行，请录入推荐信息。"), asList("已存在有效的呈报单，不能提交。"), asList("最多支持引入/添加1000个呈报人员。")),
                run(new ReportApprovalSubmitOp(), bill("RA-1", null, (DynamicObject) null), bill("RA-2", null, busy), noRecommendation,
                        bill("RA-4", task, free), bill("RA-5", null, many)));
        // No bill passed, so the task still has no reportapprid.
        assertEquals(null, rows("soebs_researchtask")[0].get("reportapprid"));
    }

    @Test
    public void deleteRemovesOnlyOperatedVersions() {
        for (long id = 1; id <= 3; id++) {
            row("soebs_appfileversion", "id", id);
        }
        // Of versions 1 to 3, deleting 1 and 3 must leave only 2.
        run(new AppFileVersionDelOp(), row(null, "id", 1L), row(null, "id", 3L));
        assertEquals(asList(2L), asList(Arrays.stream(rows("soebs_appfileversion")).map(DynamicObject::getPkValue).toArray()));
    }

    @Test
    public void todoListCreatesFilesMessageAndForms() {
        DynamicObject wang = employee("wang");
        DynamicObject li = employee("li");
        DynamicObject wangTodo = row("soebs_cadretodolist", "person", wang.get("person"), "employee", wang);
        DynamicObject liTodo = row("soebs_cadretodolist", "person", li.get("person"), "employee", li);
        assertEquals(asList(NONE, NONE), run(new CadreTodoListCreateFileOp(), wangTodo, liTodo));
        // The whole batch publishes a single message, type first and then the person ids in to-do
        // order, as CadreInfoConsumerHelper builds it.
        assertEquals("[{type=createCadreFile, personIds=[" + wangTodo.getLong("person.id") + ", " + liTodo.getLong("person.id") + "]}]",
                MessageQueue.consume().toString());
        DynamicObject[] files = rows("soebs_cadrefile");
        // Name and number come from the person; Example.employee sets the number to the
        // upper-cased name.
        assertEquals(asList("wang", "WANG", "li", "LI"), asList(files[0].get("name"), files[0].get("number"), files[1].get("name"), files[1].get("number")));
        assertEquals(2, rows("soebs_appediform").length);

        // Running the first to-do again now fails CadreTodoListCommonValidator, so no file or form
        // is created and nothing is published.
        assertEquals(asList(asList("该人员已存在干部档案。")), run(new CadreTodoListCreateFileOp(), wangTodo));
        assertEquals(asList(2, 2, NONE), asList(rows("soebs_cadrefile").length, rows("soebs_appediform").length, MessageQueue.consume()));
    }

    @Test
    public void newTodoOnlyForCadreWithoutFile() {
        DynamicObject zhao = employee("zhao");
        DynamicObject sun = employee("sun");
        row("soebs_empcadre", "employee", zhao);
        row("soebs_empcadre", "employee", sun);
        row("soebs_cadrefile", "employee", sun);
        DynamicObject org = row("bos_org");
        // Of the three employees, only the first is a cadre without a file: the second has no
        // empcadre row and the third already has a cadre file.
        assertEquals(asList(NONE, asList("不存在生效中的最高干部身份。"), asList("已存在生效中的在任干部档案。")), run(new CadreTodoNewCreateFileOp(),
                row(null, "employee", zhao, "org", org), row(null, "employee", employee("qian")), row(null, "employee", sun)));
        DynamicObject[] todos = rows("soebs_cadretodolist");
        assertEquals(1, todos.length);
        // The to-do's person is taken from its employee, and org is copied from the input row.
        assertEquals(asList(zhao, zhao.get("person"), org), asList(todos[0].get("employee"), todos[0].get("person"), todos[0].get("org")));
    }
}
