/*
 * Maps rows of POS_MC_CODE to a numeric key plus text id, name and org id columns, with no logic
 * beyond the accessors.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_MC_CODE")
public class PosMcCode implements Serializable {

    /**
     * No generator is declared, so the caller must assign this key before persisting.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * No uniqueness is declared for this id here. If lookups by it expect a single row, the table
     * must ensure that.
     */
    @Column(name = "MC_ID")
    private String mcId;

    @Column(name = "MC_NAME")
    private String mcName;

    @Column(name = "ORG_ID")
    private String orgId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getMcId() {
        return mcId;
    }

    public void setMcId(String mcId) {
        this.mcId = mcId;
    }

    public String getMcName() {
        return mcName;
    }

    public void setMcName(String mcName) {
        this.mcName = mcName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
