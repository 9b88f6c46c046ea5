/*
 * Maps a CRMLEADCLOSE row to a numeric key, a close code and a name. Crmlead stores the same kind
 * of code in its LEADCLOSE_ID string column, with no association back to this entity.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CRMLEADCLOSE")
public class Crmleadclose implements Serializable {

    /**
     * No generation strategy is declared, so the key is set by the caller.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "LEADCLOSE_ID")
    private String leadcloseId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getLeadcloseId() {
        return leadcloseId;
    }

    public void setLeadcloseId(String leadcloseId) {
        this.leadcloseId = leadcloseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
