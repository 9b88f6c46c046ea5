/*
 * Request body holding an orgId and a dateFrom/dateTo pair, plus db_id, charSet and siteNum. JAXB
 * writes the six fields as child elements in propOrder order. Nothing here parses the dates or
 * checks that dateFrom is not after dateTo, so both must arrive correctly formatted and ordered.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ediAppleSales complex type:
 * the request of the ediAppleSales operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ediAppleSales", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "orgId",
    "dateFrom",
    "dateTo"
})
public class EdiAppleSales {

    // This is the only renamed element; the rest use their field names.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String orgId;
    // dateFrom and dateTo are plain strings, so this class does not catch swapped or mistyped
    // values.
    protected String dateFrom;
    protected String dateTo;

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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String value) {
        this.orgId = value;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String value) {
        this.dateFrom = value;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String value) {
        this.dateTo = value;
    }

}
