/*
 * Maps one OPTMAS row, keyed by REC_KEY, to a bean of five text columns (OPT_TYPE, OPT_ID, ORG_ID,
 * DESCRIPTION and REMARK) that the provider fills field by field. No uniqueness of OPT_ID, or of
 * any column pair, is declared here, so a lookup by OPT_ID can return more than one row unless the
 * database forbids it.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "OPTMAS")
public class Optmas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Matching OPT_TYPE or OPT_ID values in Java goes through String.equals, which is
     * case-sensitive and treats trailing spaces as significant.
     */
    @Column(name = "OPT_TYPE")
    private String optType;

    @Column(name = "OPT_ID")
    private String optId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REMARK")
    private String remark;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOptType() {
        return optType;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
