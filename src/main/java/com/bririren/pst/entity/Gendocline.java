/*
 * Maps a GENDOCLINE table row to a JPA entity made of a BigDecimal key, a MAS_REC_KEY number and
 * five string columns: REF_APP_CODE, REF_LOC_ID, REF_ORG_ID, STORE_ID1 and STORE_ID2. It has no
 * logic beyond getters and setters that assign or return the field.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "GENDOCLINE")
public class Gendocline implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * MAS_REC_KEY is stored as a bare number. With no association mapped, fetching the row it may
     * refer to takes a separate query keyed on this value.
     */
    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "REF_APP_CODE")
    private String refAppCode;

    @Column(name = "REF_LOC_ID")
    private String refLocId;

    @Column(name = "REF_ORG_ID")
    private String refOrgId;

    /**
     * STORE_ID1 and STORE_ID2 are independent columns. Nothing here links or orders them, and
     * either may be null.
     */
    @Column(name = "STORE_ID1")
    private String storeId1;

    @Column(name = "STORE_ID2")
    private String storeId2;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public String getRefAppCode() {
        return refAppCode;
    }

    public void setRefAppCode(String refAppCode) {
        this.refAppCode = refAppCode;
    }

    public String getRefLocId() {
        return refLocId;
    }

    public void setRefLocId(String refLocId) {
        this.refLocId = refLocId;
    }

    public String getRefOrgId() {
        return refOrgId;
    }

    public void setRefOrgId(String refOrgId) {
        this.refOrgId = refOrgId;
    }

    public String getStoreId1() {
        return storeId1;
    }

    public void setStoreId1(String storeId1) {
        this.storeId1 = storeId1;
    }

    public String getStoreId2() {
        return storeId2;
    }

    public void setStoreId2(String storeId2) {
        this.storeId2 = storeId2;
    }
}
