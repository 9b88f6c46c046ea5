/*
 * Maps MLCHG_ORG rows to a JPA entity pairing a CHG_ID string with an ORG_ID string and two
 * account id strings. The pairing is held only as string columns with no mapped association or
 * declared unique constraint, so nothing here checks that the ids match existing rows or that a
 * pair appears only once.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLCHG_ORG")
public class MlchgOrg implements Serializable {

    /**
     * No generator is declared, so REC_KEY is set by the caller before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CHG_ID")
    private String chgId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PUR_ACC_ID")
    private String purAccId;

    @Column(name = "SALE_ACC_ID")
    private String saleAccId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getChgId() {
        return chgId;
    }

    public void setChgId(String chgId) {
        this.chgId = chgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPurAccId() {
        return purAccId;
    }

    public void setPurAccId(String purAccId) {
        this.purAccId = purAccId;
    }

    public String getSaleAccId() {
        return saleAccId;
    }

    public void setSaleAccId(String saleAccId) {
        this.saleAccId = saleAccId;
    }
}
