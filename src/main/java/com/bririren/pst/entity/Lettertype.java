/*
 * Maps LETTERTYPE rows, each a numeric REC_KEY with LETTER_ID, LETTER_TYPE and SUBJECT strings, to
 * a field-access JPA entity whose accessors only store and return values.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "LETTERTYPE")
public class Lettertype implements Serializable {

    /**
     * REC_KEY has no generation strategy, so it must be set before persist. The implicit
     * no-argument constructor is the one JPA uses to create instances.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "LETTER_ID")
    private String letterId;

    @Column(name = "LETTER_TYPE")
    private String letterType;

    @Column(name = "SUBJECT")
    private String subject;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getLetterId() {
        return letterId;
    }

    public void setLetterId(String letterId) {
        this.letterId = letterId;
    }

    public String getLetterType() {
        return letterType;
    }

    public void setLetterType(String letterType) {
        this.letterType = letterType;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
