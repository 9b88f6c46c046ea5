/*
 * Maps a GLANA_DTL table row to a JPA entity with a BigDecimal key and CODE, GLANA_ID, NAME and
 * ORG_ID strings, read and written through plain accessors.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "GLANA_DTL")
public class GlanaDtl implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CODE")
    private String code;

    /**
     * GLANA_ID is held as a plain string. No JPA association ties it to the Glana entity, so
     * finding the matching Glana takes an explicit query, and JPA does not check that one exists.
     */
    @Column(name = "GLANA_ID")
    private String glanaId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGlanaId() {
        return glanaId;
    }

    public void setGlanaId(String glanaId) {
        this.glanaId = glanaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
