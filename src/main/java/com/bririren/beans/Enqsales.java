/*
 * Maps each row of the ENQSALES table to one JPA entity object. The object holds identifier,
 * category, location and cost or price columns, one private field per column. Because @Id is on a
 * field, the JPA provider reads and writes the fields directly, and the getter and setter pairs
 * are for application code only. The class computes nothing: every cost, price and amount column
 * is stored and returned as it stands in the row. Any totals or relations between those columns
 * are kept only by whatever writes the rows.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * equals and hashCode are inherited from Object, so two instances loaded for the same REC_KEY in
 * different persistence contexts are different and unequal objects. The implicit no-argument
 * constructor is the one JPA uses to create instances when reading rows.
 */
@Entity
@Table(name = "ENQSALES")
public class Enqsales implements Serializable {

    /**
     * No generation strategy is declared, so a key value must be set by the caller before persist.
     * JPA treats it as fixed from then on.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "ANA_ID1")
    private String anaId1;

    @Column(name = "ANA_ID10")
    private String anaId10;

    @Column(name = "ANA_ID2")
    private String anaId2;

    @Column(name = "ANA_ID3")
    private String anaId3;

    @Column(name = "ANA_ID4")
    private String anaId4;

    @Column(name = "ANA_ID5")
    private String anaId5;

    @Column(name = "ANA_ID6")
    private String anaId6;

    @Column(name = "ANA_ID7")
    private String anaId7;

    @Column(name = "ANA_ID8")
    private String anaId8;

    @Column(name = "ANA_ID9")
    private String anaId9;

    @Column(name = "APP_CODE")
    private String appCode;

    @Column(name = "BRAND_ID")
    private String brandId;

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

    @Column(name = "CITY_ID")
    private String cityId;

    /**
     * Each cost, price and amount column from here on is a separate BigDecimal. This class does no
     * arithmetic between them, so, for example, netSaleCost is not derived from saleCostAmt and
     * rtnCostAmt here.
     */
    @Column(name = "COST_PRICE")
    private BigDecimal costPrice;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CUSTCAT_ID")
    private String custcatId;

    @Column(name = "CUSTGROUP_ID")
    private String custgroupId;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DIST_RTN_COST")
    private BigDecimal distRtnCost;

    @Column(name = "DIST_SALE_COST")
    private BigDecimal distSaleCost;

    /**
     * Mutable java.util.Date, passed in and out by reference with no copy.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DSEG_ID")
    private String dsegId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "EMP_ID2")
    private String empId2;

    /**
     * Character wrapper, so a NULL column reads as null. Check for null before unboxing, or a
     * NullPointerException follows.
     */
    @Column(name = "KIT_FLG")
    private Character kitFlg;

