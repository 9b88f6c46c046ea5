/*
 * Holds one row of the MPSBOMLIST table as a JPA entity with field access, exposing every column
 * through a matching getter and setter pair. The class has no behaviour of its own: values written
 * through setters reach the database only when the provider flushes a managed instance. Nothing
 * here enforces ranges, non-null values or consistency between related columns such as STK_ID,
 * REF_STK_ID and ROOT_STK_ID.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MPSBOMLIST")
public class Mpsbomlist implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "BOM_TYPE")
    private String bomType;

    /**
     * Each flag column and LINE_TYPE is a nullable Character. Compare them with equals or a null
     * check rather than by unboxing, since unboxing a null Character throws NullPointerException.
     */
    @Column(name = "BULK_FLG")
    private Character bulkFlg;

    @Column(name = "DUMMY_STK_ID")
    private String dummyStkId;

    @Column(name = "FIX_FLG")
    private Character fixFlg;

    @Column(name = "GEN_FLG")
    private Character genFlg;

    /**
     * LEAD_TIME, LEVEL_NO, MAT_NO and SRC_MAT_QTY are BigDecimal with no declared precision or
     * scale, so they keep whatever scale the database returns; 2 and 2.00 are not equal under
     * equals.
     */
    @Column(name = "LEAD_TIME")
    private BigDecimal leadTime;

    @Column(name = "LEAF_FLG")
    private Character leafFlg;

    @Column(name = "LEVEL_NO")
    private BigDecimal levelNo;

    @Column(name = "LINE_TYPE")
    private Character lineType;

    /**
     * MAIN_REC_KEY and MAS_REC_KEY are plain numeric columns with no mapped association, so no
     * other entity is loaded or checked through them.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "MAT_NO")
    private BigDecimal matNo;

    @Column(name = "OPT_ID")
    private String optId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REF_STK_ID")
    private String refStkId;

    @Column(name = "ROOT_STK_ID")
    private String rootStkId;

    @Column(name = "SRC_MAT_QTY")
    private BigDecimal srcMatQty;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * The five STKATTR columns are independent Strings with no shared collection, so code that
     * treats them as a group has to call each accessor in turn.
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

    /**
     * STK_ID is a String column with no mapped relationship and no length rule in the mapping, so
     * an over-length value fails only when the database rejects it at flush.
     */
    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STOP_FLG")
    private Character stopFlg;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getBomType() {
        return bomType;
    }

    public void setBomType(String bomType) {
        this.bomType = bomType;
    }

    public Character getBulkFlg() {
        return bulkFlg;
    }

    public void setBulkFlg(Character bulkFlg) {
        this.bulkFlg = bulkFlg;
    }

    public String getDummyStkId() {
        return dummyStkId;
    }

    public void setDummyStkId(String dummyStkId) {
        this.dummyStkId = dummyStkId;
    }

    public Character getFixFlg() {
        return fixFlg;
    }

    public void setFixFlg(Character fixFlg) {
        this.fixFlg = fixFlg;
    }

    public Character getGenFlg() {
        return genFlg;
    }

    public void setGenFlg(Character genFlg) {
        this.genFlg = genFlg;
    }

    public BigDecimal getLeadTime() {
        return leadTime;
    }

    public void setLeadTime(BigDecimal leadTime) {
        this.leadTime = leadTime;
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

    public BigDecimal getMatNo() {
        return matNo;
    }

    public void setMatNo(BigDecimal matNo) {
        this.matNo = matNo;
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

    public String getRefStkId() {
        return refStkId;
    }

    public void setRefStkId(String refStkId) {
        this.refStkId = refStkId;
    }

    public String getRootStkId() {
        return rootStkId;
    }

    public void setRootStkId(String rootStkId) {
        this.rootStkId = rootStkId;
    }

    public BigDecimal getSrcMatQty() {
        return srcMatQty;
    }

    public void setSrcMatQty(BigDecimal srcMatQty) {
        this.srcMatQty = srcMatQty;
    }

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

    public Character getStopFlg() {
        return stopFlg;
    }

    /**
     * Like every setter here, it assigns without validation; on a managed instance the provider
     * detects the change at flush, not at this call.
     */
    public void setStopFlg(Character stopFlg) {
        this.stopFlg = stopFlg;
    }
}
