/*
 * Maps one ENQWGRR row onto a JPA entity keyed by REC_KEY, with one field per column. Its columns
 * and field names match Enqwgr in this package, plus a TAX_FLG character column. The annotations
 * sit on the fields, so the provider uses field access, and the getters and setters carry no
 * logic. Totals, prices and quantities are stored independently, and nothing here keeps them
 * consistent with one another.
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
 * JPA instantiates this class through the implicit public no-argument constructor, which
 * disappears if a constructor with parameters is added without a no-argument one beside it. equals
 * and hashCode come from Object, so equality is identity.
 */
@Entity
@Table(name = "ENQWGRR")
public class Enqwgrr implements Serializable {

    /**
     * Primary key as a BigDecimal, whose equals compares scale too: 3 and 3.0 differ under equals
     * but compareTo returns 0. Prefer compareTo when matching keys in code.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DLYCODE_ID")
    private String dlycodeId;

    @Column(name = "DLYTYPE_ID")
    private String dlytypeId;

    @Column(name = "DLYZONE_ID")
    private String dlyzoneId;

    /**
     * A mutable java.util.Date that getDocDate returns without copying. Changes made through the
     * returned reference alter this entity.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * The four LINE_TOTAL columns are held separately. Setting lineTotal to 50, for example, does
     * not touch lineTotalAftdisc, lineTotalNet or lineTotalTax, so callers that change one total
     * must set the related ones themselves.
     */
    @Column(name = "LINE_TOTAL")
    private BigDecimal lineTotal;

    @Column(name = "LINE_TOTAL_AFTDISC")
    private BigDecimal lineTotalAftdisc;

    @Column(name = "LINE_TOTAL_NET")
    private BigDecimal lineTotalNet;

    @Column(name = "LINE_TOTAL_TAX")
    private BigDecimal lineTotalTax;

    /**
     * LIST_PRICE and NET_PRICE are independent stored values with no calculation linking them
     * here.
     */
    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MODEL")
    private String model;

    @Column(name = "NAME")
    private String name;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "OPT_ID")
    private String optId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * Stored as a String, so Java comparisons are lexical: "10" orders before "9". Numeric use
     * needs the caller to parse it.
     */
    @Column(name = "OUTSTANDING")
    private String outstanding;

    @Column(name = "PROJ_ID")
    private String projId;

    /**
     * Three separate PURCAT columns. No relation between them is enforced by this class.
     */
    @Column(name = "PURCAT1_ID")
    private String purcat1Id;

    @Column(name = "PURCAT2_ID")
    private String purcat2Id;

    @Column(name = "PURCAT3_ID")
    private String purcat3Id;

    @Column(name = "PURTYPE_ID")
    private String purtypeId;

    @Column(name = "REF_STK_ID")
    private String refStkId;

    /**
     * SINV_QTY and STK_QTY are separate BigDecimal columns, and neither is derived from the other.
     */
    @Column(name = "SINV_QTY")
    private BigDecimal sinvQty;

    /**
     * One character or null. No set of allowed values is checked.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "SUPPLIERCAT_ID")
    private String suppliercatId;

    /**
     * TAX_FLG is the column this entity has beyond those in Enqwgr. It holds one character or
     * null, and nothing here ties it to TAX_ID or to lineTotalTax.
     */
    @Column(name = "TAX_FLG")
    private Character taxFlg;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TERM_ID")
    private String termId;

    @Column(name = "TRADE_ID")
    private String tradeId;

    @Column(name = "TRANSPORT_ID")
    private String transportId;

    /**
     * UNIT_WEIGHT_UOM, UOM and UOM_ID are three distinct columns, each changed only through its
     * own setter.
     */
    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "USER_ID")
    private String userId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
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

    public Date getDocDate() {
        return docDate;
    }

    /**
     * Stores the caller's Date reference as is. Edits the caller later makes to that object reach
     * this entity as well.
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

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public BigDecimal getLineTotal() {
        return lineTotal;
    }

    /**
     * Keeps the scale the caller supplies, with no rounding here; a value of 8.25 stays at scale
     * 2.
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

    public BigDecimal getLineTotalTax() {
        return lineTotalTax;
    }

    public void setLineTotalTax(BigDecimal lineTotalTax) {
        this.lineTotalTax = lineTotalTax;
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

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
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

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getPurcat1Id() {
        return purcat1Id;
    }

    public void setPurcat1Id(String purcat1Id) {
        this.purcat1Id = purcat1Id;
    }

    public String getPurcat2Id() {
        return purcat2Id;
    }

    public void setPurcat2Id(String purcat2Id) {
        this.purcat2Id = purcat2Id;
    }

    public String getPurcat3Id() {
        return purcat3Id;
    }

    public void setPurcat3Id(String purcat3Id) {
        this.purcat3Id = purcat3Id;
    }

    public String getPurtypeId() {
        return purtypeId;
    }

    public void setPurtypeId(String purtypeId) {
        this.purtypeId = purtypeId;
    }

    public String getRefStkId() {
        return refStkId;
    }

    public void setRefStkId(String refStkId) {
        this.refStkId = refStkId;
    }

    public BigDecimal getSinvQty() {
        return sinvQty;
    }

    public void setSinvQty(BigDecimal sinvQty) {
        this.sinvQty = sinvQty;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    /**
     * May return null when the column is NULL. Invoking add or subtract on that result throws
     * NullPointerException, so check for null before doing arithmetic.
     */
    public BigDecimal getStkQty() {
        return stkQty;
    }

    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getSuppliercatId() {
        return suppliercatId;
    }

    public void setSuppliercatId(String suppliercatId) {
        this.suppliercatId = suppliercatId;
    }

    public Character getTaxFlg() {
        return taxFlg;
    }

    /**
     * Accepts any character, or null to clear the column. Setting it leaves taxId and the line
     * totals unchanged.
     */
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

    /**
     * Returns UOM_ID only. UOM and UNIT_WEIGHT_UOM have their own getters and may hold different
     * values.
     */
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
     * Final setter. It assigns the value unchanged, null included, with no trimming or validation.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
