/*
 * Declares a contract for refreshing cadre file fields for the given persons.
 */
package kd.sihc.soebs.business.domain.cadrefile;

import java.util.List;

public interface CadreFileDomainService {

    void updateCadreAloneField(List<Long> personIds);
}
