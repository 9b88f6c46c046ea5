/*
 * Maps each row of the STKMAS_ATTR1 table to one JPA entity. Because @Id sits on a field, the
 * persistence provider uses field access for the whole class: it reads and writes the annotated
 * fields directly, and the getters and setters serve only application code.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKMAS_ATTR1")
public class StkmasAttr1 implements Serializable {

    /**
     * No generator is declared, so the caller must assign recKey before persisting. This value
     * alone identifies the row, so two instances with the same recKey stand for the same record.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "STKATTR1_REF1")
    private String stkattr1Ref1;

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

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }

    public String getStkattr1Ref1() {
        return stkattr1Ref1;
    }

    public void setStkattr1Ref1(String stkattr1Ref1) {
        this.stkattr1Ref1 = stkattr1Ref1;
    }
}
