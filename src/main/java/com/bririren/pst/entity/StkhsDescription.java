/*
 * Maps rows of table STKHS_DESCRIPTION: a decimal key, an HS_ID and an HS_NAME. The HS_ID column
 * name also appears in Stkhs and Stkmas, but no relationship is mapped, so each table's text is
 * read and written on its own. The key must be set by the caller before persist.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKHS_DESCRIPTION")
public class StkhsDescription implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "HS_ID")
    private String hsId;

    @Column(name = "HS_NAME")
    private String hsName;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getHsId() {
        return hsId;
    }

    public void setHsId(String hsId) {
        this.hsId = hsId;
    }

    public String getHsName() {
        return hsName;
    }

    public void setHsName(String hsName) {
        this.hsName = hsName;
    }
}
