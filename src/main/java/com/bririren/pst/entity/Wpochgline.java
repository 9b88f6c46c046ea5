/*
 * Maps each WPOCHGLINE row through JPA to an object with one field per column, and the provider
 * accesses the fields directly because the @Id annotation sits on a field. The row carries several
 * groups of related values side by side: current and ori prices, discounts and quantities, line
 * totals and tax, unit and ratio values, and keys to source, trace, reference and other records.
 * Each getter returns and each setter replaces a single field, so no group is kept consistent
 * here, and any recalculation falls to the code that fills the object.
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
 * JPA builds the object through the implicit no-argument constructor, so a new instance has every
 * field null, including totals and quantities. For example, lineTotal.add(lineTax) on an unfilled
 * instance throws NullPointerException. equals and hashCode come from Object, so identity alone
 * decides equality.
 */
@Entity
@Table(name = "WPOCHGLINE")
public class Wpochgline implements Serializable {

    /**
     * recKey is assigned by the caller, as no generator is declared, and must be set before
     * persist. As a BigDecimal, it compares by value only through compareTo, since equals also
     * checks scale.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * comDlyDate is a mutable Date shared by reference with whoever set or read it, so changing
     * that object later changes this entity.
     */
    @Column(name = "COM_DLY_DATE")
    private Date comDlyDate;

    /**
     * completeFlg is a Character wrapper, so a null column yields null, and unboxing it without a
     * check throws NullPointerException. The setter accepts any character.
     */
    @Column(name = "COMPLETE_FLG")
    private Character completeFlg;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * discNum is stored as given, and nothing here applies it to listPrice to produce netPrice.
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
     * lineTax, lineTotal, lineTotalAftdisc and lineTotalNet are four separate stored numbers, and
     * setting one recalculates none of the others. Code that changes a price or quantity must set
     * each total it expects to change.
     */
    @Column(name = "LINE_TAX")
    private BigDecimal lineTax;

    @Column(name = "LINE_TOTAL")
    private BigDecimal lineTotal;

    @Column(name = "LINE_TOTAL_AFTDISC")
    private BigDecimal lineTotalAftdisc;

    @Column(name = "LINE_TOTAL_NET")
    private BigDecimal lineTotalNet;

    /**
     * listPrice and netPrice are independent fields. For example, setting listPrice to 100 leaves
     * netPrice at whatever it held, which is null on a new instance.
     */
    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    /**
     * mainRecKey and masRecKey are bare BigDecimal keys, not mapped associations, so loading this
     * row loads no parent row.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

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
     * The ori fields keep a second set of discount, price, quantity and unit values beside the
     * current ones, with oriDiscChr as text next to the numeric oriDiscNum. The class copies
     * nothing between the two sets, so each must be filled explicitly.
     */
    @Column(name = "ORI_DISC_CHR")
    private String oriDiscChr;

    @Column(name = "ORI_DISC_NUM")
    private BigDecimal oriDiscNum;

    @Column(name = "ORI_LIST_PRICE")
    private BigDecimal oriListPrice;

    @Column(name = "ORI_NET_PRICE")
    private BigDecimal oriNetPrice;

    /**
     * oriRecKey, like refRecKey, srcRecKey, srcLineRecKey and traceRecKey, is a plain number
     * column, and JPA resolves none of them to another entity.
     */
    @Column(name = "ORI_REC_KEY")
    private BigDecimal oriRecKey;

    @Column(name = "ORI_STK_QTY")
    private BigDecimal oriStkQty;

    @Column(name = "ORI_UOM")
    private String oriUom;

    @Column(name = "ORI_UOM_QTY")
    private BigDecimal oriUomQty;

