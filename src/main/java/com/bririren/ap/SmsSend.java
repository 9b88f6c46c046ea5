/*
 * Carries the smsSend request: a db_id plus phones and message as strings, bound directly to the
 * fields and marshalled in propOrder order.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for smsSend complex type:
 * the request of the smsSend operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "smsSend", propOrder = {
    "dbId",
    "phones",
    "message"
})
public class SmsSend {

    // db_id is the only element whose XML name differs from its field name.
    @XmlElement(name = "db_id")
    protected String dbId;
    // phones is a single string; the class neither splits nor validates it, so any list format is
    // up to the caller and the service.
    protected String phones;
    protected String message;

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String value) {
        this.dbId = value;
    }

    public String getPhones() {
        return phones;
    }

    public void setPhones(String value) {
        this.phones = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

}
