/*
 * Holds one EP_SYS_SETTING row: a key plus three string columns, mapped field by field through JPA
 * annotations with no logic beyond plain accessors.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_SYS_SETTING")
public class EpSysSetting implements Serializable {

    /**
     * Primary key typed BigDecimal; compare keys with compareTo rather than equals, since new
     * BigDecimal("5").equals(new BigDecimal("5.0")) is false while compareTo returns 0.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * refSetId and setId are independent string columns with no mapped association, so any lookup
     * by either one must be written as a query on its value.
     */
    @Column(name = "REF_SET_ID")
    private String refSetId;

    @Column(name = "SET_ID")
    private String setId;

    @Column(name = "SET_STRING")
    private String setString;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getRefSetId() {
        return refSetId;
    }

    public void setRefSetId(String refSetId) {
        this.refSetId = refSetId;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getSetString() {
        return setString;
    }

    public void setSetString(String setString) {
        this.setString = setString;
    }
}
