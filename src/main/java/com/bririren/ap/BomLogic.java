/*
 * A JAXB binding for the bomLogic request: twelve strings written in propOrder order. orgId and
 * locId follow the session fields, then bomStk, newBomStkOrReqType, newName, userId, bomLogicType
 * and two reference strings. JAXB reads the fields directly, and the class relies on its implicit
 * no-argument constructor to be created on unmarshal.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for bomLogic complex type:
 * the request of the bomLogic operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bomLogic", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "orgId",
    "locId",
    "bomStk",
    "newBomStkOrReqType",
    "newName",
    "userId",
    "bomLogicType",
    "ref1",
    "ref2"
})
public class BomLogic {

    // Renamed to db_id. Every other element takes its field name.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String orgId;
    protected String locId;
    protected String bomStk;
    // One string field, newBomStkOrReqType, sent under exactly this name; the class does not split
    // or check it.
    protected String newBomStkOrReqType;
    protected String newName;
    protected String userId;
    protected String bomLogicType;
    // ref1 and ref2 are the last two elements. A null one is omitted from the XML.
    protected String ref1;
    protected String ref2;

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

    public String getBomStk() {
        return bomStk;
    }

    public void setBomStk(String value) {
        this.bomStk = value;
    }

    public String getNewBomStkOrReqType() {
        return newBomStkOrReqType;
    }

    public void setNewBomStkOrReqType(String value) {
        this.newBomStkOrReqType = value;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String value) {
        this.newName = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getBomLogicType() {
        return bomLogicType;
    }

    public void setBomLogicType(String value) {
        this.bomLogicType = value;
    }

    public String getRef1() {
        return ref1;
    }

    public void setRef1(String value) {
        this.ref1 = value;
    }

    public String getRef2() {
        return ref2;
    }

    public void setRef2(String value) {
        this.ref2 = value;
    }

}
