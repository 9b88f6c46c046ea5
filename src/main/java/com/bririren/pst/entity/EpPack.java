/*
 * Maps each row of EP_PACK to an object with a numeric key, a PACK_ID string and a name. JPA
 * accesses the fields directly because @Id is on a field.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_PACK")
public class EpPack implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * PACK_ID is a string kept apart from REC_KEY, and nothing here declares it unique.
     */
    @Column(name = "PACK_ID")
    private String packId;

    @Column(name = "PACK_NAME")
    private String packName;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