    /**
     * Same nullable Character mapping as KIT_FLG. Any character value is accepted.
     */
    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "NET_POS_COST")
    private BigDecimal netPosCost;

    @Column(name = "NET_PRICE_LIST_AMT")
    private BigDecimal netPriceListAmt;

    @Column(name = "NET_SALE_COST")
    private BigDecimal netSaleCost;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "POS_RTN_COST")
    private BigDecimal posRtnCost;

    @Column(name = "POS_SALE_COST")
    private BigDecimal posSaleCost;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "PSEG_ID")
    private String psegId;

    @Column(name = "RTN_COST_AMT")
    private BigDecimal rtnCostAmt;

    @Column(name = "RTN_LIST_AMT")
    private BigDecimal rtnListAmt;

    @Column(name = "SALECAT1_ID")
    private String salecat1Id;

    @Column(name = "SALECAT2_ID")
    private String salecat2Id;

    @Column(name = "SALECAT3_ID")
    private String salecat3Id;

    @Column(name = "SALE_COST_AMT")
    private BigDecimal saleCostAmt;

    @Column(name = "SALE_LIST_AMT")
    private BigDecimal saleListAmt;

    @Column(name = "SALETYPE_ID")
    private String saletypeId;

    @Column(name = "STATE_ID")
    private String stateId;

    @Column(name = "STD_COST")
    private BigDecimal stdCost;

    @Column(name = "STD_VALUE")
    private BigDecimal stdValue;

    /**
     * STKATTR1 and STKATTR1_ID map to two independent fields. Setting one leaves the other as it
     * was. Only attributes 1 and 2 have a matching _ID column in this table; attributes 3 to 5
     * have the plain column only.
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

    @Column(name = "STKATTR4")
    private String stkattr4;

    @Column(name = "STKATTR5")
    private String stkattr5;

    @Column(name = "STK_ID")
    private String stkId;

    /**
     * A stock-level price, kept separate from LIST_PRICE above. Both are stored, and nothing here
     * copies one into the other.
     */
    @Column(name = "STK_LIST_PRICE")
    private BigDecimal stkListPrice;

    @Column(name = "STK_NET_PRICE")
    private BigDecimal stkNetPrice;

    @Column(name = "STORECAT1_ID")
    private String storecat1Id;

    @Column(name = "STORECAT2_ID")
    private String storecat2Id;

    @Column(name = "STORECAT3_ID")
    private String storecat3Id;

    @Column(name = "STORE_ID")
    private String storeId;

    /**
     * Nullable single character. No allowed values are checked here.
     */
    @Column(name = "TAX_FLG")
    private Character taxFlg;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TERM_ID")
    private String termId;

    @Column(name = "TRN_COST_PRICE")
    private BigDecimal trnCostPrice;

    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "VSL_ID")
    private String vslId;

    @Column(name = "ZONE_ID")
    private String zoneId;

    /**
     * Returns null until a key is assigned or the row is loaded.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Intended for new or detached instances only. JPA does not allow the identifier of a managed
     * entity to change.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getAnaId1() {
        return anaId1;
    }

    public void setAnaId1(String anaId1) {
        this.anaId1 = anaId1;
    }

    /**
     * Returns the ANA_ID10 column. Its getter sits after getAnaId1 only because of the
     * alphabetical ordering.
     */
    public String getAnaId10() {
        return anaId10;
    }

    public void setAnaId10(String anaId10) {
        this.anaId10 = anaId10;
    }

    public String getAnaId2() {
        return anaId2;
    }

    public void setAnaId2(String anaId2) {
        this.anaId2 = anaId2;
    }

    public String getAnaId3() {
        return anaId3;
    }

    public void setAnaId3(String anaId3) {
        this.anaId3 = anaId3;
    }

    public String getAnaId4() {
        return anaId4;
    }

    public void setAnaId4(String anaId4) {
        this.anaId4 = anaId4;
    }

    public String getAnaId5() {
        return anaId5;
    }

    public void setAnaId5(String anaId5) {
        this.anaId5 = anaId5;
    }

    public String getAnaId6() {
        return anaId6;
    }

    public void setAnaId6(String anaId6) {
        this.anaId6 = anaId6;
    }

    public String getAnaId7() {
        return anaId7;
    }

    public void setAnaId7(String anaId7) {
        this.anaId7 = anaId7;
    }

    public String getAnaId8() {
        return anaId8;
    }

    public void setAnaId8(String anaId8) {
        this.anaId8 = anaId8;
    }

    public String getAnaId9() {
        return anaId9;
    }

    public void setAnaId9(String anaId9) {
        this.anaId9 = anaId9;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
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

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * BigDecimal equals compares scale, so 4.2 and 4.20 are unequal by equals. Use compareTo when
     * comparing costs.
     */
    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public String getCustcatId() {
        return custcatId;
    }

    public void setCustcatId(String custcatId) {
        this.custcatId = custcatId;
    }

    public String getCustgroupId() {
        return custgroupId;
    }

    public void setCustgroupId(String custgroupId) {
        this.custgroupId = custgroupId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * Returned as stored. There is no fallback to another cost column when this one is null.
     */
    public BigDecimal getDistRtnCost() {
        return distRtnCost;
    }

    public void setDistRtnCost(BigDecimal distRtnCost) {
        this.distRtnCost = distRtnCost;
    }

    public BigDecimal getDistSaleCost() {
        return distSaleCost;
    }

    public void setDistSaleCost(BigDecimal distSaleCost) {
        this.distSaleCost = distSaleCost;
    }

    /**
     * Returns the stored Date itself. Mutating it changes this entity and, if the entity is
     * managed, the row on the next flush.
     */
    public Date getDocDate() {
        return docDate;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that object appear
     * here.
     */
    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getDsegId() {
        return dsegId;
    }

    public void setDsegId(String dsegId) {
        this.dsegId = dsegId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpId2() {
        return empId2;
    }

    public void setEmpId2(String empId2) {
        this.empId2 = empId2;
    }

    /**
     * May return null for a NULL column.
     */
    public Character getKitFlg() {
        return kitFlg;
    }

    public void setKitFlg(Character kitFlg) {
        this.kitFlg = kitFlg;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
    }

    public BigDecimal getListPrice() {
        return listPrice;
    }

    public void setListPrice(BigDecimal listPrice) {
        this.listPrice = listPrice;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public BigDecimal getNetPosCost() {
        return netPosCost;
    }

    public void setNetPosCost(BigDecimal netPosCost) {
        this.netPosCost = netPosCost;
    }

    /**
     * Stored value only. It is not recomputed from the list or net prices on this entity.
     */
    public BigDecimal getNetPriceListAmt() {
        return netPriceListAmt;
    }

    public void setNetPriceListAmt(BigDecimal netPriceListAmt) {
        this.netPriceListAmt = netPriceListAmt;
    }

    public BigDecimal getNetSaleCost() {
        return netSaleCost;
    }

    public void setNetSaleCost(BigDecimal netSaleCost) {
        this.netSaleCost = netSaleCost;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getPosRtnCost() {
        return posRtnCost;
    }

    public void setPosRtnCost(BigDecimal posRtnCost) {
        this.posRtnCost = posRtnCost;
    }

    public BigDecimal getPosSaleCost() {
        return posSaleCost;
    }

    public void setPosSaleCost(BigDecimal posSaleCost) {
        this.posSaleCost = posSaleCost;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getPsegId() {
        return psegId;
    }

    public void setPsegId(String psegId) {
        this.psegId = psegId;
    }

    /**
     * Stored independently of SALE_COST_AMT and the other cost columns. Updating one does not
     * adjust the others.
     */
    public BigDecimal getRtnCostAmt() {
        return rtnCostAmt;
    }

    public void setRtnCostAmt(BigDecimal rtnCostAmt) {
        this.rtnCostAmt = rtnCostAmt;
    }

    public BigDecimal getRtnListAmt() {
        return rtnListAmt;
    }

    public void setRtnListAmt(BigDecimal rtnListAmt) {
        this.rtnListAmt = rtnListAmt;
    }

    public String getSalecat1Id() {
        return salecat1Id;
    }

    public void setSalecat1Id(String salecat1Id) {
        this.salecat1Id = salecat1Id;
    }

    public String getSalecat2Id() {
        return salecat2Id;
    }

    public void setSalecat2Id(String salecat2Id) {
        this.salecat2Id = salecat2Id;
    }

    public String getSalecat3Id() {
        return salecat3Id;
    }

    public void setSalecat3Id(String salecat3Id) {
        this.salecat3Id = salecat3Id;
    }

    /**
     * Plain stored amount. A caller that changes quantities or prices elsewhere must set this
     * itself.
     */
    public BigDecimal getSaleCostAmt() {
        return saleCostAmt;
    }

    public void setSaleCostAmt(BigDecimal saleCostAmt) {
        this.saleCostAmt = saleCostAmt;
    }

    public BigDecimal getSaleListAmt() {
        return saleListAmt;
    }

    public void setSaleListAmt(BigDecimal saleListAmt) {
        this.saleListAmt = saleListAmt;
    }

    public String getSaletypeId() {
        return saletypeId;
    }

    public void setSaletypeId(String saletypeId) {
        this.saletypeId = saletypeId;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    /**
     * Returned as stored. A null column gives null, not zero, so arithmetic on it needs a null
     * check first.
     */
    public BigDecimal getStdCost() {
        return stdCost;
    }

    public void setStdCost(BigDecimal stdCost) {
        this.stdCost = stdCost;
    }

    public BigDecimal getStdValue() {
        return stdValue;
    }

    public void setStdValue(BigDecimal stdValue) {
        this.stdValue = stdValue;
    }

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }

    /**
     * Independent of getStkattr1. The two may disagree, since nothing here links them.
     */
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

    public BigDecimal getStkListPrice() {
        return stkListPrice;
    }

    public void setStkListPrice(BigDecimal stkListPrice) {
        this.stkListPrice = stkListPrice;
    }

    public BigDecimal getStkNetPrice() {
        return stkNetPrice;
    }

    public void setStkNetPrice(BigDecimal stkNetPrice) {
        this.stkNetPrice = stkNetPrice;
    }

    public String getStorecat1Id() {
        return storecat1Id;
    }

    public void setStorecat1Id(String storecat1Id) {
        this.storecat1Id = storecat1Id;
    }

    public String getStorecat2Id() {
        return storecat2Id;
    }

    public void setStorecat2Id(String storecat2Id) {
        this.storecat2Id = storecat2Id;
    }

    public String getStorecat3Id() {
        return storecat3Id;
    }

    public void setStorecat3Id(String storecat3Id) {
        this.storecat3Id = storecat3Id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Null when TAX_FLG is NULL. Unboxing to char would throw.
     */
    public Character getTaxFlg() {
        return taxFlg;
    }

    public void setTaxFlg(Character taxFlg) {
        this.taxFlg = taxFlg;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    /**
     * Kept separate from COST_PRICE and STD_COST. All three are stored side by side, and none is
     * derived from another.
     */
    public BigDecimal getTrnCostPrice() {
        return trnCostPrice;
    }

    public void setTrnCostPrice(BigDecimal trnCostPrice) {
        this.trnCostPrice = trnCostPrice;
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

    public String getVslId() {
        return vslId;
    }

    public void setVslId(String vslId) {
        this.vslId = vslId;
    }

    public String getZoneId() {
        return zoneId;
    }

    /**
     * Like every setter here, stores the value unchanged, null and empty strings included. Any
     * length or format limit is left to the database when the row is written.
     */
    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
