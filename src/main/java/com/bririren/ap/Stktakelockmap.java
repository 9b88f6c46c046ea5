/*
 * Carries the seven string inputs of the stktakelockmap request, bound directly to the fields and
 * written in propOrder order; the accessors only store and return values.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for stktakelockmap complex type:
 * the request of the stktakelockmap operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stktakelockmap", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "orgId",
    "takeId",
    "storeId",
    "userID"
})
public class Stktakelockmap {

    // db_id is named explicitly; the other elements use their field names unchanged.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String orgId;
    // takeId and storeId are sent as given; nothing checks that either is set before the request
    // is marshalled.
    protected String takeId;
    protected String storeId;
    // userID keeps its capital ID in the element name, unlike the userId fields of other requests
    // in this package.
    protected String userID;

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

    public String getTakeId() {
        return takeId;
    }

    public void setTakeId(String value) {
        this.takeId = value;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String value) {
        this.storeId = value;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String value) {
        this.userID = value;
    }

}
