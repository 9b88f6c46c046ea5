/*
 * Maps each EP_APP_SETTING_ORG row onto one JPA entity keyed by REC_KEY; apart from ORG_ID
 * standing where EpAppSettingLoc has LOC_ID, its columns and plain accessors match that class, and
 * no object link to EpAppSetting exists, only equal SET_ID strings.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_APP_SETTING_ORG")
public class EpAppSettingOrg implements Serializable {

    /**
     * The key has no generation strategy, so a value must be set through setRecKey before a new
     * instance is persisted.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "APP_CODE")
    private String appCode;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "SET_ID")
    private String setId;

    /**
     * SET_NO is text, so ordering by it is lexical rather than numeric.
     */
    @Column(name = "SET_NO")
    private String setNo;

    @Column(name = "SET_STRING")
    private String setString;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getSetNo() {
        return setNo;
    }

    public void setSetNo(String setNo) {
        this.setNo = setNo;
    }

    public String getSetString() {
        return setString;
    }

    public void setSetString(String setString) {
        this.setString = setString;
    }
}
