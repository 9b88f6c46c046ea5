/*
 * Holds the seventeen string parameters of the tinyWizard request. JAXB reads and writes the
 * fields directly because the accessor type is FIELD, and it emits the elements in the order that
 * propOrder fixes. A field added here must also be listed in propOrder, or binding fails. Nothing
 * is parsed or checked. An element missing from the XML leaves its field null, and the getters
 * pass that null on.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tinyWizard complex type:
 * the request of the tinyWizard operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tinyWizard", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "userId",
    "appCode",
    "orgId",
    "locId",
    "accId",
    "storeId",
    "stkId",
    "currId",
    "docDate",
    "stkattr1",
    "stkattr2",
    "stkattr3",
    "stkattr4",
    "stkattr5"
})
public class TinyWizard {

    // This is the only field whose element name differs from its Java name: it goes on the wire as
    // db_id. Renaming the field leaves the XML unchanged, but changing this annotation changes the
    // element name.
    @XmlElement(name = "db_id")
    protected String dbId;
    // This and every later field has no annotation, so each maps to an element named exactly like
    // the field. Renaming any of them changes the XML.
    protected String charSet;
    protected String siteNum;
    protected String userId;
    protected String appCode;
    protected String orgId;
    protected String locId;
    protected String accId;
    protected String storeId;
    protected String stkId;
    protected String currId;
    // Kept as raw text rather than a date type, so the format is whatever the caller supplies.
    // Nothing here parses or validates it.
    protected String docDate;
    protected String stkattr1;
    protected String stkattr2;
    protected String stkattr3;
    protected String stkattr4;
    protected String stkattr5;

    // Returns null when the request carried no db_id element and the setter was never called.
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String value) {
        this.appCode = value;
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

    public String getAccId() {
        return accId;
    }

    public void setAccId(String value) {
        this.accId = value;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String value) {
        this.storeId = value;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String value) {
        this.stkId = value;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String value) {
        this.currId = value;
    }

    public String getDocDate() {
        return docDate;
    }

    public void setDocDate(String value) {
        this.docDate = value;
    }

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String value) {
        this.stkattr1 = value;
    }

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String value) {
        this.stkattr2 = value;
    }

    public String getStkattr3() {
        return stkattr3;
    }

    public void setStkattr3(String value) {
        this.stkattr3 = value;
    }

    public String getStkattr4() {
        return stkattr4;
    }

    public void setStkattr4(String value) {
        this.stkattr4 = value;
    }

    public String getStkattr5() {
        return stkattr5;
    }

    public void setStkattr5(String value) {
        this.stkattr5 = value;
    }

}
