/*
 * Carries the ten string parameters of a shoptakePrepare request, written by JAXB as elements in
 * propOrder order, with db_id as the one renamed element. Two stock ids, stkId1 and stkId2, travel
 * side by side with the brandId and stkcat8Id values, and this class neither compares nor checks
 * them. Fields that are never set stay null and are left out of the XML.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for shoptakePrepare complex type:
 * the request of the shoptakePrepare operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "shoptakePrepare", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "orgId",
    "shopId",
    "stkId1",
    "stkId2",
    "userId",
    "brandId",
    "stkcat8Id"
})
public class ShoptakePrepare {

    // Mapped to db_id by the annotation. Every other element name equals its field name.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String orgId;
    protected String shopId;
    // The two stock ids are independent strings. Nothing here requires stkId1 to sort before
    // stkId2, or either one to be set.
    protected String stkId1;
    protected String stkId2;
    protected String userId;
    protected String brandId;
    // Any new field added next to this one must also be added to propOrder, or JAXB fails to build
    // a context for the class.
    protected String stkcat8Id;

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

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String value) {
        this.shopId = value;
    }

    public String getStkId1() {
        return stkId1;
    }

    public void setStkId1(String value) {
        this.stkId1 = value;
    }

    public String getStkId2() {
        return stkId2;
    }

    public void setStkId2(String value) {
        this.stkId2 = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String value) {
        this.brandId = value;
    }

    public String getStkcat8Id() {
        return stkcat8Id;
    }

    public void setStkcat8Id(String value) {
        this.stkcat8Id = value;
    }

}
