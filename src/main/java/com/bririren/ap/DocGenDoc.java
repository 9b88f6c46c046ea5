/*
 * Carries the ten string parameters of a docGenDoc request as a field-bound JAXB bean whose
 * element order is fixed by propOrder. It names two application codes, appCode and toAppCode,
 * alongside the record key, line type and one free parameter, all passed through as plain strings.
 * A new field must also be added to propOrder, or JAXB context creation fails.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for docGenDoc complex type:
 * the request of the docGenDoc operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "docGenDoc", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "recKey",
    "timeStamp",
    "userId",
    "lineType",
    "appCode",
    "toAppCode",
    "parameter1"
})
public class DocGenDoc {

    // Sent as db_id; the nine other elements use their field names.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String recKey;
    protected String timeStamp;
    protected String userId;
    protected String lineType;
    protected String appCode;
    protected String toAppCode;
    protected String parameter1;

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

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String value) {
        this.timeStamp = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String value) {
        this.lineType = value;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String value) {
        this.appCode = value;
    }

    // Sent as its own toAppCode element, distinct from appCode; neither value is derived from the
    // other here.
    public String getToAppCode() {
        return toAppCode;
    }

    public void setToAppCode(String value) {
        this.toAppCode = value;
    }

    // No structure is imposed on parameter1; it is returned exactly as set.
    public String getParameter1() {
        return parameter1;
    }

    public void setParameter1(String value) {
        this.parameter1 = value;
    }

}
