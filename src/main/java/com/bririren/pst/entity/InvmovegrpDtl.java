/*
 * Maps each INVMOVEGRP_DTL row, which pairs an INVMOVEGRP_ID string with an INVMOVE_ID string
 * under its own REC_KEY key.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * equals and hashCode are inherited from Object. Two instances loaded from the same row in
 * different persistence contexts are therefore unequal in a Set or as map keys.
 */
@Entity
@Table(name = "INVMOVEGRP_DTL")
public class InvmovegrpDtl implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "INVMOVEGRP_ID")
    private String invmovegrpId;

    @Column(name = "INVMOVE_ID")
    private String invmoveId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getInvmovegrpId() {
        return invmovegrpId;
    }

    public void setInvmovegrpId(String invmovegrpId) {
        this.invmovegrpId = invmovegrpId;
    }

    public String getInvmoveId() {
        return invmoveId;
    }

    public void setInvmoveId(String invmoveId) {
        this.invmoveId = invmoveId;
    }
}
