/*
 * Carries the seven string parameters of the getArApAgeInfo request; JAXB binds each field
 * directly to a child element and emits them in propOrder sequence, so the getters and setters are
 * for Java callers only.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getArApAgeInfo complex type:
 * the request of the getArApAgeInfo operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getArApAgeInfo", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "orgId",
    "accId",
    "accType",
    "contAcc"
})
public class GetArApAgeInfo {

    // Mapped to element db_id rather than dbId, like the other requests here that carry the same
    // annotation.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String orgId;
    protected String accId;
    protected String accType;
    // All values are plain strings with no validation; a field left null is normally omitted from
    // the marshalled XML rather than sent as an empty element.
    protected String contAcc;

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

    public String getAccId() {
        return accId;
    }

    public void setAccId(String value) {
        this.accId = value;
    }

    public String getAccType() {
        return accType;
    }

    public void setAccType(String value) {
        this.accType = value;
    }

    public String getContAcc() {
        return contAcc;
    }

    public void setContAcc(String value) {
        this.contAcc = value;
    }

}
