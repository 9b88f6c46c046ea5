/*
 * Maps each TRN_FROM_CHKBOOK row to a TrnFromChkbook object whose fields the JPA provider fills
 * directly, with getters and setters that only store and return values.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TRN_FROM_CHKBOOK")
public class TrnFromChkbook implements Serializable {

    /**
     * Assigned by the caller before persist, as no generation strategy is declared; a null key
     * cannot be persisted.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * Compare values with compareTo, not equals: BigDecimal equals also checks scale, so 10.5 and
     * 10.50 are unequal even though compareTo returns 0.
     */
    @Column(name = "TRN_VALUE")
    private BigDecimal trnValue;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public BigDecimal getTrnValue() {
        return trnValue;
    }

    public void setTrnValue(BigDecimal trnValue) {
        this.trnValue = trnValue;
    }
}
