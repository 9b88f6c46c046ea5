/*
 * Maps a CRMLEAD_ADDR row holding a named address with city, state and country codes. The row
 * connects to another record only through the masRecKey number, with no JPA relationship, so
 * finding the rows for a given key means querying on MAS_REC_KEY.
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
@Table(name = "CRMLEAD_ADDR")
public class CrmleadAddr implements Serializable {

    /**
     * No generator is declared, so the key is assigned before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ADDR_ID")
    private String addrId;

    @Column(name = "CITY_ID")
    private String cityId;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "STATE_ID")
    private String stateId;

    /**
     * This column is typed BigInteger while every recKey in this package is BigDecimal, so a value
     * from getRecKey() must be converted before it is stored here. toBigInteger() drops any
     * fraction, so 42.7 becomes 42, whereas toBigIntegerExact() throws instead.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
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

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }
}
