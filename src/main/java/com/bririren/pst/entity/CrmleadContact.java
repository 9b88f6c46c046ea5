/*
 * Maps a CRMLEAD_CONTACT row: a person's first and last name, position, title code, location codes
 * and a status flag. The row relates to another record only through the numeric masRecKey column;
 * there is no JPA association, so contacts for a key are found by a query on MAS_REC_KEY. The
 * provider uses field access because @Id is on a field.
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
@Table(name = "CRMLEAD_CONTACT")
public class CrmleadContact implements Serializable {

    /**
     * The key has no generation strategy, so the caller sets it before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CITY_ID")
    private String cityId;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "FIRST_NAME")
    private String firstName;

    @Column(name = "LAST_NAME")
    private String lastName;

    @Column(name = "POSITION")
    private String position;

    @Column(name = "STATE_ID")
    private String stateId;

    /**
     * The flag is a boxed Character, so a NULL column arrives as null, and comparing it against a
     * char literal with == then throws NullPointerException through unboxing.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "TITLE_ID")
    private String titleId;

    /**
     * Held as BigInteger, unlike the BigDecimal recKey fields. A BigDecimal key such as 7.0 must
     * go through toBigInteger() or toBigIntegerExact() before it can be compared or stored here.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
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

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }
}
