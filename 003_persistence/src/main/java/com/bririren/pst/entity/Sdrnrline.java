package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SDRNRLINE")
public class Sdrnrline implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "COMPLETE_FLG")
    private Character completeFlg;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DISC_CHR")
    private String discChr;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    @Column(name = "DLYCODE_ID")
    private String dlycodeId;

    @Column(name = "DLYTYPE_ID")
    private String dlytypeId;

    @Column(name = "KIT_PRICE_FLG")
    private Character kitPriceFlg;

    @Column(name = "KIT_QTY_FLG")
    private Character kitQtyFlg;

    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REF_REC_KEY")
    private BigDecimal refRecKey;

    @Column(name = "SDRN_QTY")
    private BigDecimal sdrnQty;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "UNIT_WEIGHT")
    private BigDecimal unitWeight;

    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    @Column(name = "UOM_RATIO")
    private BigDecimal uomRatio;

    @Column(name = "VOLUMN")
    private BigDecimal volumn;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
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

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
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

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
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

    public BigDecimal getRefRecKey() {
        return refRecKey;
    }

    public void setRefRecKey(BigDecimal refRecKey) {
        this.refRecKey = refRecKey;
    }

    public BigDecimal getSdrnQty() {
        return sdrnQty;
    }

    public void setSdrnQty(BigDecimal sdrnQty) {
        this.sdrnQty = sdrnQty;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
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

    public BigDecimal getUomRatio() {
        return uomRatio;
    }

    public void setUomRatio(BigDecimal uomRatio) {
        this.uomRatio = uomRatio;
    }

    public BigDecimal getVolumn() {
        return volumn;
    }

    public void setVolumn(BigDecimal volumn) {
        this.volumn = volumn;
    }
}
