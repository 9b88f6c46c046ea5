/*
 * Maps each row of the ENQSA table to one mutable Enqsa object through JPA annotations, with one
 * field per column and REC_KEY as the identity. The persistence provider creates instances through
 * the implicit no-argument constructor. Because the @Id sits on a field, the provider reads and
 * writes the fields directly when loading and flushing, so the getters and setters serve only
 * application code. No method computes, validates or cross-checks anything: each setter stores its
 * argument as given, null included, and each getter returns the stored reference. Totals, prices
 * and quantities therefore stay exactly as the database or the caller supplied them.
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
 * There is no explicit constructor, so Java supplies the public no-argument one that JPA needs to
 * instantiate rows. Adding a constructor with parameters without also declaring a no-argument one
 * would stop the provider from building this entity. Serializable lets whole detached instances be
 * written out, which works because every field type used here (BigDecimal, String, Character,
 * Date) is itself serializable. equals and hashCode are not overridden, so two instances loaded
 * for the same REC_KEY in different persistence contexts compare unequal.
 */
@Entity
@Table(name = "ENQSA")
public class Enqsa implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ASSORTMENT_ID")
    private String assortmentId;

    /**
     * The type is Character rather than char, so that a NULL column loads as null. Code that
     * unboxes it into a char, or switches on it, throws NullPointerException for such rows. The
     * same holds for every Character field in this class.
     */
    @Column(name = "B2B_FLG")
    private Character b2bFlg;

    /**
     * Amounts and quantities are BigDecimal and keep whatever scale the driver returns. A value
     * read back as 3.000 is not equals to new BigDecimal("3"), so tests for zero or for equality
     * should use compareTo or signum. A NULL column arrives as null, not zero.
     */
    @Column(name = "BAL_QTY")
    private BigDecimal balQty;

    @Column(name = "BEFORE_DISC")
    private BigDecimal beforeDisc;

    @Column(name = "BRAND_ID")
    private String brandId;

    @Column(name = "CAMPAIGN_ID")
    private String campaignId;

    @Column(name = "CASHCARRY")
    private Character cashcarry;

    /**
     * CAT1_ID to CAT8_ID are eight independent columns. Nothing here orders them, links them or
     * requires a lower one to be filled before a higher one, and any of them may be null.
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

    @Column(name = "COMPLETE_FLG")
    private Character completeFlg;

    @Column(name = "CONSIGNMENT_FLG")
    private Character consignmentFlg;

    /**
     * This field and every other price field below are stored exactly as given. No setter rounds,
     * rescales or checks sign, so a negative or oversize value reaches the database unchanged, and
     * the column's own precision then decides whether the flush succeeds.
     */
    @Column(name = "COST_PRICE")
    private BigDecimal costPrice;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "CUSTOMERCAT_ID")
    private String customercatId;

    @Column(name = "DAYCLOSE_FLG")
    private Character daycloseFlg;

    @Column(name = "DELIVERY_STATUS")
    private Character deliveryStatus;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DISC_CHR")
    private String discChr;

    /**
     * DISC_CHR (a String) and DISC_NUM (a BigDecimal) are separate columns. This class neither
     * parses one into the other nor keeps them in step, so a caller that changes one must set the
     * other itself.
     */
    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    @Column(name = "DLYCODE_ID")
    private String dlycodeId;

    @Column(name = "DLYTYPE_ID")
    private String dlytypeId;

    @Column(name = "DLYZONE_ID")
    private String dlyzoneId;

    /**
     * A NULL column loads as null. Otherwise the provider places a Date instance in this field,
     * and the getter and setter pass that same object through without copying it.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "DO_QTY")
    private BigDecimal doQty;

    @Column(name = "DZONE_ID")
    private String dzoneId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "EMP_ID2")
    private String empId2;

    @Column(name = "GRAND_TOTAL")
    private BigDecimal grandTotal;

    @Column(name = "ITEM_DEPT_ID")
    private String itemDeptId;

    @Column(name = "ITEM_PROJ_ID")
    private String itemProjId;

    @Column(name = "LINE_DISC_CHR")
    private String lineDiscChr;

    @Column(name = "LINE_DISC_NUM")
    private BigDecimal lineDiscNum;

    /**
     * The line number is a BigDecimal, so sorting lines by it should use compareTo, since 2 and
     * 2.0 are equal there but not under equals. BigDecimal also admits fractional values such as
     * 1.5, which nothing in this class rejects.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * Only REC_KEY is the JPA identity; LINE_REC_KEY is an ordinary column. The provider enforces
     * nothing about its uniqueness, and finding a row by it needs a query rather than find.
     */
    @Column(name = "LINE_REC_KEY")
    private BigDecimal lineRecKey;

    @Column(name = "LINE_TAX")
    private BigDecimal lineTax;

    /**
     * LINE_TOTAL, LINE_TOTAL_AFTDISC, LINE_TOTAL_NET and LINE_TOTAL_WITH_TAX are four independent
     * columns, and no method derives one from another. After a price, tax or discount is changed
     * through a setter, these totals keep their old values until the caller sets them too.
     */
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

    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MIN_PRICE")
    private BigDecimal minPrice;

    @Column(name = "MODEL")
    private String model;

    @Column(name = "NAME")
    private String name;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * OUTSTANDING is mapped as a String, not a number. Arithmetic on it requires the caller to
     * parse it first, and parsing throws NumberFormatException for a non-numeric value or a null.
     */
    @Column(name = "OUTSTANDING")
    private String outstanding;

    @Column(name = "PAYMENT_STATUS")
    private Character paymentStatus;

    @Column(name = "PLU_ID")
    private String pluId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "PUR_ACC_ID")
    private String purAccId;

    @Column(name = "PUR_CURR_ID")
    private String purCurrId;

    @Column(name = "PUR_NET_PRICE")
    private BigDecimal purNetPrice;

    @Column(name = "PUR_PRICE")
    private BigDecimal purPrice;

    @Column(name = "PUR_UOM")
    private String purUom;

    @Column(name = "PUR_UOM_ID")
    private String purUomId;

    @Column(name = "REASON_ID")
    private String reasonId;

    @Column(name = "SALESCAT1_ID")
    private String salescat1Id;

    @Column(name = "SALESCAT2_ID")
    private String salescat2Id;

    @Column(name = "SALESCAT3_ID")
    private String salescat3Id;

    @Column(name = "SALETYPE_ID")
    private String saletypeId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * STKATTR1 to STKATTR5 each have a matching _ID column further down. The two halves of each
     * pair are set through separate setters, and nothing here keeps a text value and its id
     * consistent.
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

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STK_NET_PRICE")
    private BigDecimal stkNetPrice;

    @Column(name = "STK_RETAIL_NET_PRICE")
    private BigDecimal stkRetailNetPrice;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TERM_ID")
    private String termId;

    @Column(name = "TIMESLOT_ID")
    private String timeslotId;

    /**
     * TOTAL_COST, TOTAL_DISC, TOTAL_NET and TOTAL_TAX, like GRAND_TOTAL, are stored values that
     * this class never computes. An Enqsa instance holds a single row and has no view of other
     * rows, so any aggregate here is whatever its writer put in the column.
     */
    @Column(name = "TOTAL_COST")
    private BigDecimal totalCost;

    @Column(name = "TOTAL_DISC")
    private BigDecimal totalDisc;

    @Column(name = "TOTAL_NET")
    private BigDecimal totalNet;

    @Column(name = "TOTAL_TAX")
    private BigDecimal totalTax;

    @Column(name = "TRADE_ID")
    private String tradeId;

    @Column(name = "TRANSPORT_ID")
    private String transportId;

    @Column(name = "TRN_COST_PRICE")
    private BigDecimal trnCostPrice;

    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "USER_ID")
    private String userId;

    /**
     * Returns null for a freshly constructed instance until setRecKey is called, because the field
     * has no initial value and nothing generates one.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * JPA does not allow changing the primary key of a managed entity. Call this only on a new or
     * detached instance before persist or merge; otherwise the provider may throw when it flushes.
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

    public Character getB2bFlg() {
        return b2bFlg;
    }

    public void setB2bFlg(Character b2bFlg) {
        this.b2bFlg = b2bFlg;
    }

    /**
     * Returns null when the column is NULL. Code that sums balances must check for null before
     * calling add, or it throws NullPointerException on the first such row.
     */
    public BigDecimal getBalQty() {
        return balQty;
    }

    public void setBalQty(BigDecimal balQty) {
        this.balQty = balQty;
    }

    public BigDecimal getBeforeDisc() {
        return beforeDisc;
    }

    public void setBeforeDisc(BigDecimal beforeDisc) {
        this.beforeDisc = beforeDisc;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public Character getCashcarry() {
        return cashcarry;
    }

    public void setCashcarry(Character cashcarry) {
        this.cashcarry = cashcarry;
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

    public Character getCompleteFlg() {
        return completeFlg;
    }

    public void setCompleteFlg(Character completeFlg) {
        this.completeFlg = completeFlg;
    }

    public Character getConsignmentFlg() {
        return consignmentFlg;
    }

    public void setConsignmentFlg(Character consignmentFlg) {
        this.consignmentFlg = consignmentFlg;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustomercatId() {
        return customercatId;
    }

    public void setCustomercatId(String customercatId) {
        this.customercatId = customercatId;
    }

    public Character getDaycloseFlg() {
        return daycloseFlg;
    }

    public void setDaycloseFlg(Character daycloseFlg) {
        this.daycloseFlg = daycloseFlg;
    }

    public Character getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(Character deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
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
     * The returned Date is this entity's own instance. Calling setTime on it changes the entity's
     * value in place, and on a managed entity the provider may write that change to the database
     * at the next flush.
     */
    public Date getDocDate() {
        return docDate;
    }

    /**
     * Keeps the caller's Date object itself, so later changes the caller makes to that object also
     * show up in this entity.
     */
    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public BigDecimal getDoQty() {
        return doQty;
    }

    public void setDoQty(BigDecimal doQty) {
        this.doQty = doQty;
    }

    public String getDzoneId() {
        return dzoneId;
    }

    public void setDzoneId(String dzoneId) {
        this.dzoneId = dzoneId;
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

    public BigDecimal getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(BigDecimal grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getItemDeptId() {
        return itemDeptId;
    }

    public void setItemDeptId(String itemDeptId) {
        this.itemDeptId = itemDeptId;
    }

    public String getItemProjId() {
        return itemProjId;
    }

    public void setItemProjId(String itemProjId) {
        this.itemProjId = itemProjId;
    }

    public String getLineDiscChr() {
        return lineDiscChr;
    }

    public void setLineDiscChr(String lineDiscChr) {
        this.lineDiscChr = lineDiscChr;
    }

    public BigDecimal getLineDiscNum() {
        return lineDiscNum;
    }

    public void setLineDiscNum(BigDecimal lineDiscNum) {
        this.lineDiscNum = lineDiscNum;
    }

    /**
     * A row loaded with a NULL line number returns null here. Sorting or comparing with compareTo
     * then throws NullPointerException unless nulls are handled first.
     */
    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public BigDecimal getLineRecKey() {
        return lineRecKey;
    }

    public void setLineRecKey(BigDecimal lineRecKey) {
        this.lineRecKey = lineRecKey;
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

    public void setLineTotalWithTax(BigDecimal lineTotalWithTax) {
        this.lineTotalWithTax = lineTotalWithTax;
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

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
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

    public String getOutstanding() {
        return outstanding;
    }

    public void setOutstanding(String outstanding) {
        this.outstanding = outstanding;
    }

    /**
     * Returns the raw stored character or null. No set of allowed values is enforced here, so any
     * character the column holds comes back unchanged.
     */
    public Character getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Character paymentStatus) {
        this.paymentStatus = paymentStatus;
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

    public String getPurAccId() {
        return purAccId;
    }

    public void setPurAccId(String purAccId) {
        this.purAccId = purAccId;
    }

    public String getPurCurrId() {
        return purCurrId;
    }

    public void setPurCurrId(String purCurrId) {
        this.purCurrId = purCurrId;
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

    public String getPurUom() {
        return purUom;
    }

    public void setPurUom(String purUom) {
        this.purUom = purUom;
    }

    public String getPurUomId() {
        return purUomId;
    }

    public void setPurUomId(String purUomId) {
        this.purUomId = purUomId;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getSalescat1Id() {
        return salescat1Id;
    }

    public void setSalescat1Id(String salescat1Id) {
        this.salescat1Id = salescat1Id;
    }

    public String getSalescat2Id() {
        return salescat2Id;
    }

    public void setSalescat2Id(String salescat2Id) {
        this.salescat2Id = salescat2Id;
    }

    public String getSalescat3Id() {
        return salescat3Id;
    }

    public void setSalescat3Id(String salescat3Id) {
        this.salescat3Id = salescat3Id;
    }

    public String getSaletypeId() {
        return saletypeId;
    }

    public void setSaletypeId(String saletypeId) {
        this.saletypeId = saletypeId;
    }

    /**
     * Like the other flag getters, returns whatever character was loaded or set. Comparing it with
     * == against a char literal unboxes the value and throws NullPointerException on null, while
     * Character.valueOf(x).equals(getStatusFlg()) is null-tolerant.
     */
    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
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

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public BigDecimal getStkNetPrice() {
        return stkNetPrice;
    }

    public void setStkNetPrice(BigDecimal stkNetPrice) {
        this.stkNetPrice = stkNetPrice;
    }

    public BigDecimal getStkRetailNetPrice() {
        return stkRetailNetPrice;
    }

    public void setStkRetailNetPrice(BigDecimal stkRetailNetPrice) {
        this.stkRetailNetPrice = stkRetailNetPrice;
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

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getTimeslotId() {
        return timeslotId;
    }

    public void setTimeslotId(String timeslotId) {
        this.timeslotId = timeslotId;
    }

    /**
     * Returns null for a NULL column. When summing across several Enqsa rows, rows holding 10,
     * null and 5 give 15 only if the null is treated as zero; calling add on the null instead
     * throws.
     */
    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }

    public BigDecimal getTotalDisc() {
        return totalDisc;
    }

    public void setTotalDisc(BigDecimal totalDisc) {
        this.totalDisc = totalDisc;
    }

    public BigDecimal getTotalNet() {
        return totalNet;
    }

    public void setTotalNet(BigDecimal totalNet) {
        this.totalNet = totalNet;
    }

    public BigDecimal getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(BigDecimal totalTax) {
        this.totalTax = totalTax;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getTransportId() {
        return transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }

    public BigDecimal getTrnCostPrice() {
        return trnCostPrice;
    }

    /**
     * Stores the value independently of COST_PRICE and TOTAL_COST. Setting one does not adjust the
     * others, so related cost fields can disagree if only one is written.
     */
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

    public String getUserId() {
        return userId;
    }

    /**
     * Like every setter in this class, this accepts null without a check. A null is written as SQL
     * NULL at the next flush of a managed instance or when the instance is persisted or merged.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
