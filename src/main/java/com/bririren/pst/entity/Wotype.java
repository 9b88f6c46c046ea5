/*
 * Maps the WOTYPE table through JPA as a BigDecimal recKey primary key, assigned by the caller,
 * plus description and wotypeId strings, each with a plain getter and setter and no checks.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WOTYPE")
public class Wotype implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * wotypeId is an ordinary column, not the key, and nothing in this class enforces its
     * uniqueness.
     */
    @Column(name = "WOTYPE_ID")
    private String wotypeId;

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

    public String getWotypeId() {
        return wotypeId;
    }

    public void setWotypeId(String wotypeId) {
        this.wotypeId = wotypeId;
    }
}
