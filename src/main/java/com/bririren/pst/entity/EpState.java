/*
 * Maps each row of EP_STATE to an object with a numeric key, a STATE_ID string, a name and a
 * COUNTRY_ID string. JPA reads the fields directly because @Id is on a field.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_STATE")
public class EpState implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * COUNTRY_ID is only a string, not a joined entity, so loading a state never loads a country
     * row, and nothing ties the id to an existing one.
     */
    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "STATE_ID")
    private String stateId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }
}
