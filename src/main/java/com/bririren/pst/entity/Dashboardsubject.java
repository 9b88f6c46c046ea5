/*
 * JPA entity for one DASHBOARDSUBJECT row: a SUBJECT_ID, a NAME and a numeric SORT_NUM under a
 * caller-assigned REC_KEY, all as plain columns.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DASHBOARDSUBJECT")
public class Dashboardsubject implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    /**
     * Nothing here sorts by SORT_NUM, and BigDecimal.equals is scale-sensitive: new
     * BigDecimal("1.0").equals(new BigDecimal("1.00")) is false while compareTo returns 0, so
     * order and match on compareTo.
     */
    @Column(name = "SORT_NUM")
    private BigDecimal sortNum;

    @Column(name = "SUBJECT_ID")
    private String subjectId;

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

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
