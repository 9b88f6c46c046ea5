/*
 * Maps table SEGPRICE to a JPA entity keyed by a BigDecimal REC_KEY, with string columns NAME,
 * PSEG_ID and PSEG_NAME. Field annotations select field access, and the key is not generated, so
 * it must be set before persist.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SEGPRICE")
public class Segprice implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Each column name is stated explicitly, so renaming a Java field keeps it bound to the same
     * column, while renaming the string breaks the mapping.
     */
    @Column(name = "NAME")
    private String name;

    @Column(name = "PSEG_ID")
    private String psegId;

    @Column(name = "PSEG_NAME")
    private String psegName;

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

    public String getPsegId() {
        return psegId;
    }

    public void setPsegId(String psegId) {
        this.psegId = psegId;
    }

    public String getPsegName() {
        return psegName;
    }

    public void setPsegName(String psegName) {
        this.psegName = psegName;
    }
}
