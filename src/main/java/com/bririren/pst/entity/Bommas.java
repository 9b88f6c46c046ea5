/*
 * Maps table BOMMAS to an entity of eight columns: REC_KEY as key; BOM_TYPE, MODEL, NAME, STK_ID
 * and UOM_ID as text; COST_DIST as BigDecimal; and STATUS_FLG as a single Character. The accessors
 * read and assign fields directly.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BOMMAS")
public class Bommas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "BOM_TYPE")
    private String bomType;

    /**
     * BigDecimal keeps COST_DIST exact; compare values with compareTo, because equals also checks
     * scale, so 1.0 and 1.00 differ under equals.
     */
    @Column(name = "COST_DIST")
    private BigDecimal costDist;

    @Column(name = "MODEL")
    private String model;

    @Column(name = "NAME")
    private String name;

    /**
     * A single Character that is null when the column is NULL, so unboxing it to char needs a null
     * check.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * STK_ID is plain text with no declared link to another entity.
     */
    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "UOM_ID")
    private String uomId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getBomType() {
        return bomType;
    }

    public void setBomType(String bomType) {
        this.bomType = bomType;
    }

    public BigDecimal getCostDist() {
        return costDist;
    }

    public void setCostDist(BigDecimal costDist) {
        this.costDist = costDist;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }
}
