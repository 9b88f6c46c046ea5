/*
 * Maps each STKATTR1_DTL row to an object keyed by a numeric REC_KEY, holding NAME, a SORT_NUM and
 * the STKATTR1 and STKATTR1_ID string columns, all by field access.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKATTR1_DTL")
public class Stkattr1Dtl implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    /**
     * Stored only; the entity imposes no order, so a query must sort by this column to get rows in
     * sequence.
     */
    @Column(name = "SORT_NUM")
    private BigDecimal sortNum;

    /**
     * Both columns are plain strings with no relationship mapping, so loading a row never loads a
     * matching Stkattr1.
     */
    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "STKATTR1_ID")
    private String stkattr1Id;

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

    public BigDecimal getSortNum() {
        return sortNum;
    }

    public void setSortNum(BigDecimal sortNum) {
        this.sortNum = sortNum;
    }

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }

    public String getStkattr1Id() {
        return stkattr1Id;
    }

    public void setStkattr1Id(String stkattr1Id) {
        this.stkattr1Id = stkattr1Id;
    }
}
