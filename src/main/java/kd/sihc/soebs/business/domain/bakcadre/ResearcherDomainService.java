/*
 * Writes a report approval bill's number and id onto researcher rows. One method stamps rows the
 * caller already holds; the other first loads rows by id and hands them to the first. Both paths
 * therefore go through a single save on the shared researcherHelper.
 */
package kd.sihc.soebs.business.domain.bakcadre;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class ResearcherDomainService {

    private final HRBaseServiceHelper researcherHelper = new HRBaseServiceHelper("soebs_researcher");

    public void updateResearcherByRserentityResearcherId(DynamicObject[] researchers, String billNo, long billId) {
        for (DynamicObject researcher : researchers) {
            researcher.set("reportapprbillno", billNo);
            researcher.set("reportapprid", billId);
        }
        researcherHelper.save(researchers);
    }

    public void updateResearcherWhenSaveOrSubmit(String billNo, long billId, List<Long> researcherIds) {
        updateResearcherByRserentityResearcherId(researcherHelper.query("id", new QFilter("id", "in", researcherIds).toArray()), billNo, billId);
    }
}
