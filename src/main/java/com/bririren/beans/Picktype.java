/*
 * JPA entity for one PICKTYPE row: a String key from SALETYPE_ID and a NAME, with plain accessors.
 */
package com.bririren.beans;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "PICKTYPE")
public class Picktype implements Serializable {

    /**
     * The key is a String, so Java equality is exact and case-sensitive; " A" and "A" are
     * different keys.
     */
    @Id
    @Column(name = "SALETYPE_ID")
    private String saletypeId;

    @Column(name = "NAME")
    private String name;

    public String getSaletypeId() {
        return saletypeId;
    }

    public void setSaletypeId(String saletypeId) {
        this.saletypeId = saletypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
