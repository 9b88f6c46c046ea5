/*
 * Carries the four string inputs of the smsKick request, which JAXB reads and writes directly
 * through the fields in propOrder order; the accessors are plain pass-throughs with no checks.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for smsKick complex type:
 * the request of the smsKick operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "smsKick", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "recKey"
})
public class SmsKick {

    // Only this field needs an explicit element name; the others map to elements named exactly
    // like the fields, so renaming one changes the XML unless an annotation is added.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String recKey;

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

}
