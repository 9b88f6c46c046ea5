/*
 * JPA entity for one MRP_ALT row, holding a numeric REC_KEY key plus the ORG_ID, STK_ID and
 * ALT_STK_ID strings. The getters and setters do no checking.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MRP_ALT")
public class MrpAlt implements Serializable {

    /**
     * BigDecimal.equals counts scale, so keys 5 and 5.0 are unequal in Java; use compareTo when
     * comparing keys by hand.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "ALT_STK_ID")
    private String altStkId;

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

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getAltStkId() {
        return altStkId;
    }

    public void setAltStkId(String altStkId) {
        this.altStkId = altStkId;
    }
}
