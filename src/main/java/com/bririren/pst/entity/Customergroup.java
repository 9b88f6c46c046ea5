/*
 * JPA entity for one CUSTOMERGROUP row, holding a CUSTOMERGROUP_ID code and two name columns under
 * a caller-assigned BigDecimal REC_KEY.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CUSTOMERGROUP")
public class Customergroup implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CUSTOMERGROUP_ID")
    private String customergroupId;

    @Column(name = "NAME")
    private String name;

    /**
     * NAME and NAME_LANG are separate columns, and no getter falls back from one to the other, so
     * a caller that wants a default when NAME_LANG is null must supply it.
     */
    @Column(name = "NAME_LANG")
    private String nameLang;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCustomergroupId() {
        return customergroupId;
    }

    public void setCustomergroupId(String customergroupId) {
        this.customergroupId = customergroupId;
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
}
