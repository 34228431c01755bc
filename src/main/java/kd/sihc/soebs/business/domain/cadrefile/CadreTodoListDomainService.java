/*
 * Declares a contract for turning cadre to-do rows into new cadre files.
 */
package kd.sihc.soebs.business.domain.cadrefile;

import kd.bos.dataentity.entity.DynamicObject;

public interface CadreTodoListDomainService {

    void createCadreFile(DynamicObject[] todos);
}
