/*
 * Maps table BOMMAS_BYPROD to an entity holding REC_KEY as key, the two stock identifier strings
 * BOM_STK_ID and STK_ID, and a BigDecimal COST_DIST, all set and read directly.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BOMMAS_BYPROD")
public class BommasByprod implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * BOM_STK_ID and STK_ID are separate string columns; no relationship is mapped between this
     * entity and any other.
     */
    @Column(name = "BOM_STK_ID")
    private String bomStkId;

    /**
     * Kept as BigDecimal so the stored decimal stays exact; no range check is made.
     */
    @Column(name = "COST_DIST")
    private BigDecimal costDist;

    @Column(name = "STK_ID")
    private String stkId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getBomStkId() {
        return bomStkId;
    }

    public void setBomStkId(String bomStkId) {
        this.bomStkId = bomStkId;
    }

    public BigDecimal getCostDist() {
        return costDist;
    }

    public void setCostDist(BigDecimal costDist) {
        this.costDist = costDist;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }
}
