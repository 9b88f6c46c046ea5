/*
 * Maps each EPBSMS row to an object holding an SMS_ID, an ORG_ID and a MESSAGE string, with
 * accessors that only read or assign fields.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EPBSMS")
public class Epbsms implements Serializable {

    /**
     * Key set by the caller; nothing generates it.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * No length is enforced here; any limit comes from the database column.
     */
    @Column(name = "MESSAGE")
    private String message;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "SMS_ID")
    private String smsId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getSmsId() {
        return smsId;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }
}
