/*
 * Maps a row of POS_VIP_NOTE to a JPA entity holding only a REC_KEY and a VIP_ID.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_VIP_NOTE")
public class PosVipNote implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * VIP_ID is a plain string matched by value, not a mapped relation to PosVipMas. It is not
     * declared unique, so several notes can share one.
     */
    @Column(name = "VIP_ID")
    private String vipId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }
}
