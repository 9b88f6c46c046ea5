/*
 * Holds one exploded bill-of-materials row as a mutable bean with a private field and a plain
 * getter/setter pair per value. Nothing is validated or computed here, and every field starts as
 * null until set. Callers and bean utilities read and write the values through the accessors by
 * property name.
 */
package com.solrolin.app.won.internal;

import java.math.BigDecimal;

/**
 * One row of the bill of materials that the transfer dialog explodes for a work order: the
 * material, its level in the tree, the quantities and the flags the dialog shows and edits.
 */
public class WoBomDtl {

    /**
     * The String fields hold identifiers, attributes and a remark exactly as given, with no
     * trimming or checks.
     */
    private String accId;
    /**
     * The flags are boxed Character values, so an unset flag is null rather than a default
     * character.
     */
    private Character altFlg;
    private Character bulkFlg;
    private Character genFlg;
    private Character leafFlg;
    /**
     * levelNo and oLevelNo are BigDecimal, so callers compare them with compareTo rather than
     * equals when scales may differ.
     */
    private BigDecimal levelNo;
    private Character lineType;
    /**
     * mQty and tQty are kept exactly as set, and no relation between them is enforced here.
     */
    private BigDecimal mQty;
    private BigDecimal matLeadTime;
    private String matNo;
    private BigDecimal oLevelNo;
    private Character omitFlg;
    private String optId;
    /**
     * recKey is a BigDecimal, matching the BigDecimal keys used elsewhere in this package.
     */
    private BigDecimal recKey;
    private String refStkId;
    private String remark;
    private String rootStkId;
    private String routeId;
    private BigDecimal sortNum;
    private Character statusFlg;
    private String stkId;
    private String stkIdMat;
    private String stkattr1;
    private String stkattr2;
    private String stkattr3;
    private String stkattr4;
    private String stkattr5;
    private BigDecimal tQty;

    /**
     * Each setter stores the reference it receives. Passing null clears the value.
     */
    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public Character getAltFlg() {
        return altFlg;
    }

    public void setAltFlg(Character altFlg) {
        this.altFlg = altFlg;
    }

    public Character getBulkFlg() {
        return bulkFlg;
    }

    public void setBulkFlg(Character bulkFlg) {
        this.bulkFlg = bulkFlg;
    }

    public Character getGenFlg() {
        return genFlg;
    }

    public void setGenFlg(Character genFlg) {
        this.genFlg = genFlg;
    }

    public Character getLeafFlg() {
        return leafFlg;
    }

    public void setLeafFlg(Character leafFlg) {
        this.leafFlg = leafFlg;
    }

    public BigDecimal getLevelNo() {
        return levelNo;
    }

    public void setLevelNo(BigDecimal levelNo) {
        this.levelNo = levelNo;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
    }

    /**
     * Because the second letter of the name is upper case, java.beans introspection names this
     * property "MQty", not "mQty". Property-name lookups by string must use that spelling.
     */
    public BigDecimal getMQty() {
        return mQty;
    }

    /**
     * The setter shares the same "MQty" property name as its getter.
     */
    public void setMQty(BigDecimal mQty) {
        this.mQty = mQty;
    }

    public BigDecimal getMatLeadTime() {
        return matLeadTime;
    }

    public void setMatLeadTime(BigDecimal matLeadTime) {
        this.matLeadTime = matLeadTime;
    }

    public String getMatNo() {
        return matNo;
    }

    public void setMatNo(String matNo) {
        this.matNo = matNo;
    }

    /**
     * Introspection reports this property as "OLevelNo", because the first two letters of the
     * suffix are both upper case.
     */
    public BigDecimal getOLevelNo() {
        return oLevelNo;
    }

    public void setOLevelNo(BigDecimal oLevelNo) {
        this.oLevelNo = oLevelNo;
    }

    public Character getOmitFlg() {
        return omitFlg;
    }

    public void setOmitFlg(Character omitFlg) {
        this.omitFlg = omitFlg;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    /**
     * The key is returned as set, and no value is generated here.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getRefStkId() {
        return refStkId;
    }

    public void setRefStkId(String refStkId) {
        this.refStkId = refStkId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * rootStkId and stkId are separate fields, and nothing here ties one to the other.
     */
    public String getRootStkId() {
        return rootStkId;
    }

    public void setRootStkId(String rootStkId) {
        this.rootStkId = rootStkId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public BigDecimal getSortNum() {
        return sortNum;
    }

    public void setSortNum(BigDecimal sortNum) {
        this.sortNum = sortNum;
    }

    /**
     * statusFlg is stored as given, and no allowed values are checked here.
     */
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

    public String getStkIdMat() {
        return stkIdMat;
    }

    public void setStkIdMat(String stkIdMat) {
        this.stkIdMat = stkIdMat;
    }

    /**
     * The five stkattr fields are independent slots, each held and returned unchanged.
     */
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

    /**
     * Like MQty and OLevelNo, this property is reported to introspection as "TQty".
     */
    public BigDecimal getTQty() {
        return tQty;
    }

    /**
     * Stores the value without rounding or a scale change.
     */
    public void setTQty(BigDecimal tQty) {
        this.tQty = tQty;
    }
}
