/*
 * Maps rows of the PURTYPE table onto a mutable bean with a BigDecimal key, a name, an id string
 * and a sort number, all accessed by the provider through the fields.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "PURTYPE")
public class Purtype implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "PURTYPE_ID")
    private String purtypeId;

    /**
     * SORT_NUM is a BigDecimal and may be null, so ordering by it in Java needs compareTo plus a
     * null check, since natural ordering throws on null.
     */
    @Column(name = "SORT_NUM")
    private BigDecimal sortNum;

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

    public String getPurtypeId() {
        return purtypeId;
    }

    public void setPurtypeId(String purtypeId) {
        this.purtypeId = purtypeId;
    }

    public BigDecimal getSortNum() {
        return sortNum;
    }

    public void setSortNum(BigDecimal sortNum) {
        this.sortNum = sortNum;
    }
}
