/*
 * Maps an FYEAR table row to a JPA entity holding a BigDecimal key, START_DATE and END_DATE, the
 * FYEAR number, ORG_ID, and the CREATE_USER_ID and LASTUPDATE_USER_ID strings. Getters and setters
 * pass values straight through with no validation, so an END_DATE before START_DATE, or a null
 * FYEAR, is stored as given.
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
@Table(name = "FYEAR")
public class Fyear implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * Both date fields hold java.util.Date objects by reference: the setter keeps the caller's
     * object and the getter returns it. A later mutation on either side therefore alters the
     * entity.
     */
    @Column(name = "END_DATE")
    private Date endDate;

    /**
     * This field maps the FYEAR column, which is separate from the FYEAR table of the same name
     * set on the class.
     */
    @Column(name = "FYEAR")
    private Short fyear;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "START_DATE")
    private Date startDate;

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

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Short getFyear() {
        return fyear;
    }

    public void setFyear(Short fyear) {
        this.fyear = fyear;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
