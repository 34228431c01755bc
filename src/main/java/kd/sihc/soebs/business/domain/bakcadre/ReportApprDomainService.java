/*
 * Holds lookups around report approval bills: finding another bill that already covers the same
 * research task, and loading the researcher rows that a bill lists in its rserentity rows.
 */
package kd.sihc.soebs.business.domain.bakcadre;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class ReportApprDomainService {

    /**
     * Returns the first bill on the same research task whose billstatus is B or C, or null when
     * there is none. The id != billId filter keeps the bill being checked from finding itself.
     */
    public DynamicObject checkValidReportBill(long billId, long researchTaskId) {
        DynamicObject[] bills = new HRBaseServiceHelper("soebs_reportappr").query("id", new QFilter[]{
                new QFilter("researchtask.id", "=", researchTaskId), new QFilter("id", "!=", billId),
                new QFilter("billstatus", "in", Arrays.asList("B", "C"))});
        return bills.length == 0 ? null : bills[0];
    }

    public DynamicObject[] getResearcherByReportApprBill(DynamicObject bill) {
        // Gives one id per entry row, in row order and with duplicates kept, so two rows naming
        // the same researcher add that id twice to the in filter.
        List<Long> researcherIds = bill.getDynamicObjectCollection("rserentity").stream()
                .map(row -> row.getLong("researcher.id")).collect(Collectors.toList());
        return new HRBaseServiceHelper("soebs_researcher").query("id", new QFilter("id", "in", researcherIds).toArray());
    }
}
