/*
 * Carries the getRecKey request, which holds only dbId and charSet as strings bound directly to
 * XML elements in propOrder sequence.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getRecKey complex type:
 * the request of the getRecKey operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getRecKey", propOrder = {
    "dbId",
    "charSet"
})
public class GetRecKey {

    // Travels as element db_id; charSet keeps its Java name.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;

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

}
