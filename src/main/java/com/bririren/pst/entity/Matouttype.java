/*
 * Maps MATOUTTYPE rows to an entity pairing a numeric REC_KEY primary key with a MATOUTTYPE_ID
 * string and its DESCRIPTION. The id string is not the key, and nothing here makes it unique.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MATOUTTYPE")
public class Matouttype implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Matirmas stores values under this same column name as a plain string, with no mapping
     * between the two entities.
     */
    @Column(name = "MATOUTTYPE_ID")
    private String matouttypeId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMatouttypeId() {
        return matouttypeId;
    }

    public void setMatouttypeId(String matouttypeId) {
        this.matouttypeId = matouttypeId;
    }
}
