package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for fATestDB complex type:
 * the request of the fATestDB operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fATestDB", propOrder = {
    "dbId"
})
public class FATestDB {

    // The only element, sent as db_id. A null value omits it and leaves the request element empty.
    @XmlElement(name = "db_id")
    protected String dbId;

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String value) {
        this.dbId = value;
    }

}
