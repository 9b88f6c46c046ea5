/*
 * Carries the five string parameters of the getAccId request, bound by field so JAXB fills and
 * reads them directly and orders them by propOrder.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getAccId complex type:
 * the request of the getAccId operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAccId", propOrder = {
    "dbId",
    "charSet",
    "orgId",
    "locId",
    "accType"
})
public class GetAccId {

    // Written and read as element db_id; the remaining fields keep their Java names as element
    // names.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String orgId;
    protected String locId;
    // Every mapped field must also be listed in propOrder, so adding a field here without
    // extending that list makes JAXB reject the class when the context is built.
    protected String accType;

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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String value) {
        this.orgId = value;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String value) {
        this.locId = value;
    }

    public String getAccType() {
        return accType;
    }

    public void setAccType(String value) {
        this.accType = value;
    }

}
