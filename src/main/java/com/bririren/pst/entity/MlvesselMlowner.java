/*
 * Maps a row of the MLVESSEL_MLOWNER table with a REC_KEY identifier and two string columns,
 * MLOWNER_ID and VSL_ID. Both are plain strings rather than mapped associations, and nothing here
 * stops two rows from carrying the same pair, so any uniqueness rests on the database.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLVESSEL_MLOWNER")
public class MlvesselMlowner implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "MLOWNER_ID")
    private String mlownerId;

    @Column(name = "VSL_ID")
    private String vslId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getMlownerId() {
        return mlownerId;
    }

    public void setMlownerId(String mlownerId) {
        this.mlownerId = mlownerId;
    }

    public String getVslId() {
        return vslId;
    }

    public void setVslId(String vslId) {
        this.vslId = vslId;
    }
}
