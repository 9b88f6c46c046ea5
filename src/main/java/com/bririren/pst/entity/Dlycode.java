/*
 * Maps one DLYCODE row to a BigDecimal key, a DLYCODE_ID string and a NAME string; the accessors
 * only store and return the fields.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DLYCODE")
public class Dlycode implements Serializable {

    /**
     * The key is application-assigned, and BigDecimal.equals counts scale, so 4 and 4.0 are not
     * equal keys under equals.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DLYCODE_ID")
    private String dlycodeId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDlycodeId() {
        return dlycodeId;
    }

    public void setDlycodeId(String dlycodeId) {
        this.dlycodeId = dlycodeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
