/*
 * Carries the result of the hand-created to-do checks for one employee: whether they have an
 * empcadre row and whether they already have a cadre file. The fields are final, so the result
 * cannot change after construction. The two flags are boxed, so null can be passed in and is
 * returned unchanged by the getters.
 */
package kd.sihc.soebs.common.constants.dto.request;

public class HandCreateCadreTodoDTO {

    private final long employeeId;

    private final Boolean haveEmpcadreEffect;

    private final Boolean haveCadreEffect;

    public HandCreateCadreTodoDTO(long employeeId, Boolean haveEmpcadreEffect, Boolean haveCadreEffect) {
        this.employeeId = employeeId;
        this.haveEmpcadreEffect = haveEmpcadreEffect;
        this.haveCadreEffect = haveCadreEffect;
    }

    public long getEmployeeId() {
        return employeeId;
    }

    public Boolean isHaveEmpcadreEffect() {
        return haveEmpcadreEffect;
    }

    public Boolean isHaveCadreEffect() {
        return haveCadreEffect;
    }
}
