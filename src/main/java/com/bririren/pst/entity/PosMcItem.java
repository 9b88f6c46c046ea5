/*
 * Maps rows of POS_MC_ITEM to a numeric key and MAS_REC_KEY, a numeric net price and priority
 * number, seven one-character columns, and text org, reference, sub id, remark and store columns.
 * This class does no price arithmetic, ordering or flag interpretation. Callers get the raw stored
 * values through the getters.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_MC_ITEM")
public class PosMcItem implements Serializable {

    /**
     * No generator is declared, so the caller must assign this key before persisting.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * May be null and keeps whatever scale the column returns. Compare amounts with compareTo,
     * because 12.5 and 12.50 are unequal under equals, and check for null before any arithmetic.
     */
    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    /**
     * Each Character column here is a nullable wrapper. Comparing one to a char literal with ==
     * unboxes it and throws NullPointerException when the column is null, so check for null first
     * or put the literal on the left, as in Character.valueOf(c).equals(value).
     */
    @Column(name = "SUB_TYPE")
    private Character subType;

    @Column(name = "SUB_TYPE1")
    private Character subType1;

    @Column(name = "HEAD_FLG")
    private Character headFlg;

    @Column(name = "HEAD_HEAD_FLG")
    private Character headHeadFlg;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PTS_FLG")
    private Character ptsFlg;

    @Column(name = "REF_LOC_ID")
    private String refLocId;

    @Column(name = "REF_ORG_ID")
    private String refOrgId;

    @Column(name = "SUB_MC_ID")
    private String subMcId;

    @Column(name = "TOTAL_TYPE")
    private Character totalType;

    @Column(name = "VIP_DISC_FLG")
    private Character vipDiscFlg;

    /**
     * A plain number, not a mapped association, so nothing is fetched through it; any join on it
     * must be written in a query.
     */
    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "REMARK")
    private String remark;

    /**
     * Only stored; this class applies no ordering. A query or sort must use it explicitly, and
     * where a null lands depends on the database or comparator doing the sorting.
     */
    @Column(name = "PRIORITY_NO")
    private BigDecimal priorityNo;

    /**
     * Two fixed store columns rather than a collection; a third would need a new field and column.
     */
    @Column(name = "STORE_ID1")
    private String storeId1;

    @Column(name = "STORE_ID2")
    private String storeId2;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public Character getSubType() {
        return subType;
    }

    public void setSubType(Character subType) {
        this.subType = subType;
    }

    public Character getSubType1() {
        return subType1;
    }

    public void setSubType1(Character subType1) {
        this.subType1 = subType1;
    }

    public Character getHeadFlg() {
        return headFlg;
    }

    public void setHeadFlg(Character headFlg) {
        this.headFlg = headFlg;
    }

    public Character getHeadHeadFlg() {
        return headHeadFlg;
    }

    public void setHeadHeadFlg(Character headHeadFlg) {
        this.headHeadFlg = headHeadFlg;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Character getPtsFlg() {
        return ptsFlg;
    }

    public void setPtsFlg(Character ptsFlg) {
        this.ptsFlg = ptsFlg;
    }

    public String getRefLocId() {
        return refLocId;
    }

    public void setRefLocId(String refLocId) {
        this.refLocId = refLocId;
    }

    public String getRefOrgId() {
        return refOrgId;
    }

    public void setRefOrgId(String refOrgId) {
        this.refOrgId = refOrgId;
    }

    public String getSubMcId() {
        return subMcId;
    }

    public void setSubMcId(String subMcId) {
        this.subMcId = subMcId;
    }

    public Character getTotalType() {
        return totalType;
    }

    public void setTotalType(Character totalType) {
        this.totalType = totalType;
    }

    public Character getVipDiscFlg() {
        return vipDiscFlg;
    }

    public void setVipDiscFlg(Character vipDiscFlg) {
        this.vipDiscFlg = vipDiscFlg;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getPriorityNo() {
        return priorityNo;
    }

    public void setPriorityNo(BigDecimal priorityNo) {
        this.priorityNo = priorityNo;
    }

    public String getStoreId1() {
        return storeId1;
    }

    public void setStoreId1(String storeId1) {
        this.storeId1 = storeId1;
    }

    public String getStoreId2() {
        return storeId2;
    }

    public void setStoreId2(String storeId2) {
        this.storeId2 = storeId2;
    }
}
