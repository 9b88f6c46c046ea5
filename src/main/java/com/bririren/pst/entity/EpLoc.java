/*
 * Maps each row of EP_LOC to one mutable object: a numeric key plus address lines, phone and fax,
 * time settings, flags, and the ids of linked org, pack, store, city, state and country rows. All
 * of these ids are plain strings with no JPA relationship mapping, so reaching those other rows
 * means matching the id strings in queries. JPA uses field access because @Id sits on a field, so
 * the getters and setters carry no logic.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_LOC")
public class EpLoc implements Serializable {

    /**
     * Primary key. BigDecimal equals also compares scale, so in Java a key of 1 is not equal to
     * 1.0 even where the column holds the same number.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * The four address lines are separate nullable fields, and nothing in this class joins or
     * trims them.
     */
    @Column(name = "ADDRESS1")
    private String address1;

    @Column(name = "ADDRESS2")
    private String address2;

    @Column(name = "ADDRESS3")
    private String address3;

    @Column(name = "ADDRESS4")
    private String address4;

    /**
     * CITY_ID, COUNTRY_ID and STATE_ID hold ids as strings, not joined entities, so loading a
     * location never loads the city, country or state rows.
     */
    @Column(name = "CITY_ID")
    private String cityId;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    /**
     * The creation and last-update user ids are plain strings that nothing in this class fills in,
     * so the caller sets them before saving.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * DAYLIGHT and TIMEZONE are both Strings, and nothing here parses them into time types.
     */
    @Column(name = "DAYLIGHT")
    private String daylight;

    /**
     * Single-character flag. As a Character it reads as null when the column is NULL, so unboxing
     * it to char throws NullPointerException. Compare two values with equals, because == on
     * Character objects compares references.
     */
    @Column(name = "DEF_PB")
    private Character defPb;

    @Column(name = "FAX")
    private String fax;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    /**
     * LOC_ID is a string id kept apart from REC_KEY, and nothing here declares it unique.
     */
    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "LOC_NAME")
    private String locName;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PACK_ID")
    private String packId;

    @Column(name = "PHONE")
    private String phone;

    @Column(name = "POSTALCODE")
    private String postalcode;

    @Column(name = "STATE_ID")
    private String stateId;

    /**
     * Flag column handled like DEF_PB: it is null when the table value is NULL.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "TIMEZONE")
    private String timezone;

    @Column(name = "WEATHER_CITY_CODE")
    private String weatherCityCode;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getAddress4() {
        return address4;
    }

    public void setAddress4(String address4) {
        this.address4 = address4;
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

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getDaylight() {
        return daylight;
    }

    public void setDaylight(String daylight) {
        this.daylight = daylight;
    }

    public Character getDefPb() {
        return defPb;
    }

    public void setDefPb(Character defPb) {
        this.defPb = defPb;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getLocName() {
        return locName;
    }

    public void setLocName(String locName) {
        this.locName = locName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getWeatherCityCode() {
        return weatherCityCode;
    }

    public void setWeatherCityCode(String weatherCityCode) {
        this.weatherCityCode = weatherCityCode;
    }
}
