/*
 * Maps table SEGDISC to a JPA entity with a BigDecimal key REC_KEY and three string columns,
 * DSEG_ID, DSEG_NAME and NAME. Field annotations select field access, and the key has no
 * generator, so it is set by the caller before persist.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SEGDISC")
public class Segdisc implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DSEG_ID")
    private String dsegId;

    @Column(name = "DSEG_NAME")
    private String dsegName;

    /**
     * NAME and DSEG_NAME are separate columns; each name is given explicitly, so renaming a Java
     * field leaves its column binding unchanged.
     */
    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDsegId() {
        return dsegId;
    }

    public void setDsegId(String dsegId) {
        this.dsegId = dsegId;
    }

    public String getDsegName() {
        return dsegName;
    }

    public void setDsegName(String dsegName) {
        this.dsegName = dsegName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
