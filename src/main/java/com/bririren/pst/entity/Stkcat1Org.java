/*
 * Maps each STKCAT1_ORG row to an object pairing a CAT1_ID with an ORG_ID plus a STKGL_ID string,
 * keyed by a numeric REC_KEY and filled by field access.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKCAT1_ORG")
public class Stkcat1Org implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Plain strings with no relationship mapping and no declared unique pair, so no Stkcat1 row is
     * loaded and duplicate pairs are not rejected here.
     */
    @Column(name = "CAT1_ID")
    private String cat1Id;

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

    public String getCat1Id() {
        return cat1Id;
    }

    public void setCat1Id(String cat1Id) {
        this.cat1Id = cat1Id;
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
