/*
 * Carries the four string arguments of the checkUnpostItem request. JAXB binds them by field in
 * the listed propOrder, and the getters and setters only store and return references, without
 * checks.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for checkUnpostItem complex type:
 * the request of the checkUnpostItem operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkUnpostItem", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "shopId"
})
public class CheckUnpostItem {

    // The element db_id is mapped to dbId here. The unannotated fields keep matching element
    // names.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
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

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String value) {
        this.shopId = value;
    }

}
