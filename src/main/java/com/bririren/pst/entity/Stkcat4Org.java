/*
 * Maps rows of table STKCAT4_ORG, linking a CAT4_ID and an ORG_ID to a STKGL_ID as three plain
 * strings. Stkgl maps columns with the same ORG_ID and STKGL_ID names, but no relationship is
 * declared, so joining them is left to queries, and the mapping declares no uniqueness for any
 * pair.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKCAT4_ORG")
public class Stkcat4Org implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CAT4_ID")
    private String cat4Id;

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

    public String getCat4Id() {
        return cat4Id;
    }

    public void setCat4Id(String cat4Id) {
        this.cat4Id = cat4Id;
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
