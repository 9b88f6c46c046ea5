/*
 * Carries the ten string inputs of the sotraceGenMps request. JAXB binds the fields directly, so
 * the accessors play no part in marshalling, and elements are written in propOrder order, which
 * must name each bound field exactly once or the JAXB context cannot be built.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for sotraceGenMps complex type:
 * the request of the sotraceGenMps operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sotraceGenMps", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "orgId",
    "locId",
    "userId",
    "empId",
    "soRecKey",
    "soItemRecKey",
    "planQty"
})
public class SotraceGenMps {

    // Only db_id is renamed; the rest take their field names as element names.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String orgId;
    protected String locId;
    protected String userId;
    protected String empId;
    // soRecKey and soItemRecKey are separate strings; nothing here ties one to the other, so
    // keeping them consistent is left to the caller.
    protected String soRecKey;
    protected String soItemRecKey;
    // planQty is a string rather than a number, so a value such as "12.5" passes through unchanged
    // and is never parsed or range-checked here.
    protected String planQty;

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String value) {
        this.dbId = value;
    }

    public String getCharSet() {
        return charSet;
    }

    public void setCharSet(String value) {
        this.charSet = value;
    }

    public String getSiteNum() {
        return siteNum;
    }

    public void setSiteNum(String value) {
        this.siteNum = value;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String value) {
        this.orgId = value;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String value) {
        this.locId = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String value) {
        this.empId = value;
    }

    public String getSoRecKey() {
        return soRecKey;
    }

    public void setSoRecKey(String value) {
        this.soRecKey = value;
    }

    public String getSoItemRecKey() {
        return soItemRecKey;
    }

    public void setSoItemRecKey(String value) {
        this.soItemRecKey = value;
    }

    public String getPlanQty() {
        return planQty;
    }

    public void setPlanQty(String value) {
        this.planQty = value;
    }

}
