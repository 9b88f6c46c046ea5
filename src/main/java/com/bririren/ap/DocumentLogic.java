/*
 * Request body for the documentLogic operation. JAXB reads and writes its twelve string fields
 * directly and turns them into child elements in propOrder sequence. A caller fills the fields
 * with the setters and hands the object to the service call. Nothing here checks or converts
 * values, so the timestamp, the keys and the four generic parameters travel as plain text. A field
 * left null produces no element in the request.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for documentLogic complex type:
 * the request of the documentLogic operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "documentLogic", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "recKey",
    "timeStamp",
    "userId",
    "appCode",
    "logicType",
    "parameter1",
    "parameter2",
    "parameter3",
    "parameter4"
})
public class DocumentLogic {

    // Only this field is renamed: Java dbId becomes element db_id, and every other field here uses
    // its own name as its element name.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String recKey;
    // Kept as a String, so the timestamp must already be in whatever text format the receiver
    // expects.
    protected String timeStamp;
    protected String userId;
    protected String appCode;
    // logicType and parameter1 to parameter4 are untyped strings, and this class gives them no
    // fixed meaning or format.
    protected String logicType;
    protected String parameter1;
    protected String parameter2;
    protected String parameter3;
    protected String parameter4;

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

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String value) {
        this.appCode = value;
    }

    public String getLogicType() {
        return logicType;
    }

    public void setLogicType(String value) {
        this.logicType = value;
    }

    public String getParameter1() {
        return parameter1;
    }

    public void setParameter1(String value) {
        this.parameter1 = value;
    }

    public String getParameter2() {
        return parameter2;
    }

    public void setParameter2(String value) {
        this.parameter2 = value;
    }

    public String getParameter3() {
        return parameter3;
    }

    public void setParameter3(String value) {
        this.parameter3 = value;
    }

    public String getParameter4() {
        return parameter4;
    }

    public void setParameter4(String value) {
        this.parameter4 = value;
    }

}