    @Column(name = "ORI_UOM_RATIO")
    private BigDecimal oriUomRatio;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "REF_REC_KEY")
    private BigDecimal refRecKey;

    @Column(name = "REF_STK_ID")
    private String refStkId;

    /**
     * sinvQty, wgrQty and wrnsQty are separate stored quantities beside stkQty, and no method
     * compares them or derives one from the others.
     */
    @Column(name = "SINV_QTY")
    private BigDecimal sinvQty;

    /**
     * srcCode, srcDocId, srcLocId, srcRecKey and srcLineRecKey are set independently, so nothing
     * keeps them describing the same source record.
     */
    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LINE_REC_KEY")
    private BigDecimal srcLineRecKey;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "TRACE_REC_KEY")
    private BigDecimal traceRecKey;

    /**
     * unitWeight and unitWeightUom are stored as a pair with no link in code, so a weight without
     * its unit, or the reverse, is accepted.
     */
    @Column(name = "UNIT_WEIGHT")
    private BigDecimal unitWeight;

    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    /**
     * uom and uomId are two distinct columns, and uomQty, uomRatio and stkQty are stored as given.
     * No method multiplies or divides by uomRatio.
     */
    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "UOM_QTY")
    private BigDecimal uomQty;

    @Column(name = "UOM_RATIO")
    private BigDecimal uomRatio;

    @Column(name = "WGR_QTY")
    private BigDecimal wgrQty;

    @Column(name = "WO_DOC_ID")
    private String woDocId;

    /**
     * woRecKey and woDocId are stored separately, so nothing here ensures they name the same
     * record.
     */
    @Column(name = "WO_REC_KEY")
    private BigDecimal woRecKey;

    @Column(name = "WRNS_QTY")
    private BigDecimal wrnsQty;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Date getComDlyDate() {
        return comDlyDate;
    }

    public void setComDlyDate(Date comDlyDate) {
        this.comDlyDate = comDlyDate;
    }

    public Character getCompleteFlg() {
        return completeFlg;
    }

    public void setCompleteFlg(Character completeFlg) {
        this.completeFlg = completeFlg;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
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

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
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

    public String getOriDiscChr() {
        return oriDiscChr;
    }

    /**
     * Takes the discount as free text, unlike discNum and oriDiscNum, so no numeric format is
     * checked.
     */
    public void setOriDiscChr(String oriDiscChr) {
        this.oriDiscChr = oriDiscChr;
    }

    public BigDecimal getOriDiscNum() {
        return oriDiscNum;
    }

    public void setOriDiscNum(BigDecimal oriDiscNum) {
        this.oriDiscNum = oriDiscNum;
    }

    public BigDecimal getOriListPrice() {
        return oriListPrice;
    }

    public void setOriListPrice(BigDecimal oriListPrice) {
        this.oriListPrice = oriListPrice;
    }

    public BigDecimal getOriNetPrice() {
        return oriNetPrice;
    }

    public void setOriNetPrice(BigDecimal oriNetPrice) {
        this.oriNetPrice = oriNetPrice;
    }

    public BigDecimal getOriRecKey() {
        return oriRecKey;
    }

    public void setOriRecKey(BigDecimal oriRecKey) {
        this.oriRecKey = oriRecKey;
    }

    public BigDecimal getOriStkQty() {
        return oriStkQty;
    }

    public void setOriStkQty(BigDecimal oriStkQty) {
        this.oriStkQty = oriStkQty;
    }

    public String getOriUom() {
        return oriUom;
    }

    public void setOriUom(String oriUom) {
        this.oriUom = oriUom;
    }

    public BigDecimal getOriUomQty() {
        return oriUomQty;
    }

    public void setOriUomQty(BigDecimal oriUomQty) {
        this.oriUomQty = oriUomQty;
    }

    public BigDecimal getOriUomRatio() {
        return oriUomRatio;
    }

    public void setOriUomRatio(BigDecimal oriUomRatio) {
        this.oriUomRatio = oriUomRatio;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public BigDecimal getRefRecKey() {
        return refRecKey;
    }

    public void setRefRecKey(BigDecimal refRecKey) {
        this.refRecKey = refRecKey;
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

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String srcDocId) {
        this.srcDocId = srcDocId;
    }

    public BigDecimal getSrcLineRecKey() {
        return srcLineRecKey;
    }

    public void setSrcLineRecKey(BigDecimal srcLineRecKey) {
        this.srcLineRecKey = srcLineRecKey;
    }

    public String getSrcLocId() {
        return srcLocId;
    }

    public void setSrcLocId(String srcLocId) {
        this.srcLocId = srcLocId;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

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

    public BigDecimal getTraceRecKey() {
        return traceRecKey;
    }

    public void setTraceRecKey(BigDecimal traceRecKey) {
        this.traceRecKey = traceRecKey;
    }

    public BigDecimal getUnitWeight() {
        return unitWeight;
    }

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

    public void setUomQty(BigDecimal uomQty) {
        this.uomQty = uomQty;
    }

    public BigDecimal getUomRatio() {
        return uomRatio;
    }

    public void setUomRatio(BigDecimal uomRatio) {
        this.uomRatio = uomRatio;
    }

    public BigDecimal getWgrQty() {
        return wgrQty;
    }

    public void setWgrQty(BigDecimal wgrQty) {
        this.wgrQty = wgrQty;
    }

    public String getWoDocId() {
        return woDocId;
    }

    public void setWoDocId(String woDocId) {
        this.woDocId = woDocId;
    }

    public BigDecimal getWoRecKey() {
        return woRecKey;
    }

    public void setWoRecKey(BigDecimal woRecKey) {
        this.woRecKey = woRecKey;
    }

    public BigDecimal getWrnsQty() {
        return wrnsQty;
    }

    /**
     * Replaces wrnsQty alone. Null and negative values are accepted, as for every quantity setter
     * here.
     */
    public void setWrnsQty(BigDecimal wrnsQty) {
        this.wrnsQty = wrnsQty;
    }
}
