/*
 * Carries the getManyRecKey request fields dbId, charSet and recNum, bound field-by-field to XML
 * elements in propOrder sequence.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getManyRecKey complex type:
 * the request of the getManyRecKey operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getManyRecKey", propOrder = {
    "dbId",
    "charSet",
    "recNum"
})
public class GetManyRecKey {

    // Written as element db_id; charSet and recNum keep their Java names.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    // recNum is a String, not an int, so it may be null or non-numeric; no conversion or range
    // check happens in this class.
    protected String recNum;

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

    public String getRecNum() {
        return recNum;
    }

    public void setRecNum(String value) {
        this.recNum = value;
    }

}
