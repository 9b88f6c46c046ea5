/*
 * Maps a row of POS_TAXINV_MAS to a JPA entity holding a whole-number LAST_NO with the time and
 * user of its last update, keyed by REC_KEY. The class only stores values: it never changes
 * LAST_NO itself and never updates the audit fields on its own.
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
@Table(name = "POS_TAXINV_MAS")
public class PosTaxinvMas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * BigInteger holds whole numbers of any size, so LAST_NO never carries a fraction. Stepping
     * it, for example from 41 to 42 with add(BigInteger.ONE), must be done by the caller.
     * LASTUPDATE and LASTUPDATE_USER_ID have separate setters and do not change with it.
     */
    @Column(name = "LAST_NO")
    private BigInteger lastNo;

    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigInteger getLastNo() {
        return lastNo;
    }

    public void setLastNo(BigInteger lastNo) {
        this.lastNo = lastNo;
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
}
