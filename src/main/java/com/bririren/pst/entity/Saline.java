/*
 * Maps each row of table SALINE to one object whose fields mirror its columns one to one: string
 * codes, Character values, Date values, and BigDecimal quantities, prices, totals and *_REC_KEY
 * numbers. The @Id on a field puts the entity in field access, so the JPA provider fills the
 * fields straight from a loaded row and reads them back at flush, without calling the getters or
 * setters. No method derives one column from another; each setter replaces one field and nothing
 * else, so totals, quantities and their unit forms stay as the last writer left them. BigDecimal
 * values keep the scale they are given, and Date values are shared by reference.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The entity name defaults to the class name Saline, which JPQL queries use, while SQL goes to
 * table SALINE.
 */
@Entity
@Table(name = "SALINE")
public class Saline implements Serializable {

    /**
     * No generator is declared, so the caller sets REC_KEY before persist; it is the value
     * EntityManager.find and merge match on.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ACC_ID is a plain string, and JPA loads no other row from it.
     */
    @Column(name = "ACC_ID")
    private String accId;

    /**
     * ANA_ID1 through ANA_ID10 are ten independent strings. ANA_ID10 sits after ANA_ID1 only
     * through alphabetical order, and declaration order does not change which column a field maps
     * to.
     */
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

    /**
     * ASSORTMENT_ID is a plain string with no association, so no other row loads with this one.
     */
    @Column(name = "ASSORTMENT_ID")
    private String assortmentId;

    /**
     * B2B_FLG, CASHCARRY, COMPLETE_FLG, KIT_PRICE_FLG, KIT_QTY_FLG and LINE_TYPE are Character so
     * that a NULL column loads as null, which a primitive char could not hold.
     */
    @Column(name = "B2B_FLG")
    private Character b2bFlg;

    @Column(name = "CASHCARRY")
    private Character cashcarry;

    /**
     * CINV_QTY, CRN_QTY, DO_QTY, DP_QTY, GR_QTY, INV_QTY, PACKLIST_QTY, PICK_QTY, PO_QTY, R_QTY
     * and RNC_QTY are separate BigDecimal columns; no method adds, subtracts or compares them.
     */
    @Column(name = "CINV_QTY")
    private BigDecimal cinvQty;

    /**
     * COM_DLY_DATE and DO_DATE are mutable java.util.Date objects kept by reference, so changing a
     * Date after setting it also changes this entity.
     */
    @Column(name = "COM_DLY_DATE")
    private Date comDlyDate;

    @Column(name = "COMPLETE_FLG")
    private Character completeFlg;

    /**
     * COST_PRICE, STD_COST and TRN_COST_PRICE are three independent values; setting one leaves the
     * others as they were.
     */
    @Column(name = "COST_PRICE")
    private BigDecimal costPrice;

    @Column(name = "CRN_QTY")
    private BigDecimal crnQty;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * DISC_CHR holds text and DISC_NUM a number; neither is applied to LIST_PRICE or NET_PRICE
     * here.
     */
    @Column(name = "DISC_CHR")
    private String discChr;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    /**
     * DLYCODE_ID, DLYTYPE_ID and DLYZONE_ID are three independent strings; none restricts the
     * values of the others in this class.
     */
    @Column(name = "DLYCODE_ID")
    private String dlycodeId;

    @Column(name = "DLYTYPE_ID")
    private String dlytypeId;

    @Column(name = "DLYZONE_ID")
    private String dlyzoneId;

    @Column(name = "DO_DATE")
    private Date doDate;

    @Column(name = "DO_QTY")
    private BigDecimal doQty;

    @Column(name = "DP_QTY")
    private BigDecimal dpQty;

