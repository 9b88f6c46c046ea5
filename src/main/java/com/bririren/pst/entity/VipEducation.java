/*
 * Maps a VIP_EDUCATION row to a JPA entity with a REC_KEY primary key and EDUCATION_ID and NAME
 * strings. The accessors read and write the fields without checks.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "VIP_EDUCATION")
public class VipEducation implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * This column is separate from REC_KEY, and no uniqueness or non-null rule is declared for it
     * here.
     */
    @Column(name = "EDUCATION_ID")
    private String educationId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getEducationId() {
        return educationId;
    }

    public void setEducationId(String educationId) {
        this.educationId = educationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
