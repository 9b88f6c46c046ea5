/*
 * Maps rows of the PROJMAS table through JPA, keyed by REC_KEY, with NAME, CURR_ID and PROJ_ID as
 * plain String fields.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "PROJMAS")
public class Projmas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    /**
     * Stores only the code itself. There is no mapped association, so JPA loads no related
     * currency row with it.
     */
    @Column(name = "CURR_ID")
    private String currId;

    /**
     * Prmas and Protectmas each keep a PROJ_ID String as well. Nothing maps them to this entity,
     * so they are matched by value in queries.
     */
    @Column(name = "PROJ_ID")
    private String projId;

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

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }
}
