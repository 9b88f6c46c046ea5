/*
 * Represents one MT_NODE row as a JPA entity accessed through its fields, combining identifier
 * strings, single-character flags and numeric settings. The class keeps no derived values: SEQ_NO,
 * MARKUP and ROUND_POINT are stored exactly as set. Any ordering by SEQ_NO or rounding that uses
 * ROUND_POINT has to happen in calling code or in queries.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MT_NODE")
public class MtNode implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "ACC_TYPE")
    private Character accType;

    @Column(name = "ALERT_FLG")
    private Character alertFlg;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MAP_ID")
    private String mapId;

    /**
     * MARKUP is a BigDecimal without a declared scale; equals treats 1.5 and 1.50 as different, so
     * compare markups with compareTo.
     */
    @Column(name = "MARKUP")
    private BigDecimal markup;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * ORI_DATE_FLG, POSTED_FLG and ALERT_FLG are nullable Character flags with no default in this
     * class, so a new instance starts with all of them null.
     */
    @Column(name = "ORI_DATE_FLG")
    private Character oriDateFlg;

    @Column(name = "POSTED_FLG")
    private Character postedFlg;

    @Column(name = "PRICE_TYPE")
    private String priceType;

    /**
     * ROUND_POINT is the only Integer column, so it is limited to the int range and is null when
     * the column is NULL; any code that unboxes it to int throws NullPointerException in that
     * case.
     */
    @Column(name = "ROUND_POINT")
    private Integer roundPoint;

    /**
     * SEQ_NO is a BigDecimal separate from the REC_KEY identifier, and no uniqueness is declared,
     * so several rows can share a value.
     */
    @Column(name = "SEQ_NO")
    private BigDecimal seqNo;

    @Column(name = "SRC_CODE")
    private String srcCode;

    /**
     * USERGRP_ID and USER_ID are separate String columns, and the class does not require either
     * one to be set.
     */
    @Column(name = "USERGRP_ID")
    private String usergrpId;

    @Column(name = "USER_ID")
    private String userId;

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

    public Character getAccType() {
        return accType;
    }

    public void setAccType(Character accType) {
        this.accType = accType;
    }

    public Character getAlertFlg() {
        return alertFlg;
    }

    public void setAlertFlg(Character alertFlg) {
        this.alertFlg = alertFlg;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public BigDecimal getMarkup() {
        return markup;
    }

    public void setMarkup(BigDecimal markup) {
        this.markup = markup;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Character getOriDateFlg() {
        return oriDateFlg;
    }

    public void setOriDateFlg(Character oriDateFlg) {
        this.oriDateFlg = oriDateFlg;
    }

    public Character getPostedFlg() {
        return postedFlg;
    }

    public void setPostedFlg(Character postedFlg) {
        this.postedFlg = postedFlg;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public Integer getRoundPoint() {
        return roundPoint;
    }

    public void setRoundPoint(Integer roundPoint) {
        this.roundPoint = roundPoint;
    }

    public BigDecimal getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(BigDecimal seqNo) {
        this.seqNo = seqNo;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getUsergrpId() {
        return usergrpId;
    }

    public void setUsergrpId(String usergrpId) {
        this.usergrpId = usergrpId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
