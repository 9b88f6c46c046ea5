/*
 * Maps each row of table MLOWNER_REF to an object pairing a CUST_ID and an ORG_ID with an
 * MLOWNER_ID, keyed by a numeric REC_KEY. The three text values are plain columns.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLOWNER_REF")
public class MlownerRef implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CUST_ID")
    private String custId;

    /**
     * No uniqueness is declared, so the same CUST_ID and MLOWNER_ID pair may appear in several
     * rows if the database allows it.
     */
    @Column(name = "MLOWNER_ID")
    private String mlownerId;

    @Column(name = "ORG_ID")
    private String orgId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getMlownerId() {
        return mlownerId;
    }

    public void setMlownerId(String mlownerId) {
        this.mlownerId = mlownerId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
