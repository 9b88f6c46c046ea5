/*
 * Maps rows of POS_MC_GRP_ITEM. Apart from the numeric key, every column is text: a group id, an
 * org id, a brand, eight numbered category ids, five stock attributes and a stock id. The group id
 * is a plain String rather than a mapped relation to PosMcGrp, so loading a group does not bring
 * its items; gathering them needs a query on MCGRP_ID. The class adds no matching or defaulting
 * logic, so how null or blank columns are treated is up to the code that reads them.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_MC_GRP_ITEM")
public class PosMcGrpItem implements Serializable {

    /**
     * No generator is declared, so the caller must assign this key before persisting.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "BRAND_ID")
    private String brandId;

    /**
     * cat1Id through cat8Id are eight separate columns, not a list. A ninth level would need a new
     * field, column and accessor pair, and code that walks the levels must call each getter by
     * name.
     */
    @Column(name = "CAT1_ID")
    private String cat1Id;

    @Column(name = "CAT2_ID")
    private String cat2Id;

    @Column(name = "CAT3_ID")
    private String cat3Id;

    @Column(name = "CAT4_ID")
    private String cat4Id;

    @Column(name = "CAT5_ID")
    private String cat5Id;

    @Column(name = "CAT6_ID")
    private String cat6Id;

    @Column(name = "CAT7_ID")
    private String cat7Id;

    @Column(name = "CAT8_ID")
    private String cat8Id;

    /**
     * Holds the same kind of string as PosMcGrp.mcgrpId, and rows are tied together only by this
     * value. Changing the value on one side without the other breaks the match.
     */
    @Column(name = "MCGRP_ID")
    private String mcgrpId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * stkattr1 to stkattr5 follow the same fixed-column pattern as the category ids, each one a
     * nullable String.
     */
    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "STKATTR2")
    private String stkattr2;

    @Column(name = "STKATTR3")
    private String stkattr3;

    @Column(name = "STKATTR4")
    private String stkattr4;

    @Column(name = "STKATTR5")
    private String stkattr5;

    @Column(name = "STK_ID")
    private String stkId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCat1Id() {
        return cat1Id;
    }

    public void setCat1Id(String cat1Id) {
        this.cat1Id = cat1Id;
    }

    public String getCat2Id() {
        return cat2Id;
    }

    public void setCat2Id(String cat2Id) {
        this.cat2Id = cat2Id;
    }

    public String getCat3Id() {
        return cat3Id;
    }

    public void setCat3Id(String cat3Id) {
        this.cat3Id = cat3Id;
    }

    public String getCat4Id() {
        return cat4Id;
    }

    public void setCat4Id(String cat4Id) {
        this.cat4Id = cat4Id;
    }

    public String getCat5Id() {
        return cat5Id;
    }

    public void setCat5Id(String cat5Id) {
        this.cat5Id = cat5Id;
    }

    public String getCat6Id() {
        return cat6Id;
    }

    public void setCat6Id(String cat6Id) {
        this.cat6Id = cat6Id;
    }

    public String getCat7Id() {
        return cat7Id;
    }

    public void setCat7Id(String cat7Id) {
        this.cat7Id = cat7Id;
    }

    public String getCat8Id() {
        return cat8Id;
    }

    public void setCat8Id(String cat8Id) {
        this.cat8Id = cat8Id;
    }

    public String getMcgrpId() {
        return mcgrpId;
    }

    public void setMcgrpId(String mcgrpId) {
        this.mcgrpId = mcgrpId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
    }

    public String getStkattr3() {
        return stkattr3;
    }

    public void setStkattr3(String stkattr3) {
        this.stkattr3 = stkattr3;
    }

    public String getStkattr4() {
        return stkattr4;
    }

    public void setStkattr4(String stkattr4) {
        this.stkattr4 = stkattr4;
    }

    public String getStkattr5() {
        return stkattr5;
    }

    public void setStkattr5(String stkattr5) {
        this.stkattr5 = stkattr5;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }
}
