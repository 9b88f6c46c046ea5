/*
 * JPA entity mapping one row of the CUSTOMER3PL table. Its annotations sit on the fields, so the
 * persistence provider reads and writes the four fields directly, and the getters and setters
 * serve only application code.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CUSTOMER3PL")
public class Customer3pl implements Serializable {

    /**
     * No generation strategy is declared, so the application must set a REC_KEY value before the
     * entity is persisted.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CUST3PL_ID")
    private String cust3plId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "WHOWNER_ID")
    private String whownerId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCust3plId() {
        return cust3plId;
    }

    public void setCust3plId(String cust3plId) {
        this.cust3plId = cust3plId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWhownerId() {
        return whownerId;
    }

    public void setWhownerId(String whownerId) {
        this.whownerId = whownerId;
    }
}
