/*
 * Maps a row of the MLUOM table to a bean with a REC_KEY identifier, an MLUOM_ID string and a
 * remark, all nullable and read and written by JPA directly because @Id sits on a field. No key
 * generator is declared, so callers assign REC_KEY before persisting.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLUOM")
public class Mluom implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "MLUOM_ID")
    private String mluomId;

    @Column(name = "REMARK")
    private String remark;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getMluomId() {
        return mluomId;
    }

    public void setMluomId(String mluomId) {
        this.mluomId = mluomId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
