/*
 * Holds the seven string parameters of a doclineComplete request for JAXB, which binds the fields
 * directly and writes them in propOrder order. It carries two keys, recKey and lineRecKey, as
 * separate plain-string elements, and nothing here relates one to the other.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for doclineComplete complex type:
 * the request of the doclineComplete operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "doclineComplete", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "recKey",
    "lineRecKey",
    "userId",
    "appCode"
})
public class DoclineComplete {

    // Written as db_id; the remaining elements keep their field names.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String recKey;
    // Set independently of recKey; no check ties the two keys together before marshalling.
    protected String lineRecKey;
    protected String userId;
    protected String appCode;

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

    public String getRecKey() {
        return recKey;
    }

    public void setRecKey(String value) {
        this.recKey = value;
    }

    public String getLineRecKey() {
        return lineRecKey;
    }

    public void setLineRecKey(String value) {
        this.lineRecKey = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    // A null appCode is returned as null and is omitted from the marshalled XML.
    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String value) {
        this.appCode = value;
    }

}
