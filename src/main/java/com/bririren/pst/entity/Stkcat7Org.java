/*
 * Maps rows of table STKCAT7_ORG, each linking a CAT7_ID and an ORG_ID to a STKGL_ID.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKCAT7_ORG")
public class Stkcat7Org implements Serializable {

    /**
     * REC_KEY is the only identity JPA uses. Two rows with equal CAT7_ID and ORG_ID are distinct
     * entities unless their keys match, and em.find needs the BigDecimal key, not those strings.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CAT7_ID")
    private String cat7Id;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "STKGL_ID")
    private String stkglId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCat7Id() {
        return cat7Id;
    }

    public void setCat7Id(String cat7Id) {
        this.cat7Id = cat7Id;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getStkglId() {
        return stkglId;
    }

    public void setStkglId(String stkglId) {
        this.stkglId = stkglId;
    }
}
