/*
 * Maps each SYS_TRANS_QUEUE_MAS row to a JPA entity that SysTransQueueData and SysTransQueueDtl
 * reference through their MAS_REC_KEY join column. Besides REC_KEY it holds APP_CODE, ORG_ID,
 * LOC_ID, SHOP_ID, POS_NO and USER_ID strings, a CHARSET name, a one-character STATUS, a
 * CREATE_TIME, and an old key for the table named in REC_TABLE. The mapping is one-way, so
 * removing a master through the entity manager does nothing to any rows that point to it.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SYS_TRANS_QUEUE_MAS")
public class SysTransQueueMas implements Serializable {

    /**
     * Child rows store this value in their MAS_REC_KEY. JPA requires that the primary key of a
     * managed entity is not changed, so set recKey only before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "APP_CODE")
    private String appCode;

    @Column(name = "CHARSET")
    private String charset;

    @Column(name = "CREATE_TIME")
    private Date createTime;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "POS_NO")
    private String posNo;

    @Column(name = "REC_KEY_OLD")
    private BigInteger recKeyOld;

    @Column(name = "REC_TABLE")
    private String recTable;

    @Column(name = "SHOP_ID")
    private String shopId;

    /**
     * Character allows null, so a row with no STATUS loads as null rather than as a blank char.
     * Comparing it with == to a char literal unboxes it and then throws NullPointerException.
     */
    @Column(name = "STATUS")
    private Character status;

    @Column(name = "USER_ID")
    private String userId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPosNo() {
        return posNo;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }

    public BigInteger getRecKeyOld() {
        return recKeyOld;
    }

    public void setRecKeyOld(BigInteger recKeyOld) {
        this.recKeyOld = recKeyOld;
    }

    public String getRecTable() {
        return recTable;
    }

    public void setRecTable(String recTable) {
        this.recTable = recTable;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Character getStatus() {
        return status;
    }

    public void setStatus(Character status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
