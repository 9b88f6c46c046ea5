/*
 * Maps PROTECTDTL rows through JPA. A REC_KEY key, two reference keys and a STORE_ID sit beside
 * STK_QTY and STK_VALUE amounts, with nothing computed between them.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "PROTECTDTL")
public class Protectdtl implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * STK_QTY and STK_VALUE are stored independently. Neither setter updates the other, and either
     * may load as null from a NULL column.
     */
    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    @Column(name = "STK_VALUE")
    private BigDecimal stkValue;

    /**
     * Held as a bare value, with no association mapping, so loading this row loads no related
     * entity.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * A BigInteger, unlike the BigDecimal keys, so equals with a BigDecimal is always false.
     * Convert first, for example new BigDecimal(masRecKey), then compare with compareTo.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "STORE_ID")
    private String storeId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getStkQty() {
        return stkQty;
    }

    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
    }

    public BigDecimal getStkValue() {
        return stkValue;
    }

    public void setStkValue(BigDecimal stkValue) {
        this.stkValue = stkValue;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
