/*
 * Maps table BOMLIST to a flat entity of twenty-one columns beside the REC_KEY key. These mix
 * single-character flags, a creation date, numeric quantities and rates, a level number, and
 * several stock and attribute identifiers. Each accessor reads or assigns its field directly with
 * no derived values, so this class enforces no consistency between columns. The wrapper types let
 * every column map to SQL NULL.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BOMLIST")
public class Bomlist implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * BULK_FLG, FIX_FLG, GEN_FLG, LEAF_FLG and LINE_TYPE are each a single Character, so any code
     * stored in them must fit in one UTF-16 char; a NULL column reads back as null.
     */
    @Column(name = "BULK_FLG")
    private Character bulkFlg;

    /**
     * java.util.Date is mutable, and the getter returns the stored instance itself. Calling
     * setTime on the result alters this entity's field, as does changing the object after it was
     * passed to the setter.
     */
    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "FIX_FLG")
    private Character fixFlg;

    @Column(name = "GEN_FLG")
    private Character genFlg;

    /**
     * Exact BigDecimal values; LEAD_TIME, MAT_QTY and SHRINK_RATE keep whatever scale the database
     * or caller supplies, and no range is enforced.
     */
    @Column(name = "LEAD_TIME")
    private BigDecimal leadTime;

    @Column(name = "LEAF_FLG")
    private Character leafFlg;

    /**
     * Short holds values from -32768 to 32767, so LEVEL_NO must stay within that range on the Java
     * side.
     */
    @Column(name = "LEVEL_NO")
    private Short levelNo;

    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "MAT_NO")
    private String matNo;

    @Column(name = "MAT_QTY")
    private BigDecimal matQty;

    @Column(name = "OPT_ID")
    private String optId;

    /**
     * REF_STK_ID, ROOT_STK_ID and STK_ID are plain strings with no declared relationship, so
     * setting one loads or validates nothing.
     */
    @Column(name = "REF_STK_ID")
    private String refStkId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "ROOT_STK_ID")
    private String rootStkId;

    @Column(name = "SHRINK_RATE")
    private BigDecimal shrinkRate;

    @Column(name = "STK_ID")
    private String stkId;

    /**
     * STKATTR1 to STKATTR5 are five independent text columns handled alike.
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

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getBulkFlg() {
        return bulkFlg;
    }

    public void setBulkFlg(Character bulkFlg) {
        this.bulkFlg = bulkFlg;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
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

    public Short getLevelNo() {
        return levelNo;
    }

    /**
     * Accepts null, which maps to SQL NULL; unboxing the getter's result to short would then throw
     * NullPointerException.
     */
    public void setLevelNo(Short levelNo) {
        this.levelNo = levelNo;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
    }

    public String getMatNo() {
        return matNo;
    }

    public void setMatNo(String matNo) {
        this.matNo = matNo;
    }

    public BigDecimal getMatQty() {
        return matQty;
    }

    public void setMatQty(BigDecimal matQty) {
        this.matQty = matQty;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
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

    public String getRootStkId() {
        return rootStkId;
    }

    public void setRootStkId(String rootStkId) {
        this.rootStkId = rootStkId;
    }

    public BigDecimal getShrinkRate() {
        return shrinkRate;
    }

    public void setShrinkRate(BigDecimal shrinkRate) {
        this.shrinkRate = shrinkRate;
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
}
