/*
 * Maps one row of RAE_ORDER to a JPA entity: a numeric key, DOC_ID and LINE_NO, part, serial and
 * alternate device ids, a one-character purchase mode, and create and last-update stamps with
 * their user ids. The mapping annotations sit on the fields, so the provider reads and writes the
 * fields directly and does not call these getters and setters. This class fills or derives no
 * field itself; each holds only what was last set or loaded.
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
@Table(name = "RAE_ORDER")
public class RaeOrder implements Serializable {

    /**
     * Primary key. BigDecimal.equals counts scale, so 7 and 7.00 are unequal here even though
     * compareTo returns 0 for them.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ALTERNATE_DEVICE_ID")
    private String alternateDeviceId;

    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    /**
     * Kept as BigDecimal rather than int, so an absent LINE_NO loads as null instead of 0.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * The Character wrapper lets an empty PURCHASE_MODE column load as null, which a primitive
     * char could not hold.
     */
    @Column(name = "PURCHASE_MODE")
    private Character purchaseMode;

    @Column(name = "PURCHASE_ORDER")
    private String purchaseOrder;

    @Column(name = "RE_PART_NUMBER")
    private String rePartNumber;

    @Column(name = "SERIAL_NUMBER")
    private String serialNumber;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAlternateDeviceId() {
        return alternateDeviceId;
    }

    public void setAlternateDeviceId(String alternateDeviceId) {
        this.alternateDeviceId = alternateDeviceId;
    }

    /**
     * Returns the stored Date itself, so changing it through the returned reference also changes
     * this entity.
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

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public Date getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(Date lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public Character getPurchaseMode() {
        return purchaseMode;
    }

    public void setPurchaseMode(Character purchaseMode) {
        this.purchaseMode = purchaseMode;
    }

    public String getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(String purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public String getRePartNumber() {
        return rePartNumber;
    }

    public void setRePartNumber(String rePartNumber) {
        this.rePartNumber = rePartNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
