/*
 * Maps the MT_MAP table to a JPA entity. Every column is a private field that the provider reads
 * and writes directly, and each getter and setter just returns or replaces one field without
 * conversion.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MT_MAP")
public class MtMap implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ACC_ID and ACC_TYPE are stored as independent columns, and the mapping declares no
     * relationship, so no other entity is loaded or checked through them.
     */
    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "ACC_TYPE")
    private Character accType;

    /**
     * CONSIGNMENT_FLG and STATUS_FLG use Character, so an unset value is null, and unboxing a null
     * value to char throws NullPointerException.
     */
    @Column(name = "CONSIGNMENT_FLG")
    private Character consignmentFlg;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    /**
     * MAP_ID is an ordinary column with no uniqueness declared in the mapping, so only REC_KEY
     * identifies an instance to the persistence context.
     */
    @Column(name = "MAP_ID")
    private String mapId;

    @Column(name = "MAP_NAME")
    private String mapName;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * SRC_CODE is a String with no length or format rule in this mapping, so whatever text is set
     * is what gets written at flush.
     */
    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public Character getAccType() {
        return accType;
    }

    public void setAccType(Character accType) {
        this.accType = accType;
    }

    public Character getConsignmentFlg() {
        return consignmentFlg;
    }

    public void setConsignmentFlg(Character consignmentFlg) {
        this.consignmentFlg = consignmentFlg;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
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

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public String getOrgId() {
        return orgId;
    }

    /**
     * Assigns without checks; a null ORG_ID is accepted here and only a database constraint, if
     * any, can refuse it.
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }
}
