/*
 * Maps each row of table MLOWNER to an object through JPA field access. It holds a numeric key, a
 * one-character AUTO_EMAIL_FLG, and text columns for CITY_ID, COUNTRY_ID, STATE_ID, EMAIL_ADDR,
 * MLOWNER_ID, NAME, ORG_ID, OWNER_TYPE and the creating and last updating user. The same
 * MLOWNER_ID column name appears on MlownerDtl and MlownerRef, but no association ties those
 * classes to this one, so each is loaded on its own.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLOWNER")
public class Mlowner implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Held as Character so a null column survives; code that reads it as a flag must test for null
     * before unboxing.
     */
    @Column(name = "AUTO_EMAIL_FLG")
    private Character autoEmailFlg;

    @Column(name = "CITY_ID")
    private String cityId;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * Stored as given, with no format check in the mapping, so any string the database accepts can
     * land here.
     */
    @Column(name = "EMAIL_ADDR")
    private String emailAddr;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    /**
     * This is not the primary key, and JPA does not enforce its uniqueness, so several rows may
     * carry the same MLOWNER_ID unless the database forbids it.
     */
    @Column(name = "MLOWNER_ID")
    private String mlownerId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "OWNER_TYPE")
    private String ownerType;

    @Column(name = "STATE_ID")
    private String stateId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getAutoEmailFlg() {
        return autoEmailFlg;
    }

    public void setAutoEmailFlg(Character autoEmailFlg) {
        this.autoEmailFlg = autoEmailFlg;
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

    public String getEmailAddr() {
        return emailAddr;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getMlownerId() {
        return mlownerId;
    }

    public void setMlownerId(String mlownerId) {
        this.mlownerId = mlownerId;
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

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }
}
