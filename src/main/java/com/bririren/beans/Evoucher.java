/*
 * Maps one row of EVOUCHER keyed by REC_KEY, with fourteen columns covering identifiers
 * (EVOUCHER_ID, VIP_ID, SHOP_ID, POS_NO, ORG_ID), CLASS_ID, CURR_ID, NAME, PASS_CODE, source
 * references and a status character. Because @Id is on a field, JPA reads and writes the fields
 * directly, and the accessors serve only callers. Every setter stores its argument unchanged, so
 * null or empty strings go to the database as given.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EVOUCHER")
public class Evoucher implements Serializable {

    /**
     * The application must assign this key before persist. BigDecimal.equals compares scale, so a
     * key of 12 does not equal 12.00 unless compareTo is used.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CLASS_ID")
    private String classId;

    @Column(name = "CURR_ID")
    private String currId;

    /**
     * EVOUCHER_ID is an ordinary column, separate from REC_KEY; no uniqueness is declared for it
     * here.
     */
    @Column(name = "EVOUCHER_ID")
    private String evoucherId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * This is stored and returned as the same String with no transformation in this class.
     */
    @Column(name = "PASS_CODE")
    private String passCode;

    @Column(name = "POS_NO")
    private String posNo;

    @Column(name = "SHOP_ID")
    private String shopId;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    /**
     * SRC_CODE, SRC_LOC_ID and SRC_REC_KEY are three independent columns; nothing here requires
     * them to be set together.
     */
    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    /**
     * This is Character so that a NULL column stays null, and unboxing it into a char would throw
     * NullPointerException.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "VIP_ID")
    private String vipId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public String getEvoucherId() {
        return evoucherId;
    }

    public void setEvoucherId(String evoucherId) {
        this.evoucherId = evoucherId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public String getPosNo() {
        return posNo;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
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

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }
}
