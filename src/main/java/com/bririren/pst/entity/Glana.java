/*
 * Maps a GLANA table row to a JPA entity of three columns: the REC_KEY key and the GLANA_ID and
 * LOV_ID strings.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "GLANA")
public class Glana implements Serializable {

    /**
     * The identity is REC_KEY, not GLANA_ID, so JPA treats two rows sharing a GLANA_ID as separate
     * entities.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "GLANA_ID")
    private String glanaId;

    @Column(name = "LOV_ID")
    private String lovId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getGlanaId() {
        return glanaId;
    }

    public void setGlanaId(String glanaId) {
        this.glanaId = glanaId;
    }

    public String getLovId() {
        return lovId;
    }

    public void setLovId(String lovId) {
        this.lovId = lovId;
    }
}
