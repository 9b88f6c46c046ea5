/*
 * Binds the invDateAdj request for JAXB with four String fields in the order dbId, charSet,
 * invPostKey, date; unlike most requests here, it carries no siteNum.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for invDateAdj complex type:
 * the request of the invDateAdj operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "invDateAdj", propOrder = {
    "dbId",
    "charSet",
    "invPostKey",
    "date"
})
public class InvDateAdj {

    // Marshalled under the element name db_id.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String invPostKey;
    // A plain String, so the date text is sent exactly as set, with no parsing or format check.
    protected String date;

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

    public String getInvPostKey() {
        return invPostKey;
    }

    public void setInvPostKey(String value) {
        this.invPostKey = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String value) {
        this.date = value;
    }

}
