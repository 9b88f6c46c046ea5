/*
 * Maps each row of EP_LANG to one object holding its key, character set and description. JPA reads
 * and writes the fields directly because @Id is placed on a field, and the accessors only expose
 * those fields.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_LANG")
public class EpLang implements Serializable {

    /**
     * REC_KEY is the primary key, and JPA finds and updates rows by this value.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CHARSET")
    private String charset;

    @Column(name = "DESCRIPTION")
    private String description;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
