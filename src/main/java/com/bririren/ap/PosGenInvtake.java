/*
 * Holds the eight string parameters of a posGenInvtake request, which JAXB writes as child
 * elements in propOrder order. Field access means marshalling reads the fields themselves, so the
 * setters add no validation. Fields that are never set stay null and produce no element.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for posGenInvtake complex type:
 * the request of the posGenInvtake operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "posGenInvtake", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "orgId",
    "locId",
    "userId",
    "empId",
    "shopId"
})
public class PosGenInvtake {

    // Only this field has an explicit element name, db_id. The rest use their field names as
    // element names.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    // Element order on the wire comes from propOrder, not from the order of these declarations. A
    // new field must also be listed in propOrder, or JAXB rejects the class when it builds its
    // context.
    protected String orgId;
    protected String locId;
    protected String userId;
    protected String empId;
    protected String shopId;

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

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String value) {
        this.shopId = value;
    }

}
