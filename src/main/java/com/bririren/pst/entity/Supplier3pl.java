/*
 * Maps a SUPPLIER3PL row to an object with a numeric REC_KEY, a NAME, a SUPP3PL_ID and a
 * WHOWNER_ID, each copied to and from its field without checks.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SUPPLIER3PL")
public class Supplier3pl implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    /**
     * SUPP3PL_ID is its own column, distinct from the SUPP_ID used by Supplier, and no code here
     * relates the two.
     */
    @Column(name = "SUPP3PL_ID")
    private String supp3plId;

    /**
     * WHOWNER_ID is a plain String, so no owner object is loaded with this row.
     */
    @Column(name = "WHOWNER_ID")
    private String whownerId;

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

    public String getSupp3plId() {
        return supp3plId;
    }

    public void setSupp3plId(String supp3plId) {
        this.supp3plId = supp3plId;
    }

    public String getWhownerId() {
        return whownerId;
    }

    public void setWhownerId(String whownerId) {
        this.whownerId = whownerId;
    }
}
