/*
 * Maps table BULLETINTYPE to an entity with REC_KEY as primary key and the BULLETINTYPE_ID and
 * NAME text columns, read and assigned directly through accessors.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BULLETINTYPE")
public class Bulletintype implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * The column name BULLETINTYPE_ID also appears in Bulletin, but no JPA relationship is
     * declared between the two entities, so any join must be written in a query.
     */
    @Column(name = "BULLETINTYPE_ID")
    private String bulletintypeId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getBulletintypeId() {
        return bulletintypeId;
    }

    public void setBulletintypeId(String bulletintypeId) {
        this.bulletintypeId = bulletintypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
