/*
 * Maps each EP_DIVISION row onto one JPA entity keyed by REC_KEY, with DIV_ID, DIV_NAME, NAME and
 * ORG_ID held as plain strings.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_DIVISION")
public class EpDivision implements Serializable {

    /**
     * Serializable requires every field type to be serializable too; BigDecimal and String are, so
     * any new field type must be serializable as well.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DIV_ID")
    private String divId;

    /**
     * DIV_NAME and NAME are stored independently; nothing keeps them equal.
     */
    @Column(name = "DIV_NAME")
    private String divName;

    @Column(name = "NAME")
    private String name;

    /**
     * A value only; no associated entity is mapped or loaded with it.
     */
    @Column(name = "ORG_ID")
    private String orgId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDivId() {
        return divId;
    }

    public void setDivId(String divId) {
        this.divId = divId;
    }

    public String getDivName() {
        return divName;
    }

    public void setDivName(String divName) {
        this.divName = divName;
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
