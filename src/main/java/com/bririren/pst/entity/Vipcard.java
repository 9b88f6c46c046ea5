/*
 * Maps one VIPCARD row to a mutable JPA entity keyed by REC_KEY. It holds CARD_NO, VIP_ID,
 * CLASS_ID, several user and shop id strings, a CREATE_DATE, and two single-character columns,
 * TYPE and STATUS_FLG. Field access applies because @Id is on a field, so the accessors only serve
 * application code and enforce no status changes or field combinations.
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
@Table(name = "VIPCARD")
public class Vipcard implements Serializable {

    /**
     * The key is assigned by the caller, as no generator is declared. Compare keys with compareTo,
     * because BigDecimal equals separates 8 from 8.0.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * CARD_NO has no unique constraint or format check here, so this class accepts duplicate or
     * empty card numbers.
     */
    @Column(name = "CARD_NO")
    private String cardNo;

    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * TYPE and STATUS_FLG are Character wrappers and may be null. Unboxing a null to char throws
     * NullPointerException.
     */
    @Column(name = "TYPE")
    private Character type;

    @Column(name = "VIP_ID")
    private String vipId;

    @Column(name = "CLASS_ID")
    private String classId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * ISSUE_USER_ID, USED_USER_ID, USED_SHOP_ID and CANCELLED_USER_ID are independent columns, and
     * setting one does not change STATUS_FLG or any other field.
     */
    @Column(name = "ISSUE_USER_ID")
    private String issueUserId;

    @Column(name = "USED_USER_ID")
    private String usedUserId;

    @Column(name = "USED_SHOP_ID")
    private String usedShopId;

    @Column(name = "CANCELLED_USER_ID")
    private String cancelledUserId;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "REMARK")
    private String remark;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Returns the stored Date rather than a copy, so changing the returned object also changes
     * this entity's creation date.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Character getType() {
        return type;
    }

    public void setType(Character type) {
        this.type = type;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getIssueUserId() {
        return issueUserId;
    }

    public void setIssueUserId(String issueUserId) {
        this.issueUserId = issueUserId;
    }

    public String getUsedUserId() {
        return usedUserId;
    }

    public void setUsedUserId(String usedUserId) {
        this.usedUserId = usedUserId;
    }

    public String getUsedShopId() {
        return usedShopId;
    }

    public void setUsedShopId(String usedShopId) {
        this.usedShopId = usedShopId;
    }

    public String getCancelledUserId() {
        return cancelledUserId;
    }

    public void setCancelledUserId(String cancelledUserId) {
        this.cancelledUserId = cancelledUserId;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
