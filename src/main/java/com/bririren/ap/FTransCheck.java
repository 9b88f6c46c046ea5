package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for fTrans_Check complex type:
 * the request of the fTransCheck operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fTrans_Check", propOrder = {
    "dbId"
})
public class FTransCheck {

    // Unlike the other requests, this element is sDB_ID, not db_id. Keep the annotation when
    // copying this field elsewhere.
    @XmlElement(name = "sDB_ID")
    protected String dbId;

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String value) {
        this.dbId = value;
    }

}
