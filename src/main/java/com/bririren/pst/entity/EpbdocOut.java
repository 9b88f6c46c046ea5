/*
 * Maps one EPBDOC_OUT row: a recKey, two single-character codes, accType and autoFlg, and eight
 * string columns such as epbId, toEpbId, locId and the creating and last-updating user ids.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EPBDOC_OUT")
public class EpbdocOut implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "ACC_TYPE")
    private Character accType;

    /**
     * autoFlg and accType are Character wrappers, so a NULL column gives null; use
     * Character.valueOf(c).equals(getAutoFlg()) rather than == to avoid a NullPointerException on
     * unboxing.
     */
    @Column(name = "AUTO_FLG")
    private Character autoFlg;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "EPB_ID")
    private String epbId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "SRC_CODE")
    private String srcCode;

    /**
     * toEpbId and epbId are two plain strings with no mapped association; where EpbdocIn has
     * fromEpbId this class has toEpbId, and JPQL must use these field names.
     */
    @Column(name = "TO_EPB_ID")
    private String toEpbId;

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

    public Character getAutoFlg() {
        return autoFlg;
    }

    public void setAutoFlg(Character autoFlg) {
        this.autoFlg = autoFlg;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getEpbId() {
        return epbId;
    }

    public void setEpbId(String epbId) {
        this.epbId = epbId;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getToEpbId() {
        return toEpbId;
    }

    public void setToEpbId(String toEpbId) {
        this.toEpbId = toEpbId;
    }
}