    /**
     * EMP_ID, DEPT_ID, PROJ_ID, STORE_ID and TAX_ID are plain strings with no relationship
     * mapping.
     */
    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "GR_QTY")
    private BigDecimal grQty;

    /**
     * HS_ID is stored as given, with no length or format check in this class; any column limit is
     * enforced only by the database at write time.
     */
    @Column(name = "HS_ID")
    private String hsId;

    @Column(name = "INV_QTY")
    private BigDecimal invQty;

    @Column(name = "KIT_PRICE_FLG")
    private Character kitPriceFlg;

    @Column(name = "KIT_QTY_FLG")
    private Character kitQtyFlg;

    /**
     * LINE_PUR_TOTAL, LINE_TAX, LINE_TOTAL, LINE_TOTAL_AFTDISC, LINE_TOTAL_NET and
     * LINE_TOTAL_WITH_TAX are each stored as set; changing LINE_TOTAL recomputes none of the
     * others.
     */
    @Column(name = "LINE_PUR_TOTAL")
    private BigDecimal linePurTotal;

    @Column(name = "LINE_TAX")
    private BigDecimal lineTax;

    @Column(name = "LINE_TOTAL")
    private BigDecimal lineTotal;

    @Column(name = "LINE_TOTAL_AFTDISC")
    private BigDecimal lineTotalAftdisc;

    @Column(name = "LINE_TOTAL_NET")
    private BigDecimal lineTotalNet;

    @Column(name = "LINE_TOTAL_WITH_TAX")
    private BigDecimal lineTotalWithTax;

    @Column(name = "LINE_TYPE")
    private Character lineType;

    /**
     * LIST_PRICE, MIN_PRICE and NET_PRICE sit side by side as in SalepbItem, but this class copies
     * nothing from a SalepbItem; the values are whatever was set or loaded.
     */
    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    /**
     * MAIN_REC_KEY, MAS_REC_KEY and ORI_REC_KEY are BigDecimal numbers without association
     * mapping. Compare them with compareTo, since equals also checks scale and sees 7 and 7.0 as
     * different.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * MARGIN and TRN_MARGIN are separate columns, and neither is derived from a cost or price
     * field here.
     */
    @Column(name = "MARGIN")
    private BigDecimal margin;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "MIN_PRICE")
    private BigDecimal minPrice;

    /**
     * NAME and PUR_ACC_NAME are plain text held on this row.
     */
    @Column(name = "NAME")
    private String name;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    /**
     * ORG_ID, like the other *_ID strings, compares by String.equals, which is case sensitive, so
     * "A1" and "a1" differ.
     */
    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "ORI_REC_KEY")
    private BigDecimal oriRecKey;

    @Column(name = "PACKLIST_QTY")
    private BigDecimal packlistQty;

    /**
     * PB_CODE and PB_PRICE are stored independently of NET_PRICE and LIST_PRICE; setting PB_PRICE
     * copies it nowhere.
     */
    @Column(name = "PB_CODE")
    private String pbCode;

    @Column(name = "PB_PRICE")
    private BigDecimal pbPrice;

    @Column(name = "PICK_QTY")
    private BigDecimal pickQty;

    /**
     * PLU_ID is stored as given and is separate from STK_ID and REF_STK_ID.
     */
    @Column(name = "PLU_ID")
    private String pluId;

    @Column(name = "PO_QTY")
    private BigDecimal poQty;

    @Column(name = "PROJ_ID")
    private String projId;

    /**
     * The PUR_* fields form a parallel set of account, currency, discount, price, quantity and
     * unit values, each stored apart from the matching field without the PUR_ prefix.
     */
    @Column(name = "PUR_ACC_ID")
    private String purAccId;

    @Column(name = "PUR_ACC_NAME")
    private String purAccName;

    @Column(name = "PUR_CURR_ID")
    private String purCurrId;

    /**
     * PUR_CURR_RATE is kept as given; no field in this class is converted by it.
     */
    @Column(name = "PUR_CURR_RATE")
    private BigDecimal purCurrRate;

    @Column(name = "PUR_DISC_CHR")
    private String purDiscChr;

    @Column(name = "PUR_DISC_NUM")
    private BigDecimal purDiscNum;

    @Column(name = "PUR_NET_PRICE")
    private BigDecimal purNetPrice;

    @Column(name = "PUR_PRICE")
    private BigDecimal purPrice;

    @Column(name = "PUR_STK_QTY")
    private BigDecimal purStkQty;

    @Column(name = "PUR_UOM")
    private String purUom;

    @Column(name = "PUR_UOM_ID")
    private String purUomId;

    @Column(name = "PUR_UOM_QTY")
    private BigDecimal purUomQty;

    @Column(name = "PUR_UOM_RATIO")
    private BigDecimal purUomRatio;

    /**
     * The field is rQty, and JPA with field access maps it under that name. JavaBeans
     * introspection of getRQty and setRQty instead yields the property name RQty, because a name
     * whose first two letters are capitals is not decapitalized.
     */
    @Column(name = "R_QTY")
    private BigDecimal rQty;

    /**
     * REF_STK_ID and STK_ID are separate strings; setting one leaves the other unchanged.
     */
    @Column(name = "REF_STK_ID")
    private String refStkId;

    @Column(name = "RNC_QTY")
    private BigDecimal rncQty;

    @Column(name = "STD_COST")
    private BigDecimal stdCost;

    @Column(name = "STK_ID")
    private String stkId;

    /**
     * STK_QTY, UOM_QTY and PUR_STK_QTY are not derived from UOM_RATIO or PUR_UOM_RATIO here;
     * changing a ratio leaves every quantity as it was.
     */
    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    /**
     * Each STKATTRn has a matching STKATTRn_ID column. The two are set separately, so keeping them
     * consistent rests with whatever writes them.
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

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TRN_COST_PRICE")
    private BigDecimal trnCostPrice;

    @Column(name = "TRN_MARGIN")
    private BigDecimal trnMargin;

    /**
     * UNIT_WEIGHT is a number and UNIT_WEIGHT_UOM a separate text column, stored apart with no
     * conversion.
     */
    @Column(name = "UNIT_WEIGHT")
    private BigDecimal unitWeight;

    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    /**
     * UOM and UOM_ID are two strings, as are PUR_UOM and PUR_UOM_ID; none is filled from another.
     */
    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "UOM_QTY")
    private BigDecimal uomQty;

    /**
     * UOM_RATIO is a BigDecimal, so a value such as 0.1 is held exactly, which a double could not
     * do.
     */
    @Column(name = "UOM_RATIO")
    private BigDecimal uomRatio;

    /**
     * VOLUMN is stored as a plain BigDecimal with whatever scale the column returns.
     */
    @Column(name = "VOLUMN")
    private BigDecimal volumn;

    /**
     * LINE_NO is numeric, so sorting lines by compareTo places 2 before 10, whereas string order
     * would put "10" first.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * The accessors below return the stored references. BigDecimal and String are immutable, so
     * only the Date getters can let a caller alter this entity's state.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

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

    /**
     * Each setAnaIdN writes only its own column; the ten values carry no ordering or dependency.
     */
    public void setAnaId1(String anaId1) {
        this.anaId1 = anaId1;
    }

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

    public String getAssortmentId() {
        return assortmentId;
    }

    public void setAssortmentId(String assortmentId) {
        this.assortmentId = assortmentId;
    }

    /**
     * Returns null when the B2B_FLG column is NULL; unboxing that into a char would throw
     * NullPointerException.
     */
    public Character getB2bFlg() {
        return b2bFlg;
    }

    /**
     * Accepts null, which is written as NULL to B2B_FLG.
     */
    public void setB2bFlg(Character b2bFlg) {
        this.b2bFlg = b2bFlg;
    }

    public Character getCashcarry() {
        return cashcarry;
    }

    public void setCashcarry(Character cashcarry) {
        this.cashcarry = cashcarry;
    }

    public BigDecimal getCinvQty() {
        return cinvQty;
    }

    public void setCinvQty(BigDecimal cinvQty) {
        this.cinvQty = cinvQty;
    }

    /**
     * Returns the stored Date, not a copy, so calling setTime on it changes COM_DLY_DATE in this
     * entity.
     */
    public Date getComDlyDate() {
        return comDlyDate;
    }

    /**
     * Stores the caller's Date reference as is, so later changes to that object show up here.
     */
    public void setComDlyDate(Date comDlyDate) {
        this.comDlyDate = comDlyDate;
    }

    /**
     * Returns the boxed value; compare it with equals, since == between Character objects is only
     * dependable for cached values 0 to 127.
     */
    public Character getCompleteFlg() {
        return completeFlg;
    }

    public void setCompleteFlg(Character completeFlg) {
        this.completeFlg = completeFlg;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public BigDecimal getCrnQty() {
        return crnQty;
    }

    /**
     * Replaces CRN_QTY alone; no other quantity is adjusted to balance it.
     */
    public void setCrnQty(BigDecimal crnQty) {
        this.crnQty = crnQty;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDiscChr() {
        return discChr;
    }

    public void setDiscChr(String discChr) {
        this.discChr = discChr;
    }

    public BigDecimal getDiscNum() {
        return discNum;
    }

    public void setDiscNum(BigDecimal discNum) {
        this.discNum = discNum;
    }

    public String getDlycodeId() {
        return dlycodeId;
    }

    public void setDlycodeId(String dlycodeId) {
        this.dlycodeId = dlycodeId;
    }

    public String getDlytypeId() {
        return dlytypeId;
    }

    public void setDlytypeId(String dlytypeId) {
        this.dlytypeId = dlytypeId;
    }

    public String getDlyzoneId() {
        return dlyzoneId;
    }

    public void setDlyzoneId(String dlyzoneId) {
        this.dlyzoneId = dlyzoneId;
    }

    /**
     * Like getComDlyDate, returns the stored DO_DATE instance itself.
     */
    public Date getDoDate() {
        return doDate;
    }

    /**
     * Keeps the passed Date reference; pass a new Date if the caller will reuse its own.
     */
    public void setDoDate(Date doDate) {
        this.doDate = doDate;
    }

    public BigDecimal getDoQty() {
        return doQty;
    }

    public void setDoQty(BigDecimal doQty) {
        this.doQty = doQty;
    }

    public BigDecimal getDpQty() {
        return dpQty;
    }

    public void setDpQty(BigDecimal dpQty) {
        this.dpQty = dpQty;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public BigDecimal getGrQty() {
        return grQty;
    }

    public void setGrQty(BigDecimal grQty) {
        this.grQty = grQty;
    }

    public String getHsId() {
        return hsId;
    }

    public void setHsId(String hsId) {
        this.hsId = hsId;
    }

    public BigDecimal getInvQty() {
        return invQty;
    }

    public void setInvQty(BigDecimal invQty) {
        this.invQty = invQty;
    }

    public Character getKitPriceFlg() {
        return kitPriceFlg;
    }

    public void setKitPriceFlg(Character kitPriceFlg) {
        this.kitPriceFlg = kitPriceFlg;
    }

    public Character getKitQtyFlg() {
        return kitQtyFlg;
    }

    public void setKitQtyFlg(Character kitQtyFlg) {
        this.kitQtyFlg = kitQtyFlg;
    }

    public BigDecimal getLinePurTotal() {
        return linePurTotal;
    }

    public void setLinePurTotal(BigDecimal linePurTotal) {
        this.linePurTotal = linePurTotal;
    }

    public BigDecimal getLineTax() {
        return lineTax;
    }

    public void setLineTax(BigDecimal lineTax) {
        this.lineTax = lineTax;
    }

    public BigDecimal getLineTotal() {
        return lineTotal;
    }

    /**
     * Replaces LINE_TOTAL only; LINE_TOTAL_NET, LINE_TAX and LINE_TOTAL_WITH_TAX keep their
     * values.
     */
    public void setLineTotal(BigDecimal lineTotal) {
        this.lineTotal = lineTotal;
    }

    public BigDecimal getLineTotalAftdisc() {
        return lineTotalAftdisc;
    }

    public void setLineTotalAftdisc(BigDecimal lineTotalAftdisc) {
        this.lineTotalAftdisc = lineTotalAftdisc;
    }

    public BigDecimal getLineTotalNet() {
        return lineTotalNet;
    }

    public void setLineTotalNet(BigDecimal lineTotalNet) {
        this.lineTotalNet = lineTotalNet;
    }

    public BigDecimal getLineTotalWithTax() {
        return lineTotalWithTax;
    }

    /**
     * Stores the total as given; no tax is added from LINE_TAX or TAX_ID.
     */
    public void setLineTotalWithTax(BigDecimal lineTotalWithTax) {
        this.lineTotalWithTax = lineTotalWithTax;
    }

    /**
     * Returns null when LINE_TYPE is NULL in the row; check for that before a switch, because
     * switching on a null Character throws NullPointerException.
     */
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

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigDecimal getMargin() {
        return margin;
    }

    public void setMargin(BigDecimal margin) {
        this.margin = margin;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    /**
     * Accepts any BigDecimal, including null and values with a fractional part.
     */
    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the BigDecimal with the scale it was stored with, so toString may show 5.00 rather
     * than 5.
     */
    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getOriRecKey() {
        return oriRecKey;
    }

    public void setOriRecKey(BigDecimal oriRecKey) {
        this.oriRecKey = oriRecKey;
    }

    public BigDecimal getPacklistQty() {
        return packlistQty;
    }

    public void setPacklistQty(BigDecimal packlistQty) {
        this.packlistQty = packlistQty;
    }

    public String getPbCode() {
        return pbCode;
    }

    /**
     * Stores the code text as given; PB_PRICE is not looked up from it.
     */
    public void setPbCode(String pbCode) {
        this.pbCode = pbCode;
    }

    public BigDecimal getPbPrice() {
        return pbPrice;
    }

    /**
     * Sets PB_PRICE alone; NET_PRICE is not touched.
     */
    public void setPbPrice(BigDecimal pbPrice) {
        this.pbPrice = pbPrice;
    }

    public BigDecimal getPickQty() {
        return pickQty;
    }

    public void setPickQty(BigDecimal pickQty) {
        this.pickQty = pickQty;
    }

    public String getPluId() {
        return pluId;
    }

    public void setPluId(String pluId) {
        this.pluId = pluId;
    }

    public BigDecimal getPoQty() {
        return poQty;
    }

    /**
     * Stores PO_QTY only; INV_QTY, DO_QTY and the other quantity fields are unchanged.
     */
    public void setPoQty(BigDecimal poQty) {
        this.poQty = poQty;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getPurAccId() {
        return purAccId;
    }

    public void setPurAccId(String purAccId) {
        this.purAccId = purAccId;
    }

    public String getPurAccName() {
        return purAccName;
    }

    public void setPurAccName(String purAccName) {
        this.purAccName = purAccName;
    }

    public String getPurCurrId() {
        return purCurrId;
    }

    public void setPurCurrId(String purCurrId) {
        this.purCurrId = purCurrId;
    }

    public BigDecimal getPurCurrRate() {
        return purCurrRate;
    }

    /**
     * Stores the rate without applying it to PUR_PRICE or PUR_NET_PRICE.
     */
    public void setPurCurrRate(BigDecimal purCurrRate) {
        this.purCurrRate = purCurrRate;
    }

    public String getPurDiscChr() {
        return purDiscChr;
    }

    public void setPurDiscChr(String purDiscChr) {
        this.purDiscChr = purDiscChr;
    }

    public BigDecimal getPurDiscNum() {
        return purDiscNum;
    }

    public void setPurDiscNum(BigDecimal purDiscNum) {
        this.purDiscNum = purDiscNum;
    }

    public BigDecimal getPurNetPrice() {
        return purNetPrice;
    }

    public void setPurNetPrice(BigDecimal purNetPrice) {
        this.purNetPrice = purNetPrice;
    }

    public BigDecimal getPurPrice() {
        return purPrice;
    }

    public void setPurPrice(BigDecimal purPrice) {
        this.purPrice = purPrice;
    }

    public BigDecimal getPurStkQty() {
        return purStkQty;
    }

    public void setPurStkQty(BigDecimal purStkQty) {
        this.purStkQty = purStkQty;
    }

    public String getPurUom() {
        return purUom;
    }

    /**
     * Sets the PUR_UOM text only; PUR_UOM_ID and PUR_UOM_RATIO are unchanged.
     */
    public void setPurUom(String purUom) {
        this.purUom = purUom;
    }

    public String getPurUomId() {
        return purUomId;
    }

    public void setPurUomId(String purUomId) {
        this.purUomId = purUomId;
    }

    public BigDecimal getPurUomQty() {
        return purUomQty;
    }

    public void setPurUomQty(BigDecimal purUomQty) {
        this.purUomQty = purUomQty;
    }

    public BigDecimal getPurUomRatio() {
        return purUomRatio;
    }

    public void setPurUomRatio(BigDecimal purUomRatio) {
        this.purUomRatio = purUomRatio;
    }

    /**
     * Returns null for a NULL R_QTY column rather than zero.
     */
    public BigDecimal getRQty() {
        return rQty;
    }

    /**
     * Sets the rQty field behind the R_QTY column; the capital R in the method name does not
     * affect the JPA mapping, which follows the field.
     */
    public void setRQty(BigDecimal rQty) {
        this.rQty = rQty;
    }

    public String getRefStkId() {
        return refStkId;
    }

    public void setRefStkId(String refStkId) {
        this.refStkId = refStkId;
    }

    public BigDecimal getRncQty() {
        return rncQty;
    }

    public void setRncQty(BigDecimal rncQty) {
        this.rncQty = rncQty;
    }

    public BigDecimal getStdCost() {
        return stdCost;
    }

    public void setStdCost(BigDecimal stdCost) {
        this.stdCost = stdCost;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public BigDecimal getStkQty() {
        return stkQty;
    }

    /**
     * Replaces STK_QTY only; UOM_QTY and UOM_RATIO are unchanged.
     */
    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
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

    /**
     * Sets STKATTR1_ID only; STKATTR1 keeps its previous text.
     */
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

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public BigDecimal getTrnCostPrice() {
        return trnCostPrice;
    }

    /**
     * Changes TRN_COST_PRICE alone; TRN_MARGIN is not recomputed.
     */
    public void setTrnCostPrice(BigDecimal trnCostPrice) {
        this.trnCostPrice = trnCostPrice;
    }

    public BigDecimal getTrnMargin() {
        return trnMargin;
    }

    public void setTrnMargin(BigDecimal trnMargin) {
        this.trnMargin = trnMargin;
    }

    public BigDecimal getUnitWeight() {
        return unitWeight;
    }

    /**
     * Sets the number only; UNIT_WEIGHT_UOM stays as it was.
     */
    public void setUnitWeight(BigDecimal unitWeight) {
        this.unitWeight = unitWeight;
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

    public BigDecimal getUomQty() {
        return uomQty;
    }

    /**
     * Replaces UOM_QTY; STK_QTY is not recalculated from UOM_RATIO.
     */
    public void setUomQty(BigDecimal uomQty) {
        this.uomQty = uomQty;
    }

    public BigDecimal getUomRatio() {
        return uomRatio;
    }

    public void setUomRatio(BigDecimal uomRatio) {
        this.uomRatio = uomRatio;
    }

    public BigDecimal getVolumn() {
        return volumn;
    }

    /**
     * Stores the value with its own scale; no rounding is applied.
     */
    public void setVolumn(BigDecimal volumn) {
        this.volumn = volumn;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    /**
     * Accepts any BigDecimal; whether LINE_NO values repeat or leave gaps among lines is not
     * checked here.
     */
    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }
}
