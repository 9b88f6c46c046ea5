/*
 * Maps each MARKING table row to one mutable object through JPA annotations, with REC_KEY as the
 * identity. Because @Id sits on a field, the provider reads and writes the private fields
 * directly, so the getter and setter pairs serve only application code. No value is derived,
 * checked or linked to another row, and every setter stores its argument as given, null included.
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
@Table(name = "MARKING")
public class Marking implements Serializable {

    /**
     * No generator is declared, so recKey must be set before the row is persisted. Compare keys
     * with compareTo: BigDecimal.equals also compares scale, so 5 and 5.0 differ under equals,
     * while compareTo returns 0.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "CUST_ID")
    private String custId;

    /**
     * Stored as given alongside START_DATE, with no check that the two dates come in order.
     */
    @Column(name = "END_DATE")
    private Date endDate;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "MARKING")
    private String marking;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REF_MARKING")
    private String refMarking;

    @Column(name = "START_DATE")
    private Date startDate;

    /**
     * A wrapper Character, so a NULL column loads as null instead of failing as a primitive char
     * would.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "VSL_ID")
    private String vslId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getMarking() {
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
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

    public String getRefMarking() {
        return refMarking;
    }

    public void setRefMarking(String refMarking) {
        this.refMarking = refMarking;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getVslId() {
        return vslId;
    }

    public void setVslId(String vslId) {
        this.vslId = vslId;
    }
}
