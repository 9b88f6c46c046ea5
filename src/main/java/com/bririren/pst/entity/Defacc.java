/*
 * Maps one DEFACC row to a BigDecimal key and three string columns, with a getter and setter per
 * field and no other behavior.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DEFACC")
public class Defacc implements Serializable {

    /**
     * There is no generator annotation, so the key has to be assigned before persist. Compare keys
     * with compareTo, since equals treats 3 and 3.0 as different.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "DEFACC_ID")
    private String defaccId;

    @Column(name = "ORG_ID")
    private String orgId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getDefaccId() {
        return defaccId;
    }

    public void setDefaccId(String defaccId) {
        this.defaccId = defaccId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
