/*
 * Maps each row of table FGRTYPE to an entity holding a numeric primary key, a FGRTYPE_ID string
 * and a DESCRIPTION. Its accessors do nothing beyond reading and assigning the fields.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "FGRTYPE")
public class Fgrtype implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "FGRTYPE_ID")
    private String fgrtypeId;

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

    public String getFgrtypeId() {
        return fgrtypeId;
    }

    public void setFgrtypeId(String fgrtypeId) {
        this.fgrtypeId = fgrtypeId;
    }
}
