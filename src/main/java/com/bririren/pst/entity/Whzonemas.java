/*
 * Maps each row of WHZONEMAS to a JPA entity keyed by REC_KEY, with NAME and WHZONE_ID strings and
 * plain accessors.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WHZONEMAS")
public class Whzonemas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    /**
     * WHZONE_ID is also a column of WHZONEMAS_USER, but no relationship between the two classes is
     * declared, so neither loads the other.
     */
    @Column(name = "WHZONE_ID")
    private String whzoneId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWhzoneId() {
        return whzoneId;
    }

    public void setWhzoneId(String whzoneId) {
        this.whzoneId = whzoneId;
    }
}
