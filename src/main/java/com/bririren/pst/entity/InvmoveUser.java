/*
 * Maps each INVMOVE_USER row to a REC_KEY key, an INVMOVE_ID string and a USER_ID string.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Relies on the implicit no-argument constructor that JPA uses to instantiate rows. Declaring a
 * constructor with arguments removes it unless a no-argument one is added as well.
 */
@Entity
@Table(name = "INVMOVE_USER")
public class InvmoveUser implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "INVMOVE_ID")
    private String invmoveId;

    @Column(name = "USER_ID")
    private String userId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getInvmoveId() {
        return invmoveId;
    }

    public void setInvmoveId(String invmoveId) {
        this.invmoveId = invmoveId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
