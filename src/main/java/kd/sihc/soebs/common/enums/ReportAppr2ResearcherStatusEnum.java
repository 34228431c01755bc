/*
 * Lists the researcher approval states; a constant's name is what gets stored in reportapprstatus.
 */
package kd.sihc.soebs.common.enums;

public enum ReportAppr2ResearcherStatusEnum {
    SUBMIT
}
