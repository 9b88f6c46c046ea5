/*
 * Maps each row of table SAMPLETLINE_KIT to one mutable object keyed by REC_KEY, holding
 * identifiers as String, the line type as Character and keys as BigDecimal. REC_KEY and
 * MAS_REC_KEY are its only numeric columns. Every accessor just reads or writes one field, and
 * MAS_REC_KEY is a plain column rather than an association, so linking kit rows to other rows is
 * done by queries outside the class.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SAMPLETLINE_KIT")
public class SampletlineKit implements Serializable {

    /**
     * Without a generator the key must be set before persist; a key already in use fails at
     * persist or flush. BigDecimal.equals compares scale too, so 7 and 7.00 differ under equals
     * while compareTo returns 0.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ASSORTMENT_ID")
    private String assortmentId;

    /**
     * CITY_ID, COUNTRY_ID, STATE_ID and ZONE_ID form one set of four columns and DCITY_ID,
     * DCOUNTRY_ID, DSTATE_ID and DZONE_ID another; no code copies or compares between the sets, so
     * each is written only through its own setter.
     */
    @Column(name = "CITY_ID")
    private String cityId;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "DCITY_ID")
    private String dcityId;

    @Column(name = "DCOUNTRY_ID")
    private String dcountryId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DSTATE_ID")
    private String dstateId;

    @Column(name = "DZONE_ID")
    private String dzoneId;

    @Column(name = "HS_ID")
    private String hsId;

    @Column(name = "ISSUE_STK_ID")
    private String issueStkId;

    /**
     * A NULL LINE_TYPE loads as null, so unboxing getLineType() into a char throws
     * NullPointerException unless null is checked first.
     */
    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "PLU_ID")
    private String pluId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "STATE_ID")
    private String stateId;

    @Column(name = "STK_ID")
    private String stkId;

    /**
     * Each STKATTRn column has a matching STKATTRn_ID column for n from 1 to 5; the pairs are
     * independent fields, so updating one leaves its partner as it was.
     */
    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "STKATTR1_ID")
    private String stkattr1Id;

    @Column(name = "STKATTR2")
    private String stkattr2;

    @Column(name = "STKATTR2_ID")
    private String stkattr2Id;

    @Column(name = "STKATTR3")
    private String stkattr3;

    @Column(name = "STKATTR3_ID")
    private String stkattr3Id;

    @Column(name = "STKATTR4")
    private String stkattr4;

    @Column(name = "STKATTR4_ID")
    private String stkattr4Id;

    @Column(name = "STKATTR5")
    private String stkattr5;

    @Column(name = "STKATTR5_ID")
    private String stkattr5Id;

    @Column(name = "STORE_ID")
    private String storeId;

    /**
     * UNIT_WEIGHT_UOM, UOM and UOM_ID are all text; unlike SAMPLETLINE, this table maps no
     * UNIT_WEIGHT or UOM_QTY value beside them.
     */
    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "ZONE_ID")
    private String zoneId;

    /**
     * Unlike SAMPLETLINE and SAMPLERREF, this table maps neither LINE_NO nor MAIN_REC_KEY, and no
     * check ensures MAS_REC_KEY matches an existing row.
     */
    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    /**
     * Getters return the stored immutable BigDecimal, String or Character, so callers cannot
     * change the entity through a returned value.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Setters accept null without checks; on a managed instance a changed field is written at the
     * next flush.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAssortmentId() {
        return assortmentId;
    }

    public void setAssortmentId(String assortmentId) {
        this.assortmentId = assortmentId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getDcityId() {
        return dcityId;
    }

    public void setDcityId(String dcityId) {
        this.dcityId = dcityId;
    }

    public String getDcountryId() {
        return dcountryId;
    }

    public void setDcountryId(String dcountryId) {
        this.dcountryId = dcountryId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDstateId() {
        return dstateId;
    }

    public void setDstateId(String dstateId) {
        this.dstateId = dstateId;
    }

    public String getDzoneId() {
        return dzoneId;
    }

    public void setDzoneId(String dzoneId) {
        this.dzoneId = dzoneId;
    }

    public String getHsId() {
        return hsId;
    }

    public void setHsId(String hsId) {
        this.hsId = hsId;
    }

    public String getIssueStkId() {
        return issueStkId;
    }

    public void setIssueStkId(String issueStkId) {
        this.issueStkId = issueStkId;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
    }

    public String getPluId() {
        return pluId;
    }

    public void setPluId(String pluId) {
        this.pluId = pluId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }

    public String getStkattr1Id() {
        return stkattr1Id;
    }

    public void setStkattr1Id(String stkattr1Id) {
        this.stkattr1Id = stkattr1Id;
    }

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
    }

    public String getStkattr2Id() {
        return stkattr2Id;
    }

    public void setStkattr2Id(String stkattr2Id) {
        this.stkattr2Id = stkattr2Id;
    }

    public String getStkattr3() {
        return stkattr3;
    }

    public void setStkattr3(String stkattr3) {
        this.stkattr3 = stkattr3;
    }

    public String getStkattr3Id() {
        return stkattr3Id;
    }

    public void setStkattr3Id(String stkattr3Id) {
        this.stkattr3Id = stkattr3Id;
    }

    public String getStkattr4() {
        return stkattr4;
    }

    public void setStkattr4(String stkattr4) {
        this.stkattr4 = stkattr4;
    }

    public String getStkattr4Id() {
        return stkattr4Id;
    }

    public void setStkattr4Id(String stkattr4Id) {
        this.stkattr4Id = stkattr4Id;
    }

    public String getStkattr5() {
        return stkattr5;
    }

    public void setStkattr5(String stkattr5) {
        this.stkattr5 = stkattr5;
    }

    public String getStkattr5Id() {
        return stkattr5Id;
    }

    public void setStkattr5Id(String stkattr5Id) {
        this.stkattr5Id = stkattr5Id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUnitWeightUom() {
        return unitWeightUom;
    }

    public void setUnitWeightUom(String unitWeightUom) {
        this.unitWeightUom = unitWeightUom;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * equals and hashCode come from Object, so two loaded copies of the same row from different
     * persistence contexts are unequal.
     */
    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }
}
