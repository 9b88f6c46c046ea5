package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for smsQueryBalance complex type:
 * the request of the smsQueryBalance operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "smsQueryBalance", propOrder = {
    "dbId"
})
public class SmsQueryBalance {

    // This is the only element. If dbId is null, JAXB leaves it out and the request element is
    // sent with no children.
    @XmlElement(name = "db_id")
    protected String dbId;

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String value) {
        this.dbId = value;
    }

}
