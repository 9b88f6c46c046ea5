/*
 * Maps each SUPPLIERGROUP row to a mutable JPA entity with a NAME, a NAME_LANG string and a
 * SUPPLIERGROUP_ID code under the REC_KEY primary key. Unlike Suppliercat it maps no ORG_ID
 * column, so nothing in this mapping ties a group to one ORG_ID.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SUPPLIERGROUP")
public class Suppliergroup implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "NAME_LANG")
    private String nameLang;

    @Column(name = "SUPPLIERGROUP_ID")
    private String suppliergroupId;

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

    public String getNameLang() {
        return nameLang;
    }

    public void setNameLang(String nameLang) {
        this.nameLang = nameLang;
    }

    public String getSuppliergroupId() {
        return suppliergroupId;
    }

    public void setSuppliergroupId(String suppliergroupId) {
        this.suppliergroupId = suppliergroupId;
    }
}
