/*
 * Maps each row of table PICKMAS to an object holding a caller-assigned BigDecimal key plus
 * location and document ids, with accessors that only get or set each field.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "PICKMAS")
public class Pickmas implements Serializable {

    /**
     * No generation strategy is declared, so the caller must set recKey before persisting.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "DOC_ID")
    private String docId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
}
