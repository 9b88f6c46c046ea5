/*
 * Maps each row of table RESOURCEMAS to one mutable object with four column fields, keyed by
 * REC_KEY. Because @Id sits on a field, the JPA provider reads and writes the fields directly, and
 * the getter and setter pairs serve application code.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "RESOURCEMAS")
public class Resourcemas implements Serializable {

    /**
     * Held as BigDecimal, so two keys that differ only in scale, such as 5 and 5.0, are unequal
     * under equals(); compare them with compareTo, which returns 0 for that pair.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "RESOURCE_ID")
    private String resourceId;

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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
