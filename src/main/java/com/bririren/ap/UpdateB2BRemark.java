/*
 * Carries the eight string parameters of the updateB2BRemark request. JAXB binds them through the
 * fields and writes them in propOrder order, without checking them. Its schema type is spelled
 * updateB2bRemark, which differs in case from the class name. Any field left null is simply
 * omitted from the XML.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for updateB2bRemark complex type:
 * the request of the updateB2BRemark operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateB2bRemark", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "userId",
    "srcCode",
    "recKey",
    "type",
    "remark"
})
public class UpdateB2BRemark {

    // Element db_id. The remaining fields use their field names unchanged.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String userId;
    protected String srcCode;
    protected String recKey;
    // Both type and remark are free text here; the class attaches no fixed set of values to
    // either.
    protected String type;
    protected String remark;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String value) {
        this.srcCode = value;
    }

    public String getRecKey() {
        return recKey;
    }

    public void setRecKey(String value) {
        this.recKey = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String value) {
        this.remark = value;
    }

}
