/*
 * Maps each row of EP_MAIL to one mutable message object: sender id, recipient and copy lists,
 * subject, body, creation time and several single-character flags. Each recipient list is one
 * string, so any splitting into separate addresses happens outside this class. JPA accesses the
 * fields directly because @Id is on a field.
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
@Table(name = "EP_MAIL")
public class EpMail implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ATTACH_FLG and the other *_FLG columns are Character, so a NULL column reads as null. Check
     * for null before unboxing, and compare with equals.
     */
    @Column(name = "ATTACH_FLG")
    private Character attachFlg;

    /**
     * CC_LIST and TO_LIST each hold all their recipients in one string, and no separator is
     * defined here.
     */
    @Column(name = "CC_LIST")
    private String ccList;

    /**
     * java.util.Date is mutable and the getter returns this same instance, so changing the
     * returned Date changes the entity's value too.
     */
    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "FROM_USER_ID")
    private String fromUserId;

    @Column(name = "INTERNAL_FLG")
    private Character internalFlg;

    /**
     * MESSAGE holds the body as one String, and this class applies no length check.
     */
    @Column(name = "MESSAGE")
    private String message;

    @Column(name = "RESERVE_FLG")
    private Character reserveFlg;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "SUBJECT")
    private String subject;

    @Column(name = "TO_LIST")
    private String toList;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getAttachFlg() {
        return attachFlg;
    }

    public void setAttachFlg(Character attachFlg) {
        this.attachFlg = attachFlg;
    }

    public String getCcList() {
        return ccList;
    }

    public void setCcList(String ccList) {
        this.ccList = ccList;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public Character getInternalFlg() {
        return internalFlg;
    }

    public void setInternalFlg(Character internalFlg) {
        this.internalFlg = internalFlg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Character getReserveFlg() {
        return reserveFlg;
    }

    public void setReserveFlg(Character reserveFlg) {
        this.reserveFlg = reserveFlg;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getToList() {
        return toList;
    }

    public void setToList(String toList) {
        this.toList = toList;
    }
}
