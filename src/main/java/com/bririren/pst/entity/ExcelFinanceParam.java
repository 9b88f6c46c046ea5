/*
 * Maps each EXCEL_FINANCE_PARAM row to an object holding REPORT_CODE, ORG_ID and three parameter
 * settings, all as strings, through accessors that only read or assign fields.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EXCEL_FINANCE_PARAM")
public class ExcelFinanceParam implements Serializable {

    /**
     * Caller-assigned key; REPORT_CODE and ORG_ID are not part of the identity.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PARAM_DATATYPE")
    private String paramDatatype;

    /**
     * PARAM_ISMUSTHELP and PARAM_ISNULL are Strings, not Character or Boolean, so callers compare
     * text values and a NULL column arrives as null.
     */
    @Column(name = "PARAM_ISMUSTHELP")
    private String paramIsmusthelp;

    @Column(name = "PARAM_ISNULL")
    private String paramIsnull;

    /**
     * REPORT_CODE is a plain string with no mapped link; it is not checked against any report row.
     */
    @Column(name = "REPORT_CODE")
    private String reportCode;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getParamDatatype() {
        return paramDatatype;
    }

    public void setParamDatatype(String paramDatatype) {
        this.paramDatatype = paramDatatype;
    }

    public String getParamIsmusthelp() {
        return paramIsmusthelp;
    }

    public void setParamIsmusthelp(String paramIsmusthelp) {
        this.paramIsmusthelp = paramIsmusthelp;
    }

    public String getParamIsnull() {
        return paramIsnull;
    }

    public void setParamIsnull(String paramIsnull) {
        this.paramIsnull = paramIsnull;
    }

    public String getReportCode() {
        return reportCode;
    }

    public void setReportCode(String reportCode) {
        this.reportCode = reportCode;
    }
}
